/*
 * Links the nine fields of PatrolPoorAdapter.ViewHolder, two ImageViews and seven TextViews, to
 * the views of a poor-household row. bind finds each required id in the row and casts it to the
 * field's type, and unbind nulls the same nine fields.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PatrolPoorAdapter$ViewHolder$$ViewBinder<T extends PatrolPoorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared R.id.iv_avatar id maps to the iv_poor_head field here. findRequiredView fails
        // with the quoted description if the row layout lacks that id.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_poor_head'");
        target.iv_poor_head = finder.castView(view, R.id.iv_avatar, "field 'iv_poor_head'");
        view = finder.findRequiredView(source, R.id.tv_patrol_name, "field 'tv_patrol_name'");
        target.tv_patrol_name = finder.castView(view, R.id.tv_patrol_name, "field 'tv_patrol_name'");
        view = finder.findRequiredView(source, R.id.tv_patrol_attribute, "field 'tv_patrol_attribute'");
        target.tv_patrol_attribute = finder.castView(view, R.id.tv_patrol_attribute, "field 'tv_patrol_attribute'");
        view = finder.findRequiredView(source, R.id.tv_patrol_cadre, "field 'tv_patrol_cadre'");
        target.tv_patrol_cadre = finder.castView(view, R.id.tv_patrol_cadre, "field 'tv_patrol_cadre'");
        view = finder.findRequiredView(source, R.id.tv_patrol_address, "field 'tv_patrol_address'");
        target.tv_patrol_address = finder.castView(view, R.id.tv_patrol_address, "field 'tv_patrol_address'");
        // iv_policy_marks must exist in the row layout even when the adapter hides it, because
        // this lookup is required rather than optional.
        view = finder.findRequiredView(source, R.id.iv_policy_marks, "field 'iv_policy_marks'");
        target.iv_policy_marks = finder.castView(view, R.id.iv_policy_marks, "field 'iv_policy_marks'");
        view = finder.findRequiredView(source, R.id.tv_visits_num, "field 'tv_visits_num'");
        target.tv_visits_num = finder.castView(view, R.id.tv_visits_num, "field 'tv_visits_num'");
        view = finder.findRequiredView(source, R.id.tv_labors_num, "field 'tv_labors_num'");
        target.tv_labors_num = finder.castView(view, R.id.tv_labors_num, "field 'tv_labors_num'");
        // tv_goods_num is looked up in this row's layout, so reusing the id in another adapter's
        // layout has no effect here.
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tv_goods_num'");
        target.tv_goods_num = finder.castView(view, R.id.tv_goods_num, "field 'tv_goods_num'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all nine fields drops the holder's references to the row's views after unbind.
        target.iv_poor_head = null;
        target.tv_patrol_name = null;
        target.tv_patrol_attribute = null;
        target.tv_patrol_cadre = null;
        target.tv_patrol_address = null;
        target.iv_policy_marks = null;
        target.tv_visits_num = null;
        target.tv_labors_num = null;
        target.tv_goods_num = null;
    }
}
