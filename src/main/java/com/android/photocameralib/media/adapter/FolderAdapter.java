package com.android.photocameralib.media.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.photocameralib.R;
import com.android.photocameralib.media.bean.FolderItem;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The folder list: cover (the newest image), name and image count of each folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final List<FolderItem> folders;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FolderAdapter(List<FolderItem> folders) {
        this.folders = folders;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FolderItem getItem(int position) {
        return folders.get(position);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        FolderItem folder = folders.get(position);
        holder.name.setText(folder.getName());
        holder.size.setText(String.valueOf(folder.getImages().size()));
        if (!folder.getImages().isEmpty()) {
            Glide.with(holder.cover.getContext()).load(folder.getImages().get(0)).centerCrop().into(holder.cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView size;

        FolderHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_folder_cover);
            name = (TextView) itemView.findViewById(R.id.tv_folder_name);
            size = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }
}
