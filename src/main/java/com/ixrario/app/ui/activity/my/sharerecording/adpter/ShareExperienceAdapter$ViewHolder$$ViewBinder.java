/*
 * Wires each view field of the share-row holder to its view in the row layout. bind does the same
 * two steps for each field: a required lookup by id, then a cast into the field's declared type.
 * unbind sets every one of those fields back to null. The holder's constructor triggers bind
 * through ButterKnife.bind, so the fields are filled before any bindItem call reads them.
 */
package com.ixrario.app.ui.activity.my.sharerecording.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareExperienceAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.my.sharerecording.adpter.ShareExperienceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each value is used by the cast on the next line before it is
        // overwritten.
        View view;
        // findRequiredView fails on a missing id instead of returning null, and the quoted text
        // names the field in that failure message. A layout without any of these ids therefore
        // fails at bind time, not later in bindItem.
        view = finder.findRequiredView(source, R.id.iv_share_user_avatar, "field 'ivShareUserAvatar'");
        // castView converts the view to the field's type, here ImageView, and reports the same
        // field name if the view in the layout is of another class.
        target.ivShareUserAvatar = finder.castView(view, R.id.iv_share_user_avatar, "field 'ivShareUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_share_user_name, "field 'tvShareUserName'");
        target.tvShareUserName = finder.castView(view, R.id.tv_share_user_name, "field 'tvShareUserName'");
        view = finder.findRequiredView(source, R.id.tv_share_user_post, "field 'tvShareUserPost'");
        target.tvShareUserPost = finder.castView(view, R.id.tv_share_user_post, "field 'tvShareUserPost'");
        view = finder.findRequiredView(source, R.id.tv_share_timed, "field 'tvShareTimed'");
        target.tvShareTimed = finder.castView(view, R.id.tv_share_timed, "field 'tvShareTimed'");
        view = finder.findRequiredView(source, R.id.tv_share_content, "field 'tvShareContent'");
        target.tvShareContent = finder.castView(view, R.id.tv_share_content, "field 'tvShareContent'");
        view = finder.findRequiredView(source, R.id.tv_full_txt, "field 'tvFullTxt'");
        target.tvFullTxt = finder.castView(view, R.id.tv_full_txt, "field 'tvFullTxt'");
        // This field is the picture-grid widget, so the id must be on a SharePicturesLayout in the
        // layout or the cast fails.
        view = finder.findRequiredView(source, R.id.layout_ref_images, "field 'layoutRefImages'");
        target.layoutRefImages = finder.castView(view, R.id.layout_ref_images, "field 'layoutRefImages'");
        view = finder.findRequiredView(source, R.id.iv_share_praisecount, "field 'ivSharePraisecount'");
        target.ivSharePraisecount = finder.castView(view, R.id.iv_share_praisecount, "field 'ivSharePraisecount'");
        view = finder.findRequiredView(source, R.id.tv_share_praisecount, "field 'tvSharePraisecount'");
        target.tvSharePraisecount = finder.castView(view, R.id.tv_share_praisecount, "field 'tvSharePraisecount'");
        view = finder.findRequiredView(source, R.id.iv_share_commentcount, "field 'ivShareCommentcount'");
        target.ivShareCommentcount = finder.castView(view, R.id.iv_share_commentcount, "field 'ivShareCommentcount'");
        view = finder.findRequiredView(source, R.id.tv_share_commentcount, "field 'tvShareCommentcount'");
        target.tvShareCommentcount = finder.castView(view, R.id.tv_share_commentcount, "field 'tvShareCommentcount'");
        view = finder.findRequiredView(source, R.id.tv_share_praiseusers, "field 'tvSharePraiseusers'");
        target.tvSharePraiseusers = finder.castView(view, R.id.tv_share_praiseusers, "field 'tvSharePraiseusers'");
        view = finder.findRequiredView(source, R.id.tv_share_praiseusers_right, "field 'tvSharePraiseusersRight'");
        target.tvSharePraiseusersRight = finder.castView(view, R.id.tv_share_praiseusers_right, "field 'tvSharePraiseusersRight'");
        view = finder.findRequiredView(source, R.id.rl_share_praiseusers, "field 'rlSharePraiseusers'");
        target.rlSharePraiseusers = finder.castView(view, R.id.rl_share_praiseusers, "field 'rlSharePraiseusers'");
        // Must resolve to a MyListView, the list that the adapter fills with comments and listens
        // to for item clicks.
        view = finder.findRequiredView(source, R.id.layout_share_comment_lv, "field 'layoutShareCommentLv'");
        target.layoutShareCommentLv = finder.castView(view, R.id.layout_share_comment_lv, "field 'layoutShareCommentLv'");
        view = finder.findRequiredView(source, R.id.tv_share_commentlv_visib, "field 'tvShareCommentlvVisib'");
        target.tvShareCommentlvVisib = finder.castView(view, R.id.tv_share_commentlv_visib, "field 'tvShareCommentlvVisib'");
        view = finder.findRequiredView(source, R.id.layout_share_comment_rl, "field 'layoutShareCommentRl'");
        target.layoutShareCommentRl = finder.castView(view, R.id.layout_share_comment_rl, "field 'layoutShareCommentRl'");
        // Like the other clickable views, only the field is bound here; the delete click listener
        // is attached in bindItem.
        view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
        target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    }

    @Override
    public void unbind(T target) {
        target.ivShareUserAvatar = null;
        target.tvShareUserName = null;
        target.tvShareUserPost = null;
        target.tvShareTimed = null;
        target.tvShareContent = null;
        target.tvFullTxt = null;
        target.layoutRefImages = null;
        target.ivSharePraisecount = null;
        target.tvSharePraisecount = null;
        target.ivShareCommentcount = null;
        target.tvShareCommentcount = null;
        target.tvSharePraiseusers = null;
        target.tvSharePraiseusersRight = null;
        target.rlSharePraiseusers = null;
        target.layoutShareCommentLv = null;
        target.tvShareCommentlvVisib = null;
        target.layoutShareCommentRl = null;
        target.tv_del = null;
    }
}
