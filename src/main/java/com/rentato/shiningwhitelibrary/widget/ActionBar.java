/*
 * Wraps the title-bar views that a screen's layout includes, found by fixed ids, and exposes
 * setters for the left, center and right areas. Both constructors look up the views only when
 * abSeparateView is present; without it every view field stays null and each setter throws
 * NullPointerException. The left and right setters share one rule: an empty title hides the text,
 * and icon -1 keeps the current image. setRightViewOpt swaps the right area's children for a
 * custom view.
 */
package com.rentato.shiningwhitelibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

public class ActionBar {

    public static final String LOG_TAG = "ActionBar";

    /**
     * Used for dp conversion and cast to Activity by the back listeners, so it must be an
     * Activity.
     */
    private Context context;

    private LinearLayout rootLyt;

    private LinearLayout leftLyt;

    private ImageView leftImg;

    private TextView leftTex;

    private LinearLayout centerLyt;

    private TextView centerTex;

    private LinearLayout rightLyt;

    private ImageView rightImg;

    private TextView rightTex;

    private View separateView;

    public ActionBar(BaseActivity activity) {
        this.context = activity;

        // The separator's presence decides whether the other views are looked up. When it is
        // missing, every field stays null.
        separateView = activity.findViewById(R.id.abSeparateView);
        if (separateView != null) {
            rootLyt = (LinearLayout) activity.findViewById(R.id.abRootLyt);
            leftLyt = (LinearLayout) activity.findViewById(R.id.abLeftLyt);
            leftImg = (ImageView) activity.findViewById(R.id.abLeftImg);
            leftTex = (TextView) activity.findViewById(R.id.abLeftTex);
            centerLyt = (LinearLayout) activity.findViewById(R.id.abCenterLyt);
            centerTex = (TextView) activity.findViewById(R.id.abCenterTex);
            rightLyt = (LinearLayout) activity.findViewById(R.id.abRightLyt);
            rightImg = (ImageView) activity.findViewById(R.id.abRightImg);
            rightTex = (TextView) activity.findViewById(R.id.abRightTex);
        }
    }

    public ActionBar(Fragment fragment) {
        // getActivity() returns null while the fragment is detached, and the back listeners' cast
        // would then fail.
        this.context = fragment.getActivity();

        // Throws when called before the fragment's view exists, for example from onCreate instead
        // of after onCreateView.
        if (fragment.getView() == null) {
            throw new NullPointerException();
        }
        View view = fragment.getView();

        separateView = view.findViewById(R.id.abSeparateView);
        if (separateView != null) {
            rootLyt = (LinearLayout) view.findViewById(R.id.abRootLyt);
            leftLyt = (LinearLayout) view.findViewById(R.id.abLeftLyt);
            leftImg = (ImageView) view.findViewById(R.id.abLeftImg);
            leftTex = (TextView) view.findViewById(R.id.abLeftTex);
            centerLyt = (LinearLayout) view.findViewById(R.id.abCenterLyt);
            centerTex = (TextView) view.findViewById(R.id.abCenterTex);
            rightLyt = (LinearLayout) view.findViewById(R.id.abRightLyt);
            rightImg = (ImageView) view.findViewById(R.id.abRightImg);
            rightTex = (TextView) view.findViewById(R.id.abRightTex);
        }
    }

    public void setTitle(String title) {
        centerTex.setText(title);
    }

    public void setTitleColor(int color) {
        centerTex.setTextColor(color);
    }

