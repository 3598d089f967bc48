/*
 * Connects DeliveryActivity's view fields to its inflated layout and releases them again. bind
 * looks up each required view by id in source through the ButterKnife finder, casts it to the
 * field's type and stores it on target. It also gives the confirm button a click listener that
 * calls target.onClick(). unbind sets the same twelve fields back to null. bind must run before
 * the activity reads any of these fields.
 */
package com.ixrario.app.ui.activity.my.production.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

/**
 * Typed to T so it can also bind subclasses of DeliveryActivity, which inherit these
 * package-visible fields.
 */
public class DeliveryActivity$$ViewBinder<T extends DeliveryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // a layout without this view is caught at bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
        target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
        view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'");
        target.tv_project_name = finder.castView(view, R.id.tv_project_name, "field 'tv_project_name'");
        view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tv_unit_name'");
        target.tv_unit_name = finder.castView(view, R.id.tv_unit_name, "field 'tv_unit_name'");
        view = finder.findRequiredView(source, R.id.tv_unit_tel, "field 'tv_unit_tel'");
        target.tv_unit_tel = finder.castView(view, R.id.tv_unit_tel, "field 'tv_unit_tel'");
        view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'");
        target.tv_poor_name = finder.castView(view, R.id.tv_poor_name, "field 'tv_poor_name'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tv_deposit'");
        target.tv_deposit = finder.castView(view, R.id.tv_deposit, "field 'tv_deposit'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.tv_deposit_sum, "field 'tv_deposit_sum'");
        target.tv_deposit_sum = finder.castView(view, R.id.tv_deposit_sum, "field 'tv_deposit_sum'");
        view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
        target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
        // The description names both the field and the method because this one view is stored and
        // also wired to the click handler.
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
        target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
        // DebouncingOnClickListener drops a tap that arrives straight after another, so a quick
        // double tap sends a single delivery request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every reference set in bind so the activity no longer holds the views; the click
        // listener on the button is left in place.
        target.tv_order_number = null;
        target.tv_project_name = null;
        target.tv_unit_name = null;
        target.tv_unit_tel = null;
        target.tv_poor_name = null;
        target.tv_price = null;
        target.tv_deposit = null;
        target.tv_count = null;
        target.tv_deposit_sum = null;
        target.et_count = null;
        target.et_money = null;
        target.btn_sure = null;
    }
}
