/*
 * Assigns the fragment's two bound fields from views found by id in the source, and sets them back
 * to null on unbind so the fragment keeps no view references once its view is gone.
 */
package com.ixrario.app.ui.activity.help.department.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpDepartmentIntroduceFragment$$ViewBinder<T extends HelpDepartmentIntroduceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, so the inflated layout must contain both
        // rv_introduce and loadingView; castView then gives the view the field's declared type.
        view = finder.findRequiredView(source, R.id.rv_introduce, "field 'rvIntroduce'");
        target.rvIntroduce = finder.castView(view, R.id.rv_introduce, "field 'rvIntroduce'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        target.rvIntroduce = null;
        target.loadingView = null;
    }
}
