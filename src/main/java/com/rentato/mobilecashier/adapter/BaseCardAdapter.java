/*
 * Base adapter for card lists. Subclasses supply a row layout id and a bindView routine. getView
 * inflates that layout only when no recycled view is passed in, then hands the view and position
 * to bindView. A null item list counts as empty: getCount returns 0 and getItem returns null.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 显示银行卡的适配器,基类
 * @param <T> 开发者需要使用的数据类型
 */
public abstract class BaseCardAdapter<T> extends BaseAdapter {
    private List<T> items;
    private Context context;

    public BaseCardAdapter(Context context, List<T> items){
        this.context = context;
        this.items = items;
    }

    private View inflateView(int id) {
        return ((LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view, int position);

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        return null == items ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 固定方式
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if(view == null) {
            view = inflateView(getLayoutId());
        }
        // bindView runs for both fresh and recycled views, so subclasses must set every field they
        // touch on each call.
        bindView(view, i);
        return view;
    }
}
