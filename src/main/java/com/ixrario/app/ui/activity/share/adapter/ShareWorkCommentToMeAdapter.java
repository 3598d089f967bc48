/*
 * Recycler adapter for comments addressed to the current user: each row shows the commenter's
 * avatar, the time, the emoticon-processed text and a title sentence split over four TextViews.
 * bindItem fills the fixed parts and delegates the title to bindCommentTitles, which compares the
 * commenter and the replied-to user with the logged-in user read from UserStore. Names and the
 * avatar open ShareHomepageActivity through openUserHomepage, and a tap on the row goes to the
 * item click listener held by SimpleRecyclerAdapter.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.share.CommentToMeBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.List;

public class ShareWorkCommentToMeAdapter extends SimpleRecyclerAdapter<CommentToMeBean> {
    private static final String JOBS_BEAN_ID_KEY = "JOBSBEANID_KEY";
    /**
     * The logged-in user is captured once, at construction; while it is null, no title branch
     * treats anyone as the current user.
     */
    LoginBean loginBean = null;

    public ShareWorkCommentToMeAdapter(Context context) {
        super(context);
        loginBean = UserStore.getInstance().getLoginInfo();
    }

    public ShareWorkCommentToMeAdapter(Context context, List<CommentToMeBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder)baseHolder;

        // The item must be a CommentBean subtype, since bindCommentTitles receives it. A null item
        // skips all content binding but still gets a row click handler.
        final CommentToMeBean comment = items.get(position);
        if (comment != null) {
            // Assumes getUser() is non-null; a comment without a user throws here.
            ImageLoader2.load(context, holder.from_user_avatar, comment.getUser().getAvatar(), R.mipmap.ic_default, "/x400", null);
            holder.from_user_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserHomepage(context, comment.getUser());
                }
            });
            bindCommentTitles(holder, comment);

            holder.tv_comment_time.setText(DateTimeUtils.formatShortDateTime(comment.getTimed()));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // Content that StringUtil reports empty becomes "", so the text always replaces
            // whatever a recycled row showed before.
            stringBuilder.append(MoonUtil.replaceEmoticons(context, StringUtil.isEmpty(comment.getContent()) ? "" : "" +
                    comment.getContent(), 0, 0.45f));

            holder.tv_comment_content.setText(stringBuilder);
        }

        // The position is captured at bind time and items.get(position) is read again on click, so
        // the listener receives whatever item sits at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
    }

    /**
     * Each branch sets the visibility of all four title views, because holders are recycled and a
     * view hidden or shown for one row would otherwise carry over to the next. Example: A replying
     * to B, where neither is the current user, shows "A", " 回复 ", "B" and " 的评论", and tapping A or
     * B opens that user's own homepage.
     */
    private void bindCommentTitles(ViewHolder holder, final CommentBean comment) {
        if (comment.getReply_user() == null) {
            String commentUserName = "" + comment.getUser().getName();
            // The commenter's id is dereferenced directly, so a commenter with a null id throws
            // whenever a logged-in id exists.
            if (loginBean != null && loginBean.getUser().get_id() != null &&
                    comment.getUser().get_id().equals(loginBean.getUser().get_id())) {
                // The commenter is the current user
                holder.tv_comment_title_1.setVisibility(View.GONE);
                holder.tv_comment_title_2.setVisibility(View.GONE);
                holder.tv_comment_title_3.setVisibility(View.GONE);
                holder.tv_comment_title_4.setVisibility(View.VISIBLE);
                holder.tv_comment_title_4.setText("评论我");
            } else {
                holder.tv_comment_title_1.setVisibility(View.GONE);
                holder.tv_comment_title_2.setVisibility(View.GONE);
                holder.tv_comment_title_3.setVisibility(View.VISIBLE);
                holder.tv_comment_title_4.setVisibility(View.VISIBLE);

                holder.tv_comment_title_3.setText(commentUserName);

                holder.tv_comment_title_4.setText(" 评论");

                holder.tv_comment_title_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open comment's publisher's homepage
                        openUserHomepage(context, comment.getUser());
                    }
                });
            }
        } else {
            // The comment is a reply to another user
            String commentUserName = "" + comment.getUser().getName();
            // This check calls equals on the login id, so a replied-to user with a null id falls
            // through to the third-party branch instead of throwing.
            String repliedUserName = comment.getReply_user().getName();

            if (loginBean != null && loginBean.getUser().get_id() != null &&
                    loginBean.getUser().get_id().equals(comment.getReply_user().get_id())) {
                // The reply is to the current user
                holder.tv_comment_title_1.setVisibility(View.GONE);
                holder.tv_comment_title_2.setVisibility(View.GONE);
                holder.tv_comment_title_3.setVisibility(View.VISIBLE);
                holder.tv_comment_title_4.setVisibility(View.VISIBLE);

                holder.tv_comment_title_3.setText(commentUserName);
                holder.tv_comment_title_4.setText(" 回复我的评论");

                holder.tv_comment_title_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open commentor's home page
                        openUserHomepage(context, comment.getUser());
                    }
                });
            } else {
                // The reply is not to the current user
                holder.tv_comment_title_1.setVisibility(View.VISIBLE);
                holder.tv_comment_title_2.setVisibility(View.VISIBLE);
                holder.tv_comment_title_3.setVisibility(View.VISIBLE);
                holder.tv_comment_title_4.setVisibility(View.VISIBLE);

                holder.tv_comment_title_1.setText(commentUserName);
                holder.tv_comment_title_2.setText(" 回复 ");
                holder.tv_comment_title_3.setText(repliedUserName);
                holder.tv_comment_title_4.setText(" 的评论");

                holder.tv_comment_title_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入用户主页
                        openUserHomepage(context, comment.getUser());
                    }
                });
                // In this branch title_3 opens the replied-to user, while in the other branch that
                // shows it, it opens the commenter.
                holder.tv_comment_title_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入用户主页
                        openUserHomepage(context, comment.getReply_user());
                    }
                });
            }
        }
    }

    /**
     * Does nothing unless both id and name are non-empty. The values go under "user_id" and
     * "user_name", the same keys ShareCadreFragment uses when it opens this activity.
     */
    private void openUserHomepage(Context context, BaseUser user) {
        if (!TextUtils.isEmpty(user.get_id()) && !TextUtils.isEmpty(user.getName())) {
            // Open the user's homepage
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user.get_id());
            bundle.putString("user_name", user.getName());
            ActivityStack.startPageWithBundle(bundle, context, ShareHomepageActivity.class);
        }
    }

    /**
     * Forwards clicks to the wrapped listener and paints the span's text in the fixed colour.
     */
    private class ClickListenerSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF8E01"));
        }

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // The row is inflated with its parent but not attached, so it gets the RecyclerView's
        // layout params while RecyclerView itself adds it.
        return inflater.inflate(R.layout.item_share_work_comment_to_me, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_from_user_avatar)
        ImageView from_user_avatar;
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;
        @Bind(R.id.tv_comment_content)
        TextView tv_comment_content;

        @Bind(R.id.tv_comment_title_1)
        TextView tv_comment_title_1;
        @Bind(R.id.tv_comment_title_2)
        TextView tv_comment_title_2;
        @Bind(R.id.tv_comment_title_3)
        TextView tv_comment_title_3;
        @Bind(R.id.tv_comment_title_4)
        TextView tv_comment_title_4;

        public ViewHolder(View view) {
            super(view);
            // Fills the package-private fields through
            // ShareWorkCommentToMeAdapter$ViewHolder$$ViewBinder in the same package.
            ButterKnife.bind(this, view);
        }
    }
}
