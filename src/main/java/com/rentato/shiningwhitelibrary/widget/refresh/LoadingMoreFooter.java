/*
 * Footer row for a RecyclerView list that pairs a progress view with a text line and switches
 * between a loading, hidden, no-more and show-more look through setState. Both constructors run
 * initView, which builds the two children once. setState relies on progressCon and mText already
 * existing. Unknown state values match no case and change nothing.
 */
package com.rentato.shiningwhitelibrary.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;

public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_SHOWMORE = 3;

    private FrameLayout progressCon;
    private TextView mText;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化界面，root: RecyclerView.LayoutParams
     * 加载中: progressCon FROM bhh_footer_progress ADD TO this
     * mText: textView
     */
    public void initView() {
        setGravity(Gravity.CENTER);

        // RecyclerView.LayoutParams let the footer be added as a full-width RecyclerView item. The
        // bottom margin reuses the text-and-icon margin dimension.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = (int) getResources().getDimension(R.dimen.textandiconmargin);
        setLayoutParams(lp);


        // Inflated with no parent, so the layout's root layout attributes are ignored. addView
        // then gives it this LinearLayout's default params.
        progressCon = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.bhh_footer_progress, null);
        addView(progressCon);

        mText = new TextView(getContext());
        // Placeholder only; every setState case replaces it with a string resource.
        mText.setText("正在加载...");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin sets the text apart from the progress view added before it.
        params.setMargins((int) getResources().getDimension(R.dimen.textandiconmargin), 0, 0, 0);
        mText.setLayoutParams(params);
        addView(mText);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);
                mText.setText(getContext().getText(R.string.bhh_listview_loading));
                this.setVisibility(View.VISIBLE);
                break;
            // Hides the whole footer but leaves progressCon's visibility unchanged. Only the
            // LOADING case makes the spinner visible again after NOMORE or SHOWMORE.
            case STATE_COMPLETE:
                mText.setText(getContext().getText(R.string.bhh_listview_loading));
                this.setVisibility(View.GONE);
                break;
            // NOMORE and SHOWMORE differ only in their text. Both hide the spinner and keep the
            // footer shown.
            case STATE_NOMORE:
                mText.setText(getContext().getText(R.string.bhh_nomore_loading));
                progressCon.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_SHOWMORE:
                mText.setText(getContext().getText(R.string.bhh_show_more_loading));
                progressCon.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
        }
    }


}
