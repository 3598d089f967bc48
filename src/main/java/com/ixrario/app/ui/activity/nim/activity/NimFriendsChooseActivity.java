/*
 * Lets the user pick friends and returns them to the calling screen. loadData reads the sorted
 * friends from the cache, sets the selection mode from the "type" extra and drops any friends
 * already passed in the "friends" extra. Typing in the header search box starts a SearchTask and
 * cancels those still pending; clearing the box cancels them all and restores the full list. The
 * title shows the selection count, and the confirm button returns the adapter's selected list
 * under the same "friends" key with RESULT_OK.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.ui.activity.nim.comparator.FriendComparator;
import com.ixrario.app.ui.activity.nim.adapter.NimFriendsChooseAdapter;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NimFriendsChooseActivity extends BaseRedNavActivity implements View.OnClickListener {
    /**
     * Wraps adapter so the search header sits above the friend rows; header positions come before
     * the adapter's own.
     */
    private HeaderRecyclerAdapter headerAdapter;
    private View headerView;

    private EditText searchEditText;

    private NimFriendsChooseAdapter adapter;

    private PinyinHelper characterParser;
    private FriendComparator userComparator;

    private TextView noResultView;

    @Bind(R.id.rv_help_friends_choose)
    EmptyRecyclerView rvHelpFriendsChoose;

    @Bind(R.id.sideBar)
    SideBar sideBar;

    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    /**
     * Starts empty, so a search before loadData matches nothing; loadData replaces it with the
     * sorted cache list.
     */
    private List<UserInfoBean> allFriends = new ArrayList<>();
    private int selectType;

    public static final int REQUEST_CODE = 16;

    /**
     * Friends the caller had already chosen, read from the "friends" extra.
     */
    private List<UserInfoBean> selectedFriends;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_friends_choose;
    }

    @Override
    public void initTitleBar() {
        setTitleBarStyle(View.VISIBLE);
        setTitleText("\u9009\u62e9\u597d\u53cb");
        // The right button runs confirmListener.
        setRighterButton(getResources().getString(R.string.sure), confirmListener);
        setLefterButton(View.VISIBLE, getResources().getString(R.string.cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        initHeaderView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(mContext, DividerItemDecoration2.VERTICAL);
        rvHelpFriendsChoose.addItemDecoration(dividerItemDecoration2);
        rvHelpFriendsChoose.setLayoutManager(layoutManager);
        adapter = new NimFriendsChooseAdapter(mContext);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);

        rvHelpFriendsChoose.setAdapter(headerAdapter);
        // Long-press selection changes reach selectionListener, which shows the new count in the
        // title.
        adapter.setLongClickListener(selectionListener);
    }

    @Override
    public void loadData() {
        // Both are set here, before any SearchTask can read them.
        characterParser = PinyinHelper.getInstance();
        userComparator = new FriendComparator();
        // TYPE_MULTISELECT is used when the caller passes no "type" extra.
        selectType = getIntent().getIntExtra("type", AppConfigConstants.TYPE_MULTISELECT);
        adapter.setMode(selectType);

        List<NimUserInfo> nimUserInfoList = NimUserInfoCache.getInstance().getAllUsersOfMyFriend();

        // If the cache returns null, allFriends stays the empty list and the adapter is given no
        // items.
        if (nimUserInfoList != null) {
            allFriends = UserInfoBean.getSortList(nimUserInfoList);
            // removeAll drops each entry that equals one of these, as decided by
            // UserInfoBean.equals.
            selectedFriends = (List<UserInfoBean>) getIntent().getSerializableExtra("friends");
            //friends that are already selected are not offered again
            if (!CollectionUtils.isEmpty(allFriends) && !CollectionUtils.isEmpty(selectedFriends)) {
                allFriends.removeAll(selectedFriends);
            }

            adapter.setItems(allFriends);
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_friends_choose_header,
                null);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search);
        noResultView = (TextView) headerView.findViewById(R.id.tv_no_result);

        // Searches run from afterTextChanged, once the edit has been applied.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged(s.toString());
            }
        });

        //设置SideBar高度为2/3屏幕高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
        // Integer arithmetic multiplies first; for example, a 1920 px screen gives 1280 px.
        lp.height = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
        sideBar.setLayoutParams(lp);
        sideBar.setTextView(tvDialog);

        // scroll to the first friend of the touched letter
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds the header count to the adapter index; for example, index 4 with one
                    // header scrolls to position 5.
                    rvHelpFriendsChoose.scrollToPosition(position + headerAdapter.getHeaderViewsCount());
                }
            }
        });
    }

    SelectionListener selectionListener = new SelectionListener() {

        @Override
        public void onSelectionChanged(int count) {
            // Fills the selected_count string resource with the count passed as a string.
            setTitleText(String.format(getResources().getString(R.string.selected_count), "" + count));
        }

        @Override
        public void onSelectionCleared() {
        }
    };

    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With nothing selected, a toast is shown and the screen stays open.
            if (adapter.getSelectedList() == null || adapter.getSelectedList().isEmpty()) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u4e00\u4e2a\u670b\u53cb");
                return;
            }

            Intent data = new Intent();
            // The caller reads the list back from the same "friends" key that loadData reads on
            // entry.
            data.putExtra("friends", (Serializable) adapter.getSelectedList());
            setResult(RESULT_OK, data);
            finish();
        }
    };


    private void onSearchTextChanged(String input) {
        if (TextUtils.isEmpty(input)) {
            // Cancelling stops pending tasks from delivering results, so a late search cannot
            // replace the restored full list.
            for (SearchTask task : searchTasks) {
                task.cancel(false);
            }
            adapter.setItems(allFriends);
            noResultView.setVisibility(View.GONE);
            //the search text was cleared: hide the keyboard and clear focus
            UiUtils.hideKeyboardAndClearFocus(searchEditText);
        } else {
            search(input);
        }
    }

    /**
     * Tasks still in flight. Each is added when it starts and removed either in showResults or in
     * onCancelled.
     */
    private List<SearchTask> searchTasks = new ArrayList<>();

    public void search(String keyword) {
        startSearch(keyword, true);
    }

    private void startSearch(String keyword, boolean cancelPrevious) {
        // search always passes true, so each new keyword cancels every earlier task still in the
        // list.
        if (cancelPrevious) {
            for (SearchTask task : searchTasks) {
                task.cancel(false);
            }
        }
        SearchTask searchTask = new SearchTask(keyword);
        searchTasks.add(searchTask);
        searchTask.execute();
    }

    private void removeSearchTask(SearchTask searchTask) {
        searchTasks.remove(searchTask);
    }

    /**
     * Filters allFriends by one keyword in doInBackground and applies the result on the main
     * thread in onPostExecute.
     */
    private class SearchTask extends AsyncTask<Void, Object, List<UserInfoBean>> {

        String keyword;

        private SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected List<UserInfoBean> doInBackground(Void... params) {
            // Runs off the main thread; the filtering is done by searchFriends.
            return searchFriends(params);
        }

        @Override
        protected void onProgressUpdate(Object... values) {

        }

        @Override
        protected void onPostExecute(List<UserInfoBean> helpFriendLabelList) {
            showResults(helpFriendLabelList);
        }

        @Override
        protected void onCancelled() {
            // A cancelled task does not get onPostExecute, so it removes itself from searchTasks
            // here instead.
            removeSearchTask(this);
        }

        protected List<UserInfoBean> searchFriends(Void... args) {
            List<UserInfoBean> newUsers = new ArrayList<UserInfoBean>();
            //keep users whose name contains the keyword or whose pinyin starts with it
            for (UserInfoBean user : allFriends) {
                String name = user.getName();
                // Uses the same rule as the friends list screen: a case-sensitive name contains
                // check, or a pinyin prefix match that ignores case.
                if (name.indexOf(keyword) != -1 || characterParser.getPinyin(name).toLowerCase().startsWith(keyword.toString().toLowerCase())) {
                    newUsers.add(user);
                }
            }
            //sort the filter list
            Collections.sort(newUsers, userComparator);
            return newUsers;
        }

        protected void showResults(List<UserInfoBean> result) {
            // Leaves the pending list before replacing the adapter items with this task's result.
            removeSearchTask(this);
            adapter.setItems(result);
            if (result.size() == 0) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
            }

            // Puts focus back in the search field 5 ms after the results are shown.
            searchEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEditText.requestFocus();
                }
            }, 5);
        }
    }
}
