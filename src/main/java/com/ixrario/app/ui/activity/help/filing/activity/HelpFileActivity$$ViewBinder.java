/*
 * Copies four views out of the inflated layout into the matching fields of HelpFileActivity and
 * later clears them. bind looks each id up as required and casts it to the field's type; unbind
 * sets the same four fields back to null.
 */
package com.ixrario.app.ui.activity.help.filing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * <p>描述：[Butterknife注解Activity] </p>
 */
public class HelpFileActivity$$ViewBinder<T extends HelpFileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails here at bind time;
        // the quoted field name identifies the view in that error.
        target.rvHelpFolder = (EmptyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_help_folder, "field 'rvHelpFolder'"), R.id.rv_help_folder, "field 'rvHelpFolder'");
        target.layoutFolderPtr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_folder_ptr, "field 'layoutFolderPtr'"), R.id.layout_folder_ptr, "field 'layoutFolderPtr'");
        target.loadingView = (UniversalLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
        target.layoutHelpFolderProgress = (HelpFilingSizeProgressRL) finder.castView((View) finder.findRequiredView(source, R.id.layout_help_folder_progress, "field 'layoutHelpFolderProgress'"), R.id.layout_help_folder_progress, "field 'layoutHelpFolderProgress'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, the activity's list callbacks that test loadingView or
        // layoutFolderPtr return or skip their view updates.
        target.rvHelpFolder = null;
        target.layoutFolderPtr = null;
        target.loadingView = null;
        target.layoutHelpFolderProgress = null;
    }
}
