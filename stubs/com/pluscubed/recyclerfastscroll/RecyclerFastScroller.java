// Stand-in for com.pluscubed.recyclerfastscroll.RecyclerFastScroller of the RecyclerFastScroll
// library (pluscubed, JitPack only): a thin bar with a handle placed beside a RecyclerView; the
// handle follows the list's scroll position and dragging it scrolls the list.
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFastScroller extends FrameLayout {

    private final View bar;
    private final View handle;
    private RecyclerView recyclerView;
    private final int handleHeight;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            updateHandlePosition();
        }
    };

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        handleHeight = Math.round(48 * density);
        bar = new View(context);
        bar.setBackgroundColor(Color.parseColor("#22000000"));
        addView(bar, new LayoutParams(Math.round(8 * density), LayoutParams.MATCH_PARENT, Gravity.END));
        handle = new View(context);
        handle.setBackgroundColor(Color.parseColor("#FF757575"));
        addView(handle, new LayoutParams(Math.round(8 * density), handleHeight, Gravity.END | Gravity.TOP));
        setVisibility(INVISIBLE);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        post(new Runnable() {
            @Override
            public void run() {
                updateHandlePosition();
            }
        });
    }

    public void setHandleNormalColor(int color) {
        handle.setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    private void updateHandlePosition() {
        if (recyclerView == null) return;
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        if (range <= extent) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        float fraction = (float) offset / (range - extent);
        handle.setTranslationY(fraction * (getHeight() - handleHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE: {
                float fraction = Math.max(0f, Math.min(1f, (event.getY() - handleHeight / 2f) / (getHeight() - handleHeight)));
                int count = recyclerView.getAdapter().getItemCount();
                int position = Math.min(count - 1, Math.round(fraction * (count - 1)));
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
                else recyclerView.scrollToPosition(position);
                handle.setTranslationY(fraction * (getHeight() - handleHeight));
                return true;
            }
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
