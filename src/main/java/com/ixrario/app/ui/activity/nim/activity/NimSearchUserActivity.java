/*
 * Lets the user look up another user by keyword, show the single result and send a friend request
 * to it. The search button stays disabled until the box holds non-blank text. Pressing it calls
 * ChatApi.findFriend and, on a match, fills the result row and records the friend in
 * selectedFriend and selectedUserId. The add button then sends the request for selectedUserId, and
 * tapping the row opens the user's info screen with selectedFriend. Any edit to the search text
 * hides both the row and the no-result tip, so a shown result belongs to the text last searched.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.api.client.ChatApi;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.my.contact.ClearEditText;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.nim.FriendBean;
import com.ixrario.app.ui.model.nim.SearchFriendBean;
import com.ixrario.app.ui.session.cache.ImAccountHelper;
import com.ixrario.app.widget.LoadingDialog;

public class NimSearchUserActivity extends BaseRedNavActivity {

    // 添加好友item头像
    @Bind(R.id.iv_avatar)
    ImageView iv_header;

    // 用户名
    @Bind(R.id.tv_name)
    TextView tv_name;

    // 用户职位
    @Bind(R.id.tv_position)
    TextView tv_position;

    // 添加好友
    @Bind(R.id.tv_add_friends)
    TextView tv_add_friends;

    // 单行记录（头像、昵称、按钮）
    @Bind(R.id.ll_item_friend)
    LinearLayout llItemFriend;

    // 搜索结果为空提示语
    @Bind(R.id.rl_NoResultTip)
    RelativeLayout rlNoResultTip;

    // 搜索内容
    @Bind(R.id.et_Content)
    ClearEditText etContent;

    // 搜索按钮
    @Bind(R.id.btn_search)
    TextView btnSearch;

    // 搜索到的好友ID
    private String selectedUserId;

    /**
     * The full result of the last successful search, passed to the info screen when the row is
     * tapped; stays null until a search finds someone.
     */
    private FriendBean selectedFriend;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nim_search_user;
    }

    @Override
    public void initView() {
        setNavLeftVisibility(View.VISIBLE);
        setNavTitle("添加好友");
        setNavButtonListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        // The binder's click listener made the button clickable, so it is disabled here until the
        // watcher sees text.
        btnSearch.setClickable(false);
        btnSearch.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);

        // The keyboard opens 200 ms later on the UI thread, after initialization has returned.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtils.showKeyboard(etContent);
            }
        }, 200);
    }

    @Override
    public void loadData() {
        this.bindSearchWatcher();
    }

    @Override
    @OnClick({R.id.btn_search, R.id.tv_add_friends, R.id.ll_item_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                searchUser();
                break;

            case R.id.tv_add_friends:
                LoadingDialog.showLoading(context,null);
                // Sends the request for the user ID recorded by showFriend, with an empty second
                // argument; the loading dialog opened above is closed in onFinish.
                ChatApi.getInstance().addFriend(selectedUserId, "", new ApiCallback() {
                    @Override
                    public void onFinish() {
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        // On success the button switches to a disabled pending state, so the same
                        // request cannot be sent again from this result.
                        tv_add_friends.setText("等待验证");
                        tv_add_friends.setTextColor(getResources().getColor(R.color.white));
                        tv_add_friends.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);
                        tv_add_friends.setClickable(false);
                    }
                });
                break;
            case R.id.ll_item_friend:
                // Opens the info screen in friend mode with the FriendBean from the last search.
                Intent i = new Intent(context, NimUserInfoActivity.class);
                i.putExtra("type", NimUserInfoActivity.TYPE_FRIEND);
                i.putExtra("friend", selectedFriend);
                startActivity(i);
                break;
        }
    }

    private void bindSearchWatcher() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit invalidates the shown result, so both the result row and the no-result
                // tip stay hidden until the next search.
                rlNoResultTip.setVisibility(View.GONE);
                llItemFriend.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only when the text is non-blank after trimming; for example,
                // three spaces keep it disabled.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    btnSearch.setClickable(false);
                    btnSearch.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);
                } else {
                    btnSearch.setClickable(true);
                    btnSearch.setBackgroundResource(R.drawable.shape_common_solid_normal_btn_bg);
                }
            }
        });
    }

    private void searchUser() {
        String keyWord = etContent.getText().toString().trim();
        // Blank input does nothing, which covers a click that arrives while the text is blank.
        if (TextUtils.isEmpty(keyWord)) {
        } else {
            hideKeyboard(etContent);

            showProgress("搜索中...");

            ChatApi.getInstance().findFriend(keyWord, new ApiCallback() {
                @Override
                public void onFinish() {
                    hideProgress();
                }

                @Override
                public void onSuccess(String json) {
                    // A response with no friend is treated the same as no match, showing the tip
                    // instead of the row.
                    SearchFriendBean response = parseJson(json, SearchFriendBean.class);
                    if (response != null && response.getFriend() != null) {
                        llItemFriend.setVisibility(View.VISIBLE);
                        rlNoResultTip.setVisibility(View.GONE);
                        // Stored before showFriend, so tapping the row opens exactly the user
                        // displayed.
                        selectedFriend = response.getFriend();
                        showFriend(response.getFriend());
                    } else {
                        rlNoResultTip.setVisibility(View.VISIBLE);
                        llItemFriend.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // TRANSPORT_ERROR hides both the result and the tip. Any other failure shows the
                    // no-result tip.
                    if (errorCode == ApiClient.TRANSPORT_ERROR) {
                        rlNoResultTip.setVisibility(View.GONE);
                        llItemFriend.setVisibility(View.GONE);
                    } else {
                        rlNoResultTip.setVisibility(View.VISIBLE);
                        llItemFriend.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Fills the result row from friend and records its ID for the add button. The add button is
     * hidden when there is no login info, when both the ID and the phone equal the logged-in
     * user's, or when the IM account equals the current one. Otherwise it is shown only when the
     * friend's IM account is empty, and is then reset to its clickable add state, undoing any
     * pending state left by an earlier request.
     */
    private void showFriend(FriendBean friend) {
        if (friend != null) {
            selectedUserId = friend.get_id();
            // 设置头像
            ImageLoader2.load(context, iv_header, friend.getAvatar(), R.mipmap.ic_nim_avatar, "/wh200", null);

            // 设置名字
            if (TextUtils.isEmpty(friend.getName())) {
                tv_name.setText("");
            } else {
                tv_name.setText(friend.getName());
            }

            // 设置职位
            if (TextUtils.isEmpty(friend.getTitle())) {
                // An empty title shows a fixed placeholder text rather than a blank.
                tv_position.setText("暂无职位");
            } else {
                tv_position.setText(friend.getTitle());
            }

            // 检测是否本人或已添加
            LoginBean loginBean = UserStore.getInstance().getLoginInfo();
            if (loginBean != null) {
                String id = loginBean.getUser().get_id();
                String phone = loginBean.getUser().getPhone();

                // Null on either side counts as not self, so the check falls through to the IM
                // account comparison.
                if (id != null && phone != null && friend.getPhone() != null && friend.get_id() != null
                        && id.equals(friend.get_id()) && phone.equals(friend.getPhone())) {
                    tv_add_friends.setVisibility(View.GONE);
                } else {
                    if (ImAccountHelper.getAccount().equals(friend.getIm_account())) {
                        tv_add_friends.setVisibility(View.GONE);
                    } else {
                        // 如果是本人或已经添加的好友，则不显示按钮
                        if (TextUtils.isEmpty(friend.getIm_account())) {
                            tv_add_friends.setClickable(true);
                            tv_add_friends.setText("加为好友");
                            tv_add_friends.setTextColor(getResources().getColor(R.color.important_red));
                            tv_add_friends.setBackgroundResource(R.drawable.shape_add_friend_btn_bg);

                            tv_add_friends.setVisibility(View.VISIBLE);
                        } else {
                            tv_add_friends.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                tv_add_friends.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(EditText editText) {
        // Uses the field's window token, so this only takes effect while the field is attached;
        // clearing focus afterwards takes the cursor out of the field.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }
}
