/*
 * Builds a row of single-choice filter tags for the comment list and reports the chosen tag to a
 * listener. bindTags turns each header entry into a styled CheckBox, keeps it in checkBoxes and
 * adds it to the flow layout. onClick walks that same list to uncheck every box, checks the
 * clicked one and passes its queryType tag on. Position in the list decides the styling: the last
 * tag gets the gray look.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telterel.widget.RouteeFlowLayout;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.rentato.shiningwhitelibrary.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [评论标签帮助类]<br/>
 */
public class CommentTagHelper implements  View.OnClickListener {

    /**
     * Receives the queryType string of whichever tag the user clicks.
     */
    private EvaluateContract.OnTagSelectedListener listener;
    /**
     * Holds the boxes in tag order; onClick relies on this order to restore the gray text of the
     * last box.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    EvaluateContract.EvaluateView view;
    private EvaluateListActivity activity; //用于Activity绑定

    /**
     * The view must be an EvaluateListActivity, since it is cast and then used as the Context for
     * every CheckBox and colour lookup; any other view throws ClassCastException here.
     */
    CommentTagHelper(EvaluateContract.EvaluateView view, EvaluateContract.OnTagSelectedListener listener) {
        this.view = view;
        this.listener = listener;
        activity = (EvaluateListActivity) view;
    }

    /**
     * An entry whose count is exactly "0" is still created, stored and added to the layout, only
     * set to GONE, so list indexes keep matching tagstrs. Example: with three tags and queryType
     * equal to the second tag's type, the second box starts checked with white text and the third
     * is gray.
     */
    public void bindTags(RouteeFlowLayout routeeFlowLayout, List<CommentListBean.MyHeader> tagstrs, String queryType) {
        checkBoxes.clear();
        for(int i = 0; i <tagstrs.size(); i++){
            CheckBox checkBox = new CheckBox(activity); // 用于Activity绑定
            checkBox.setText(tagstrs.get(i).getWord());
            checkBox.setTag(tagstrs.get(i).getQueryType()); // 设置Tag，用以判断
            checkBox.setOnClickListener(this);
            // A transparent drawable replaces the check mark, so only the text and the background
            // drawable show.
            checkBox.setButtonDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            checkBox.setTextSize(13.0f);
            if(TextUtils.equals("0", tagstrs.get(i).getCount())){ // 判断“0”就隐藏
                checkBox.setVisibility(View.GONE);
            }else{
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                int top = UiUtils.dp2px(activity,6);
                int left = UiUtils.dp2px(activity,10);
                int right = UiUtils.dp2px(activity,10);
                checkBox.setPadding(left,top,right,top);
                checkBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
            if(i == (tagstrs.size()-1)){ // 最后一个标签使用灰色样式
                checkBox.setBackgroundResource(R.drawable.checkbox_bg_gray1);
                checkBox.setTextColor(ContextCompat.getColor(activity, R.color.text_hint));
            } else {
                checkBox.setBackgroundResource(R.drawable.checkbox_bg_gald);
                checkBox.setTextColor(ContextCompat.getColor(activity, R.color.c_666666));
            }
            // Runs after the colour choice, so a preselected tag gets white text over the gray or
            // dark colour set above.
            if(TextUtils.equals((String)checkBox.getTag() ,queryType)){ // 根据筛选标签queryType做个默认选中处理
                checkBox.setChecked(true);
                checkBox.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
            checkBoxes.add(checkBox);
            routeeFlowLayout.addView(checkBox);
            routeeFlowLayout.setHorizontalSpacing(UiUtils.dp2px(activity,10));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                checkBoxes.get(i).setChecked(false);
                if (i == (checkBoxes.size()-1)) {
                    checkBoxes.get(i).setTextColor(ContextCompat.getColor(activity, R.color.text_hint));
                } else {
                    checkBoxes.get(i).setTextColor(ContextCompat.getColor(activity, R.color.c_666666));
                }
            }
        }
        ((CheckBox) v).setChecked(true);
        ((CheckBox) v).setTextColor(ContextCompat.getColor(activity, R.color.white));

        // The tag is the queryType String stored in bindTags.
        listener.onTagSelected((String) v.getTag()); // 通过checkbox对象获取tag
    }

}
