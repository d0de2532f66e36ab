// Stand-in for com.frogobox.recycler.core.FrogoSingleRv of the frogo-recycler-view library
// (JitPack only): the builder returned by FrogoRecyclerView.injector(). It collects the data, the
// item layout, the empty layout, the callback and the layout choice; build() installs a layout
// manager and a FrogoViewAdapter on the view.
package com.frogobox.recycler.core;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FrogoSingleRv<T> implements FrogoRecyclerNotifyListener<T> {

    private RecyclerView frogoRecyclerView;
    private FrogoViewAdapter<T> frogoViewAdapter;
    private IFrogoViewAdapter<T> frogoAdapterCallback;
    private final List<T> listData = new ArrayList<>();
    private int customViewId;
    private int emptyViewId;
    private String optionLayoutManager = "";
    private boolean optionDividerItem;
    private int layoutSpanCount;

    public FrogoSingleRv<T> initSingleton(RecyclerView recyclerView) {
        frogoRecyclerView = recyclerView;
        frogoViewAdapter = new FrogoViewAdapter<>();
        return this;
    }

    public FrogoSingleRv<T> createLayoutLinearVertical(boolean dividerItem) {
        optionLayoutManager = FrogoRvConstant.LAYOUT_LINEAR_VERTICAL;
        optionDividerItem = dividerItem;
        return this;
    }

    public FrogoSingleRv<T> createLayoutLinearHorizontal(boolean dividerItem) {
        optionLayoutManager = FrogoRvConstant.LAYOUT_LINEAR_HORIZONTAL;
        optionDividerItem = dividerItem;
        return this;
    }

    public FrogoSingleRv<T> createLayoutGrid(int spanCount) {
        optionLayoutManager = FrogoRvConstant.LAYOUT_GRID;
        layoutSpanCount = spanCount;
        return this;
    }

    public FrogoSingleRv<T> createLayoutStaggeredGrid(int spanCount) {
        optionLayoutManager = FrogoRvConstant.LAYOUT_STAGGERED_GRID;
        layoutSpanCount = spanCount;
        return this;
    }

    public FrogoSingleRv<T> addData(List<T> data) {
        listData.addAll(data);
        return this;
    }

    public FrogoSingleRv<T> addCustomView(int customViewInt) {
        customViewId = customViewInt;
        return this;
    }

    public FrogoSingleRv<T> addEmptyView(Integer emptyViewInt) {
        if (emptyViewInt != null) emptyViewId = emptyViewInt;
        return this;
    }

    public FrogoSingleRv<T> addCallback(IFrogoViewAdapter<T> callback) {
        frogoAdapterCallback = callback;
        return this;
    }

    public FrogoSingleRv<T> build() {
        frogoViewAdapter.setupRequirement(customViewId, listData, frogoAdapterCallback);
        frogoViewAdapter.setupEmptyView(emptyViewId);
        setupLayoutManager();
        frogoRecyclerView.setAdapter(frogoViewAdapter);
        return this;
    }

    private void setupLayoutManager() {
        RecyclerView rv = frogoRecyclerView;
        switch (optionLayoutManager) {
            case FrogoRvConstant.LAYOUT_LINEAR_HORIZONTAL:
                rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
                if (optionDividerItem) rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), LinearLayoutManager.HORIZONTAL));
                break;
            case FrogoRvConstant.LAYOUT_GRID:
                rv.setLayoutManager(new GridLayoutManager(rv.getContext(), layoutSpanCount));
                break;
            case FrogoRvConstant.LAYOUT_STAGGERED_GRID:
                rv.setLayoutManager(new StaggeredGridLayoutManager(layoutSpanCount, StaggeredGridLayoutManager.VERTICAL));
                break;
            default:
                rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
                if (optionDividerItem) rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), LinearLayoutManager.VERTICAL));
                break;
        }
    }

    @Override
    public List<T> frogoNotifyData() {
        return frogoViewAdapter.frogoNotifyData();
    }

    @Override
    public void frogoNotifyDataSetChanged() {
        frogoViewAdapter.frogoNotifyDataSetChanged();
    }

    @Override
    public void frogoNotifyItemChanged(T data, int position, Object payload) {
        frogoViewAdapter.frogoNotifyItemChanged(data, position, payload);
    }

    @Override
    public void frogoNotifyItemChanged(T data, int position) {
        frogoViewAdapter.frogoNotifyItemChanged(data, position);
    }

    @Override
    public void frogoNotifyItemInserted(T data, int position) {
        frogoViewAdapter.frogoNotifyItemInserted(data, position);
    }

    @Override
    public void frogoNotifyItemMoved(T data, int fromPosition, int toPosition) {
        frogoViewAdapter.frogoNotifyItemMoved(data, fromPosition, toPosition);
    }

    @Override
    public void frogoNotifyItemRangeChanged(List<T> data, int positionStart, Object payload) {
        frogoViewAdapter.frogoNotifyItemRangeChanged(data, positionStart, payload);
    }

    @Override
    public void frogoNotifyItemRangeChanged(List<T> data, int positionStart) {
        frogoViewAdapter.frogoNotifyItemRangeChanged(data, positionStart);
    }

    @Override
    public void frogoNotifyItemRangeInserted(List<T> data, int positionStart) {
        frogoViewAdapter.frogoNotifyItemRangeInserted(data, positionStart);
    }

    @Override
    public void frogoNotifyItemRangeRemoved(int positionStart, int itemCount) {
        frogoViewAdapter.frogoNotifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void frogoNotifyItemRemoved(T item) {
        frogoViewAdapter.frogoNotifyItemRemoved(item);
    }
}
