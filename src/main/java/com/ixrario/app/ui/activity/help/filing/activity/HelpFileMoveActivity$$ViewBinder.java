/*
 * Wires the move-to-folder screen's four views into its activity: bind finds each required view by
 * resource id in the source, casts it to the field's type and stores it, while unbind sets the
 * same four fields back to null.
 */
package com.ixrario.app.ui.activity.help.filing.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HelpFileMoveActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.filing.activity.HelpFileMoveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The field name passed with each lookup labels the failure if a view is missing from the layout
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_help_file_move, "field 'gridHelpFileMove'");
    target.gridHelpFileMove = (GridView) finder.castView(view, R.id.grid_help_file_move, "field 'gridHelpFileMove'");
    view = finder.findRequiredView(source, R.id.layout_file_move_ptr, "field 'layoutFileMovePtr'");
    target.layoutFileMovePtr = (PtrClassicFrameLayout) finder.castView(view, R.id.layout_file_move_ptr, "field 'layoutFileMovePtr'");
    view = finder.findRequiredView(source, R.id.layout_file_move_progress, "field 'layoutFileMoveProgress'");
    target.layoutFileMoveProgress = (HelpFilingSizeProgressRL) finder.castView(view, R.id.layout_file_move_progress, "field 'layoutFileMoveProgress'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (UniversalLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * After this, the activity's null checks on these fields stop late callbacks from touching
   * released views.
   */
  @Override public void unbind(T target) {
    target.gridHelpFileMove = null;
    target.layoutFileMovePtr = null;
    target.layoutFileMoveProgress = null;
    target.loadingView = null;
  }
}
