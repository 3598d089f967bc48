/*
 * Shows comment records, one CommentFromMeBean per row. bindItem sets the time text and the row
 * click, and passes the avatar and text to bindComment. bindComment uses the share author when
 * there is no usable reply user, and the replied-to user otherwise. That person is compared with
 * the login info read in the constructor: a match gives a plain "评论：" line, and anyone else gives
 * a line with a tappable name. Name taps go through openUserHomepage, and content taps go through
 * openWorkShare.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.ShareHomepageActivity;
import com.ixrario.app.ui.activity.share.activity.WorkShareActivity;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.share.CommentFromMeBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.List;

/**
 * 我的评论列表
 */
public class ShareWorkCommentFromMeAdapter extends SimpleRecyclerAdapter<CommentFromMeBean> {

    // 登录用户信息
    LoginBean loginBean = null;

    // 评论列表
    public ShareWorkCommentFromMeAdapter (Context context){
        super(context);
        // Captured once at construction. bindComment compares its user id with the share or reply
        // user's id to decide which form a row's text takes.
        loginBean = UserStore.getInstance().getLoginInfo();
    }

    public ShareWorkCommentFromMeAdapter(Context context, List<CommentFromMeBean> items){
        super(context,items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder_base, final int position) {
        ViewHolder holder = (ViewHolder)holder_base;
        // A null entry skips the avatar, text and time updates but still gets the row click
        // listener.
        final CommentFromMeBean comment_from_me_bean = items.get(position);
        if(comment_from_me_bean != null) {
            bindComment(holder,comment_from_me_bean);
            // 评论时间
            holder.tv_comment_time.setText(DateTimeUtils.formatSmartTime(comment_from_me_bean.getTimed()));
        }
        // The click uses the position kept from bind time and reads the item again. With no
        // clickListener, taps are ignored.
        holder_base.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
    }

    // 打开别人分享首页
    private void openUserHomepage(Context context,BaseUser user){
        // Opens the homepage only when both id and name are present, because both are put into the
        // bundle as "user_id" and "user_name".
        if(!TextUtils.isEmpty(user.get_id()) && !TextUtils.isEmpty(user.getName())) {
            // 去别人的分享首页
            Bundle bundle = new Bundle();
            bundle.putString("user_id",user.get_id());
            bundle.putString("user_name",user.getName());
            ActivityStack.startPageWithBundle(bundle,context, ShareHomepageActivity.class);
        }
    }

    // 打开分享详情
    private void openWorkShare(Context context,CommentFromMeBean bean){
        // The share detail page receives only the share id, under the key "share_id".
        Bundle bundle = new Bundle();
        bundle.putString("share_id",bean.getShare_id());
        ActivityStack.startPageWithBundle(bundle,context, WorkShareActivity.class);
    }

    // 绑定评论
    private void bindComment(ViewHolder holder, final CommentFromMeBean bean){
        // A reply user without an id is handled like no reply user, so the row describes the share
        // author instead.
        final BaseUser reply_user = bean.getReply_user();
        if(reply_user == null || StringUtil.isEmpty(reply_user.get_id())){
            // 分享用户
            final BaseUser share_user = bean.getShare_user();
            if(share_user != null){
                // 头像
                ImageLoader2.load(context, holder.from_user_avatar, share_user.getAvatar(), R.mipmap.ic_default, "/x400", null);
                holder.from_user_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUserHomepage(context,bean.getShare_user());
                    }
                });
            }
            // Own-share case: when the logged-in user's id equals the share author's id, the text
            // is just "评论：" followed by the content, with no name link and no movement method.
            if(loginBean != null &&
                    !StringUtil.isEmpty(loginBean.getUser().get_id()) &&
                    share_user != null && loginBean.getUser().get_id().equals(share_user.get_id())){ // 默认评论
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("评论：");
                // Null or empty content becomes an empty string before MoonUtil replaces emoticons
                // in it; the 0 and 0.45f arguments are passed as given.
                spannableStringBuilder.append(MoonUtil.replaceEmoticons(context, StringUtil.isEmpty(bean.getContent()) ? "" : bean.getContent(), 0, 0.45f));
                holder.comment_content.setText(spannableStringBuilder);
            } else{ // 评论他人
                // Other-author case: builds "评论 <name> : <content>". Example: name "abc" and
                // content "ok" give "评论 abc : ok", where the link span on "abc" covers characters
                // 3 to 6 after appending. Tapping the name opens that author's homepage.
                String name = "",main = "";
                // A missing share user gives an empty name, so the link span covers zero
                // characters.
                name = share_user == null ? "" : share_user.getName();
                main = StringUtil.isEmpty(bean.getContent()) ? "" : bean.getContent();

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("评论 ");
                SpannableString spannableString = new SpannableString(name);
                spannableString.setSpan(new com.ixrario.app.widget.link.LinkSpan(context, name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserHomepage(context,bean.getShare_user());
                    }
                }), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append(" : ");
                // The listener passed to MoonUtil opens the share detail for this comment when it
                // fires.
                spannableStringBuilder.append(MoonUtil.replaceEmoticons(context, main, 0, 0.45f, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWorkShare(context,bean);
                    }
                }));

                holder.comment_content.setText(spannableStringBuilder);
                // LinkMovementMethod lets the TextView pass taps to the clickable spans in its
                // text; without it, the name and content links would not respond.
                holder.comment_content.setMovementMethod(LinkMovementMethod.getInstance());

            }
        } else{
            // Reply case: the avatar and its homepage tap come from the replied-to user, who is
            // known here to be non-null and to have an id.
            ImageLoader2.load(context, holder.from_user_avatar, reply_user.getAvatar(), R.mipmap.ic_default, "/x400", null);
            holder.from_user_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserHomepage(context,reply_user);
                }
            });
            // When the replied-to user is the logged-in user, the text takes the same plain "评论："
            // form as the own-share case.
            if(loginBean != null &&
                    !StringUtil.isEmpty(loginBean.getUser().get_id()) &&
                    loginBean.getUser().get_id().equals(reply_user.get_id())){ // 默认评论
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("评论：");
                spannableStringBuilder.append(MoonUtil.replaceEmoticons(context, StringUtil.isEmpty(bean.getContent()) ? "" : bean.getContent(), 0, 0.45f));
                holder.comment_content.setText(spannableStringBuilder);
            } else{ // 回复
                // Otherwise builds "回复 <name>：<content>", which links the name to the reply user's
                // homepage and the content to the share. Unlike the 评论 form, the separator is a
                // full-width colon with no spaces.
                String name = "",main = "";
                name = reply_user.getName();
                main = StringUtil.isEmpty(bean.getContent()) ? "" : bean.getContent();

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("回复 ");
                SpannableString spannableString = new SpannableString(name);
                spannableString.setSpan(new com.ixrario.app.widget.link.LinkSpan(context, name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserHomepage(context,reply_user);
                    }
                }), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append("：");
                spannableStringBuilder.append(MoonUtil.replaceEmoticons(context, main, 0, 0.45f, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWorkShare(context,bean);
                    }
                }));

                holder.comment_content.setText(spannableStringBuilder);
                holder.comment_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflates the row layout that holds the ids bound in ViewHolder. attachToRoot is false so
        // the RecyclerView attaches the row itself.
        return inflater.inflate(R.layout.item_share_work_comment_from_me,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View item) {
        return new ViewHolder(item);
    }

    /**
     * Holder for one comment row. ButterKnife fills the avatar, text and time fields in the
     * constructor, before bindItem uses them.
     */
    public class ViewHolder extends  BaseViewHolder {
        // 头像
        @Bind(R.id.iv_from_user_avatar)
        ImageView from_user_avatar;
        // 评论
        @Bind(R.id.tv_comment_content)
        TextView comment_content;
        // 评论时间
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

    private class LinkSpan extends ClickableSpan {
        private final View.OnClickListener listener;
        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#F27C2D"));
        }
    }

}
