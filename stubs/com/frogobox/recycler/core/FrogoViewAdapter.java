// Stand-in for com.frogobox.recycler.core.FrogoViewAdapter of the frogo-recycler-view library
// (JitPack only): inflates the item layout for every element (or the empty layout once when there
// are none) and hands each item view to the IFrogoViewAdapter callback.
package com.frogobox.recycler.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FrogoViewAdapter<T> extends RecyclerView.Adapter<FrogoViewAdapter.FrogoViewHolder>
        implements FrogoRecyclerNotifyListener<T> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final List<T> listData = new ArrayList<>();
    private IFrogoViewAdapter<T> callback;
    private int customViewId;
    private int emptyViewId;

    public static class FrogoViewHolder extends RecyclerView.ViewHolder {
        public FrogoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setupRequirement(int customViewId, List<T> data, IFrogoViewAdapter<T> callback) {
        this.customViewId = customViewId;
        this.callback = callback;
        listData.clear();
        if (data != null) listData.addAll(data);
    }

    public void setupEmptyView(int emptyViewId) {
        this.emptyViewId = emptyViewId;
    }

    private boolean showsEmptyView() {
        return listData.isEmpty() && emptyViewId != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public FrogoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? emptyViewId : customViewId;
        return new FrogoViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FrogoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) return;
        final T data = listData.get(position);
        if (callback == null) return;
        // The holder's own listeners go first, so listeners the callback sets on the item view win.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClicked(data);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onItemLongClicked(data);
                return true;
            }
        });
        callback.setupInitComponent(holder.itemView, data, position, this);
    }

    @Override
    public List<T> frogoNotifyData() {
        return listData;
    }

    @Override
    public void frogoNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void frogoNotifyItemChanged(T data, int position, Object payload) {
        listData.set(position, data);
        notifyItemChanged(position, payload);
    }

    @Override
    public void frogoNotifyItemChanged(T data, int position) {
        listData.set(position, data);
        notifyItemChanged(position);
    }

    @Override
    public void frogoNotifyItemInserted(T data, int position) {
        listData.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public void frogoNotifyItemMoved(T data, int fromPosition, int toPosition) {
        listData.remove(fromPosition);
        listData.add(toPosition, data);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void frogoNotifyItemRangeChanged(List<T> data, int positionStart, Object payload) {
        for (int i = 0; i < data.size(); i++) listData.set(positionStart + i, data.get(i));
        notifyItemRangeChanged(positionStart, data.size(), payload);
    }

    @Override
    public void frogoNotifyItemRangeChanged(List<T> data, int positionStart) {
        for (int i = 0; i < data.size(); i++) listData.set(positionStart + i, data.get(i));
        notifyItemRangeChanged(positionStart, data.size());
    }

    @Override
    public void frogoNotifyItemRangeInserted(List<T> data, int positionStart) {
        listData.addAll(positionStart, data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    @Override
    public void frogoNotifyItemRangeRemoved(int positionStart, int itemCount) {
        listData.subList(positionStart, positionStart + itemCount).clear();
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void frogoNotifyItemRemoved(T item) {
        int position = listData.indexOf(item);
        if (position < 0) return;
        listData.remove(position);
        notifyItemRemoved(position);
    }
}
