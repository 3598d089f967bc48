/*
 * Generated ButterKnife binder that looks up the six required views of the visit-release screen by
 * resource ID, casts them and assigns them to the activity's fields. bind fills the fields and
 * unbind sets them back to null.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class VisitsReleaseActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.mypairing.activity.VisitsReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_help_village_content, "field 'etShareRelease'");
    target.etShareRelease = finder.castView(view, R.id.et_help_village_content, "field 'etShareRelease'");
    view = finder.findRequiredView(source, R.id.ed_aid_program, "field 'ed_aid_program'");
    target.ed_aid_program = finder.castView(view, R.id.ed_aid_program, "field 'ed_aid_program'");
    view = finder.findRequiredView(source, R.id.et_implementation, "field 'et_implementation'");
    target.et_implementation = finder.castView(view, R.id.et_implementation, "field 'et_implementation'");
    view = finder.findRequiredView(source, R.id.gv_share_release, "field 'gvShareRelease'");
    target.gvShareRelease = finder.castView(view, R.id.gv_share_release, "field 'gvShareRelease'");
    view = finder.findRequiredView(source, R.id.et_release_location, "field 'etReleaseLocation'");
    target.etReleaseLocation = finder.castView(view, R.id.et_release_location, "field 'etReleaseLocation'");
    view = finder.findRequiredView(source, R.id.cb_share, "field 'cb_share'");
    target.cb_share = finder.castView(view, R.id.cb_share, "field 'cb_share'");
  }

  /**
   * Clearing every bound field drops the activity's view references once the views are no longer
   * in use.
   */
  @Override
  public void unbind(T target) {
    target.etShareRelease = null;
    target.ed_aid_program = null;
    target.et_implementation = null;
    target.gvShareRelease = null;
    target.etReleaseLocation = null;
    target.cb_share = null;
  }
}
