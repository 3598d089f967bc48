/*
 * Feeds a ListView with comments, each row being one TextView that holds the author, an optional
 * reply target, and the content. setData, addData and addList change the list but never call
 * notifyDataSetChanged, so callers must refresh the view themselves. getView reuses row views
 * through a tagged ViewHolder and passes each comment to bindReplayZanText, which builds the
 * linked, emoticon-rendered text.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.link.LinkSpan;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareExpCommentsAdapter extends BaseAdapter {
    private List<CommentBean> comments;
    private Context context;

    public ShareExpCommentsAdapter(Context context) {
        this.context = context;
        // The field is still null at this point, so a fresh empty list is always created here.
        if (null == comments) {
            comments = new ArrayList<>();
        }
    }

    public ShareExpCommentsAdapter(Context context, List<CommentBean> comments) {
        this(context);
        this.comments = null == comments ? new ArrayList<CommentBean>() : comments;
    }

    public void setData(List<CommentBean> comments) {
        // Null becomes an empty list. Any other list is kept as the same object, not copied.
        this.comments = null == comments ? new ArrayList<CommentBean>() : comments;
    }

    public void addData(List<CommentBean> comments) {
        comments = null == comments ? new ArrayList<CommentBean>() : comments;
        this.comments.addAll(comments);
    }

    /**
     * Unlike addData, null is not replaced here, so the argument must be a non-null list.
     */
    public void addList(List<CommentBean> list) {
        comments.addAll(list);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no comments there is no row to build, so null is returned.
        if (getCount() == 0) return null;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_exp_comments, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the view's tag so recycled views can skip the ButterKnife
            // lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean comment = comments.get(position);
        bindReplayZanText(holder.tvShareCommentContent, context, comment.getUser(), comment.getReply_user(), comment.getContent());
        return convertView;
    }

    /**
     * 评论相关回复信息
     */
    public void bindReplayZanText(TextView gvContent, Context context, BaseUser item, BaseUser reply, String content) {
        gvContent.setText("");
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Author and reply names become LinkSpans, and " : " is always added. Author A replying to
        // B with "hi" gives "A 回复 B : hi". Without a reply target it gives "A : hi", and with
        // neither user it gives " : hi".
        if (item != null) {
            String name = item.getName();
            SpannableString spannableString = new SpannableString(name);
            spannableString.setSpan(new LinkSpan(context, name), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        if (reply != null) {
            builder.append(" 回复 ");

            String name = reply.getName();
            SpannableString spannableString = new SpannableString(name);
            spannableString.setSpan(new LinkSpan(context, name), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        builder.append(" : ");

        builder.append(MoonUtil.replaceEmoticons(context, content, 0, 0.45f));
        gvContent.setText(builder);

    }

    /**
     * Static, so it keeps no reference to the adapter. Its field is filled through
     * ShareExpCommentsAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_share_comment_content)
        TextView tvShareCommentContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
