/*
 * Looks up four views of the release screen by resource id and stores them in the activity's
 * fields, then clears those fields on unbind. bind must run before the activity reads the fields.
 */
package com.ixrario.app.ui.activity.help.unannouncedvisits.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.MyGridView;

public class HelpUnannouncedVisitsReleaseActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.unannouncedvisits.activity.HelpUnannouncedVisitsReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast in two steps; the quoted field name is only used in the
    // message reported when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.et_help_village_content, "field 'etShareRelease'");
    target.etShareRelease = (EditText) finder.castView(view, R.id.et_help_village_content, "field 'etShareRelease'");
    view = finder.findRequiredView(source, R.id.gv_share_release, "field 'gvShareRelease'");
    target.gvShareRelease = (MyGridView) finder.castView(view, R.id.gv_share_release, "field 'gvShareRelease'");
    view = finder.findRequiredView(source, R.id.et_release_poorname, "field 'etReleasePoorname'");
    target.etReleasePoorname = (EditText) finder.castView(view, R.id.et_release_poorname, "field 'etReleasePoorname'");
    view = finder.findRequiredView(source, R.id.et_release_location, "field 'etReleaseLocation'");
    // The cast targets TextView because that is the declared type of the activity field.
    target.etReleaseLocation = (TextView) finder.castView(view, R.id.et_release_location, "field 'etReleaseLocation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference means the activity no longer holds its views once unbound.
    target.etShareRelease = null;
    target.gvShareRelease = null;
    target.etReleasePoorname = null;
    target.etReleaseLocation = null;
  }
}
