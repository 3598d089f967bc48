/*
 * Finds the six views of a notice row by id and assigns them to fields of
 * HelpNoticeAdapter.ViewHolder; unbind sets the same six fields back to null. The field names
 * follow the holder, not the ids: tvTitle is found under iv_party_title and tvReadState under
 * iv_read_state, and each is cast to the holder's TextView type.
 */
package com.ixrario.app.ui.activity.help.notice.adapter;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpNoticeAdapter$ViewHolder$$ViewBinder<T extends HelpNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: a missing view, or one of another type, fails with the quoted field
     * name in the error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_party_cover, "field 'ivCover'"), R.id.iv_party_cover, "field 'ivCover'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.iv_party_title, "field 'tvTitle'"), R.id.iv_party_title, "field 'tvTitle'");
        target.tvAgencies = finder.castView(finder.findRequiredView(source, R.id.tv_party_agencies, "field 'tvAgencies'"), R.id.tv_party_agencies, "field 'tvAgencies'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_party_time, "field 'tvTime'"), R.id.tv_party_time, "field 'tvTime'");
        target.tvReadState = finder.castView(finder.findRequiredView(source, R.id.iv_read_state, "field 'tvReadState'"), R.id.iv_read_state, "field 'tvReadState'");
        target.tvInfoSee = finder.castView(finder.findRequiredView(source, R.id.tv_info_see, "field 'tvInfoSee'"), R.id.tv_info_see, "field 'tvInfoSee'");
    }

    /**
     * Clears every bound field so the holder keeps no reference to the row's views.
     */
    @Override public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAgencies = null;
        target.tvTime = null;
        target.tvReadState = null;
        target.tvInfoSee = null;
    }
}
