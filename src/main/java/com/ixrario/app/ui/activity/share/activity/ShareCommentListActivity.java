/*
 * Shows and edits the comments of one share, named by the share_id extra. Comments passed in the
 * commentlist extra are shown at once, while the first page of 20 is fetched and replaces them.
 * Pull-down reloads from the start and pull-up appends using the nextStart cursor, and both go
 * through loadCallback. Tapping a row sets a reply target, long-pressing one's own comment offers
 * deletion, and the send button posts a comment. Successful adds and deletes adjust commentCount
 * and set changed, which setResultIntent reports when the user leaves through the nav button or
 * the back key.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.core.manager.EmoticonHelper;
import com.ixrario.app.core.utils.SoftKeyboardWatcher;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.adapter.ShareCommentListAdapter;
import com.ixrario.app.ui.model.share.CommentBean;
import com.ixrario.app.ui.model.share.CommentJsBean;
import com.ixrario.app.ui.model.share.CommentListBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class ShareCommentListActivity extends BaseRedNavActivity {
    /**
     * Message codes for the handler. Showing and hiding the keyboard are posted as messages, so a
     * show can be delayed by 100 ms after a row tap or when the screen opens with a reply target.
     */
    private static final int MSG_SHOW_KEYBOARD = 17;
    private static final int MSG_HIDE_KEYBOARD = 18;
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

    private ShareCommentListAdapter adapter;
    private BaseUser currentUser;
    private List<CommentBean> comments;
    /**
     * Paging cursor from the last response. Null marks the next response as a first page, which
     * replaces the list instead of appending to it.
     */
    private String nextStart;
    private String shareId;
    /**
     * Reply target, or null for a top-level comment. singleClick sends its id only when it differs
     * from the current user.
     */
    private BaseUser replyUser;
    private EmoticonHelper inputPanelManager;
    /**
     * Updated by SoftKeyboardWatcher. While it is true, a row tap or the back key only hides the
     * keyboard.
     */
    private boolean keyboardShowing;
    /**
     * Set only by a successful add or delete, and setResultIntent puts a result only when it is
     * set.
     */
    private boolean changed = false;
    private ArrayList<CommentBean> resultComments;
    /**
     * Net change in comments during this screen, starting at 0: each add is +1 and each delete is
     * -1, so two adds and one delete give 1.
     */
    private int commentCount;

    /**
     * Runs the keyboard show and hide requests, and does nothing once context is null.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (context != null) {
                switch (msg.what) {
                    case MSG_SHOW_KEYBOARD:
                        UiUtils.showKeyboard(editShareSend);
                        break;

                    case MSG_HIDE_KEYBOARD:
                        UiUtils.clearHintAndHideKeyboard(editShareSend);
                        break;
                }
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_comment_list;
    }

    @Override
    public void initNavBar() {
        setBackVisibility(View.VISIBLE);
        setTitle("评论列表");

        setNavButtonClick(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultIntent();
                finish();
            }
        });

        // A negative top margin pulls the scroll view up by the status bar height; a 24 px bar
        // gives a top margin of -24.
        ViewGroup.MarginLayoutParams Params = (ViewGroup.MarginLayoutParams) scrollShareView.getLayoutParams();
        Params.setMargins(0, -getStatusBarHeight(), 0, 0);
        scrollShareView.setLayoutParams(Params);
    }


    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(dividerItemDecoration);
        rvBase.setLayoutManager(layoutManager);
        adapter = new ShareCommentListAdapter(context);
        rvBase.setAdapter(adapter);
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(View view, int viewType, CommentBean item) {
                // A tap while the keyboard is up only hides it. Otherwise the tap clears the input
                // and makes the comment's author the reply target. If the author is missing or is
                // the current user, the hint is cleared and the next comment is top-level.
                if (keyboardShowing) {
                    handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
                } else {
                    editShareSend.setText("");

                    replyUser = item.getUser();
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

        adapter.setLongClickListener(new SimpleRecyclerAdapter.ItemLongClickListener<CommentBean>() {
            @Override
            public void onItemLongClick(View view, final int viewType, final CommentBean item) {
                // Only the author of a comment gets the delete dialog; long presses on other
                // users' comments do nothing.
                if (item.getUser() != null && TextUtils.equals(item.getUser().get_id(), currentUser.get_id())) {
                    ConfirmDialog.showTwoButtons(context, null, "确认删除？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                    ShareApi.getInstance().deleteShareComment(shareId, item.get_id(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // The listener's viewType argument is passed to
                                            // removeAt as the entry to remove.
                                            adapter.removeAt(viewType);

                                            // Deleting the last remaining comment switches the
                                            // screen to the empty state.
                                            if (adapter.getItemCount() == 0) {
                                                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                                            }
                                            commentCount--;
                                            changed = true;
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();
                                }
                            }
                    );
                }
            }
        });

        // Refresh and load-more both start enabled. loadCallback changes the mode to refresh-only
        // once a page reports no more comments.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadingView.setState(UniversalLoadingView.State.LOADING);
                loadFirstPage();
            }
        });

        // The activity itself is the click listener, and its singleClick method handles the send
        // button.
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
                // Blank input disables the send button. Because of the trim, text made only of
                // spaces counts as blank.
                if (TextUtils.isEmpty(editShareSend.getText().toString().trim())) {
                    btnShareSend.setClickable(false);
                    btnShareSend.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);
                } else {
                    btnShareSend.setClickable(true);
                    btnShareSend.setBackgroundResource(R.drawable.shape_common_solid_normal_btn_bg);
                }
            }
        });

        // Groups the emoji checkbox, the picker and the edit text as one input panel. singleClick
        // hides this panel with hidePanel after a send request succeeds.
        inputPanelManager = new EmoticonHelper(context, cbShareSend, emojiPicker, editShareSend);

        SoftKeyboardWatcher.watchKeyboardVisibility(context, new SoftKeyboardWatcher.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    // When the keyboard opens, the list scrolls to the last comment so the newest
                    // entries stay in view.
                    rvBase.scrollToPosition(adapter.getItemCount() - 1);
                }

                keyboardShowing = visible;
            }
        });
    }


    @Override
    public void initData() {
        currentUser = UserStore.getInstance().getUser();
        shareId = getIntent().getStringExtra("share_id");
        // Unchecked cast of the serializable extra. A missing extra gives null, which leads to the
        // loading state instead of the passed-in list.
        comments = (List<CommentBean>) getIntent().getSerializableExtra("commentlist");

        if (comments != null && !comments.isEmpty()) {
            adapter.setItems(comments);

            // The replay_user extra preselects a reply target and shows the keyboard after 100 ms.
            // It is read only when initial comments were passed.
            replyUser = (BaseUser) getIntent().getSerializableExtra("replay_user");
            if (replyUser != null) {
                if (!TextUtils.equals(replyUser.get_id(), currentUser.get_id())) {
                    editShareSend.setHint("回复：" + replyUser.getName());
                }

                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 100);
            }
        } else {
            loadingView.setState(UniversalLoadingView.State.LOADING);
        }
        // Runs in both branches, so any initial comments are replaced by the first page once it
        // arrives.
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Resetting the cursor makes loadCallback treat the response as a first page, so the list
        // is replaced and an empty result shows the empty state.
        nextStart = null;
        ShareApi.getInstance().getShareComments(shareId, nextStart, 20, loadCallback);
    }

    private void loadNextPage() {
        ShareApi.getInstance().getShareComments(shareId, nextStart, 20, loadCallback);
    }

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_send:
                String content = editShareSend.getText().toString().trim();
                // The button is clickable at open and again a second after each tap (BaseActivity),
                // so empty input is refused here.
                if (TextUtils.isEmpty(content)) break;
                String replyId = null;
                // A reply target equal to the current user is sent as a plain comment with a null
                // reply id.
                if (replyUser != null && !TextUtils.equals(replyUser.get_id(), currentUser.get_id())) {
                    replyId = replyUser.get_id();
                }

                LoadingDialog.showLoading(context, null);
                ShareApi.getInstance().addShareComment(shareId, content, replyId, new ApiCallback() {
                    @Override
                    public void onFinish() {
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        // A parsed comment is appended and scrolled to, the input is reset and the
                        // count changes. The panel and keyboard are hidden whether or not parsing
                        // produced a comment.
                        CommentJsBean commentJsBean = parseJson(result, CommentJsBean.class);
                        if (commentJsBean != null && commentJsBean.getComment() != null) {
                            loadingView.setState(UniversalLoadingView.State.GONE);
                            replyUser = null;
                            editShareSend.setHint("");
                            editShareSend.setText("");
                            adapter.add(commentJsBean.getComment());
                            rvBase.scrollToPosition(adapter.getItemCount() - 1);
                            commentCount++;
                            changed = true;
                        }
                        inputPanelManager.hidePanel();
                        handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        UiUtils.showToastSafely("评论失败");
                    }
                });
                break;
        }
    }

    /**
     * Shared by first-page and next-page loads, which it tells apart by whether nextStart is still
     * null before the response updates it. onFinish ends the pull indicator whatever the outcome.
     */
    ApiCallback loadCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String result) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            CommentListBean data = parseJson(result, CommentListBean.class);
            if (data != null && data.getComments() != null && !data.getComments().isEmpty()) {
                if (nextStart == null) {
                    adapter.setItems(data.getComments());
                } else {
                    adapter.addAll(data.getComments());
                }

                nextStart = data.getNext_start();
                // Load-more is offered only while the server has more comments.
                layoutBasePtr.setMode(data.isHas_more() ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            } else if (nextStart == null) {
                // An empty or unparsable first-page response clears the list and shows the empty
                // state.
                adapter.setItems(new ArrayList<CommentBean>());
                // A later page that comes back empty leaves the list and the cursor unchanged.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (loadingView != null) {
                // A failed load of either kind shows the failed state. Its reload action restarts
                // from the first page.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it. The event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, ev)) {
                // 隐藏键盘
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /***
     * 判断触屏位置是否在获得焦点的EditText范围之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOutside = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The bounds test is strict, so a touch exactly on an edge, with x equal to left for
            // example, counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            isOutside = !((event.getX() > left) && (event.getX() < right) && (event
                    .getY() > top) && (event.getY() < bottom));
        }
        return isOutside;
    }

    // 隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A null window token leaves the keyboard untouched.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the keyboard, or else the emoji picker, and only when
        // neither is open does it set the result and finish. Repeats of a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyboardShowing) {
                handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
                return false;
            } else if (emojiPicker.getVisibility() == View.VISIBLE) {
                emojiPicker.setVisibility(View.GONE);
                return false;
            } else {
                setResultIntent();
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    private void setResultIntent() {
        if (changed) {
            Intent intent = new Intent();
            ArrayList list = (ArrayList) adapter.getItems();

            if (list != null) {
                if (resultComments == null) {
                    resultComments = new ArrayList<>();
                }

                // Copies the last five comments in list order. With 8 items, i runs 7, 6, 5, 4, 3
                // and each is inserted at index 0, which gives items 3 to 7. A list of five or
                // fewer is returned whole.
                if (list.size() > 5) {
                    for (int i = list.size() - 1; i > list.size() - 6; i--) {
                        resultComments.add(0, (CommentBean) list.get(i));
                    }
                } else {
                    resultComments = list;
                }
            }

            // result_count is the net change made on this screen, not the total number of
            // comments.
            intent.putExtra("result_count", commentCount);
            intent.putExtra("result_comment_list", resultComments);
            setResult(RESULT_OK, intent);
        }
    }
}
