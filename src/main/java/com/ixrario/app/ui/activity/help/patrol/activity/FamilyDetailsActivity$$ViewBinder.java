/*
 * Wires the views of FamilyDetailsActivity's layout into its fields and sends clicks on four of
 * them to the activity's single onClick method. Later, unbind clears those fields again. bind
 * looks up each view by id in source through the finder, which requires the view to exist and
 * casts it to the field's type. The description string is what the finder names in its error if
 * the lookup or the cast fails. The activity relies on the clearing in unbind: its network
 * callbacks check loadingView for null before touching the UI.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class FamilyDetailsActivity$$ViewBinder<T extends FamilyDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each non-clickable view is found and cast in a single expression. Each clickable view is
     * first held in the local variable view, so one reference gets both the cast field and the
     * click listener. The four listeners all delegate to target.onClick, which tells the buttons
     * apart by view id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.ivSolution = finder.castView((View) finder.findRequiredView(source, R.id.iv_solution, "field 'ivSolution'"), R.id.iv_solution, "field 'ivSolution'");
        target.tvPoorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_name, "field 'tvPoorName'"), R.id.tv_poor_name, "field 'tvPoorName'");
        target.tvPoorFamilyNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_family_num, "field 'tvPoorFamilyNum'"), R.id.tv_poor_family_num, "field 'tvPoorFamilyNum'");
        target.tvPoorPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_phone, "field 'tvPoorPhone'"), R.id.tv_poor_phone, "field 'tvPoorPhone'");
        target.tvPoorFamilyAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_family_address, "field 'tvPoorFamilyAddress'"), R.id.tv_poor_family_address, "field 'tvPoorFamilyAddress'");
        target.tvPoorProperty = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_property, "field 'tvPoorProperty'"), R.id.tv_poor_property, "field 'tvPoorProperty'");
        target.tvPoorStandard = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_standard, "field 'tvPoorStandard'"), R.id.tv_poor_standard, "field 'tvPoorStandard'");
        target.tvPoorCause = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_cause, "field 'tvPoorCause'"), R.id.tv_poor_cause, "field 'tvPoorCause'");
        target.tvPoorMartyrSib = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_martyr_sib, "field 'tvPoorMartyrSib'"), R.id.tv_poor_martyr_sib, "field 'tvPoorMartyrSib'");
        target.tvPoorBankCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_bank_card, "field 'tvPoorBankCard'"), R.id.tv_poor_bank_card, "field 'tvPoorBankCard'");
        target.tvPoorBankAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_bank_address, "field 'tvPoorBankAddress'"), R.id.tv_poor_bank_address, "field 'tvPoorBankAddress'");
        view = finder.findRequiredView(source, R.id.tv_poor_capitals, "field 'tv_poor_capitals' and method 'onClick'");
        target.tv_poor_capitals = finder.castView(view, R.id.tv_poor_capitals, "field 'tv_poor_capitals'");
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been handled, so a double tap does not open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern for the add-member button: the field is cast from the located view, then
        // the shared onClick is attached.
        view = finder.findRequiredView(source, R.id.tv_add_member, "field 'tv_add_member' and method 'onClick'");
        target.tv_add_member = finder.castView(view, R.id.tv_add_member, "field 'tv_add_member'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The visit button gets the same field-plus-listener binding.
        view = finder.findRequiredView(source, R.id.tv_visit, "field 'tv_visit' and method 'onClick'");
        target.tv_visit = finder.castView(view, R.id.tv_visit, "field 'tv_visit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The member list and the loading view are bound without listeners. The activity attaches
        // the loading view's retry click itself after a failed fetch.
        target.list_family_member = finder.castView((View) finder.findRequiredView(source, R.id.list_family_member, "field 'list_family_member'"), R.id.list_family_member, "field 'list_family_member'");
        target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
        // The commodity button is the last of the four clickable views. Its listener also routes
        // to target.onClick.
        view = finder.findRequiredView(source, R.id.tv_commodity, "field 'tv_commodity' and method 'onClick'");
        target.tv_commodity = finder.castView(view, R.id.tv_commodity, "field 'tv_commodity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls all 18 fields that bind assigned, so the activity stops referencing its views. The
     * listeners set on the views are left in place. Code that can run after this, such as
     * FamilyDetailsActivity.familyCallback, must check for null before using these fields.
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
