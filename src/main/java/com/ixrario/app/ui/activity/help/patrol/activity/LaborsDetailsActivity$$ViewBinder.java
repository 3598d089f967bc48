/*
 * Connects each view field of LaborsDetailsActivity to its view in the inflated layout, and clears
 * those fields again later. bind looks up every id through the ButterKnife finder, which throws
 * when a required view is missing. It then casts the view to the field's declared type; the quoted
 * field text is used only in those error messages. unbind sets each field that bind assigned back
 * to null. Adding or renaming a bound field means changing both methods together.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;

public class LaborsDetailsActivity$$ViewBinder<T extends LaborsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
        target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker'");
        target.tv_worker = finder.castView(view, R.id.tv_worker, "field 'tv_worker'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = finder.findRequiredView(source, R.id.tv_salary, "field 'tv_salary'");
        target.tv_salary = finder.castView(view, R.id.tv_salary, "field 'tv_salary'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
        target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
        view = finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu'");
        target.tv_edu = finder.castView(view, R.id.tv_edu, "field 'tv_edu'");
        view = finder.findRequiredView(source, R.id.tv_work_area, "field 'tv_work_area'");
        target.tv_work_area = finder.castView(view, R.id.tv_work_area, "field 'tv_work_area'");
        // The four tag checkboxes are cast to CheckBox, so the views with these ids in the layout
        // must be CheckBox widgets or subclasses.
        view = finder.findRequiredView(source, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
        target.cb_my_job_the_bag_eats = finder.castView(view, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
        view = finder.findRequiredView(source, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
        target.cb_my_job_wrap = finder.castView(view, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
        view = finder.findRequiredView(source, R.id.cb_my_job_five, "field 'cb_my_job_five'");
        target.cb_my_job_five = finder.castView(view, R.id.cb_my_job_five, "field 'cb_my_job_five'");
        view = finder.findRequiredView(source, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
        target.cb_my_job_a_gold = finder.castView(view, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
        // The field iv_poor_photo is bound to the id iv_avatar rather than an id of its own name.
        // Renaming either side must keep this pairing, and the annotation in the activity uses the
        // same id.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_poor_photo'");
        target.iv_poor_photo = finder.castView(view, R.id.iv_avatar, "field 'iv_poor_photo'");
        view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'");
        target.tv_poor_name = finder.castView(view, R.id.tv_poor_name, "field 'tv_poor_name'");
        view = finder.findRequiredView(source, R.id.tv_help_name, "field 'tv_help_name'");
        target.tv_help_name = finder.castView(view, R.id.tv_help_name, "field 'tv_help_name'");
        view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tv_member_count'");
        target.tv_member_count = finder.castView(view, R.id.tv_member_count, "field 'tv_member_count'");
        view = finder.findRequiredView(source, R.id.tv_property, "field 'tv_property'");
        target.tv_property = finder.castView(view, R.id.tv_property, "field 'tv_property'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
        target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
        target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
        view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tv_rmb'");
        target.tv_rmb = finder.castView(view, R.id.tv_rmb, "field 'tv_rmb'");
        view = finder.findRequiredView(source, R.id.tv_poor_address, "field 'tv_poor_address'");
        target.tv_poor_address = finder.castView(view, R.id.tv_poor_address, "field 'tv_poor_address'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
        // The view is cast to EmptyRecyclerView, so the view with this id in the layout must be
        // that widget class or a subclass of it.
        view = finder.findRequiredView(source, R.id.rv_migrant_workers, "field 'rv_migrant_workers'");
        target.rv_migrant_workers = finder.castView(view, R.id.rv_migrant_workers, "field 'rv_migrant_workers'");
        view = finder.findRequiredView(source, R.id.iv_already_employed, "field 'iv_already_employed'");
        target.iv_already_employed = finder.castView(view, R.id.iv_already_employed, "field 'iv_already_employed'");
    }

    @Override
    public void unbind(T target) {
        target.rootLayout = null;
        target.iv_photo = null;
        target.tv_title = null;
        target.tv_worker = null;
        target.tv_sex = null;
        target.tv_salary = null;
        target.tv_age = null;
        target.tv_edu = null;
        target.tv_work_area = null;
        target.cb_my_job_the_bag_eats = null;
        target.cb_my_job_wrap = null;
        target.cb_my_job_five = null;
        target.cb_my_job_a_gold = null;
        target.iv_poor_photo = null;
        target.tv_poor_name = null;
        target.tv_help_name = null;
        target.tv_member_count = null;
        target.tv_property = null;
        target.tv_reason = null;
        target.tv_year = null;
        target.tv_rmb = null;
        target.tv_poor_address = null;
        target.tv_detail = null;
        target.rv_migrant_workers = null;
        target.iv_already_employed = null;
    }
}
