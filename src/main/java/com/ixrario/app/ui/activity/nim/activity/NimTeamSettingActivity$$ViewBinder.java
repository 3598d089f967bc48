/*
 * Looks up the three views that NimTeamSettingActivity needs by their resource ids, casts them
 * into its fields, and clears those fields again on unbind. Binding has to happen before the
 * activity touches any of these fields.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NimTeamSettingActivity$$ViewBinder<T extends NimTeamSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here rather than
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_team_name, "field 'etNewTeamName'");
    target.etNewTeamName = finder.castView(view, R.id.et_new_team_name, "field 'etNewTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_setting_member_count, "field 'tvTeamSettingMemberCount'");
    target.tvTeamSettingMemberCount = finder.castView(view, R.id.tv_team_setting_member_count, "field 'tvTeamSettingMemberCount'");
    view = finder.findRequiredView(source, R.id.grid_nim_teams_create, "field 'gridNimTeamsCreate'");
    target.gridNimTeamsCreate = finder.castView(view, R.id.grid_nim_teams_create, "field 'gridNimTeamsCreate'");
  }

  @Override public void unbind(T target) {
    target.etNewTeamName = null;
    target.tvTeamSettingMemberCount = null;
    target.gridNimTeamsCreate = null;
  }
}
