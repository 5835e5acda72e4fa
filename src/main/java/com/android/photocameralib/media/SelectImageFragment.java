package com.android.photocameralib.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.photocameralib.R;
import com.android.photocameralib.media.adapter.FolderAdapter;
import com.android.photocameralib.media.bean.FolderItem;
import com.android.photocameralib.media.config.SelectOptions;
import com.android.photocameralib.media.contract.SelectImageView;
import com.android.photocameralib.media.executor.TaskExecutor;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery's images by folder ("全部照片" first). A tap selects an image, up to the options'
 * count; with a count of one it is handed back at once. 完成 hands the selection to the options'
 * callback and closes the screen, 预览 shows it in ImageGalleryActivity. With the options' camera,
 * 拍照 hands back the photo the camera app takes.
 */
public class SelectImageFragment extends Fragment implements SelectImageView.ImageFragment, View.OnClickListener,
        FolderPopupWindow.FolderPopupListener {
    private SelectOptions options;
    private final List<FolderItem> folders = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private RelativeLayout layoutTitle;
    private TextView folderButton;
    private TextView previewButton;
    private Button selectButton;
    private TextView emptyView;
    private ImageAdapter adapter;
    private FolderPopupWindow folderPopup;
    private View cameraButton;
    private static final int REQUEST_CAMERA = 3;

    public static SelectImageFragment newInstance(SelectOptions options) {
        SelectImageFragment fragment = new SelectImageFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picker_fragment_select_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutTitle = (RelativeLayout) view.findViewById(R.id.lay_title);
        folderButton = (TextView) view.findViewById(R.id.btn_folder);
        previewButton = (TextView) view.findViewById(R.id.btn_preview);
        selectButton = (Button) view.findViewById(R.id.btn_title_select);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        cameraButton = view.findViewById(R.id.btn_camera);
        cameraButton.setVisibility(options.hasCamera() ? View.VISIBLE : View.GONE);
        cameraButton.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_image);
        folderButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
        selected.addAll(Arrays.asList(options.getSelectedImages()));
        SelectImageView.Callback callback = (SelectImageView.Callback) getActivity();
        callback.setFragment(this);
        callback.setupTitle(layoutTitle);
        callback.setupContent((FrameLayout) view.findViewById(R.id.fl_images));
        updateButtons();
        loadImages();
    }

    private void loadImages() {
        final ContentResolver resolver = getContext().getContentResolver();
        final String allName = getString(R.string.picker_all_images);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<FolderItem> found = queryFolders(resolver, allName);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        folders.clear();
                        folders.addAll(found);
                        showFolder(folders.get(0));
                    }
                });
            }
        });
    }

    /** Every image of the gallery, newest first, as "全部照片" followed by one folder per directory. */
    private static List<FolderItem> queryFolders(ContentResolver resolver, String allName) {
        FolderItem all = new FolderItem(allName);
        Map<String, FolderItem> byDirectory = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File directory = new File(path).getParentFile();
                FolderItem folder = byDirectory.get(directory.getPath());
                if (folder == null) {
                    folder = new FolderItem(directory.getName());
                    byDirectory.put(directory.getPath(), folder);
                }
                folder.getImages().add(path);
                all.getImages().add(path);
            }
            cursor.close();
        }
        List<FolderItem> result = new ArrayList<>();
        result.add(all);
        result.addAll(byDirectory.values());
        return result;
    }

    private void showFolder(FolderItem folder) {
        folderButton.setText(folder.getName());
        images.clear();
        images.addAll(folder.getImages());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateButtons() {
        selectButton.setText(getString(R.string.picker_done_count, selected.size(), options.getSelectCount()));
        selectButton.setEnabled(!selected.isEmpty());
        previewButton.setEnabled(!selected.isEmpty());
    }

    private void onImageClick(String path) {
        if (options.getSelectCount() <= 1) {
            handleResult(new String[]{path});
            return;
        }
        if (!selected.remove(path)) {
            if (selected.size() >= options.getSelectCount()) {
                Toast.makeText(getContext(), getString(R.string.picker_select_limit, options.getSelectCount()), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    private void handleResult(String[] paths) {
        if (options.getCallback() != null) {
            options.getCallback().onSelected(paths);
        }
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        if (v == selectButton) {
            handleResult(selected.toArray(new String[selected.size()]));
        } else if (v == cameraButton) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (v == previewButton) {
            ImageGalleryActivity.show(getContext(), selected.toArray(new String[selected.size()]), 0, false);
        } else if (v == folderButton && !folders.isEmpty()) {
            if (folderPopup == null) {
                folderPopup = new FolderPopupWindow(getContext(), this);
                folderPopup.bindAdapter(new FolderAdapter(folders));
            }
            folderPopup.showAsDropDown(layoutTitle);
        }
    }

    /** The camera app's photo comes back as a bitmap; it is saved as a JPEG and handed back. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = data.getExtras().getParcelable("data");
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            handleResult(new String[]{file.getPath()});
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.picker_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemSelected(FolderPopupWindow popupWindow, FolderItem folderItem) {
        showFolder(folderItem);
        popupWindow.dismiss();
    }

    @Override
    public void onAttached() {
        folderButton.setSelected(true);
    }

    @Override
    public void onDetached() {
        folderButton.setSelected(false);
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            final String path = images.get(position);
            Glide.with(SelectImageFragment.this).load(path).centerCrop().into(holder.image);
            holder.check.setVisibility(options.getSelectCount() > 1 ? View.VISIBLE : View.GONE);
            holder.check.setChecked(selected.contains(path));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            check = (CheckBox) itemView.findViewById(R.id.cb_selected);
        }
    }
}
