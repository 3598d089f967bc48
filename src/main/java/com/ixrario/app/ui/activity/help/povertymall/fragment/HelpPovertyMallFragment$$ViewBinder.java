/*
 * Attaches views from the mall fragment's inflated layout to its fields, and detaches them again.
 * bind first lets the base binder fill its own fields. It then looks up each id in the source
 * view, casts the view to the field's type and stores it on the target. unbind runs the base
 * unbind and sets the same five fields back to null.
 */
package com.ixrario.app.ui.activity.help.povertymall.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment$$ViewBinder;
import com.ixrario.app.ui.activity.information.widget.CusPtrClassicFrameLayout;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpPovertyMallFragment$$ViewBinder<T extends HelpPovertyMallFragment> extends BaseNotitlePtrFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // identifies the field in that failure.
        view = finder.findRequiredView(source, R.id.base_rv, "field 'baseRv'");
        target.baseRv = (EmptyRecyclerView) finder.castView(view, R.id.base_rv, "field 'baseRv'");
        view = finder.findRequiredView(source, R.id.base_ptr_layout, "field 'basePtrLayout'");
        target.basePtrLayout = (CusPtrClassicFrameLayout) finder.castView(view, R.id.base_ptr_layout, "field 'basePtrLayout'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (UniversalLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.layout_rl, "field 'layoutRl'");
        target.layoutRl = (RelativeLayout) finder.castView(view, R.id.layout_rl, "field 'layoutRl'");
        view = finder.findRequiredView(source, R.id.tv_region_name, "field 'regionName'");
        target.regionName = (TextView) finder.castView(view, R.id.tv_region_name, "field 'regionName'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // After these nulls, code still holding the fragment sees null views, which is why the
        // fragment's network callbacks test for null before touching them.
        target.baseRv = null;
        target.basePtrLayout = null;
        target.loadingView = null;
        target.layoutRl = null;
        target.regionName = null;
    }
}
