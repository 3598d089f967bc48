/*
 * Connects each view field of ShareExperiencesAdapter.ViewHolder to its view in an inflated item
 * layout, and releases those views again. ButterKnife.bind, called from the ViewHolder
 * constructor, finds this class by its name and calls bind. bind looks up each id under the source
 * view, casts the view to the field's type and assigns it. unbind sets the same fields back to
 * null. The two methods must stay in step with the @Bind fields of the holder: a field added there
 * needs a lookup here and a reset in unbind.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.widget.MyListView;

/**
 * T is bounded by the holder type, so each assignment below writes the package-private fields of
 * ViewHolder directly.
 */
public class ShareExperiencesAdapter$ViewHolder$$ViewBinder<T extends ShareExperiencesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails with the quoted field description when the
   * id is absent from the source layout. castView fails with the same description when the found
   * view is not of the field's declared type. A layout change therefore shows up at binding time
   * rather than as a null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share_user_avatar, "field 'ivShareUserAvatar'");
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
    // layoutRefImages is the app's SharePicturesLayout, so the cast succeeds only if the item
    // layout declares that custom view under this id.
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
    // The comment list is a MyListView; the adapter later gives it a comment adapter and an item
    // click listener.
    view = finder.findRequiredView(source, R.id.layout_share_comment_lv, "field 'layoutShareCommentLv'");
    target.layoutShareCommentLv = finder.castView(view, R.id.layout_share_comment_lv, "field 'layoutShareCommentLv'");
    view = finder.findRequiredView(source, R.id.tv_share_commentlv_visib, "field 'tvShareCommentlvVisib'");
    target.tvShareCommentlvVisib = finder.castView(view, R.id.tv_share_commentlv_visib, "field 'tvShareCommentlvVisib'");
    view = finder.findRequiredView(source, R.id.layout_share_comment_rl, "field 'layoutShareCommentRl'");
    target.layoutShareCommentRl = finder.castView(view, R.id.layout_share_comment_rl, "field 'layoutShareCommentRl'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    // The three offline-overlay views below are required like the rest. Every item layout bound
    // through this holder must contain them, even for rows that never show the overlay.
    view = finder.findRequiredView(source, R.id.offOnline_layout, "field 'offOnline_layout'");
    target.offOnline_layout = finder.castView(view, R.id.offOnline_layout, "field 'offOnline_layout'");
    view = finder.findRequiredView(source, R.id.off_online_upload, "field 'offOnlineUpload'");
    target.offOnlineUpload = finder.castView(view, R.id.off_online_upload, "field 'offOnlineUpload'");
    view = finder.findRequiredView(source, R.id.off_online_del, "field 'offOnlineDel'");
    target.offOnlineDel = finder.castView(view, R.id.off_online_del, "field 'offOnlineDel'");
  }

  /**
   * Clears every reference that bind assigned, so a holder that outlives its view keeps no views
   * alive. After this call the fields are null, and the adapter's bindItem must not run on the
   * target.
   */
  @Override public void unbind(T target) {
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
    target.offOnline_layout = null;
    target.offOnlineUpload = null;
    target.offOnlineDel = null;
  }
}
