/*
 * Fills the seven TextView fields of PatrolHelpCadreAdapter.ViewHolder from a government-unit row.
 * bind looks up and casts each required id in the same order as the fields, and unbind sets all
 * seven back to null.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PatrolHelpCadreAdapter$ViewHolder$$ViewBinder<T extends PatrolHelpCadreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with the quoted field text when its id is missing from
        // the row layout. A layout change that drops one of these ids therefore breaks binding as
        // soon as a holder is created.
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
        target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
        view = finder.findRequiredView(source, R.id.tv_help_cadres, "field 'tv_help_cadres'");
        target.tv_help_cadres = finder.castView(view, R.id.tv_help_cadres, "field 'tv_help_cadres'");
        view = finder.findRequiredView(source, R.id.tv_help_num, "field 'tv_help_num'");
        target.tv_help_num = finder.castView(view, R.id.tv_help_num, "field 'tv_help_num'");
        view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'tv_visit_num'");
        target.tv_visit_num = finder.castView(view, R.id.tv_visit_num, "field 'tv_visit_num'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tv_goods_num'");
        target.tv_goods_num = finder.castView(view, R.id.tv_goods_num, "field 'tv_goods_num'");
        view = finder.findRequiredView(source, R.id.tv_produces, "field 'tv_produces'");
        target.tv_produces = finder.castView(view, R.id.tv_produces, "field 'tv_produces'");
        view = finder.findRequiredView(source, R.id.tv_labors, "field 'tv_labors'");
        target.tv_labors = finder.castView(view, R.id.tv_labors, "field 'tv_labors'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the holder's hold on the row views after unbind.
        target.tv_company_name = null;
        target.tv_help_cadres = null;
        target.tv_help_num = null;
        target.tv_visit_num = null;
        target.tv_goods_num = null;
        target.tv_produces = null;
        target.tv_labors = null;
    }
}
