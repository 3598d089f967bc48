/*
 * Connects a HelpFragment to its inflated layout. bind looks up each required view in source
 * through the finder and casts it into the matching target field. For the five navigation buttons
 * and the petition channel it also attaches a click listener that forwards to target.singleClick.
 * The finder throws if a required id is absent, so a layout that drops one of these ids fails at
 * bind time rather than later. unbind clears the same fields so the fragment no longer holds the
 * views.
 */
package com.ixrario.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class HelpFragment$$ViewBinder<T extends com.ixrario.app.ui.fragment.HelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to describe the field in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_help_infor, "field 'ivHelpInfor'");
    target.ivHelpInfor = finder.castView(view, R.id.iv_help_infor, "field 'ivHelpInfor'");
    view = finder.findRequiredView(source, R.id.grid_help_centre, "field 'gridHelpCentre'");
    target.gridHelpCentre = finder.castView(view, R.id.grid_help_centre, "field 'gridHelpCentre'");
    view = finder.findRequiredView(source, R.id.btn_capital, "field 'btnCapital' and method 'singleClick'");
    target.btnCapital = finder.castView(view, R.id.btn_capital, "field 'btnCapital'");
    // The debouncing listener drops further clicks on any such listener until the main thread has
    // run the re-enable message it posts, so a fast double tap opens one page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_project, "field 'btnProject' and method 'singleClick'");
    target.btnProject = finder.castView(view, R.id.btn_project, "field 'btnProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_department_information, "field 'btnDepartmentInformation' and method 'singleClick'");
    target.btnDepartmentInformation = finder.castView(view, R.id.btn_department_information, "field 'btnDepartmentInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'singleClick'");
    target.btnReport = finder.castView(view, R.id.btn_report, "field 'btnReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.supervising_in_village, "field 'supervising_in_village' and method 'singleClick'");
    target.supervising_in_village = finder.castView(view, R.id.supervising_in_village, "field 'supervising_in_village'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // The petition channel has no field, so only its listener is attached, and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.petition_channel, "method 'singleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivHelpInfor = null;
    target.gridHelpCentre = null;
    target.btnCapital = null;
    target.btnProject = null;
    target.btnDepartmentInformation = null;
    target.btnReport = null;
    target.supervising_in_village = null;
  }
}
