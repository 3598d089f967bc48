/*
 * Connects PoorDetailsActivity's layout views to its fields and wires click handling, in the form
 * ButterKnife uses for its binders. bind looks up each view by resource id in source through the
 * Finder, casts it to the field's type and stores it on target. Four of the views also get a
 * listener that forwards clicks to target.onClick, which switches on the view id. unbind clears
 * the same fields, so bind must run before the activity touches any of them and unbind after its
 * last use.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * The type bound T lets the same binder serve PoorDetailsActivity and any subclass, since it
 * writes only fields declared there.
 */
public class PoorDetailsActivity$$ViewBinder<T extends PoorDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails the bind with an error that quotes the description string when an id
     * is absent from the layout, so every id here must exist in the inflated layout; the single
     * view local is reused for each lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.iv_solution, "field 'ivSolution'");
        target.ivSolution = finder.castView(view, R.id.iv_solution, "field 'ivSolution'");
        view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tvPoorName'");
        target.tvPoorName = finder.castView(view, R.id.tv_poor_name, "field 'tvPoorName'");
        view = finder.findRequiredView(source, R.id.tv_poor_family_num, "field 'tvPoorFamilyNum'");
        target.tvPoorFamilyNum = finder.castView(view, R.id.tv_poor_family_num, "field 'tvPoorFamilyNum'");
        view = finder.findRequiredView(source, R.id.tv_poor_phone, "field 'tvPoorPhone'");
        target.tvPoorPhone = finder.castView(view, R.id.tv_poor_phone, "field 'tvPoorPhone'");
        view = finder.findRequiredView(source, R.id.tv_poor_family_address, "field 'tvPoorFamilyAddress'");
        target.tvPoorFamilyAddress = finder.castView(view, R.id.tv_poor_family_address, "field 'tvPoorFamilyAddress'");
        view = finder.findRequiredView(source, R.id.tv_poor_property, "field 'tvPoorProperty'");
        target.tvPoorProperty = finder.castView(view, R.id.tv_poor_property, "field 'tvPoorProperty'");
        view = finder.findRequiredView(source, R.id.tv_poor_standard, "field 'tvPoorStandard'");
        target.tvPoorStandard = finder.castView(view, R.id.tv_poor_standard, "field 'tvPoorStandard'");
        view = finder.findRequiredView(source, R.id.tv_poor_cause, "field 'tvPoorCause'");
        target.tvPoorCause = finder.castView(view, R.id.tv_poor_cause, "field 'tvPoorCause'");
        view = finder.findRequiredView(source, R.id.tv_poor_martyr_sib, "field 'tvPoorMartyrSib'");
        target.tvPoorMartyrSib = finder.castView(view, R.id.tv_poor_martyr_sib, "field 'tvPoorMartyrSib'");
        view = finder.findRequiredView(source, R.id.tv_poor_bank_card, "field 'tvPoorBankCard'");
        target.tvPoorBankCard = finder.castView(view, R.id.tv_poor_bank_card, "field 'tvPoorBankCard'");
        view = finder.findRequiredView(source, R.id.tv_poor_bank_address, "field 'tvPoorBankAddress'");
        target.tvPoorBankAddress = finder.castView(view, R.id.tv_poor_bank_address, "field 'tvPoorBankAddress'");
        // The description names both the field and onClick because this view carries a binding and
        // a click handler; the same pattern repeats for tv_add_member, tv_visit and tv_commodity.
        view = finder.findRequiredView(source, R.id.tv_poor_capitals, "field 'tv_poor_capitals' and method 'onClick'");
        target.tv_poor_capitals = finder.castView(view, R.id.tv_poor_capitals, "field 'tv_poor_capitals'");
        // DebouncingOnClickListener ignores further clicks until its reset is posted back to the
        // main thread, so a quick double tap reaches target.onClick once and starts one screen,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_member, "field 'tv_add_member' and method 'onClick'");
        target.tv_add_member = finder.castView(view, R.id.tv_add_member, "field 'tv_add_member'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_visit, "field 'tv_visit' and method 'onClick'");
        target.tv_visit = finder.castView(view, R.id.tv_visit, "field 'tv_visit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The member list and the loading view get no listener here; the activity sets their
        // adapter and retry click at runtime.
        view = finder.findRequiredView(source, R.id.list_family_member, "field 'list_family_member'");
        target.list_family_member = finder.castView(view, R.id.list_family_member, "field 'list_family_member'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.tv_commodity, "field 'tv_commodity' and method 'onClick'");
        target.tv_commodity = finder.castView(view, R.id.tv_commodity, "field 'tv_commodity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls every field bind set, including the four clickable views, so the activity stops
     * holding its views; code running after this, such as a late network callback, must check for
     * null before using them.
     */
    @Override public void unbind(T target) {
        target.ivAvatar = null;
        target.ivSolution = null;
        target.tvPoorName = null;
        target.tvPoorFamilyNum = null;
        target.tvPoorPhone = null;
        target.tvPoorFamilyAddress = null;
        target.tvPoorProperty = null;
        target.tvPoorStandard = null;
        target.tvPoorCause = null;
        target.tvPoorMartyrSib = null;
        target.tvPoorBankCard = null;
        target.tvPoorBankAddress = null;
        target.tv_poor_capitals = null;
        target.tv_add_member = null;
        target.tv_visit = null;
        target.list_family_member = null;
        target.loadingView = null;
        target.tv_commodity = null;
    }
}
