/*
 * Lays out a 4-by-3 grid of generated keys and then labels them: nine digits, a zero, an X key and
 * a delete key. The base class constructor calls buildRows and then setupKeys, and setupKeys
 * depends on buildRows having already filled keyViews.
 */
package com.rentato.mobilecashier.view.widgets.keyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputNumberKeyBoard extends KeyBoard {

    public InputNumberKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildRows() {
        int rows = getRowCounts();
        int columns = getColumnCounts();

        // Every row gets weight rowWeight (1) out of a sum equal to the row count, so the four
        // rows share the height equally; each row does the same with columns for width.
        setWeightSum(rows);

        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(getContext());
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rowParams.weight = rowWeight;

            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(rowParams);
            row.setWeightSum(columns);
            for (int j = 0; j < columns; j++) {
                // Grid positions 9 and 11 get the X and delete ids instead of their index. Every
                // other key keeps its position as its id, so the base onClick treats it as a digit
                // key.
                int index = i * columns + j;
                View key = null;

                if (index == 9) {
                    // X 键
                    index = 16773125;
                } else if (index == 11) {
                    // 删除键
                    index = 16773122;
                } else if (index == 12) {
                    return;
                }

                key = createKey(index);
                keyViews[i * columns + j] = key;
                row.addView(key);
            }


            this.addView(row);
        }
    }

    @Override
    protected void setupKeys() {
        int cntr = 1;
        for (int i = 0; i < keyViews.length; i++) {
            View key = keyViews[i];
            if (key == null) {
                continue;
            }

            switch (key.getId()) {
                case 16773122:
                    setDeleteTextView((TextView)key);
                    continue;

                case 16773125:
                    setXTextView((TextView) key);
                    continue;

                case 16773121:
                    setConfirmTextView((TextView) key);
                    break;
            }

            if (i == 11) {
                continue;
            }

            // Keys are labelled in grid order using cntr modulo 10. Positions 0 to 8 show 1 to 9
            // and position 10 shows 0, which gives a bottom row of X, 0 and delete.
            setKeyText((TextView) key, (cntr++) % 10 + "");
        }
    }

}
