/*
 * Lays children out in left-aligned rows. onMeasure measures each child at its natural size and
 * packs children into FlowLine rows, starting a new row when the next child plus the horizontal
 * gap would not fit inside the padding; it then sums row heights and vertical gaps for its own
 * height. onLayout reads the rows saved by the last measure pass and places them from top to
 * bottom. The first child of each row is capped at the available width, and a capped TextView gets
 * shortened text. Each later child follows the one before it.
 */
package com.telterel.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 功能描述: 流式布局，放不下的子View放在下一行居左放置；单个子View超出一行宽度时显示省略号。
 */
public class RouteeFlowLayout extends ViewGroup {

    /**
     * Gaps in pixels between neighbours in a row and between rows; the setters only store the
     * value and do not request a new layout.
     */
    private int horizontalSpacing = 10;
    private int verticalSpacing = 15;
    /**
     * Rows built by onMeasure and read by onLayout, so layout always uses the rows from the latest
     * measure pass.
     */
    private ArrayList<FlowLine> lines = new ArrayList<FlowLine>();
    /**
     * Width inside the left and right padding from the last measure pass; it caps the first child
     * of each row.
     */
    private int availableWidth;

    public RouteeFlowLayout(Context context) {
        super(context);
    }

    public RouteeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure can run several times per layout, so rows are rebuilt from scratch instead of
        // appended.
        lines.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        FlowLine flowLine = new FlowLine();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // Both specs are 0, which is UNSPECIFIED with size 0, so each child reports its
            // natural size whatever its layout params say.
            child.measure(0, 0);
            // The first child of a row is always added, even when it is wider than availableWidth,
            // so an oversized child gets a row of its own.
            if (flowLine.getChildren().size() == 0) {// 第一个
                flowLine.addChild(child);
            } else if (flowLine.getWidth() + horizontalSpacing + child.getMeasuredWidth() > availableWidth) { //换行
                lines.add(flowLine);
                flowLine = new FlowLine();
                flowLine.addChild(child);
            } else {// 当前行放得下
                flowLine.addChild(child);
            }

            // The last row is only stored here; with no children no row is stored and the height
            // is just the vertical padding.
            if (i == getChildCount() -1) {
                lines.add(flowLine);
            }
        }
        int measuredHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); ++i) {
            measuredHeight += lines.get(i).getHeight();
        }
        // n rows have n-1 gaps between them; max keeps zero rows from giving a negative gap.
        measuredHeight += (Math.max(lines.size() - 1, 0) * verticalSpacing);
        setMeasuredDimension(widthSize, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); ++i) {
            FlowLine line = lines.get(i);
            if (i > 0) {
                // Each row starts below the previous row's tallest child plus one vertical gap.
                top += (lines.get(i-1).getHeight() + verticalSpacing);
            }
            ArrayList<View> children = line.getChildren();
            int remainingWidth = getRemainingWidth(line);
            float average =  remainingWidth / children.size();
            for (int j = 0; j < children.size(); ++j) {
                View child = children.get(j);
                int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (child.getMeasuredWidth() + average), MeasureSpec.EXACTLY);
                if (j == 0) {
                    // A first child wider than the row is cut to availableWidth, and its layout
                    // params width is set to match.
                    int newWidth = Math.min(child.getMeasuredWidth(), availableWidth);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    params.width = newWidth;
                    child.setLayoutParams(params);
                    child.layout(paddingLeft, top, paddingLeft + newWidth, top + child.getMeasuredHeight());
                    if (child instanceof TextView) { // 显示省略号
                        TextView text = (TextView) child;
                        String content = text.getText().toString();
                        // Only a child that hit the cap is shortened: the text keeps one character
                        // fewer than measureFittingLength reports and gets three dots appended.
                        if (newWidth == availableWidth) {
                            int fittingLength = measureFittingLength(content, availableWidth, text.getPaint());
                            content = content.substring(0, Math.max(fittingLength - 1, 0));
                            text.setText(content + "...");
                        }
                    }
                } else {
                    View preChild = children.get(j-1);
                    int[] xs = new int[2];
                    // After a GONE child, the next one starts at that child's left edge and no gap
                    // is added for it.
                    if (preChild.getVisibility() == View.GONE) {
                        xs[0] = preChild.getLeft();
                    } else {
                        xs[0] = preChild.getRight() + horizontalSpacing;
                    }
                    // Later children take their predecessor's top and bottom, so their height
                    // follows the first child of the row, not their own measured height.
                    child.layout(xs[0], preChild.getTop(), xs[0] + child.getMeasuredWidth(), preChild.getBottom());
                }
            }
        }
    }

    /**
     * 测量合适的截短长度
     */
    private static int measureFittingLength(String text, int maxWidth, TextPaint textPaint) {
        int length = 0;
        if (!TextUtils.isEmpty(text)) {
            int lengthTemp = 0;
            float measureLength;
            // Measures longer prefixes one character at a time. It stops at the first prefix wider
            // than maxWidth, taking i-1, or at one exactly maxWidth wide, taking i. Example: every
            // character 10 wide and maxWidth 25: the prefix at i=2 is 30 wide, so lengthTemp
            // becomes 1.
            for (int i = 0; i < text.length(); i++) {
                measureLength = textPaint.measureText(text.substring(0, i + 1));
                if (measureLength > maxWidth) {
                    lengthTemp = i - 1;
                    break;
                }
                if (measureLength != maxWidth) {
                    continue;
                }
                lengthTemp = i;
                break;
            }
            // A lengthTemp of 0 comes from text that fits entirely, and also from a stop at i=1
            // for overflow or i=0 for an exact match. Each of these returns text.length()-1. Empty
            // or null text returns 0.
            length = lengthTemp == 0 ? text.length() - 1 : lengthTemp;
        }
        return length;
    }

    private int getRemainingWidth(FlowLine line) {
        // Same value as availableWidth, because onMeasure sets the measured width to the full spec
        // size.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - line.getWidth();
    }

    /**
     * One row: its children in order, their total width including the gaps between them, and the
     * tallest child's height.
     */
    class FlowLine {
        private ArrayList<View> children = new ArrayList<View>();
        private int width;
        private int height;

        public void addChild(View child) {
            // A child already in the row is ignored, so its width and height are not counted
            // twice.
            if (!children.contains(child)) {
                children.add(child);
                if (children.size() == 1) {
                    // Example: children 50 and 70 wide with a gap of 10 give a row width of 50,
                    // then 130; a gap is added only before the second and later children.
                    width = child.getMeasuredWidth();
                } else {
                    width += (child.getMeasuredWidth() + horizontalSpacing);
                }
                height = Math.max(height, child.getMeasuredHeight());
            }
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public ArrayList<View> getChildren() {
            return children;
        }
    }

}
