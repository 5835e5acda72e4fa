/*
 * A load-more RecyclerView adapter that shows PhotoInfo thumbnails. Each item inflates
 * comment_image_item, shows the delete icon only when isDelete() is true, and loads the photo
 * through Glide, or a camera drawable when there is no URI. Taps on the item and on the delete
 * icon go to the PhotoActionListener, along with the holder's layout position read at click time.
 * Every data item uses one view type.
 */
package com.norsarel.fanbeiapp.imageadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;

public class PhotoImageAdapter extends BaseLoadMoreAdapter<PhotoInfo> {

    /**
     * The click handlers read this field when a click happens, so a listener set after binding
     * still receives clicks.
     */
    private PhotoActionListener listener;

    public PhotoImageAdapter(Context context) {
        super(context);
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindDataViewHolder(final RecyclerView.ViewHolder viewHolder, PhotoInfo data) {
        if(viewHolder instanceof ImageHolder){
            ImageHolder holder= (ImageHolder) viewHolder;
            // Both branches set visibility because holders are recycled. Otherwise a reused holder
            // would keep the previous item's delete state.
            if(data.isDelete()){
                holder.ivDelete.setVisibility(View.VISIBLE);
            }else {
                holder.ivDelete.setVisibility(View.GONE);
            }
            String photoUri = data.getPhotoUri();

            // A null URI shows the camera drawable. A URI that fails to load falls back to
            // ic_split_graph.
            if(photoUri == null){
                Glide.with(context).load(R.drawable.icon_photo_camera).into(holder.ivPhoto);
            }else {
                Glide.with(context).load(photoUri).error(R.drawable.ic_split_graph).into(holder.ivPhoto);
            }

            // Handlers are reattached on every bind. getLayoutPosition is read inside onClick, so
            // the reported position follows later moves rather than the position at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(viewHolder.getLayoutPosition());
                }
            });

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemDelete(viewHolder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.comment_image_item, parent, false));
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Returns 0 for every position, so createDataViewHolder always builds an ImageHolder.
        return 0;
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ImageHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivPhoto and ivDelete through
            // PhotoImageAdapter$ImageHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
