// Stand-in for com.frogobox.recycler.core.IFrogoViewAdapter of the frogo-recycler-view library
// (JitPack only): the callback that binds one item view.
package com.frogobox.recycler.core;

import android.view.View;

public interface IFrogoViewAdapter<T> {

    /** Binds data (at position) to the inflated item view. */
    void setupInitComponent(View view, T data, int position, FrogoRecyclerNotifyListener<T> notifyListener);

    /** The item view was clicked. */
    void onItemClicked(T data);

    /** The item view was long-clicked. */
    void onItemLongClicked(T data);
}
