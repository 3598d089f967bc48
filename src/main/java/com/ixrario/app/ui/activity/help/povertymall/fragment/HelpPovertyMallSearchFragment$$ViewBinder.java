/*
 * Attaches the search fragment's list, pull layout and loading view to its fields after the base
 * binder fills its own. On unbind, it runs the base unbind and sets those same three fields back
 * to null.
 */
package com.ixrario.app.ui.activity.help.povertymall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment$$ViewBinder;
import com.ixrario.app.ui.activity.information.widget.CusPtrClassicFrameLayout;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpPovertyMallSearchFragment$$ViewBinder<T extends HelpPovertyMallSearchFragment> extends BaseNotitlePtrFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails if the id is missing from the layout, and the quoted name identifies
        // the field in that failure.
        view = finder.findRequiredView(source, R.id.base_rv, "field 'baseRv'");
        target.baseRv = (EmptyRecyclerView) finder.castView(view, R.id.base_rv, "field 'baseRv'");
        view = finder.findRequiredView(source, R.id.base_ptr_layout, "field 'basePtrLayout'");
        target.basePtrLayout = (CusPtrClassicFrameLayout) finder.castView(view, R.id.base_ptr_layout, "field 'basePtrLayout'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (UniversalLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.baseRv = null;
        target.basePtrLayout = null;
        target.loadingView = null;
    }
}
