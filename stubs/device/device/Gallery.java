package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for the device's photo gallery (the MediaStore's images) and camera app. The gallery lists the
 * photos in the device's DCIM/Camera and Pictures/Screenshots folders, newest first, and starts with three
 * camera photos and an older screenshot; the camera takes a plain one-colour photo into the camera folder
 * and hands it back as a camera app does: written to the EXTRA_OUTPUT address when the caller gives one,
 * else as the "data" thumbnail.
 */
public class Gallery extends ContentProvider {
    private static final int[] COLOURS = {Color.rgb(200, 60, 60), Color.rgb(60, 160, 80), Color.rgb(60, 90, 200), Color.rgb(220, 170, 40)};

    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    private static File screenshots() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
    }

    /** Registers the gallery with the device and puts its first photos in it. */
    static void install() throws IOException {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        for (int i = 0; i < 3; i++) newPhoto();
        save(screenshots(), "Screenshot_0001.jpg", Color.GRAY);
        new File(screenshots(), "Screenshot_0001.jpg").setLastModified(System.currentTimeMillis() - 86400000L); // taken the day before
    }

    private static File[] photos() {
        File[] camera = folder().listFiles(), shots = screenshots().listFiles();
        File[] files = new File[(camera == null ? 0 : camera.length) + (shots == null ? 0 : shots.length)];
        if (camera != null) System.arraycopy(camera, 0, files, 0, camera.length);
        if (shots != null) System.arraycopy(shots, 0, files, files.length - shots.length, shots.length);
        // newest first (IMG_0002 was taken after IMG_0001, even within the same millisecond)
        Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified() ? Long.compare(b.lastModified(), a.lastModified())
                : b.getName().compareTo(a.getName()));
        return files;
    }

    /** A new one-colour photo, saved in the camera folder after the others. */
    private static Bitmap newPhoto() throws IOException {
        String[] taken = folder().list();
        int count = taken == null ? 0 : taken.length;
        return save(folder(), String.format("IMG_%04d.jpg", count + 1), COLOURS[count % COLOURS.length]);
    }

    private static Bitmap save(File folder, String name, int colour) throws IOException {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The camera app: takes a photo for the capture intent and gives the result data it sends back. */
    static Intent takePhoto(Intent capture) throws IOException {
        Bitmap photo = newPhoto();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println("[device] camera: took a photo");
        if (output == null) return new Intent().putExtra("data", Bitmap.createScaledBitmap(photo, 160, 120, false));
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File photo : photos()) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.Images.Media.DATA.equals(projection[i])) row[i] = photo.getPath();
                else if (MediaStore.Images.Media.DISPLAY_NAME.equals(projection[i])) row[i] = photo.getName();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
