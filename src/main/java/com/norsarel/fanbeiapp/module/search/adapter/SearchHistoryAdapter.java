/*
 * Backs a ListView of past searches: each row shows one entry's search text, and only the first
 * row shows the section title. A tap on a row's content area goes through HistoryClickHandler to
 * the supplied SearchHistoryListener. Taps within 300 ms of the last accepted one are dropped, and
 * lastClickTime is the state shared between handlers for that check.
 */
package com.norsarel.fanbeiapp.module.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.SearchCacheEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    public long lastClickTime = 0;

    /**
     * 上下文引用.
     */
    private Context context;
    /**
     * 历史记录查询集合.
     */
    private List<SearchCacheEntity> histories;
    /**
     * 点击侦听器.
     */
    private SearchHistoryListener listener;

    public SearchHistoryAdapter(Context context, List<SearchCacheEntity> histories,
                                SearchHistoryListener listener) {
        this.context = context;
        this.histories = histories;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never asked for rows.
        return histories != null ? histories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without reusing convertView, which is why the ViewHolder
        // lint check is suppressed; the null parent means the root's layout params are not
        // applied.
        View v = LayoutInflater.from(context).inflate(
                R.layout.adapter_search_history, null);
        TextView title = ViewFinder.findView(v, R.id.search_title_tv);
        LinearLayout content = ViewFinder.findView(v, R.id.search_content_11);
        // The title acts as a header above the first entry only.
        if (position == 0) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        TextView searchContentText = ViewFinder.findView(v,
                R.id.search_content_tv);
        // Rows read the list held by the adapter, so changes to that list show after
        // notifyDataSetChanged.
        searchContentText.setText(histories.get(position).getSearchContent());
        // type 1: search with the history entry
        content.setOnClickListener(new HistoryClickHandler(
                1, position));
        return v;
    }

    /**
     * @ClassName:HistoryClickHandler
     * @Description: 点击处理器
     */
    class HistoryClickHandler implements View.OnClickListener {

        int type;
        int position;

        /**
         * type selects the action, and position is the history index read when the click happens.
         */
        public HistoryClickHandler(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only type 1 handlers are created in getView, so type 2 is never reached from this
            // adapter's rows.
            switch (type) {
                case 1:
                    // search with the history entry
                    if (!isRepeatedClick()) {
                        listener.onSearchItemClick(type, histories.get(position).getSearchContent());
                    }
                    break;
                // Deletion passes the entry's time id and is not debounced.
                case 2:
                    // delete the history entry
                    listener.onDeleteHistory(type, histories.get(position).getTimeId());
                    break;
            }

        }
    }

    /**
     * 是否是重复点击，防止两下
     */
    public boolean isRepeatedClick() {
        // Example: last accepted at 1000 and now 1200 gives interval 200, a repeat, and
        // lastClickTime stays 1000; at 1400 the interval is 400, so the click passes and
        // lastClickTime becomes 1400.
        long currentClickTime = System.currentTimeMillis();
        long interval = currentClickTime - lastClickTime;
        // A negative interval, such as after the clock moves back, counts as a new click rather
        // than a repeat.
        if (interval >= 0 && interval <= 300) {
            return true;
        } else {
            lastClickTime = currentClickTime;
            return false;
        }
    }

    /**
     * @ClassName:SearchHistoryListener
     * @Description: 侦听器
     */
    public interface SearchHistoryListener {

        public void onSearchItemClick(int type, String tag);

        public void onDeleteHistory(int type, String id);
    }
}
