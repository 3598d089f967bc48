/*
 * Shows one work share with its comment thread and lets the user post, reply to and delete
 * comments. The share's details are fetched into a header view placed above a paged comment list.
 * Comments are fetched 20 at a time: a null nextStart marks a first-page request, and the server's
 * next_start cursor drives load-more. A comment list passed in through the intent is shown at once
 * while the newest page is requested. Adding or deleting a comment adjusts commentCount and sets
 * dataChanged, and the back key returns up to the last five comments and that count to the caller
 * as the activity result.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.EmoticonHelper;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.SoftKeyboardWatcher;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.adapter.ShareCommentListAdapter;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.share.CommentJsBean;
import com.ixrario.app.ui.model.share.CommentListBean;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.ShareBeanDetail;
import com.ixrario.app.ui.model.share.SharesDetail;
import com.ixrario.app.ui.model.share.UserBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkShareActivity extends BaseRedNavActivity {
    // MessageWhat
    private static final int MSG_SHOW_KEYBOARD = 17;
    /**
     * MSG_SHOW_KEYBOARD and MSG_HIDE_KEYBOARD are the only what-values the handler acts on; any
     * other message is ignored.
     */
    private static final int MSG_HIDE_KEYBOARD = 18;// 隐藏软键盘
    private static final int MSG_RESERVED = 19;

    @Bind(R.id.rv_base)
    EmptyRecyclerView rvBase;
    @Bind(R.id.layout_base_ptr)
    PtrClassicFrameLayout layoutBasePtr;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.edit_share_send)
    EditText editShareSend;
    @Bind(R.id.cb_share_send)
    CheckBox cbShareSend;
    @Bind(R.id.btn_share_send)
    TextView btnShareSend;
    @Bind(R.id.emoji_picker)
    EmoticonPickerView emojiPicker;
    @Bind(R.id.scroll_share_view)
    ScrollView scrollShareView;

    /**
     * Created at the end of initViews from the emoji check box, picker and input field;
     * singleClick hides its panel after each successful send response.
     */
    private EmoticonHelper emojiInputPanel;
    /**
     * Kept in step by the keyboard watcher set up in initViews. While it is true, list taps and
     * the back key only hide the keyboard instead of doing their normal action.
     */
    private boolean keyboardShown;
    /**
     * Set when a comment is added or deleted here; only then does setResultData put a result on
     * the intent.
     */
    private boolean dataChanged = false;
    private List<CommentBean> commentList;//评论列表

    /**
     * Comment requests use this id, read in initData; shareId, read in initNavBar from the same
     * extra, is used only for the detail request.
     */
    private String shareIdRef;//工作分享id
    /**
     * Null means the next comments request is a first page: refreshComments resets it, and
     * commentsCallback replaces the list instead of appending while it is null.
     */
    private String nextStart;                  //分页下个请求

    // views
    private View headerView;
    private ImageView avatarView;//用户头像
    private TextView userNameView;//用户名字
    private TextView userPostView;//用户职务
    private TextView timedView;//分享时间
    private TextView contentView;//分享内容
    private TextView fullTextView;//分享全文
    private SharePicturesLayout picturesLayout;
    private TextView praiseCountView;//点赞数量
    private TextView commentCountView;//评论数量
    private TextView praiseUsersView;//点赞人们
    private TextView praiseUsersRightView;//点赞人们等
    private TextView commentTitleView;//评论title
    private RelativeLayout praiseUsersLayout;//点赞布局

    /**
     * Compared by id with reply targets and comment authors, so a reply is never addressed to the
     * user's own id and only the user's own comments offer deletion.
     */
    private BaseUser currentUser;   // 当前用户
    /**
     * Null means a top-level comment; set by a list tap or the replay_user extra and cleared after
     * a successful send.
     */
    private BaseUser replyUser;     // 回复评论目标用户
    private String shareId;
    /**
     * Starts at zero and moves by one for each comment added or deleted here, so it holds the net
     * change; it is returned as result_count.
     */
    private int commentCount;         // 评论总数
    private ArrayList<CommentBean> savedComments;     // 返回时准备携带数据

    /**
     * Adds headerView as a header row to the comment rows shown in rvBase.
     */
    private HeaderRecyclerAdapter headerAdapter;
    private ShareCommentListAdapter commentAdapter;

    /**
     * Keyboard show and hide go through this handler so they can be delayed, as with the 100 ms
     * delay after a tap. Messages handled after context is gone are dropped.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (context == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                    UiUtils.showKeyboard(editShareSend);
                    break;
                case MSG_HIDE_KEYBOARD:
                    UiUtils.clearHintAndHideKeyboard(editShareSend);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.head_work_share;
    }

    @Override
    public void initNavBar() {
        super.initNavBar();
        // Read here because initViews needs it for the detail request, so initViews must run after
        // this method.
        shareId = getIntent().getStringExtra("share_id");
        setNavRight(View.VISIBLE);
        setNavTitle("工作分享");
        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through this button does not call setResultData, so unlike the back key
                // it sets no result.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initViews() {
        // An empty or absent share_id skips the detail request, leaving the header with its layout
        // defaults.
        if (!TextUtils.isEmpty(shareId)) {
            ShareApi.getInstance().getShareDetail(shareId, shareDetailCallback);
        }
        // The header must exist before it is added to headerAdapter below.
        initHeaderView();

        // 配置评论列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.addItemDecoration(divider);
        rvBase.setLayoutManager(linearLayoutManager);

        commentAdapter = new ShareCommentListAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(commentAdapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);

        commentAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(View view, int position, CommentBean model) {
                // A tap while the keyboard is up only hides it; a tap while it is down picks the
                // reply target and then opens the keyboard.
                if (keyboardShown) {
                    handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
                } else {
                    // Any draft is discarded when a new reply target is chosen.
                    editShareSend.setText("");
                    replyUser = model.getUser();
                    // Tapping one's own comment, or one without a user, clears the target, so the
                    // next send is a top-level comment.
                    if (replyUser != null && !TextUtils.equals(replyUser.get_id(), currentUser.get_id())) {
                        editShareSend.setHint("回复：" + replyUser.getName());
                    } else {
                        editShareSend.setHint("");
                        replyUser = null;
                    }
                    handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 100);
                }
            }
        });

        commentAdapter.setLongClickListener(new SimpleRecyclerAdapter.ItemLongClickListener<CommentBean>() {
            @Override
            public void onItemLongClick(View v, final int position, final CommentBean model) {
                // Only the author, matched with currentUser by user id, gets the delete dialog;
                // long presses on other comments do nothing.
                if (model.getUser() != null && TextUtils.equals(model.getUser().get_id(), currentUser.get_id())) {
                    ConfirmDialog.showTwoButtons(context, null, "确认删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                            // 删除回复
                            ShareApi.getInstance().deleteShareComment(shareIdRef, model.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    // The position captured at long-press time is removed only
                                    // after the server confirms the delete; a failed delete leaves
                                    // the row in place.
                                    commentAdapter.removeAt(position);
                                    // Deleting the last comment switches to the empty state.
                                    if (commentAdapter.getItemCount() == 0) {
                                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                                    }
                                    // Counted as a change, so the caller gets the new list and
                                    // count when back is pressed.
                                    commentCount--;
                                    dataChanged = true;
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
            }
        });

        // BOTH allows pull-to-refresh and load-more; commentsCallback narrows it to REFRESH once
        // the server reports no more pages.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreComments();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshComments();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Shows the loading state again before retrying from the first page.
                loadingView.setState(UniversalLoadingView.State.LOADING);
                refreshComments();
            }
        });

        // 发布评论
        btnShareSend.setOnClickListener(this);
        editShareSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, matching the trim that singleClick
                // applies before sending.
                if (TextUtils.isEmpty(editShareSend.getText().toString().trim())) {
                    btnShareSend.setClickable(false);
                    btnShareSend.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);
                } else {
                    btnShareSend.setClickable(true);
                    btnShareSend.setBackgroundResource(R.drawable.shape_common_solid_normal_btn_bg);
                }
            }
        });
        // 表情管理
        emojiInputPanel = new EmoticonHelper(context, cbShareSend, emojiPicker, editShareSend);
        // 软键盘显示时滚动到列表底部
        SoftKeyboardWatcher.watchKeyboardVisibility(context, new SoftKeyboardWatcher.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    // Scrolls when the keyboard appears, using the comment count as the position.
                    rvBase.scrollToPosition(commentAdapter.getItemCount() - 1);
                }
                keyboardShown = visible;
            }
        });
    }

    private void initHeaderView() {
        // Inflated without a parent because headerAdapter attaches it as a list header.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_share_details, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_share_user_avatar);
        userNameView = (TextView) headerView.findViewById(R.id.tv_share_user_name);
        userPostView = (TextView) headerView.findViewById(R.id.tv_share_user_post);
        timedView = (TextView) headerView.findViewById(R.id.tv_share_timed);
        contentView = (TextView) headerView.findViewById(R.id.tv_share_content);
        fullTextView = (TextView) headerView.findViewById(R.id.tv_full_txt);
        picturesLayout = (SharePicturesLayout) headerView.findViewById(R.id.layout_ref_images);
        praiseCountView = (TextView) headerView.findViewById(R.id.tv_share_praisecount);
        commentCountView = (TextView) headerView.findViewById(R.id.tv_share_commentcount);
        praiseUsersView = (TextView) headerView.findViewById(R.id.tv_share_praiseusers);
        praiseUsersRightView = (TextView) headerView.findViewById(R.id.tv_share_praiseusers_right);
        commentTitleView = (TextView) headerView.findViewById(R.id.tv_share_commentlv_num);//评论title
        praiseUsersLayout = (RelativeLayout) headerView.findViewById(R.id.rl_share_praiseusers);//点赞布局

        // 此处动态设置loadingView位置
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initData() {
        // currentUser must be set before any list tap or send compares ids with it.
        currentUser = UserStore.getInstance().getUser();

        shareIdRef = getIntent().getStringExtra("share_id");
        // A passed-in list is shown at once, and only in that case is the replay_user target
        // honoured. commentAdapter is used here, so initViews has to run first.
        commentList = (List<CommentBean>) getIntent().getSerializableExtra("commentlist");
        // 可能已经存在数据,直接先显示
        if (commentList == null || commentList.isEmpty()) {
            loadingView.setState(UniversalLoadingView.State.LOADING);
        } else {
            commentAdapter.setItems(commentList);
            replyUser = (BaseUser) getIntent().getSerializableExtra("replay_user");
            if (replyUser != null) {
                // The hint names the reply target only when it is someone else; the keyboard opens
                // 100 ms later either way.
                if (!TextUtils.equals(replyUser.get_id(), currentUser.get_id())) {
                    editShareSend.setHint("回复：" + replyUser.getName());
                }
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 100);
            }
        }

        // 请求最新数据
        refreshComments();
    }

    /**
     * 刷新请求(最新一页)
     */
    private void refreshComments() {
        // Clearing the cursor first makes commentsCallback treat the response as a first page and
        // replace the list.
        nextStart = null;
        // With no share id nothing is requested, so the loading state set in initData stays.
        if (!TextUtils.isEmpty(shareIdRef)) {
            ShareApi.getInstance().getShareComments(shareIdRef, nextStart, 20, commentsCallback);
        }
    }

    /**
     * 加载更多(下一页)
     */
    private void loadMoreComments() {
        // Sends the cursor left by the last successful page. For example, after a first page that
        // returned next_start "x", this passes "x" with a page size of 20.
        ShareApi.getInstance().getShareComments(shareIdRef, nextStart, 20, commentsCallback);
    }

    // 接口回调
    ApiCallback shareDetailCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // An unparsable body leaves the header unchanged, and failures are ignored the same
            // way.
            SharesDetail detail = parseJson(response, SharesDetail.class);
            if (detail != null) {
                bindShareDetail(detail);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {

        }
    };

    ApiCallback commentsCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull indicator when the request finishes; the null check skips responses
            // that arrive after the views were released.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String response) {
            // A null view means the views were released, so the response is dropped.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            CommentListBean listBean = parseJson(response, CommentListBean.class);
            // An empty or unparsable further page leaves the adapter and nextStart untouched; an
            // empty first page clears the list.
            if (listBean == null || listBean.getComments() == null || listBean.getComments().isEmpty()) {
                if (nextStart == null) {
                    commentAdapter.setItems(new ArrayList<CommentBean>());
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // Example: a refresh returns 20 comments, next_start "x" and has_more true, so the
                // list is replaced and the mode stays BOTH; the load-more with "x" then appends.
                if (nextStart == null) {
                    commentAdapter.setItems(listBean.getComments());
                } else {
                    commentAdapter.addAll(listBean.getComments());
                }
                nextStart = listBean.getNext_start();
                // Load-more is offered only while the server has more comments.
                layoutBasePtr.setMode(listBean.isHas_more() ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            // Any failed page, first or later, shows the failed state, and its reload retries from
            // the first page.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_send:
                String replyComment = editShareSend.getText().toString().trim();
                // The button is clickable at open and again a second after each tap (BaseActivity),
                // so empty input is refused here.
                if (TextUtils.isEmpty(replyComment)) break;
                // The reply target's id is sent only when it is another user; otherwise null posts
                // a top-level comment.
                String replyMan = (replyUser != null && !TextUtils.equals(replyUser.get_id(), currentUser.get_id())) ? replyUser.get_id() : null;
                // 回复评论
                LoadingDialog.showLoading(context, null);
                // The LoadingDialog shown above is dismissed in onFinish.
                ShareApi.getInstance().addShareComment(shareIdRef, replyComment, replyMan, new ApiCallback() {
                    @Override
                    public void onFinish() {
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        CommentJsBean bean = parseJson(response, CommentJsBean.class);
                        // A response without a parsable comment changes neither the list nor the
                        // input, but the panel and keyboard are still hidden below.
                        if (bean != null && bean.getComment() != null) {
                            loadingView.setState(UniversalLoadingView.State.GONE);
                            // 更新列表，清楚回复对象，清除输入框
                            replyUser = null;
                            editShareSend.setHint("");
                            editShareSend.setText("");
                            // The new comment is appended after the comments already loaded.
                            commentAdapter.add(bean.getComment());
                            rvBase.scrollToPosition(commentAdapter.getItemCount() - 1);

                            commentCount++;
                            dataChanged = true;
                        }
                        // 重置表情面板
                        emojiInputPanel.hidePanel();
                        // Sent whether or not the comment could be parsed.
                        handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        UiUtils.showToastSafely("评论失败");
                    }
                });
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a touch outside the focused input hides the keyboard
        // once per gesture; the event is still dispatched to the views either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds; any other
     * focused view, or none, gives false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are exclusive: for an input at left 0 with width 300, a touch at x = 0 or
            // x = 300 counts as outside.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的却是EditText。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A handled first back press returns false, so the event is not reported as consumed.
        boolean return_ = false;
        // Back is handled in layers: the first press hides the keyboard, a press with the emoji
        // picker open closes it, and only then does back set the result and finish. Repeats from a
        // held back key go to super like any other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyboardShown) {
                handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
            } else if (emojiPicker.getVisibility() == View.VISIBLE) {
                emojiPicker.setVisibility(View.GONE);
            } else {
                setResultData();
                finish();
            }
        } else {
            return_ = super.onKeyDown(keyCode, event);
        }
        return return_;
    }

    private void setResultData() {
        // Without a change here no result is set, so the caller keeps its own data.
        if (dataChanged) {
            ArrayList<CommentBean> commentDatas = (ArrayList<CommentBean>) commentAdapter.getItems();
            if (commentDatas != null) {
                if (savedComments == null) savedComments = new ArrayList<>();
                // 只保存最后五条评论
                if (commentDatas.size() > 5) {
                    // Walks backwards from the last item, inserting each at index 0 so the order
                    // is kept: with 8 comments, i runs 7, 6, 5, 4, 3 and savedComments ends as
                    // items 3 to 7.
                    for (int i = commentDatas.size() - 1; i > commentDatas.size() - 6; i--) {
                        savedComments.add(0, commentDatas.get(i));
                    }
                } else {
                    // Five or fewer comments are returned as the list that getItems gave.
                    savedComments = commentDatas;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("result_count", commentCount);
            intent.putExtra("result_comment_list", savedComments);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    private void bindShareDetail(SharesDetail detail) {
        ShareBeanDetail shareBD = detail.getShare();
        if (shareBD != null) {
            UserBean u = shareBD.getUser();
            if (u != null) {
                ImageLoader2.load(context, avatarView, u.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
                userNameView.setText(TextUtils.isEmpty(u.getName()) ? "" : u.getName());
                userPostView.setText(TextUtils.isEmpty(u.getTitle()) ? "" : u.getTitle());
                // The time is set only when the share has a user, unlike the content and images
                // below.
                timedView.setText(DateTimeUtils.formatShortDateTime(shareBD.getTimed()));
            }
            contentView.setText(shareBD.getContent());
            picturesLayout.setImageBeans(shareBD.getImages(), false);

            CountsBean count = shareBD.getCounts();
            if (count != null) {
                praiseCountView.setText(count.getPraises() + "");
                commentCountView.setText(count.getComments() + "");
            }

            List<String> praisesUsers = shareBD.getPraises();//点赞人们
            if (!CollectionUtils.isEmpty(praisesUsers)) {
                praiseUsersLayout.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (String users : praisesUsers) {
                    sb.append(users + "、");
                }
                // Each name is followed by the separator, so the last character is dropped: names
                // "A" and "B" build "A、B、", which shows as "A、B" with 2 in the right-hand count.
                praiseUsersView.setText(sb.substring(0, sb.length() - 1));
                praiseUsersRightView.setText(praisesUsers.size() + "人赞过");
            } else {
                praiseUsersLayout.setVisibility(View.GONE);
            }

            List<CommentBean> comments = detail.getComments();//评论
            // The title count is the number of comments in the detail response. With an empty or
            // missing list the title keeps its layout text.
            if (!CollectionUtils.isEmpty(comments)) {
                if (comments.size() != 0) {
                    commentTitleView.setText("评论列表[" + comments.size() + "]");//评论title设置数量
                } else {
                    commentTitleView.setText("评论列表");
                }
            }
        }
    }
}
