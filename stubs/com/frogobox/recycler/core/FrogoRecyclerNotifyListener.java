// Stand-in for com.frogobox.recycler.core.FrogoRecyclerNotifyListener of the frogo-recycler-view
// library (JitPack only): lets a bound item change the list it belongs to.
package com.frogobox.recycler.core;

import java.util.List;

public interface FrogoRecyclerNotifyListener<T> {

    List<T> frogoNotifyData();

    void frogoNotifyDataSetChanged();

    void frogoNotifyItemChanged(T data, int position, Object payload);

    void frogoNotifyItemChanged(T data, int position);

    void frogoNotifyItemInserted(T data, int position);

    void frogoNotifyItemMoved(T data, int fromPosition, int toPosition);

    void frogoNotifyItemRangeChanged(List<T> data, int positionStart, Object payload);

    void frogoNotifyItemRangeChanged(List<T> data, int positionStart);

    void frogoNotifyItemRangeInserted(List<T> data, int positionStart);

    void frogoNotifyItemRangeRemoved(int positionStart, int itemCount);

    void frogoNotifyItemRemoved(T item);
}
