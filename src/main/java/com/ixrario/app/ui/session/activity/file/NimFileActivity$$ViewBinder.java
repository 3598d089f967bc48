/*
 * Connects the four @Bind fields of NimFileActivity to views in its layout and clears them again.
 * bind looks each view up by its id through the ButterKnife finder and casts it to the field's
 * type. unbind sets every field back to null, which is why the activity's callbacks check these
 * views for null before use.
 */
package com.ixrario.app.ui.session.activity.file;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NimFileActivity$$ViewBinder<T extends NimFileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, rather than leaving the field null.
        target.rvHelpFolder = (EmptyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_help_folder, "field 'rvHelpFolder'"), R.id.rv_help_folder, "field 'rvHelpFolder'");
        target.layoutFolderPtr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_folder_ptr, "field 'layoutFolderPtr'"), R.id.layout_folder_ptr, "field 'layoutFolderPtr'");
        target.loadingView = (UniversalLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
        target.layoutHelpFolderProgress = (HelpFilingSizeProgressRL) finder.castView((View) finder.findRequiredView(source, R.id.layout_help_folder_progress, "field 'layoutHelpFolderProgress'"), R.id.layout_help_folder_progress, "field 'layoutHelpFolderProgress'");

    }

    @Override
    public void unbind(T target) {
        target.rvHelpFolder = null;
        target.layoutFolderPtr = null;
        target.loadingView = null;
        target.layoutHelpFolderProgress = null;
    }
}
