/*
 * Fills the five widgets of an InforPartyAdapter row holder from the row view: cover, title,
 * agency, time and view count. Unbind sets all five back to null.
 */
package com.ixrario.app.ui.activity.information.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class InforPartyAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.information.adapter.InforPartyAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each required lookup fails with the quoted field name if its id is missing, so
        // item_information_party must contain all five ids.
        target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_party_cover, "field 'ivCover'"), R.id.iv_party_cover, "field 'ivCover'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_party_title, "field 'tvTitle'"), R.id.iv_party_title, "field 'tvTitle'");
        target.tvAgencies = finder.castView((View) finder.findRequiredView(source, R.id.tv_party_agencies, "field 'tvAgencies'"), R.id.tv_party_agencies, "field 'tvAgencies'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_party_time, "field 'tvTime'"), R.id.tv_party_time, "field 'tvTime'");
        target.tvEye = finder.castView((View) finder.findRequiredView(source, R.id.tv_info_see, "field 'tvEye'"), R.id.tv_info_see, "field 'tvEye'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAgencies = null;
        target.tvTime = null;
        target.tvEye = null;
    }
}
