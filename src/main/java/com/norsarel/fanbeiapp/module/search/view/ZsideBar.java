package com.norsarel.fanbeiapp.module.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norsarel.fanbeiapp.module.search.adapter.Indexable;
import com.norsarel.fanbeiapp.module.search.adapter.IndexedItemProvider;

/**
 * The letter bar beside the city list: touching a letter scrolls the list to the first city whose
 * index starts with it.
 */
public class ZsideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;

    public ZsideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || getHeight() == 0) {
            return false;
        }
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        index = Math.max(0, Math.min(LETTERS.length() - 1, index));
        scrollTo(LETTERS.substring(index, index + 1));
        return true;
    }

    private void scrollTo(String letter) {
        if (!(recyclerView.getAdapter() instanceof IndexedItemProvider)) {
            return;
        }
        IndexedItemProvider provider = (IndexedItemProvider) recyclerView.getAdapter();
        for (int position = 1; position < recyclerView.getAdapter().getItemCount(); position++) {
            Indexable item = provider.getIndexedItem(position);
            if (item != null && item.getIndex() != null && item.getIndex().startsWith(letter)) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }
}
