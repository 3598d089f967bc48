/*
 * Binds each share record to a list row: author, time, emoji text folded to four lines, picture
 * grid, praise and comment counts, praiser names, comment list and a delete button. One click
 * listener per row branches on the view id to fold or unfold, praise or cancel a praise, open the
 * comment or praiser screens, or delete after a confirmation. Fold state lives in expandedStates,
 * keyed by share id, so it survives row recycling. A praise change edits the ShareBean in place
 * and redraws the row. Comment actions go to the listener given through setCommentListener.
 */
package com.ixrario.app.ui.activity.my.sharerecording.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.SharePraiseListActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareExpCommentsAdapter;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.MyListView;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 分享体验列表适配器
 */
public class ShareExperienceAdapter extends SimpleRecyclerAdapter<ShareBean> {

    /**
     * Maps share id to fold state: true or absent means collapsed to four lines, false means
     * expanded. It is kept across rebinds, so a recycled row shows the state last chosen for that
     * share.
     */
    private Map<String, Boolean> expandedStates;

    public ShareExperienceAdapter(Context context) {
        super(context);
        initExpandedStates();
    }

    public ShareExperienceAdapter(Context context, List datas) {
        super(context, datas);
        initExpandedStates();
    }


    /**
     * Both constructors call this; the null check keeps one map per adapter.
     */
    private void initExpandedStates() {
        if (expandedStates == null) {
            expandedStates = new HashMap<>();
        }
    }

