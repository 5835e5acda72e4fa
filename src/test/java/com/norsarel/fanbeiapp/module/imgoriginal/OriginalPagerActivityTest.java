package com.norsarel.fanbeiapp.module.imgoriginal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.android.photocameralib.media.widget.PreviewerViewPager;
import com.norsarel.fanbeiapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The full-screen pager over the photos of a comment, opened at the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class OriginalPagerActivityTest {
    private OriginalPagerActivity pager;

    @Before
    public void setUp() throws Exception {
        Activity comment = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = new File(comment.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getAbsolutePath());
        }
        shadowOf(comment.getApplication()).clearNextStartedActivities(); // none left over from another test
        OriginalPagerActivity.start(comment, photos, 1);
        pager = Robolectric.buildActivity(OriginalPagerActivity.class,
                shadowOf(comment).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String label() {
        return ((TextView) pager.findViewById(R.id.original_index_tv)).getText().toString();
    }

    private PreviewerViewPager view() {
        return (PreviewerViewPager) pager.findViewById(R.id.original_pager_pv);
    }

    @Test
    public void opensAtTheTappedPhoto() {
        assertEquals(3, view().getAdapter().getCount());
        assertEquals(1, view().getCurrentItem());
        assertEquals("2/3", label());
    }

    private void delete() {
        pager.findViewById(R.id.pager_delete_rl).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deletingShowsTheNextPhotoAndTheLastDeletionCloses() {
        delete();
        assertEquals("2/2", label());
        assertEquals(2, view().getAdapter().getCount());

        delete();
        assertEquals("1/1", label());
        delete();
        assertTrue(pager.isFinishing());
    }
}
