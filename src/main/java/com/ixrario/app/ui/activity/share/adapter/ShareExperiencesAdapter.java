/*
 * Feeds a recycler list of shares: each ShareBean in items is bound into a ViewHolder that shows
 * author, time, text, pictures, praise names and counts, and a comment list. Taps on a published
 * share go through one click listener made per bind. That listener toggles text expansion
 * (remembered per share id in expandStates), praises or un-praises through ShareApi, opens the
 * praise list or the author page, hands comment actions to the OnCommentClickListener, or deletes
 * the user's own share through MineApi. Shares flagged offline instead get an overlay whose
 * buttons upload them via uploadShare or delete their local greenDAO record. uploadShare works in
 * two steps: UploadManager2 uploads the pictures and its callbacks fill the shared uploadImageKeys
 * and uploadImageRatios lists, then ShareApi.createShare publishes the text with those lists.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.ShareHomepageActivity;
import com.ixrario.app.ui.activity.share.activity.SharePraiseListActivity;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.fragment.ShareFragment;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.greendao.dao.WorkShareListDao;
import com.ixrario.app.ui.model.greendao.entity.WorkShareList;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyListView;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come from the items list of SimpleRecyclerAdapter. setCommentListener has to be called
 * before any comment control is tapped, because each comment path calls commentListener directly.
 */
public class ShareExperiencesAdapter extends SimpleRecyclerAdapter<ShareBean> {

    private OnCommentClickListener commentListener;

    /**
     * Filled by the upload callbacks: onStart replaces both lists and onSuccess appends one key
     * and one ratio per uploaded picture. Index i of each list therefore describes the same
     * picture when both are passed to createShare.
     */
    private List<String> uploadImageKeys;
    private List<Float> uploadImageRatios;
    /**
     * Keyed by share id. True means the text is collapsed to four lines, false means it is
     * expanded, and a missing key is treated as collapsed. The map lives outside the holders so
     * the choice survives view recycling.
     */
    private Map<String, Boolean> expandStates;

    public ShareExperiencesAdapter(Context context) {
        super(context);

        // Both constructors create the map, because bindItem and the click listener read it
        // without a null check.
        initExpandStates();
    }

    public ShareExperiencesAdapter(Context context, List data) {
        super(context, data);

        initExpandStates();
    }