    //item绑定：数据与View绑定
    @Override
    protected void bindItem(final BaseViewHolder h, final int position) {
        // The cast holds because wrapHolder creates this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) h;
        final ShareBean share = items.get(position);
        BaseUser user = share.getUser();//用户信息

        // With a null user, the avatar, name and title views are not touched.
        if (user != null) {
            ImageLoader2.load(context, holder.ivShareUserAvatar, user.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);//头像
            holder.tvShareUserName.setText(user.getName());//昵称
            holder.tvShareUserPost.setText(user.getTitle());//职位
        }

        //发布时间
        holder.tvShareTimed.setText(DateTimeUtils.formatSmartTime(share.getTimed()));

        //表情
        MoonUtil.identifyFaceExpression(context, holder.tvShareContent, share.getContent(), 0);
        // The line count is known only after the TextView lays out its text, so the fold check is
        // posted to run after layout.
        holder.tvShareContent.post(new Runnable() {
            @Override
            public void run() {
                // Only text longer than four lines gets the toggle. E.g. a six-line post first
                // shows four lines with "显示全文", while a three-line post hides the toggle.
                if (holder.tvShareContent.getLineCount() > 4) {
                    holder.tvFullTxt.setVisibility(View.VISIBLE);
                    Boolean expanded = expandedStates.get(share.get_id());
                    if (expanded == null || expanded) {// 默认或标记为true时为收起状态
                        holder.tvShareContent.setMaxLines(4);//显示4行
                        holder.tvFullTxt.setText("显示全文");
                        // Storing true records the default, so the first tap on the toggle reads
                        // true and expands.
                        expandedStates.put(share.get_id(), true);
                    } else {
                        holder.tvShareContent.setMaxLines(400);//展开
                        holder.tvFullTxt.setText("收起");
                        expandedStates.put(share.get_id(), false);
                    }
                } else {
                    holder.tvFullTxt.setVisibility(View.GONE);
                }
            }
        });

        //九宫格图片
        holder.layoutRefImages.setImageBeans(share.getImages(), share.isOffOnline());

        if (share.isHas_praised()) {//已赞
            holder.ivSharePraisecount.setSelected(true);
        } else {
            holder.ivSharePraisecount.setSelected(false);
        }

        //计数:点赞数量，评论数量
        CountsBean counts = share.getCounts();
        // A missing counts object shows 0 for both counts.
        holder.tvSharePraisecount.setText((counts != null ? counts.getPraises() : 0) + "");//点赞数
        holder.tvShareCommentcount.setText((counts != null ? counts.getComments() : 0) + "");//评论数

        //点赞
        if (counts != null && counts.getPraises() > 0) {
            holder.rlSharePraiseusers.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (String s : share.getPraises()) {
                builder.append(s + "、");
            }
            holder.tvSharePraiseusers.setText(builder.substring(0, builder.length() - 1));
            holder.tvSharePraiseusersRight.setText(counts.getPraises() + "人赞过");
        } else {
            holder.rlSharePraiseusers.setVisibility(View.GONE);
        }

        //评论
        if (counts != null && counts.getComments() > 0) {
            holder.layoutShareCommentRl.setVisibility(View.VISIBLE);
            // More than five comments shows the "see more" entry: 6 comments shows it, 5 hides it.
            // The inline list always gets share.getComments() as supplied.
            if (counts.getComments() > 5) {
                holder.tvShareCommentlvVisib.setVisibility(View.VISIBLE);//查看更多评论
            } else {
                holder.tvShareCommentlvVisib.setVisibility(View.GONE);
            }
            // A new comment adapter is built on every bind, over the share's own comment list.
            ShareExpCommentsAdapter adapter = new ShareExpCommentsAdapter(context, share.getComments());//评论列表绑定
            holder.layoutShareCommentLv.setAdapter(adapter);
        } else {
            holder.layoutShareCommentRl.setVisibility(View.GONE);
        }

        // One listener serves all clickable views of this row and branches on the clicked view's
        // id. It captures this bind's share, holder and position.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_full_txt:
                        String id = share.get_id();
                        // Reads the same map as the posted fold check, so absent and true both
                        // mean collapsed. E.g. the first tap on a folded post stores false and
                        // shows "收起".
                        if (expandedStates.get(id) == null || expandedStates.get(id)) {// 当前为收起状态时，点击后展开
                            holder.tvShareContent.setMaxLines(500);//展开
                            holder.tvFullTxt.setText("收起");
                            expandedStates.put(id, false);
                        } else {
                            holder.tvShareContent.setMaxLines(4);//显示4行
                            holder.tvFullTxt.setText("显示全文");
                            expandedStates.put(id, true);
                        }
                        break;
                    case R.id.iv_share_praisecount:
                        // The request direction follows the local has_praised flag, and the row
                        // changes only inside onSuccess.
                        if (share.isHas_praised()) {
                            ShareApi.getInstance().cancelPraise(share.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    holder.ivSharePraisecount.setSelected(false);
                                    List<String> praises = share.getPraises();
                                    // Removes the current user's name from the local praiser list,
                                    // matching by name because the list holds only names.
                                    praises.remove(UserStore.getInstance().getUser().getName());
                                    share.setHas_praised(false);
                                    share.setPraises(praises);
                                    CountsBean counts1 = share.getCounts();
                                    if (counts1 == null) counts1 = new CountsBean();
                                    // E.g. 3 praises become 2. notifyItemChanged then rebinds the
                                    // row, so the counts, names and icon redraw from the updated
                                    // bean.
                                    counts1.setPraises(counts1.getPraises() - 1);//减一
                                    share.setCounts(counts1);
                                    notifyItemChanged(position, share);
                                }
                            });
                        } else {
                            ShareApi.getInstance().praiseShare(share.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    holder.ivSharePraisecount.setSelected(true);
                                    List<String> praises = share.getPraises();
                                    if (praises == null) praises = new ArrayList<>();
                                    // Puts the current user's name at the front of the praiser
                                    // list, so it appears first among the joined names after the
                                    // rebind.
                                    praises.add(0, UserStore.getInstance().getUser().getName());
                                    share.setHas_praised(true);
                                    share.setPraises(praises);
                                    CountsBean counts1 = share.getCounts();
                                    if (counts1 == null) counts1 = new CountsBean();
                                    // Starts from a new CountsBean when the share has none, then
                                    // adds one praise.
                                    counts1.setPraises(counts1.getPraises() + 1);//加一
                                    share.setCounts(counts1);
                                    notifyItemChanged(position, share);
                                }
                            });
                        }
                        break;
                    case R.id.iv_share_commentcount:
                    case R.id.tv_share_commentlv_visib://评论展示全部
                        // The comment icon and the "see more" entry both pass a null reply target;
                        // list item clicks below pass the comment's author instead.
                        commentListener.onCommentAction(holder, position, share, null);
                        break;
                    case R.id.rl_share_praiseusers://点赞人员列表
                        Intent intent = new Intent(context, SharePraiseListActivity.class);
                        // The share id goes to the praiser list screen under the "share_id" key.
                        intent.putExtra("share_id", share.get_id());
                        context.startActivity(intent);
                        break;
                    case R.id.tv_del://删除
                        // Deletion is offered only for shares with a non-empty id, because the
                        // delete request is keyed by that id.
                        if (!TextUtils.isEmpty(share.get_id())) {
                            ConfirmDialog.showTwoButtons(context, "删除分享", "您确定要删除该条分享记录吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before the request is sent; the row is
                                    // removed only once the call succeeds.
                                    ConfirmDialog.dismissDialog();
                                    MineApi.getInstance().deleteShare(share.get_id(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // removeAt drops the item at the position captured at
                                            // bind time. notifyDataSetChanged then redraws the
                                            // whole list, so the later rows rebind with their new
                                            // positions.
                                            removeAt(position);
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                }
                            });
                        }
                        break;
                }
            }
        };
        // Listeners are set again on every bind, so a recycled row acts on the share it now shows.
        holder.tvFullTxt.setOnClickListener(clickListener);
        holder.ivSharePraisecount.setOnClickListener(clickListener);
        holder.ivShareCommentcount.setOnClickListener(clickListener);
        holder.tvShareCommentlvVisib.setOnClickListener(clickListener);
        holder.rlSharePraiseusers.setOnClickListener(clickListener);

        //评论列表点击回复
        holder.layoutShareCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position here is the comment's row in the inner list, not the share's. A
                // null or empty comment list ignores the click.
                if (share.getComments() == null || share.getComments().isEmpty()) return;
                CommentBean comment = share.getComments().get(position);
                if (comment != null) {
                    commentListener.onCommentAction(holder, position, share, comment.getUser());
                }
            }
        });

        //删除
        holder.tv_del.setOnClickListener(clickListener);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Row layout for each share; its ids are the ones the holder binds.
        return inflater.inflate(R.layout.item_share_list_improves, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View v) {
        return new ViewHolder(v);
    }

    //-------------------------------------------------------评论监听
    private CommentActionListener commentListener;

    /**
     * Must be set before any comment-icon, "see more" or comment-item click, because those clicks
     * call it with no null check.
     */
    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * The last argument is the user being replied to, or null when the action came from the
     * comment icon or the "see more" entry.
     */
    public interface CommentActionListener {
        void onCommentAction(ViewHolder holder, int position, ShareBean share, BaseUser comment);
    }

    //-------------------------------------------------------ViewHolder
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_share_user_avatar)
        ImageView ivShareUserAvatar;//分享人头像
        @Bind(R.id.tv_share_user_name)
        TextView tvShareUserName;//昵称
        @Bind(R.id.tv_share_user_post)
        TextView tvShareUserPost;//职位
        @Bind(R.id.tv_share_timed)
        TextView tvShareTimed;//分享时间
        @Bind(R.id.tv_share_content)
        TextView tvShareContent;//分享内容
        @Bind(R.id.tv_full_txt)
        TextView tvFullTxt;//全文
        /**
         * Gets the share's images and offline flag in bindItem.
         */
        @Bind(R.id.layout_ref_images)
        SharePicturesLayout layoutRefImages;//图片：九宫格图片
        @Bind(R.id.iv_share_praisecount)
        ImageView ivSharePraisecount;//点赞按钮
        @Bind(R.id.tv_share_praisecount)
        TextView tvSharePraisecount;//点赞数量
        @Bind(R.id.iv_share_commentcount)
        ImageView ivShareCommentcount;//评论按钮
        @Bind(R.id.tv_share_commentcount)
        TextView tvShareCommentcount;//评论数量
        @Bind(R.id.tv_share_praiseusers)
        TextView tvSharePraiseusers;//点赞用户
        @Bind(R.id.tv_share_praiseusers_right)
        TextView tvSharePraiseusersRight;//点赞个数
        @Bind(R.id.rl_share_praiseusers)
        RelativeLayout rlSharePraiseusers;//点赞用户区域
        /**
         * Filled by a new ShareExpCommentsAdapter on each bind; its item clicks start a reply to
         * that comment's author.
         */
        @Bind(R.id.layout_share_comment_lv)
        MyListView layoutShareCommentLv;//评论
        @Bind(R.id.tv_share_commentlv_visib)
        TextView tvShareCommentlvVisib;//查看更多评论
        @Bind(R.id.layout_share_comment_rl)
        RelativeLayout layoutShareCommentRl;//评论区域
        @Bind(R.id.tv_del)
        TextView tv_del;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
