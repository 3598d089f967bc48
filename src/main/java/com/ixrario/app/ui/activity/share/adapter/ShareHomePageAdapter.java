/*
 * Shows a feed of ShareBean posts, each with its date and time, text that can be folded, images,
 * praise and comment counts, the names of users who praised it, and a nested comment list. Fold
 * state lives in expandedStates, keyed by share id, so it survives when rows are recycled. Tapping
 * praise calls ShareApi, and only the success callback changes the bean and calls
 * notifyItemChanged to redraw the row. Comment actions are handed to an OnItemActionListener
 * registered by the caller. One click listener per bind serves five views and branches on the view
 * id.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.SharePraiseListActivity;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.MyListView;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareHomePageAdapter extends SimpleRecyclerAdapter<ShareBean> {

    /**
     * 保存每一条分享内容的折叠状态, true 为折叠
     */
    private Map<String ,Boolean> expandedStates; // 这个mapkey的值是分享条目的id

    public ShareHomePageAdapter(Context context) {
        super(context);
        initExpandedStates();
    }

    private void initExpandedStates() {
        if (expandedStates == null) {
            expandedStates = new HashMap<>();
        }
    }

    private OnItemActionListener itemActionListener; // 分享条目中的action listener

    /**
     * This single field is shared by every row, so the one-second praise throttle applies across
     * the whole list, not per post.
     */
    private long lastClickTime; // 上一次点赞的时间

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final ShareBean share = items.get(position);
        final BaseUser user = share.getUser();
        String tempTimeStr = DateTimeUtils.formatIsoDate(share.getTimed());
        // Drops the first five characters of the formatted date. For a yyyy-MM-dd string this
        // leaves MM-dd.
        String monthDayTime = tempTimeStr.substring(5);
        holder.iv_share_date.setText(monthDayTime);
        holder.iv_share_time.setText(DateTimeUtils.formatHourMinute(share.getTimed()));
        MoonUtil.identifyFaceExpression(context,holder.tvShareContent,share.getContent(),0);
        // getLineCount is only meaningful after the TextView has been laid out, so the fold check
        // is posted to run after layout instead of running inline.
        holder.tvShareContent.post(new Runnable() {
            @Override
            public void run() {
                // The toggle appears only when the text needs more than four lines. Shorter text
                // hides the toggle and never writes to expandedStates.
                if(holder.tvShareContent.getLineCount()>4){
                    holder.tvFullTxt.setVisibility(View.VISIBLE);
                    Boolean expandedState = expandedStates.get(share.get_id());
                    // 默认折叠
                    if(expandedState == null || expandedState){
                        holder.tvShareContent.setMaxLines(4);
                        holder.tvFullTxt.setText("显示全文");
                        expandedStates.put(share.get_id(),true);
                    }else{
                        // A large cap, not an unlimited one, shows the whole text. The click
                        // handler below uses 500 for the same purpose.
                        holder.tvShareContent.setMaxLines(400);
                        holder.tvFullTxt.setText("收起");
                        expandedStates.put(share.get_id(),false);
                    }
                }else{
                    holder.tvFullTxt.setVisibility(View.GONE);
                }
            }
        });
        holder.layoutRefImages.setImageBeans(share.getImages(),share.isOffOnline());

        if(share.isHas_praised()){
            holder.ivSharePraisecount.setSelected(true);
        }else{
            holder.ivSharePraisecount.setSelected(false);
        }
        CountsBean counts = share.getCounts();
        holder.tvSharePraisecount.setText(counts.getPraises()+"");// 点赞数
        holder.tvShareCommentcount.setText(counts.getComments()+""); //评论数

        if(counts!=null && counts.getPraises()>0){
            holder.rlSharePraiseusers.setVisibility(View.VISIBLE);
            // Appends each name followed by the separator, then drops the last character. For
            // example, names A and B build "A、B、", which is cut to "A、B".
            StringBuilder sb = new StringBuilder();
            for (String s : share.getPraises()) {
                sb.append(s + "、");
            }
            holder.tvSharePraiseusers.setText(sb.substring(0, sb.length() - 1));
            holder.tvSharePraiseusersRight.setText(counts.getPraises()+"人赞过");
        }else{
            holder.rlSharePraiseusers.setVisibility(View.GONE);
        }

        if(counts != null && counts.getComments()>0){
            holder.layoutShareCommentRl.setVisibility(View.VISIBLE);
            // More than five comments also shows the link to see more comments. A fresh
            // ShareExpCommentsAdapter is built on every bind from share.getComments().
            if(counts.getComments()>5){
                holder.tvShareCommentlvVisib.setVisibility(View.VISIBLE);
            }else{
                holder.tvShareCommentlvVisib.setVisibility(View.GONE);
            }
            ShareExpCommentsAdapter adapter = new ShareExpCommentsAdapter(context, share.getComments());
            holder.layoutShareCommentLv.setAdapter(adapter);
        }else{ // 无评论, 不显示评论lv
            holder.layoutShareCommentRl.setVisibility(View.GONE);
        }
        // One listener is built per bind and captures this row's holder, share and position. The
        // switch on v.getId() tells the five views apart.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_full_txt:
                        String shareId = share.get_id();
                        Boolean expandedState = expandedStates.get(shareId);
                        // Flips the stored state: a folded or unknown entry expands to 500 lines,
                        // and an expanded one folds back to 4. The map is updated so the next bind
                        // of this share restores the same state.
                        if(expandedState == null || expandedState){
                            holder.tvShareContent.setMaxLines(500);
                            holder.tvFullTxt.setText("收起");
                            expandedStates.put(shareId,false);
                        }else{
                            holder.tvShareContent.setMaxLines(4);
                            holder.tvFullTxt.setText("显示全文");
                            expandedStates.put(shareId,true);
                        }
                        break;
                    case R.id.iv_share_praisecount:
                        // A tap within 1000 ms of the last accepted tap shows a toast and stops.
                        // lastClickTime is updated only when a tap is accepted, so repeated fast
                        // taps do not keep pushing the window forward.
                        if(System.currentTimeMillis() - lastClickTime < 1000){
                            ToastUtils.show("点击过于频繁，请几秒后再试");
                            return;
                        }else{
                            lastClickTime = System.currentTimeMillis();
                        }
                        // Which request is sent depends on the local has_praised flag. The bean,
                        // the icon and the count change only in onSuccess, so a failed request
                        // leaves the row as it was.
                        if (share.isHas_praised()) { // 点过赞
                            ShareApi.getInstance().cancelPraise(share.get_id(), new ApiCallback(){
                                @Override
                                public void onSuccess(String result) {
                                    holder.ivSharePraisecount.setSelected(false);
                                    List<String> praises = share.getPraises();
                                    // Removes the current user's name from the list of praising
                                    // users and lowers the count by one. A null counts object is
                                    // replaced by a new CountsBean before the decrement.
                                    praises.remove(UserStore.getInstance().getUser().getName());
                                    share.setHas_praised(false);
                                    share.setPraises(praises);
                                    CountsBean localCounts = share.getCounts();
                                    if (localCounts == null) {
                                        localCounts = new CountsBean();
                                    }
                                    localCounts.setPraises(localCounts.getPraises()-1);
                                    share.setCounts(localCounts);
                                    // Passing share as the payload makes the adapter rebind this
                                    // position, which rebuilds the names text and count from the
                                    // updated bean.
                                    notifyItemChanged(position,share);
                                }
                            }); // 取消点赞
                        } else {
                            ShareApi.getInstance().praiseShare(share.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    holder.ivSharePraisecount.setSelected(true);
                                    List<String> praises = share.getPraises();
                                    if (praises == null) {
                                        praises = new ArrayList<String>();
                                    }
                                    // The current user's name is put at index 0 so it appears
                                    // first in the joined names. A null list is replaced with a
                                    // new ArrayList first.
                                    praises.add(0, UserStore.getInstance().getUser().getName());
                                    share.setHas_praised(true);
                                    share.setPraises(praises);
                                    CountsBean localCounts = share.getCounts();
                                    if (localCounts == null) {
                                        localCounts = new CountsBean();
                                    }
                                    localCounts.setPraises(localCounts.getPraises()+1);
                                    share.setCounts(localCounts);
                                    notifyItemChanged(position, share);
                                }
                            });
                        }

                        break;
                    case R.id.iv_share_commentcount:
                        // The comment icon and the more-comments link both call onItemAction with
                        // a null user. setOnItemActionListener must be called before these views
                        // are clicked, because the listener is called without a null check.
                        itemActionListener.onItemAction(holder,position,share, null);
                        break;

                    case R.id.rl_share_praiseusers: // 跳转到 赞的列表的界面
                        // Opens SharePraiseListActivity and passes the share id under the extra
                        // key "share_id".
                        Intent intent = new Intent(context, SharePraiseListActivity.class);
                        intent.putExtra("share_id",share.get_id());
                        context.startActivity(intent);
                        break;
                    case R.id.tv_share_commentlv_visib: // 查看更多评论
                        itemActionListener.onItemAction(holder,position,share,null);
                        break;
                }
            }
        };
        holder.tvFullTxt.setOnClickListener(onClickListener);
        holder.ivSharePraisecount.setOnClickListener(onClickListener);
        holder.ivShareCommentcount.setOnClickListener(onClickListener);
        holder.tvShareCommentlvVisib.setOnClickListener(onClickListener);
        holder.rlSharePraiseusers.setOnClickListener(onClickListener);

        // Inside this callback, position is the tapped row in the nested comment list, and that
        // index is what goes to onItemAction. The comment's author is passed as the user.
        holder.layoutShareCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty or missing comment list ends the tap early, before get(position) could
                // be called on it.
                if(share.getComments()==null || share.getComments().isEmpty())return;
                CommentBean comment = share.getComments().get(position);
                if(comment!=null){
                    itemActionListener.onItemAction(holder,position,share,comment.getUser());
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_share_home_page_list_improve,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * ButterKnife binds all fourteen annotated views in the constructor, so each one is set before
     * bindItem runs.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_share_date)
        TextView iv_share_date;
        @Bind(R.id.iv_share_time)
        TextView iv_share_time;
        @Bind(R.id.tv_share_content)
        TextView tvShareContent;
        @Bind(R.id.tv_full_txt)
        TextView tvFullTxt;
        @Bind(R.id.layout_ref_images)
        SharePicturesLayout layoutRefImages;
        @Bind(R.id.iv_share_praisecount)
        ImageView ivSharePraisecount;
        @Bind(R.id.tv_share_praisecount)
        TextView tvSharePraisecount;
        @Bind(R.id.iv_share_commentcount)
        ImageView ivShareCommentcount;
        @Bind(R.id.tv_share_commentcount)
        TextView  tvShareCommentcount;
        @Bind(R.id.tv_share_praiseusers)
        TextView tvSharePraiseusers;
        @Bind(R.id.tv_share_praiseusers_right)
        TextView tvSharePraiseusersRight;
        @Bind(R.id.rl_share_praiseusers)
        RelativeLayout rlSharePraiseusers;
        @Bind(R.id.layout_share_comment_lv)
        MyListView layoutShareCommentLv;
        @Bind(R.id.tv_share_commentlv_visib)
        TextView tvShareCommentlvVisib;
        @Bind(R.id.layout_share_comment_rl)
        RelativeLayout layoutShareCommentRl;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener){
        this.itemActionListener = listener;
    }

    /**
     * user is null for the comment icon and the more-comments link. It is the comment's author
     * when a row in the nested comment list is tapped.
     */
    public interface OnItemActionListener{
        void onItemAction(ViewHolder holder , int position , ShareBean shareBean,BaseUser user);
    }
}