    //展开/收起状态缓存表初始化
    private void initExpandStates() {
        if (null == expandStates) {
            expandStates = new HashMap<>();
        }
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {

        // The cast holds because wrapHolder always creates this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) baseHolder;
        final ShareBean item = items.get(position);
        final BaseUser user = item.getUser();
        // Every view is set in both branches because holders are recycled: a row without an author
        // would otherwise keep the previous row's avatar and texts.
        if (null != user) {
            ImageLoader2.load(context, holder.ivShareUserAvatar, user.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            holder.tvShareUserName.setText(user.getName());
            holder.tvShareUserPost.setText(user.getTitle());
        } else {
            holder.ivShareUserAvatar.setImageResource(R.mipmap.ic_user_placeholder);
            holder.tvShareUserName.setText("");
            holder.tvShareUserPost.setText("");
        }
        holder.tvShareTimed.setText(DateTimeUtils.formatSmartTime(item.getTimed()));
        // MoonUtil writes the content into the TextView and turns emoji text into images.
        MoonUtil.identifyFaceExpression(context, holder.tvShareContent, item.getContent(), 0);
        // The line count is only known after the TextView has been laid out, so the check is
        // posted to run after layout instead of running inline.
        holder.tvShareContent.post(new Runnable() {
            @Override
            public void run() {
                // Only text longer than four lines gets the toggle. A stored false restores the
                // expanded state. In every other case, including a share seen for the first time,
                // the text is cut to four lines and true is stored; for example, a six-line post
                // first shows four lines with 显示全文.
                if (holder.tvShareContent.getLineCount() > 4) {
                    holder.tvFullTxt.setVisibility(View.VISIBLE);
                    //增加收起/展开的状态缓存
                    Boolean isExpand = expandStates.get(item.get_id());
                    if (isExpand != null && !isExpand) {
                        holder.tvShareContent.setMaxLines(400);
                        holder.tvFullTxt.setText("收起");
                        expandStates.put(item.get_id(), false);
                        return;
                    }

                    holder.tvShareContent.setMaxLines(4);
                    holder.tvFullTxt.setText("显示全文");
                    expandStates.put(item.get_id(), true);
                } else {
                    holder.tvFullTxt.setVisibility(View.GONE);
                }
            }
        });

        holder.layoutRefImages.setImageBeans(item.getImages(), item.isOffOnline());
        if (item.isHas_praised()) {
            holder.ivSharePraisecount.setSelected(true);
        } else {
            holder.ivSharePraisecount.setSelected(false);
        }
        CountsBean counts = item.getCounts();
        // A negative praise count is shown as 0, so -1 displays "0". The comment count is shown as
        // it is.
        holder.tvSharePraisecount.setText(((counts.getPraises() < 0)?0:counts.getPraises()) + "");
        holder.tvShareCommentcount.setText(counts.getComments() + "");

        //点赞人列表
        if (null != counts && counts.getPraises() > 0) {
            holder.rlSharePraiseusers.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (String name : item.getPraises()) {
                builder.append(name + "\u3001");
            }
            holder.tvSharePraiseusers.setText(builder.substring(0, builder.length() - 1));
            holder.tvSharePraiseusersRight.setText(counts.getPraises() + "人赞过");
        } else {
            holder.rlSharePraiseusers.setVisibility(View.GONE);
        }

        //评论列表
        if (null != counts && counts.getComments() > 0) {
            holder.layoutShareCommentRl.setVisibility(View.VISIBLE);
            if (counts.getComments() > 5) {
                holder.tvShareCommentlvVisib.setVisibility(View.VISIBLE);
            } else {
                holder.tvShareCommentlvVisib.setVisibility(View.GONE);
            }
            ShareExpCommentsAdapter mAdapter = new ShareExpCommentsAdapter(context, item.getComments());
            holder.layoutShareCommentLv.setAdapter(mAdapter);
        } else {
            holder.layoutShareCommentRl.setVisibility(View.GONE);
        }

        //点击事件监听器
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_full_txt://显示全文
                        String shareId = item.get_id();
                        // A tap flips the state. A missing or true value expands the text to 500
                        // lines and stores false; false cuts it back to four lines and stores
                        // true.
                        if (null == expandStates.get(shareId) || expandStates.get(shareId)) {
                            holder.tvShareContent.setMaxLines(500);
                            holder.tvFullTxt.setText("收起");
                            expandStates.put(shareId, false);
                        } else {
                            holder.tvShareContent.setMaxLines(4);
                            holder.tvFullTxt.setText("显示全文");
                            expandStates.put(shareId, true);
                        }
                        break;
                    case R.id.iv_share_praisecount://我点个赞
                        // Praise taps need a network connection and are throttled through
                        // lastPraiseClickTime, which all rows share. A tap within 1000 ms of the
                        // last accepted praise tap on any row shows a toast and does nothing.
                        if (!NetUtils.isNetworkConnected()) {
                            ToastUtils.showToast(context.getResources().getString(R.string.network_not_connected));
                            return;
                        }
                        if (System.currentTimeMillis() - lastPraiseClickTime < 1000) {
                            ToastUtils.showToast("点击过于频繁，请几秒后再试");
                            return;
                        }
                        // The time is recorded before the request, so a tap counts toward the
                        // throttle whatever the request's outcome.
                        lastPraiseClickTime = System.currentTimeMillis();
                        // has_praised picks the request: a praised share is un-praised, otherwise
                        // it is praised. Only onSuccess updates the item, so the icon stays as it
                        // was until the server answers.
                        if (item.isHas_praised()) {
                            ShareApi.getInstance().cancelPraise(item.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String info) {
                                    holder.ivSharePraisecount.setSelected(false);
                                    List<String> praises = item.getPraises();
                                    // Removes the first entry equal to the current user's name and
                                    // lowers the praise count by one, creating a CountsBean if
                                    // none exists. notifyItemChanged, with the item as payload,
                                    // then rebinds the row from the updated bean.
                                    praises.remove(UserStore.getInstance().getUser().getName());
                                    item.setHas_praised(false);
                                    item.setPraises(praises);
                                    //同步更新
                                    CountsBean counts = item.getCounts();
                                    if (null == counts) {
                                        counts = new CountsBean();
                                    }
                                    counts.setPraises(counts.getPraises() - 1);
                                    item.setCounts(counts);
                                    notifyItemChanged(position, item);
                                }
                            });
                        } else {
                            ShareApi.getInstance().praiseShare(item.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String info) {
                                    holder.ivSharePraisecount.setSelected(true);
                                    List<String> praises = item.getPraises();
                                    if (null == praises) {
                                        praises = new ArrayList<String>();
                                    }
                                    // The current user's name is inserted at index 0 so it leads
                                    // the praise names. A missing list or CountsBean is created
                                    // first, and the count goes up by one.
                                    praises.add(0, UserStore.getInstance().getUser().getName());
                                    item.setHas_praised(true);
                                    item.setPraises(praises);
                                    //同步更新
                                    CountsBean counts = item.getCounts();
                                    if (null == counts) {
                                        counts = new CountsBean();
                                    }
                                    counts.setPraises(counts.getPraises() + 1);
                                    item.setCounts(counts);
                                    notifyItemChanged(position, item);
                                }
                            });
                        }
                        break;
                    case R.id.iv_share_commentcount://评论接口
                        // Passing null as the commented user marks a comment on the share itself,
                        // as opposed to the reply path in the comment list's item listener.
                        commentListener.onCommentClick(holder, position, item, null);
                        break;
                    // The view-comments text opens the same comment callback as the comment icon.
                    case R.id.tv_share_commentlv_visib://查看评论
                        commentListener.onCommentClick(holder, position, item, null);
                        break;
                    case R.id.rl_share_praiseusers://跳到点赞列表界面
                        // The praise list screen receives the share's id under "share_id".
                        Intent intent = new Intent(context, SharePraiseListActivity.class);
                        intent.putExtra("share_id", item.get_id());
                        context.startActivity(intent);
                        break;
                    case R.id.iv_share_user_avatar://头像和用户名跳转个人信息界面
                    case R.id.tv_share_user_name:
                        // The homepage screen receives "user_id" and "user_name" taken from the
                        // share's author; a share without one opens nothing.
                        if (item.getUser() == null) break;
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", item.getUser().get_id());
                        bundle.putString("user_name", item.getUser().getName());
                        ActivityStack.startPageWithBundle(bundle, context, ShareHomepageActivity.class);
                        break;
                    // Deletion needs a network connection and a non-empty share id, and asks for
                    // confirmation first. The button is visible only on the logged-in user's own
                    // shares, as set at the end of bindItem.
                    case R.id.tv_del:  //删除分享
                        if (!NetUtils.isNetworkConnected()) {
                            ToastUtils.showToast(context.getResources().getString(R.string.network_not_connected));
                            return;
                        }
                        if (!TextUtils.isEmpty(item.get_id())) {
                            ConfirmDialog.showTwoButtons(context, "删除分享", "您确定要删除该条分享记录吗？"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //删除请求
                                            ConfirmDialog.dismissDialog();
                                            MineApi.getInstance().deleteShare(item.get_id(), new ApiCallback() {
                                                @Override
                                                public void onSuccess(String info) {
                                                    // On success the row at the bind-time position is
                                                    // removed, the whole list is refreshed, and the
                                                    // cached share list is overwritten. A failed request
                                                    // changes nothing.
                                                    removeAt(position);
                                                    notifyDataSetChanged();
                                                    CacheStore.getInstance().saveShareListCache("");
                                                }

                                                @Override
                                                public void onFailure(int errCode, String info) {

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

        // Offline rows clear every listener first. A recycled holder may still carry listeners
        // from a published share bound earlier, and those would otherwise still act on that
        // earlier share.
        if (item.isOffOnline()) { //离线发布界面的处理
            holder.offOnline_layout.setVisibility(View.VISIBLE);
            holder.tvFullTxt.setOnClickListener(null);
            holder.ivSharePraisecount.setOnClickListener(null);
            holder.ivShareCommentcount.setOnClickListener(null);
            holder.tvShareCommentlvVisib.setOnClickListener(null);
            holder.rlSharePraiseusers.setOnClickListener(null);
            holder.layoutShareCommentLv.setOnItemClickListener(null);
            holder.ivShareUserAvatar.setOnClickListener(null);
            holder.tvShareUserName.setOnClickListener(null);
            holder.tv_del.setOnClickListener(null);
            // Pressing the overlay hides it, and any other touch action shows it again. Returning
            // false leaves the event unconsumed by this listener.
            holder.offOnline_layout.setOnTouchListener(new View.OnTouchListener() {  //按下时隐藏离线发布层
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            holder.offOnline_layout.setVisibility(View.GONE);
                            break;
                        default:
                            holder.offOnline_layout.setVisibility(View.VISIBLE);
                            break;
                    }
                    return false;
                }
            });

            holder.offOnlineUpload.setOnClickListener(new View.OnClickListener() {  //离线发布界面上传
                @Override
                public void onClick(View v) {
                    uploadShare(item);

                }
            });

            // A confirmed deletion removes the local greenDAO record whose RecordId equals the
            // share id, then drops the row from items and refreshes. A missing record or an
            // exception is reported in a toast, and the dialog is closed in every case.
            holder.offOnlineDel.setOnClickListener(new View.OnClickListener() {  //删除离线发布记录
                @Override
                public void onClick(View v) {

                    ConfirmDialog.showTwoButtons(context, "删除提示", "确定删除这条离线发布吗？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        //从数据库删除记录
                                        WorkShareListDao dao = HxycApp.getInstance().getDaoSession().getWorkShareListDao();
                                        WorkShareList workShareList = dao.queryBuilder()
                                                .where(WorkShareListDao.Properties.RecordId.eq(item.get_id()))
                                                .build()
                                                .unique();
                                        if (workShareList != null) {
                                            dao.delete(workShareList);

                                            //从列表中删除item
                                            items.remove(position);
                                            notifyDataSetChanged();
                                            ToastUtils.showToast("删除成功");
                                        } else {
                                            ToastUtils.showToast("删除失败：数据不存在");
                                        }
                                    } catch (Exception e) {
                                        ToastUtils.showToast("删除失败:" + e.getMessage());
                                    }
                                    ConfirmDialog.dismissDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                }
                            }
                    );
                }
            });
            // Clickability and visibility are reset before the status check, because a recycled
            // holder may keep the locked state of an uploading row.
            holder.offOnlineUpload.setClickable(true);
            holder.offOnlineDel.setVisibility(View.VISIBLE);
            //离线发布界面的状态显示：4 暂停上传，2 正在上传
            if (item.getStatus() == 4) {
                holder.offOnlineUpload.setText("点击上传");
            } else if (item.getStatus() == 2) {
                holder.offOnlineUpload.setText("正在上传");
                holder.offOnlineUpload.setClickable(false);
                holder.offOnlineDel.setVisibility(View.INVISIBLE);
            } else {
                holder.offOnlineUpload.setText("等待上传");
            }
        } else {
            // Published rows hide the overlay and attach the shared click listener to each
            // control.
            holder.offOnline_layout.setVisibility(View.GONE);
            //添加事件监听器
            holder.tvFullTxt.setOnClickListener(mOnClickListener);
            holder.ivSharePraisecount.setOnClickListener(mOnClickListener);
            holder.ivShareCommentcount.setOnClickListener(mOnClickListener);
            holder.tvShareCommentlvVisib.setOnClickListener(mOnClickListener);
            holder.rlSharePraiseusers.setOnClickListener(mOnClickListener);
            // Tapping a comment passes that comment's author as the commented user. The position
            // handed on is the listener's own parameter, the tapped row in the comment list, which
            // shadows the share's adapter position.
            holder.layoutShareCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (null == item.getComments() || item.getComments().isEmpty()) {
                        return;
                    }
                    CommentBean comment = item.getComments().get(position);
                    if (null != comment) {
                        commentListener.onCommentClick(holder, position, item, comment.getUser());
                    }
                }
            });
            holder.ivShareUserAvatar.setOnClickListener(mOnClickListener);
            holder.tvShareUserName.setOnClickListener(mOnClickListener);

            //删除权限
            holder.tv_del.setOnClickListener(mOnClickListener);
        }

        //设置删除分享(只有自己才能删除)
        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        if (loginBean != null) {
            BaseUser user1 = loginBean.getUser();
            if (user1 != null) {
                if (user != null && user1.get_id().equals(user.get_id())) {
                    holder.tv_del.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_del.setVisibility(View.GONE);
                }
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
        } else {
            holder.tv_del.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at zero, so the first praise tap always passes the 1000 ms check.
     */
    private long lastPraiseClickTime;//上次点赞时间

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_share_user_avatar)
        ImageView ivShareUserAvatar;//头像
        @Bind(R.id.tv_share_user_name)
        TextView tvShareUserName;//用户名
        @Bind(R.id.tv_share_user_post)
        TextView tvShareUserPost;//工作职位
        @Bind(R.id.tv_share_timed)
        TextView tvShareTimed;//发布时间
        @Bind(R.id.tv_share_content)
        TextView tvShareContent;//发布内容
        @Bind(R.id.tv_full_txt)
        TextView tvFullTxt;//全文显示
        @Bind(R.id.layout_ref_images)
        SharePicturesLayout layoutRefImages;//图片列表
        @Bind(R.id.iv_share_praisecount)
        ImageView ivSharePraisecount;//点赞按钮
        @Bind(R.id.tv_share_praisecount)
        TextView tvSharePraisecount;//点赞个数
        @Bind(R.id.iv_share_commentcount)
        ImageView ivShareCommentcount;//评论按钮
        @Bind(R.id.tv_share_commentcount)
        TextView tvShareCommentcount;//评论个数
        @Bind(R.id.tv_share_praiseusers)
        TextView tvSharePraiseusers;//点赞用户列表
        @Bind(R.id.tv_share_praiseusers_right)
        TextView tvSharePraiseusersRight;//(××人赞过)
        @Bind(R.id.rl_share_praiseusers)
        RelativeLayout rlSharePraiseusers;//点赞用户列表(整个布局)
        @Bind(R.id.layout_share_comment_lv)
        MyListView layoutShareCommentLv;//评论列表
        /**
         * Shown only when a share has more than five comments; tapping it opens the comment
         * callback.
         */
        @Bind(R.id.tv_share_commentlv_visib)
        TextView tvShareCommentlvVisib;
        @Bind(R.id.layout_share_comment_rl)
        RelativeLayout layoutShareCommentRl;//评论列表(整个布局)
        @Bind(R.id.tv_del)
        TextView tv_del;//删除按钮

        //离线发布层
        @Bind(R.id.offOnline_layout)
        RelativeLayout offOnline_layout;
        @Bind(R.id.off_online_upload)
        TextView offOnlineUpload;
        @Bind(R.id.off_online_del)
        ImageView offOnlineDel;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns every @Bind field from itemView here, so bindItem can use
            // the fields without null checks.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself. parent is
        // still passed so the root's layout params are honoured.
        return inflater.inflate(R.layout.item_share_list_improve, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        // Every item gets this adapter's ViewHolder, which bindItem relies on when it casts.
        return new ViewHolder(view);
    }

    /**
     * 定义评论事件接口
     */
    public interface OnCommentClickListener {
        /**
         * commentedUser is null for a comment on the share and is the comment's author for a
         * reply. holder and position identify the row.
         */
        void onCommentClick(ViewHolder holder, int position, ShareBean shareBean, BaseUser commentedUser);
    }

    //评论事件回调设置
    public void setCommentListener(OnCommentClickListener l) {
        this.commentListener = l;
    }

    /**
     * Runs only with a network connection; otherwise it shows a toast. Each call builds a new
     * UploadManager2 whose callback chain does the work: pictures first, then the share itself.
     */
    private void uploadShare(final ShareBean shareBean) {  //上传离线发布的分享
        if (NetUtils.isNetworkConnected()) {
            final UploadManager2 uploadManager = new UploadManager2();
            uploadManager.setCallback(new UploadCallback2() {
                @Override
                public void onStart() {
                    // The loading dialog is cancelable, and cancelling it stops the picture
                    // upload. onStart also replaces the key and ratio lists, so results of an
                    // earlier upload are not sent again.
                    LoadingDialog.showLoadingWithMessage(context, "发布中...",
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    uploadManager.cancel();
                                }
                            });
                    uploadImageKeys = new ArrayList<String>();
                    uploadImageRatios = new ArrayList<Float>();
                }

                @Override
                public void onFailure() {
                    //上传图片失败
                    ToastUtils.showToastSafely("上传失败");
                    LoadingDialog.dismissLoading();
                    // Status 4 makes the row offer 点击上传 again after the refresh.
                    shareBean.setStatus(4);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(Map<String, UploadImageBean> uploadImages) {
                    //获取上传图片的key和ratio
                    for (Map.Entry<String, UploadImageBean> entry : uploadImages.entrySet()) {
                        UploadImageBean uploadImage = entry.getValue();
                        if (null != uploadImage) {
                            uploadImageKeys.add(uploadImage.getKey());
                            uploadImageRatios.add(uploadImage.getRatio());
                        }
                    }
                    // createShare sends the offline share's location and original time along with
                    // the collected keys and ratios.
                    sendShare(shareBean);
                }

                private void sendShare(final ShareBean shareBean) {
                    ShareApi.getInstance().createShare(shareBean.getContent(), uploadImageKeys, uploadImageRatios, shareBean.getLocation().getLat(),
                            shareBean.getLocation().getLng(), shareBean.getTimed(), new ApiCallback() {
                                @Override
                                public void onSuccess(String info) {
                                    LoadingDialog.dismissLoading();
                                    //发布成功后删除本地的离线发布记录
                                    if (parseResponse(info, ShareBean.class) != null) {
                                        try {
                                            WorkShareListDao dao = HxycApp.getInstance().getDaoSession().getWorkShareListDao();
                                            WorkShareList workShareList = dao.queryBuilder()
                                                    .where(WorkShareListDao.Properties.RecordId.eq(shareBean.get_id()))
                                                    .build()
                                                    .unique();
                                            if (workShareList != null) {
                                                dao.delete(workShareList);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    ShareFragment.getInstance().loadShares();
                                }

                                @Override
                                public void onFailure(int errCode, String info) {
                                    ToastUtils.showToastSafely("上传失败");
                                    LoadingDialog.dismissLoading();
                                    // A rejected publish marks the share as paused (status 4) so
                                    // it can be retried from the overlay.
                                    shareBean.setStatus(4);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish() {
                                    LoadingDialog.dismissLoading();
                                }
                            });
                }
            });
            // Each local picture becomes an UploadImageBean with its stored path, its ratio and
            // state 0. The list is handed to the manager with "share" as second argument, and the
            // callbacks above run from there.
            List<UploadImageBean> uploadImages = new ArrayList<UploadImageBean>();
            for (ImageBean image : shareBean.getImages()) {
                UploadImageBean uploadImage = new UploadImageBean();
                uploadImage.setRatio(image.getRatio());
                uploadImage.setImagePath(image.getUrl());
                uploadImage.setState(0);
                uploadImages.add(uploadImage);
            }
            uploadManager.upload(uploadImages, "share");
        } else {
            ToastUtils.showToast(context.getResources().getString(R.string.network_not_connected));
        }
    }
}
