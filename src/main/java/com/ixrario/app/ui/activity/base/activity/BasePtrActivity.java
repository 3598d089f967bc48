/*
 * Base for pull-to-refresh list screens: its fixed layout supplies a recycler view, a refresh
 * frame and a loading view, which are injected into the public fields below.
 */
package com.ixrario.app.ui.activity.base.activity;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BasePtrActivity extends BaseRedNavActivity {

    @Bind(R.id.rv_base)
    public EmptyRecyclerView rvBase;
    @Bind(R.id.layout_base_ptr)
    public PtrClassicFrameLayout layoutBasePtr;
    @Bind(R.id.loadingView)
    public UniversalLoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_ptr;
    }

    /**
     * Both hooks are empty, so subclasses supply the list content and refresh behaviour.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

}
