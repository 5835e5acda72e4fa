/*
 * Lays out a 4×3 keypad on the base keyboard: digits 1–9, then a dot, 0 and delete. setupLayout
 * creates each key in row-major order and stores it in keyViews at row*3+column. setupKeys then
 * walks that array and labels the keys by their position.
 */
package com.telterel.widget.keyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputNumberKeyBoard extends BaseKeyBoard {
    public InputNumberKeyBoard(Context context) {
        super(context);
    }

    public InputNumberKeyBoard(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void setupKeys() {
        // Labels run 1 to 9 for cells 0–8. Cell 9 is the dot, so cell 10 takes index 10 and shows
        // 10%10 = "0". Cell 11 has the delete id and is styled as delete.
        int index = 1;
        for (int i=0;i<keyViews.length;i++){
            View v = keyViews[i];
            if(v == null) continue;
            switch (v.getId()){
                case NUM_KEY_DELETE:
                    setDeleteTextView((TextView)v);
                    break;
                case NUM_KEY_CONFIRM:
                    setConfirmTextView((TextView)v);
                    break;
                case NUM_KEY_DOT:
                    setDotTextView((TextView)v);
                    break;
                default:
                    if(i != 11){
                        setKeyLabel((TextView) v,index%10+"");
                        index++;
                    }
                    break;
            }
        }
    }

    @Override
    protected void setupLayout() {
        final int rowCounts = getRowCounts();
        final int columnCounts = getColumnCounts();
        // The weight sums give each row an equal share of the height and each key an equal share
        // of the row width.
        setWeightSum(rowCounts);

        for(int r=0;r<rowCounts;r++){
            LinearLayout rowLayout = new LinearLayout(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setLayoutParams(lp);
            rowLayout.setWeightSum(columnCounts);

            for(int c=0;c<columnCounts;c++){
                int index_ = r*columnCounts+c ;
                int keyId;
                // Cells 9 and 11 get function ids. Other cells use their index as id, which
                // onClick ignores because it reads the label instead.
                if(index_==9){
                    keyId = NUM_KEY_DOT;
                }else if(index_==11){
                    keyId = NUM_KEY_DELETE;
                }else if(index_==12){ // no key
                    return;
                }else{
                    keyId = index_;
                }
                TextView v = createKey(keyId);
                keyViews[index_] = v;
                rowLayout.addView(v);
            }
            addView(rowLayout);
        }
    }



}
