/*
 * Shows a title bar over a pull-to-refresh list with an empty-state view.
 * BaseTitleBarFragment.onCreateView calls createContentView, binds the fields, then calls
 * initContentView. setupViews runs later from onActivityCreated, attaches the empty view and sets
 * up the inflater.
 */
package com.ixrario.app.ui.activity.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.information.widget.CusPtrClassicFrameLayout;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * Des: 标题加下拉刷新列表
 */
public abstract class BasePtrFragment extends BaseTitleBarFragment {

    public LayoutInflater inflater;
    @Bind(R.id.base_rv)
    public EmptyRecyclerView recyclerView;
    @Bind(R.id.base_ptr_layout)
    public CusPtrClassicFrameLayout ptrFrameLayout;
    @Bind(R.id.loadingView)
    public UniversalLoadingView loadingView;

    private View emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty view is inflated against container but not attached; only the list layout is
        // returned for the title frame to hold.
        emptyView = inflater.inflate(R.layout.view_infomation_list_empty, container, false);
        return inflater.inflate(R.layout.fragment_ptr_base, container, false);
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        // Every subclass gets this fixed title unless it calls setTitle again afterwards.
        setTitle("经验分享");
    }

    @Override
    public void setupViews() {
        // Both recyclerView and emptyView are set by this point, because onCreateView finished
        // before onActivityCreated.
        recyclerView.setEmptyView(emptyView);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 线性布局
     */
    public void setLinearLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
