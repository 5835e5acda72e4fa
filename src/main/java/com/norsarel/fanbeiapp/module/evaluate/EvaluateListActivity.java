/*
 * Shows a merchant's comments in a pull-to-refresh, load-more list, fetched one page of 10 at a
 * time through EvaluatePresenter, which answers through showComments or onLoadFailed. The page
 * field is the shared cursor. Pull-to-refresh and a tag selection reset it to 1, load-more
 * requests it as it stands, and showComments advances it after each full page. Page 1 rebuilds the
 * header of filter tags from the response and replaces the list, while later pages append to it.
 * The merchant number must arrive in the intent extras, which start() supplies.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.photocameralib.media.ImageGalleryActivity;
import com.telterel.base.BaseActivity;
import com.telterel.utils.StatusBarUtils;
import com.telterel.widget.RouteeFlowLayout;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.ImageClickListener;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

//评论列表
public class EvaluateListActivity extends BaseActivity implements
        View.OnClickListener,BaseLoadMoreAdapter.OnLoadMoreListener,
        EvaluateContract.EvaluateView{

    @BindView(R.id.mrcv)RecyclerView mrcv;
    @BindView(R.id.ptr_ly)PtrClassicFrameLayout ptrLy;
    @BindView(R.id.toolbar_back)RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)TextView toolbarTitle;
    private EvaluateListAdapter adapter;

    private  CommentTagHelper tagHelper;
    private EvaluatePresenter listPresenter;

    private String merchantNo;
    /**
     * Sent with every request and passed to bindTags to mark the selected tag; only filterListener
     * changes it.
     */
    private String filter = "1";

    /**
     * Next page to request, counted from 1; refresh and tag changes reset it, and showComments
     * increments it.
     */
    private int page = 1;
    /**
     * Also the full-page threshold: a page with fewer items than this ends load-more.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // refreshHandler, filterListener and imageListener are field initializers, so they already
        // exist when initView hands them out.
        tagHelper  = new CommentTagHelper(this,filterListener);
        listPresenter = new EvaluatePresenter(this);
        toolbarTitle.setText(R.string.text_commentlist_title);
        toolbarBack.setOnClickListener(this);
        adapter =new EvaluateListAdapter(this, imageListener);
        mrcv.setLayoutManager(new LinearLayoutManager(this));

        // Registers this activity so that reaching the end of mrcv calls onLoadMore, which fetches
        // the current page.
        adapter.setLoadMoreListener(this,mrcv);
        mrcv.setAdapter(adapter);
        PullRefreshHeader header = new PullRefreshHeader(this);
        ptrLy.setHeaderView(header);
        ptrLy.addPtrUIHandler(header);
        ptrLy.disableWhenHorizontalMove(true);
        ptrLy.setPtrHandler(refreshHandler);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras must hold the "merchantno" key that start() puts there; without any extras
        // getExtras() returns null and this line throws.
        merchantNo =getIntent().getExtras().getString("merchantno");
        loadList();
    }

    private void loadList(){
        // page and pageSize go out as decimal strings, so page 2 is sent as "2".
        listPresenter.loadComments(merchantNo,filter,"Y",""+page,""+pageSize);
    }

    @Override
    public void onLoadMore() {
        loadList();
    }

    @Override
    public void showComments(CommentListBean bean) {
        //当前为第一页加载静态信息
        if (page == 1){
            // Clears the previous header's views so that a refresh or filter change does not stack
            // a second row of tags.
            if (adapter.getHeaderLayout() != null){
                adapter.getHeaderLayout().removeAllViews();
            }
            View headView = LayoutInflater.from(this).inflate(R.layout.comment_mark_ly,null);
            RouteeFlowLayout tagCommnet = (RouteeFlowLayout) headView.findViewById(R.id.tag_comment);
           // The tags come from the response head, and the current filter tells the helper which
           // tag is selected.
           tagHelper.bindTags(tagCommnet,bean.getHead(),filter);
            adapter.addHeaderView(headView);
            //后边的直接得到列表
            adapter.replaceItems(bean.getList().getItems());
            // A short first page, such as 4 items against a pageSize of 10, means there is no page
            // 2, so load-more is closed at once.
            if (bean.getList().getItems().size() <pageSize){
                adapter.loadMoreFinished(true);
            }
            // Also runs when page 1 came from the first load or a tag change, not only from a
            // pull.
            ptrLy.refreshComplete();
        }else {
            adapter.addItems(bean.getList().getItems());
            // On a short later page load-more is closed and the return skips page++. If page 3
            // returns 7 items, page stays at 3.
            if (bean.getList().getItems().size() < pageSize){
                adapter.loadMoreFinished(false);
                return;
            }else {
                // A full page keeps the load-more footer in its loading state for the next
                // request.
                adapter.showLoading();
            }
        }
        // Page 1 with 10 items leaves page at 2, so the next onLoadMore requests page 2.
        page++;
    }

    @Override
    public void onLoadFailed() {
        // On the first page only the refresh indicator is stopped, and page stays 1, so the next
        // pull fetches the first page again.
        if (page == 1){
            ptrLy.refreshComplete();
        }else {
            // The failed state appears after 200 ms. The finishing check skips it if the activity
            // is closing by the time the runnable runs.
            ptrLy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (EvaluateListActivity.this.isFinishing())
                        return;
                    adapter.showLoadFailed();
                }
            },200);

        }
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onSubmitFailed() {

    }


    public static void start(Activity activity,String merchantId){
        Bundle bundle = new Bundle();
        bundle.putString("merchantno",merchantId);
        // The key must match the one initData reads.
        ActivityJumpUtil.next(activity,EvaluateListActivity.class,bundle,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }
    }


    PtrDefaultHandler refreshHandler = new PtrDefaultHandler() {


        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page makes showComments treat the reply as page 1. Load-more is
                // switched off while the refresh runs.
                page = 1;
                adapter.setLoadMoreEnabled(false);
                loadList();
        }

    };

    private EvaluateContract.OnTagSelectedListener filterListener = new EvaluateContract.OnTagSelectedListener() {
        @Override
        public void onTagSelected(String tag) {
            // The new tag becomes the filter for this request and all later ones, and page 1 is
            // fetched so the header and list are rebuilt.
            filter = tag;
            page =1;
            loadList();
        }
    };

    private ImageClickListener imageListener = new ImageClickListener() {
        @Override
        public void onPhotoClick(List<String> photos, int index) {
            // Converted to an array for the gallery, which opens at index, the tapped photo's
            // position in the list.
            String[] array = photos.toArray(new String[photos.size()]);
            ImageGalleryActivity.show(EvaluateListActivity.this,array,index,false);
        }

        @Override
        public void onPhotoChanged(String url) {

        }

        @Override
        public void onRefresh() {

        }
    };

}
