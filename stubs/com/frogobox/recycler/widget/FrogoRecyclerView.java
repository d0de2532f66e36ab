// Stand-in for com.frogobox.recycler.widget.FrogoRecyclerView of the frogo-recycler-view library
// (amirisback, JitPack only): a RecyclerView whose injector() builds the adapter and layout manager.
package com.frogobox.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.frogobox.recycler.core.FrogoSingleRv;

public class FrogoRecyclerView extends RecyclerView {

    public FrogoRecyclerView(Context context) {
        super(context);
    }

    public FrogoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrogoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts a builder for a single-layout list on this view; build() installs it. */
    public <T> FrogoSingleRv<T> injector() {
        return new FrogoSingleRv<T>().initSingleton(this);
    }
}
