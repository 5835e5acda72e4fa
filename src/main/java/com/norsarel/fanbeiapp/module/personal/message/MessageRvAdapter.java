/*
 * Shows message items in a load-more list. Each row has a type label, a title, a relative time, an
 * unread dot and an optional selection checkbox. Ticking the checkbox writes the item's checked
 * flag. checkRecyclerView, getHeaderPosition and getFooterPosition then use those flags to build a
 * comma-joined number string, mark items read, or drop them. removeMessages and markMessagesAsRead
 * do the same work by matching numbers from such a string. Each batch change ends with
 * notifyDataSetChanged so every row rebinds.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.FormatUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.MessageListBean;

public class MessageRvAdapter extends BaseLoadMoreAdapter<MessageListBean.ResultBean.ItemsBean> {

    /**
     * When true, every bound row shows its selection area.
     */
    private boolean selectMode;
    /**
     * Receives row clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener listener;

    public MessageRvAdapter(Context context) {
        super(context);
    }

    public MessageRvAdapter(Context context, boolean selectMode) {
        this(context);
        this.selectMode = selectMode;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, MessageListBean.ResultBean.ItemsBean item) {
        VH vh = (VH) holder;
        vh.bind(item);
    }

    /**
     * Null, empty or unknown type codes all get the generic label.
     */
    private String getTypeTitle(String type) {
        if (TextUtils.isEmpty(type)) {
            return "消息";
        }
        switch (type) {
            case "01":
                return "提醒消息";
            case "02":
                return "优惠消息";
            case "03":
                return "系统消息";
            default:
                return "消息";
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new VH(view);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // All data rows share a single view type.
        return 0;
    }

    public void setSelectMode(boolean editEvent) {
        // Only stores the flag: visible rows keep their old state until they are rebound.
        this.selectMode = editEvent;
    }

    /**
     * 获取选中消息的编号，以逗号分隔
     *
     * @return 选中消息的编号串
     */
    public String checkRecyclerView() {
        // Example: checked items with numbers 7 and 9 give "7,9,", and the trailing comma is then
        // cut to leave "7,9". With nothing checked the result is an empty string.
        StringBuilder mCheckString = new StringBuilder();
        for (MessageListBean.ResultBean.ItemsBean item : data) {
            if (item.isChecked()) {
                mCheckString.append(item.getMessageno() + ",");
            }
        }
        String mIndexString = mCheckString.toString();
        if (mIndexString.endsWith(",")) {
            mIndexString = mIndexString.substring(0, mIndexString.length() - 1);
        }
        return mIndexString;
    }

    /**
     * 将选中的消息标记为已读，并取消选中
     */
    public void getHeaderPosition() {
        // Unlike markMessagesAsRead, this also clears the checked flag on each item.
        for (MessageListBean.ResultBean.ItemsBean item : data) {
            // 判断是否是选中状态
            if (item.isChecked()) {
                // 标记消息为已读
                item.setReadstatus("1");
                // 复选框状态设为未选中
                item.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选中消息
     */
    public void getFooterPosition() {
        // Decrementing after a removal keeps the index on the item that shifted into the removed
        // slot; without it, adjacent checked items would be skipped. Example: with items 1 and 2
        // checked, removing 1 moves the old item 2 to index 1, and the decrement makes the loop
        // test index 1 again.
        for (int position = 0; position < data.size(); position++) {
            // 判断选中是否等于true
            if (data.get(position).isChecked()) {
                // 移除选中的item
                data.remove(position);
                // 移除一个减一下标
                position--;
            }
        }
        notifyDataSetChanged();
    }

    public void removeMessages(String messages) {
        // Uses the same decrement after removal as getFooterPosition, so consecutive matches are
        // all removed.
        for (int position = 0; position < data.size(); position++) {
            MessageListBean.ResultBean.ItemsBean item = data.get(position);
            // messages is a comma-joined string like the one checkRecyclerView returns. An item
            // matches when its number equals one of the entries in that string. messages must not
            // be null.
            if (containsMessageNo(messages, item.getMessageno())) {
                data.remove(position);
                position--;
            }
        }
        notifyDataSetChanged();
    }

    public void markMessagesAsRead(String messages) {
        for (int position = 0; position < data.size(); position++) {
            // Matching items get readstatus "1". bind shows the dot only for "0", so the dot
            // disappears.
            if (containsMessageNo(messages, data.get(position).getMessageno())) {
                data.get(position).setReadstatus("1");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each comma-separated entry must match exactly: for "12,3", the number "1" doesn't match
     * while "3" does. The string is split again for every item checked.
     */
    private boolean containsMessageNo(String messages, String messageNo) {
        for (String no : messages.split(",")) {
            if (no.equals(messageNo)) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen to receive the item of the tapped row.
     */
    interface OnItemClickListener {
        void onItemClick(MessageListBean.ResultBean.ItemsBean item);
    }

    /**
     * Keeps the bound item, so listeners set once in the constructor always act on the row's
     * current item after recycling.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_message_select)
        CheckBox mCbMessageSelect;
        @BindView(R.id.rl_message_select)
        RelativeLayout mRlMessageSelect;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_notify_point)
        ImageView mIvNotifyPoint;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;

        private MessageListBean.ResultBean.ItemsBean item;

        public VH(View view) {
            super(view);
            // Binding must come first, because the listener setup below uses the bound fields.
            ButterKnife.bind(this, view);

            mCbMessageSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // item is null until bind has run once.
                    if (item != null) {
                        item.setChecked(isChecked);
                    }
                }
            });
            mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }

        public void bind(MessageListBean.ResultBean.ItemsBean item) {
            this.item = item;
            mTvTitle.setText(getTypeTitle(item.getType()));
            mTvContent.setText(item.getTitle());
            mTvTime.setText(FormatUtils.friendlyDate(item.getEffectivetime()));
            // The unread dot shows only when readstatus is "0".
            mIvNotifyPoint.setVisibility(item.getReadstatus().equals("0") ? View.VISIBLE : View.GONE);
            if (selectMode) {
                mRlMessageSelect.setVisibility(View.VISIBLE);
            } else {
                mRlMessageSelect.setVisibility(View.GONE);
            }
            // this.item is assigned before setChecked, so if setChecked fires the listener, it
            // writes the new item's own state back to that item. If the assignment came later, the
            // previous item's flag would be overwritten with this row's state.
            if (item.isChecked()) {
                mCbMessageSelect.setChecked(true);
            } else {
                mCbMessageSelect.setChecked(false);
            }
        }
    }
}
