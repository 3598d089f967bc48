/*
 * Connects the seven view fields of NimUserInfoActivity to the views with matching ids in the
 * inflated layout, and clears them again on unbind. bind looks up each id through the finder and
 * casts the result to the field's type, failing if the view is absent; unbind nulls the same seven
 * fields.
 */
package com.ixrario.app.ui.activity.nim.activity;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimUserInfoActivity$$ViewBinder<T extends NimUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The field name passed twice is only used to name the field in the error raised when the view
    // is missing or has the wrong type.
    target.ivNimUserinfoAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_nim_userinfo_avatar, "field 'ivNimUserinfoAvatar'"), R.id.iv_nim_userinfo_avatar, "field 'ivNimUserinfoAvatar'");
    target.tvNimUserinfoName = finder.castView(finder.findRequiredView(source, R.id.tv_nim_userinfo_name, "field 'tvNimUserinfoName'"), R.id.tv_nim_userinfo_name, "field 'tvNimUserinfoName'");
    target.tvNimUserinfoUnit = finder.castView(finder.findRequiredView(source, R.id.tv_nim_userinfo_unit, "field 'tvNimUserinfoUnit'"), R.id.tv_nim_userinfo_unit, "field 'tvNimUserinfoUnit'");
    target.tvNimUserinfoNumber = finder.castView(finder.findRequiredView(source, R.id.tv_nim_userinfo_number, "field 'tvNimUserinfoNumber'"), R.id.tv_nim_userinfo_number, "field 'tvNimUserinfoNumber'");
    target.tvNimUserinfoSex = finder.castView(finder.findRequiredView(source, R.id.tv_nim_userinfo_sex, "field 'tvNimUserinfoSex'"), R.id.tv_nim_userinfo_sex, "field 'tvNimUserinfoSex'");
    target.btnNimUserinfoAddFriends = finder.castView(finder.findRequiredView(source, R.id.btn_nim_userinfo_add_friends, "field 'btnNimUserinfoAddFriends'"), R.id.btn_nim_userinfo_add_friends, "field 'btnNimUserinfoAddFriends'");
    target.btnNimUserinfoRemoveMember = finder.castView(finder.findRequiredView(source, R.id.btn_nim_userinfo_remove_member, "field 'btnNimUserinfoRemoveMember'"), R.id.btn_nim_userinfo_remove_member, "field 'btnNimUserinfoRemoveMember'");
  }

  @Override public void unbind(T target) {
    // After unbind every bound field is null, so any later access to these views from the activity
    // would throw.
    target.ivNimUserinfoAvatar = null;
    target.tvNimUserinfoName = null;
    target.tvNimUserinfoUnit = null;
    target.tvNimUserinfoNumber = null;
    target.tvNimUserinfoSex = null;
    target.btnNimUserinfoAddFriends = null;
    target.btnNimUserinfoRemoveMember = null;
  }
}
