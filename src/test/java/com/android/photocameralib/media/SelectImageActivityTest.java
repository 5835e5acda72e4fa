package com.android.photocameralib.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.photocameralib.R;
import com.android.photocameralib.media.config.SelectOptions;
import com.android.photocameralib.media.crop.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectImageActivityTest {
    /** The device's MediaStore: the images the test puts in the gallery, newest first. */
    public static class Gallery extends ContentProvider {
        static final List<String> images = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String image : images) cursor.addRow(new Object[]{image});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final List<String[]> picked = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Gallery.images.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private String image(String folder, String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), folder + "/" + name);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        Gallery.images.add(file.getPath());
        return file.getPath();
    }

    /** Opens the picker the way PhotoSelector does and waits for the gallery to be listed. */
    private SelectImageActivity openPicker(int count) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectImageActivity.start(caller, new SelectOptions.Builder().setHasCamera(true).setSelectCount(count)
                .setCallback(new SelectOptions.Callback() {
                    @Override
                    public void onSelected(String[] images) {
                        picked.add(images);
                    }
                }).build());
        Intent started = shadowOf(caller).getNextStartedActivity();
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, started).setup().get();
        TextView folder = (TextView) activity.findViewById(R.id.btn_folder);
        for (int i = 0; i < 100 && folder != null && folder.length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private void tap(Activity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_image);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private int shown(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_image)).getAdapter().getItemCount();
    }

    @Test
    public void picksImagesByFolderPreviewsAndHandsThemBack() throws Exception {
        String a = image("Camera", "a.jpg");
        image("Camera", "b.jpg");
        String c = image("Screenshots", "c.jpg");
        SelectImageActivity activity = openPicker(2);
        assertEquals("全部照片", ((TextView) activity.findViewById(R.id.btn_folder)).getText().toString());
        assertEquals(3, shown(activity));

        activity.findViewById(R.id.btn_folder).performClick();
        ((FolderPopupWindow) shadowOf(app).getLatestPopupWindow()).onItemClick(2);
        assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.btn_folder)).getText().toString());
        assertEquals(1, shown(activity));
        tap(activity, 0);
        activity.findViewById(R.id.btn_folder).performClick();
        ((FolderPopupWindow) shadowOf(app).getLatestPopupWindow()).onItemClick(0);
        tap(activity, 0);
        assertEquals("完成(2/2)", ((TextView) activity.findViewById(R.id.btn_title_select)).getText().toString());

        activity.findViewById(R.id.btn_preview).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{c, a}, preview.getStringArrayExtra("images"));
        Activity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, preview).setup().get();
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());

        activity.findViewById(R.id.btn_title_select).performClick();
        assertArrayEquals(new String[]{c, a}, picked.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectionStopsAtTheLimitAndASingleImageReturnsAtOnce() throws Exception {
        String a = image("Camera", "a.jpg");
        image("Camera", "b.jpg");
        image("Camera", "c.jpg");
        SelectImageActivity activity = openPicker(2);
        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        assertEquals("最多只能选择 2 张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", ((TextView) activity.findViewById(R.id.btn_title_select)).getText().toString());

        activity = openPicker(1);
        tap(activity, 0);
        assertArrayEquals(new String[]{a}, picked.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoIsHandedBack() throws Exception {
        SelectImageActivity activity = openPicker(9);
        activity.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, photo);
        assertTrue(new File(picked.get(0)[0]).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyGalleryShowsNoImages() throws Exception {
        SelectImageActivity activity = openPicker(9);
        assertEquals(0, shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_title_select).isEnabled());
    }

    @Test
    public void refusedStoragePermissionAsksForSettingsAndCloses() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectImageActivity activity = openPicker(9);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有权限, 你需要去设置中开启读取手机存储权限.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropHandsBackTheCroppedImage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropActivity.start(caller, new SelectOptions.Builder().setSelectedImages(new String[]{image("Camera", "a.jpg")})
                .setCropSize(64, 64).build());
        assertEquals(CropActivity.REQUEST_CODE, shadowOf(caller).getNextStartedActivityForResult().requestCode);
        Activity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.btn_crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(new File(shadowOf(crop).getResultIntent().getStringExtra("crop_path")).length() > 0);
    }
}
