package com.android.photocameralib.media;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.photocameralib.R;
import com.android.photocameralib.media.adapter.FolderAdapter;
import com.android.photocameralib.media.bean.FolderItem;

/**
 * Folder list popup. It watches its own content view's attach and detach to tell the listener when
 * the popup is shown or dismissed.
 */
public class FolderPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener {
    private FolderPopupWindow.FolderPopupListener listener;
    private RecyclerView recyclerView;
    private FolderAdapter adapter;

    public interface FolderPopupListener {
        void onItemSelected(FolderPopupWindow popupWindow, FolderItem folderItem);
        void onAttached();
        void onDetached();
    }

    public FolderPopupWindow(Context context, FolderPopupWindow.FolderPopupListener listener) {
        // Full width. The height wraps the list.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_folder, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        setAnimationStyle(R.style.popup_anim_style_alpha);
        // A background drawable, even a transparent one, is what lets setOutsideTouchable dismiss
        // on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        View contentView = getContentView();
        // A tap on the content view outside the list items dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolderPopupWindow.this.dismiss();
            }
        });
        contentView.addOnAttachStateChangeListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_popup_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Must be called before any item click. onItemClick reads from this adapter, which stays null
     * until bound.
     */
    public void bindAdapter(FolderAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        this.adapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FolderPopupWindow.this.onItemClick(position);
            }
        });
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        if (listener != null) listener.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (listener != null) listener.onDetached();
    }

    public void onItemClick(int position) {
        // Without a listener the click is dropped.
        if (listener != null) listener.onItemSelected(this, adapter.getItem(position));
    }
}
