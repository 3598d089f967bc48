/*
 * Shows a pull-to-refresh list without a title bar. onCreateView inflates fragment_ptr_base and
 * binds the three fields, and BaseFragment.onActivityCreated then calls setupViews. Subclasses
 * choose a linear list or a two-column grid through the helpers below. The fields are unbound
 * again in onDestroyView.
 */
package com.ixrario.app.ui.activity.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
 * Des:通用下拉刷新列表有没标题
 */
public abstract class BaseNotitlePtrFragment extends BaseFragment {

   public  LayoutInflater inflater;

    @Bind(R.id.base_rv)
    public EmptyRecyclerView baseRv;
    @Bind(R.id.base_ptr_layout)
    public CusPtrClassicFrameLayout basePtrLayout;
    @Bind(R.id.loadingView)
    public UniversalLoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the returned root is attached to container by the fragment
        // machinery rather than here.
        View root = inflater.inflate(R.layout.fragment_ptr_base, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setupViews() {
        // context is set in BaseFragment.onCreate, which runs before onActivityCreated calls this.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 线性布局
     */
    public void setLinearLayoutManager() {
        // Needs baseRv bound, so call it only after onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        // Each call adds another decoration, so calling either layout helper twice stacks a second
        // divider.
        baseRv.addItemDecoration(itemDecoration);
        baseRv.setLayoutManager(layoutManager);
    }

    /**
     * 网格布局
     */
    public void setGridLayoutManager() {
        // Two columns; the divider is HORIZONTAL instead of VERTICAL.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.HORIZONTAL);
        baseRv.addItemDecoration(itemDecoration);
        baseRv.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, so they must not be used after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
