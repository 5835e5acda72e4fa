/*
 * Shows a list of image path strings as full-width ImageViews in a RecyclerView, loading each
 * through Glide with a shared placeholder, error image and CustomImageTransformation.
 * onCreateViewHolder builds a holder around a bare ImageView, and onBindViewHolder hands it to
 * bindImage. bindImage converts the entry at that position with CommonUtils.buildFullUrl and
 * attaches a click handler. On a click every entry is converted again, and the whole list goes to
 * the listener with the tapped position.
 */
package com.norsarel.fanbeiapp.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telterel.utils.CommonUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.widget.customimageview.CustomImageTransformation;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    private ImageClickListener clickListener;
    private Context context;
    private List<String> imageUrls;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createImageHolder returns only ImageViewHolder instances.
        bindImage((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public ImageListAdapter(List<String> imageUrls, Context context, ImageClickListener clickListener) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.clickListener = clickListener;
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        // Adjusting bounds with a wrap_content height lets each row's height follow the loaded
        // image's aspect ratio.
        imageview.setAdjustViewBounds(true);
        return new ImageViewHolder(imageview);
    }

    public void bindImage(ImageViewHolder holder, final int position) {
        // For an empty list nothing is loaded and no click handler is attached.
        if (this.imageUrls.size() != 0) {
            String imageurl = this.imageUrls.get(position);
            imageurl = CommonUtils.buildFullUrl(imageurl);
            LogUtil2.logError("imageurl------" + imageurl);
            Glide.with(this.context)
                    .load(imageurl)
                    .placeholder(R.drawable.ic_split_graph)
                    .error(R.drawable.ic_split_graph)
                    .bitmapTransform(new CustomImageTransformation(this.context))
                    .into(holder.imageView);

            // The handler is replaced on each bind, so a recycled view reports the position
            // captured at its latest bind.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // A fresh list is built per click so the listener gets every image, not
                        // just the tapped one; tapping the third image passes position 2 into this
                        // list.
                        ArrayList<String> realImageUrls = new ArrayList<String>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            realImageUrls.add(CommonUtils.buildFullUrl(imageUrls.get(i)));
                        }
                        clickListener.onPhotoClick(realImageUrls, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind is requested for it.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    /**
     * The item root is the ImageView itself, so the constructor's cast needs an ImageView as the
     * item view.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View imageview) {
            super(imageview);
            imageView = (ImageView) imageview;
        }
    }
}
