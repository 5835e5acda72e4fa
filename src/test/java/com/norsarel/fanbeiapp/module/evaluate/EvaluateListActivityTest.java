package com.norsarel.fanbeiapp.module.evaluate;

import static com.norsarel.fanbeiapp.AppScreens.merchantFromHome;
import static com.norsarel.fanbeiapp.AppScreens.next;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static com.norsarel.fanbeiapp.AppScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.android.photocameralib.media.ImageGalleryActivity;
import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A merchant's comments from its detail, ten a page, filtered by type; a comment's photos. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateListActivityTest {
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();

    @Before
    public void setUp() throws Exception {
        List<Map<String, Object>> comments = app.backend.data.get("comments");
        for (int i = 0; i < 11; i++) {
            Map<String, Object> c = new java.util.LinkedHashMap<>(comments.get(0));
            c.put("comment", "好吃" + i);
            comments.add(0, c);
        }
    }

    @SuppressWarnings("unchecked")
    private List<CommentListBean.CommentBean> shown(EvaluateListActivity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mrcv);
        return ((BaseLoadMoreAdapter<CommentListBean.CommentBean>) rv.getAdapter()).getData();
    }

    @Test
    public void commentsArePagedAndFilteredByType() throws Exception {
        MerchantDetailActivity detail = merchantFromHome("小南国");
        tap(waitForText(detail, "13条评价"));
        EvaluateListActivity list = next(detail, EvaluateListActivity.class);
        waitFor(() -> shown(list).size() == 10);
        assertEquals(10, shown(list).size());

        list.onLoadMore();
        waitFor(() -> shown(list).size() == 13);
        assertEquals(13, shown(list).size());

        tap(waitForText(list, "有图 1"));
        waitFor(() -> shown(list).size() == 1);
        assertEquals("锅底很香，就是要排队", shown(list).get(0).getComment());

        RecyclerView photos = (RecyclerView) list.findViewById(R.id.evaluate_gridview);
        waitFor(() -> photos.getChildCount() == 2);
        tap(photos.getChildAt(1));
        String[] images = next(list, ImageGalleryActivity.class).getIntent().getStringArrayExtra("images");
        assertEquals(2, images.length);
        assertTrue(images[1], images[1].endsWith("/c/2001-2.png"));
    }
}
