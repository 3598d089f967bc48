/*
 * Renders a recycler list of CommentBean rows. Each row shows the commenter's avatar and name, a
 * relative time, and the comment text. bindItem fills each row from items. setReplyContent builds
 * the text: when the comment replies to someone, that person's name comes first as a link, and
 * emoticon codes in the content are replaced with images. Row taps and long presses go to the
 * inherited listeners. A tap on the avatar opens ShareHomepageActivity for the commenter.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.ShareHomepageActivity;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.link.LinkSpan;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 评论列表适配器
 */
public class ShareCommentListAdapter extends SimpleRecyclerAdapter<CommentBean> {
    private List<BaseUser> users = new ArrayList<>();

    public ShareCommentListAdapter(Context context) {
        super(context);
    }

    /**
     * The raw List is passed straight to the SimpleRecyclerAdapter constructor.
     */
    public ShareCommentListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final CommentBean comment = items.get(position);
        // The comment itself must be non-null. If it has no user, the avatar shows the placeholder
        // and the name is cleared.
        final BaseUser user = comment.getUser();
        if (user != null) {
            ImageLoader2.load(context, vh.ivCommentUserAvatar, user.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            vh.tvCommentUsername.setText(user.getName());
        } else {
            vh.ivCommentUserAvatar.setImageResource(R.mipmap.ic_user_placeholder);
            vh.tvCommentUsername.setText("");
        }
        // formatSmartTime turns the comment's timed value into the displayed time text.
        vh.tvCommentUserTimed.setText(DateTimeUtils.formatSmartTime(comment.getTimed()));
        setReplyContent(vh.tvShareCommentContent, context, comment.getReply_user(), comment.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, position, comment);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(view, position, comment);
                }
                // Returning false leaves the long press unconsumed, so Android can still deliver
                // the ordinary click when the finger lifts.
                return false;
            }
        });

        vh.ivCommentUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored unless there is a user with both an id and a name. These go to
                // ShareHomepageActivity under the keys user_id and user_name.
                if (user == null || TextUtils.isEmpty(user.get_id()) || TextUtils.isEmpty(user.getName())) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("user_id", user.get_id());
                bundle.putString("user_name", user.getName());
                ActivityStack.startPageWithBundle(bundle, context, ShareHomepageActivity.class);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent.
        return inflater.inflate(R.layout.item_share_comment_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 评论信息设置
     */
    public void setReplyContent(TextView gvContent, Context context, BaseUser replyUser, String content) {
        // Clearing first means a recycled TextView never briefly keeps the previous row's text.
        gvContent.setText("");
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // When there is a reply target, the text becomes " 回复 ", the target's name as a LinkSpan,
        // then " : " and the content. For example, a reply to A with content "ok" gives " 回复 A :
        // ok". Without a reply target, only the content is shown.
        if (replyUser != null) {
            builder.append(" 回复 ");
            String item = replyUser.getName();
            SpannableString spannableString = new SpannableString(item);
            // SPAN_INCLUSIVE_EXCLUSIVE extends the link to text inserted at the name's start but
            // not at its end, so the following " : " stays plain.
            spannableString.setSpan(new LinkSpan(context, item), 0, item.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(" : ");
        }

        // Emoticons use the adapter's own context, while the link span above uses the context
        // parameter.
        builder.append(MoonUtil.replaceEmoticons(this.context, content, 0, 0.45f));
        gvContent.setText(builder);

    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_comment_user_avatar)
        ImageView ivCommentUserAvatar;
        @Bind(R.id.tv_comment_username)
        TextView tvCommentUsername;
        @Bind(R.id.tv_share_comment_content)
        TextView tvShareCommentContent;
        @Bind(R.id.tv_comment_user_timed)
        TextView tvCommentUserTimed;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills the four @Bind fields through ShareCommentListAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, convertView);
        }
    }

}