    public void setSimpleBack() {
        setLeftOpt(null, R.mipmap.v2_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpUtil.goBack((Activity) context);
            }
        });
    }

    public void setSimpleBack(final int backCode) {
        setLeftOpt(null, R.mipmap.v2_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns backCode as the result code, with no data Intent.
                ActivityJumpUtil.goBackWithResult((Activity) context, backCode, null);
            }
        });
    }

    public void setLeftOpt(int icon, View.OnClickListener listener) {
        setLeftOpt(null, icon, listener);
    }

    public void setLeftOpt(String title, View.OnClickListener listener) {
        // The value -1 means "no icon", so the three-argument form keeps leftImg's current image.
        setLeftOpt(title, -1, listener);
    }

    public void setLeftOpt(String title, int icon, View.OnClickListener listener) {
        // A null or empty title clears and hides the text. For example, setLeftOpt(null, icon, l)
        // shows only the image.
        if (!TextUtils.isEmpty(title)) {
            leftTex.setText(title);
            leftTex.setVisibility(View.VISIBLE);
        } else {
            leftTex.setText(null);
            leftTex.setVisibility(View.GONE);
        }
        if (icon != -1) {
            leftImg.setImageResource(icon);
        }
        // Set even when null, so passing null removes the previous click handler.
        leftLyt.setOnClickListener(listener);
    }

    public void setRightOpt(int icon, View.OnClickListener listener) {
        setRightOpt(null, icon, listener);
    }

    public void setRightOpt(String title, View.OnClickListener listener) {
        setRightOpt(title, -1, listener);
    }

    public void setRightOpt(String title, int icon, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            rightTex.setText(title);
            rightTex.setVisibility(View.VISIBLE);
        } else {
            rightTex.setText(null);
            rightTex.setVisibility(View.GONE);
        }
        if (icon != -1) {
            rightImg.setImageResource(icon);
        }
        // Unlike the left side, a null listener keeps whatever handler the right area already has.
        if (listener != null) {
            rightLyt.setOnClickListener(listener);
        }
    }

    public void setAllRightOpt(String title, Drawable drawable, View.OnClickListener listener) {
        // Needs both a non-empty title and a drawable. If either is missing, the text is cleared
        // and hidden and the drawable is ignored.
        if (!TextUtils.isEmpty(title) && drawable != null) {
            rightTex.setText(title);
            // Compound drawables need explicit bounds. The minimum size draws the icon at its
            // natural size, left of the text, with 5dp padding.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightTex.setCompoundDrawablePadding(UiUtils.dp2px(context, 5f));
            rightTex.setCompoundDrawables(drawable, null, null, null);
            // The cast assumes rightTex sits in a LinearLayout. The 10dp right margin is written
            // into the existing params in place.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightTex.getLayoutParams();
            lp.setMargins(0, 0, UiUtils.dp2px(context, 10f), 0);
            // One-argument setTextSize uses sp units, so the text becomes 12sp.
            rightTex.setTextSize(12f);
            rightTex.setVisibility(View.VISIBLE);
        } else {
            rightTex.setText(null);
            rightTex.setVisibility(View.GONE);
        }
        if (listener != null) {
            rightLyt.setOnClickListener(listener);
        }
    }

    public LinearLayout getRootLyt() {
        return rootLyt;
    }

    public LinearLayout getLeftLyt() {
        return leftLyt;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public TextView getLeftTex() {
        return leftTex;
    }

    public LinearLayout getCenterLyt() {
        return centerLyt;
    }

    public TextView getCenterTex() {
        return centerTex;
    }

    public LinearLayout getRightLyt() {
        return rightLyt;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public TextView getRightTex() {
        return rightTex;
    }

    public View getSeparateView() {
        return separateView;
    }

    /**
     * 留一手，其实可以用 getRightLyt 直接进行添加，参数传 null 时进行移除
     *
     * @param view
     */
    public void setRightViewOpt(View view) {
        // Null empties and hides the right area, which removes rightImg and rightTex too. Later
        // setRightOpt calls then update views that are no longer shown.
        if (view == null) {
            rightLyt.removeAllViews();
            rightLyt.setVisibility(View.GONE);
        } else {
            // Removes every existing child, including the built-in image and text, before adding
            // the new view, so only one custom view shows at a time.
            if (rightLyt.getChildCount() > 0) {
                rightLyt.removeAllViews();
            }
            rightLyt.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightLyt.addView(view, lp);
        }
    }

}
