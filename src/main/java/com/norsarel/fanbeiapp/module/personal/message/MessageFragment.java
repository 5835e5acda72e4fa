/*
 * Shows one paged, pull-to-refresh list of messages for the "type" argument, loading pages through
 * MessagePresenter and receiving results through the MessageView callbacks. page holds the last
 * requested page: a pull resets it to 1, load-more increments it before the request, and each
 * response overwrites it with the page number the server reports. When messages change, the list
 * posts a CityFilter on the EventBus, and every registered list receives it. This keeps the ALL
 * list and the typed lists in step. The host MessageListActivity supplies edit mode and refreshes
 * its bottom bar after each load.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telterel.base.BaseActivity2;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.CityFilter;
import com.norsarel.fanbeiapp.repository.json.MessageListBean;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseActivity2 implements BaseLoadMoreAdapter.OnLoadMoreListener, MessageContract.MessageView {


    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;

    MessageRvAdapter adapter;
    /**
     * Starts at 1; a value of 1 or less marks the next response as a full replacement rather than
     * an append.
     */
    private int page = 1;
    /**
     * Holds the selection string sent to the presenter, so the success callbacks post the same
     * message numbers.
     */
    private String messageNo;
    private MessageListActivity activity;

    private String type = "ALL";
    private boolean editMode;//编辑模式

    MessagePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagelist;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MessageFragment.this.page = 1;
                loadData();
            }
        });
        if (adapter == null) {
            adapter = new MessageRvAdapter(getContext(), editMode);
            adapter.setLoadingText("没有更多消息了~");
        }
        adapter.setOnItemClickListener(new MessageRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageListBean.ResultBean.ItemsBean entity) {
                // markRead runs first and sends the adapter's current selection to the presenter
                // before the tapped entry is handled.
                markRead();
                // The read status is captured before it is overwritten, so only a tap on an unread
                // ("0") message broadcasts a read event to the other lists.
                boolean wasUnread = "0".equals(entity.getReadstatus());
                entity.setReadstatus("1");
                adapter.notifyDataSetChanged();

                //更新列表条数
                if (wasUnread) {
                    CityFilter cityFilter = new CityFilter();
                    cityFilter.setEnabled(false);
                    cityFilter.setKeyword(entity.getMessageno());
                    cityFilter.setCityType(type);
                    EventBus.getDefault().post(cityFilter);
                }

                // A route with no activity class opens nothing; clearTask finishes the host
                // activity whether or not anything was opened.
                MessageRoute route = presenter.resolveRoute(entity);
                if (route.getActivityClass() != null) {
                    ActivityJumpUtil.next(activity, route.getActivityClass(), route.getBundle(), 0);
                }

                if (route.clearTask) {
                    activity.finish();
                }

            }

        });
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        PullRefreshHeader header = new PullRefreshHeader(getContext());
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);
        adapter.setLoadMoreListener(this, mRv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // type must be set before loadData, because it is sent with every request and compared in
        // onEvent.
        type = getArguments().getString("type");

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (MessageListActivity) getActivity();
        editMode = activity.isEditMode();
    }

    public void loadData() {
        if (presenter == null) {
            presenter = new MessagePresenter(this);
        }
        presenter.loadMessages(page+"", type);

    }


    @Override
    public void onMessagesLoaded(MessageListBean listBean) {
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyViewById(R.layout.layout_empty_message_list);
        }
        List<MessageListBean.ResultBean.ItemsBean> items = listBean.getResult().getItems();
        // Example: a pull sets page to 1; a reply with 20 items and page "1" replaces the list and
        // leaves load-more open, while fewer than 20 items closes it.
        if (page <= 1) {
            try {
                page = Integer.parseInt(listBean.getResult().getPage());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (items.size() < 20) {            //加载完成
                adapter.loadMoreFinished(false);
            }

            adapter.replaceItems(items);
            mPtr.refreshComplete();
        } else {
            try {
                page = Integer.parseInt(listBean.getResult().getPage());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Example: page was 1 and onLoadMore asks for "2". An empty reply stops load-more; 7
            // items are appended and then load-more stops; 20 items are appended and load-more
            // stays open.
            if (items.size() == 0) {
                adapter.loadMoreFinished(false);
                ((MessageListActivity) getActivity()).updateBottomBar(MessageFragment.this);
                return;
            }
            if (items.size() < 20) { //加载完成
                adapter.addItems(items);
                adapter.showLoading();
                adapter.loadMoreFinished(false);
                ((MessageListActivity) getActivity()).updateBottomBar(MessageFragment.this);
                return;
            }

            adapter.addItems(items);
            adapter.showLoading();
        }
        ((MessageListActivity) getActivity()).updateBottomBar(MessageFragment.this);
    }

    /**
     * 标记已读
     */
    public void markRead() {
        messageNo = adapter.checkRecyclerView();
        presenter.deleteMessages(messageNo);

    }

    @Override
    public void onDeleteSuccess() {
        // The event carries enabled=false with the numbers that were sent, which makes each
        // receiving list call markMessagesAsRead in onEvent.
        adapter.getHeaderPosition();
        CityFilter cityFilter = new CityFilter();
        cityFilter.setEnabled(false);
        cityFilter.setCityType(type);
        cityFilter.setKeyword(messageNo);
        EventBus.getDefault().post(cityFilter);
    }

    /**
     * 选中删除
     */
    public void deleteSelected() {
        messageNo = adapter.checkRecyclerView();
        presenter.markMessagesRead(messageNo);
    }

    @Override
    public void onMarkReadSuccess() {
        // The host's bottom bar is refreshed first, then enabled=true is posted, which onEvent
        // turns into removeMessages in the receiving lists.
        adapter.getFooterPosition();
        ((MessageListActivity) getActivity()).updateBottomBar(MessageFragment.this);
        CityFilter cityFilter = new CityFilter();
        cityFilter.setCityType(type);
        cityFilter.setEnabled(true);
        cityFilter.setKeyword(messageNo);
        EventBus.getDefault().post(cityFilter);
    }

    /**
     * 切换编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            adapter.setSelectMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMessages(++page+"", type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityFilter cityFilter) {
        //同步"全部"与其他分类列表之间的状态
        if (!cityFilter.getCityType().equals(type)) {
            if (!cityFilter.getCityType().equals("ALL") && !type.equals("ALL")) {
                return;
            }

            if (cityFilter.isEnabled()) {            //删除消息通知
                adapter.removeMessages(cityFilter.getKeyword());
            } else {                                 //标记已读消息通知
                adapter.markMessagesAsRead(cityFilter.getKeyword());
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean hasItems() {
        // Returns false for a missing adapter, missing data or an empty list; the host uses this
        // to hide its edit and bottom controls.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public String getType() {
        return type;
    }

}
