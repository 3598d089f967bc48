/*
 * Shows the friends passed in by the caller as a sorted, letter-indexed list, lets the user select
 * some, and returns them as the "friends" extra with RESULT_OK. initData uses the friendsAdapter
 * that initView creates, so it has to run after initView. Each edit in the header's search box
 * cancels the tracked SearchTasks and starts a new one, which filters the full friends list in the
 * background by name or pinyin prefix. Clearing the text restores the full list. Touching a letter
 * on the side bar scrolls to that letter's section, shifted past the header rows.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NimTeamFriendsChooseActivity extends BaseRedNavActivity implements View.OnClickListener{
    public static final int REQUEST_CHOOSE_FRIENDS = 16;

    @Bind(R.id.rv_help_friends_choose) EmptyRecyclerView rvHelpFriendsChoose;
    @Bind(R.id.sideBar) SideBar sideBar;
    @Bind(R.id.tv_dialog) TextView tvDialog;

    private View headerView;
    private EditText searchEditText;
    private FriendComparator friendComparator;
    private PinyinHelper pinyinHelper;
    private TextView noResultView;
    private HeaderRecyclerAdapter headerAdapter;
    private NimFriendsChooseAdapter friendsAdapter; //分组adapter

    private int selectType; // 选人类型
    /**
     * The full, unfiltered list from the intent. Every search filters this list, and it is shown
     * again when the query is emptied. It stays null if the caller sent no "friends" extra.
     */
    private List<UserInfoBean> friends;

    @Override public int getLayoutId() {
        return R.layout.activity_help_friends_choose;
    }

    @Override
    public void initNavBar() {
        setNavStyle(View.VISIBLE);
        // This starting title is replaced by the selected count as soon as selectionListener
        // reports a change.
        setNavTitle("删除选择");
        setRightButton(getResources().getString(R.string.sure), confirmClickListener);
        setLeftButton(View.VISIBLE, getResources().getString(R.string.cancle), new android.view.View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        initHeader();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 decoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvHelpFriendsChoose.addItemDecoration(decoration2);
        rvHelpFriendsChoose.setLayoutManager(layoutManager);

        friendsAdapter = new NimFriendsChooseAdapter(context);

        // friendsAdapter is wrapped so that the search header comes before the friend rows.
        // Adapter positions therefore differ from recycler positions by getHeaderCount().
        headerAdapter = new HeaderRecyclerAdapter(friendsAdapter);
        headerAdapter.addHeaderView(headerView);

        rvHelpFriendsChoose.setAdapter(headerAdapter);

        // The adapter is given selectionListener, and its onSelectionChanged rewrites the nav
        // title with the current count.
        friendsAdapter.setLongClickListener(selectionListener);
    }

    private void initHeader() {
        pinyinHelper = PinyinHelper.getInstance();
        friendComparator = new FriendComparator();

        //头部
        headerView = LayoutInflater.from(context).inflate(R.layout.view_friends_choose_header, null);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search);
        noResultView = (TextView) headerView.findViewById(R.id.tv_no_result);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged is used so that each search gets the complete, final text of
                // the box.
                onSearchTextChanged(editable.toString());
            }
        });

        //侧边栏
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
        // The side bar is set to two thirds of the screen height, for example 1280 px on a 1920 px
        // screen.
        params.height = ScreenUtils.getScreenHeight(context) * 2 / 3;
        sideBar.setLayoutParams(params);
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched entry is looked up. A result of -1 means
                // no friend falls in that section, so the list does not scroll. For example, with
                // one header and a section at adapter position 5, the list scrolls to 6.
                int position = friendsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rvHelpFriendsChoose.scrollToPosition(position + headerAdapter.getHeaderCount());
                }
            }
        });
    }


    @Override
    public void initData() {
        // Defaults to TYPE_MULTISELECT when the caller sends no "type" extra.
        selectType = getIntent().getIntExtra("type", AppConfigConstants.TYPE_MULTISELECT);
        friendsAdapter.setMode(selectType);

        // The cast is unchecked. Sorting happens in place on the caller's list, so restoring
        // friends at 189 also shows it in comparator order.
        friends = (List<UserInfoBean>) getIntent().getSerializableExtra("friends");
        if (friends != null && !friends.isEmpty() ) {
        //排序，设置Adapter
            Collections.sort(friends, friendComparator);
            friendsAdapter.setItems(friends);
        }

    }

    /*
     * 查找好友
     */
    private void onSearchTextChanged(String text) {
        // Pending searches are cancelled before the full list is restored. A cancelled AsyncTask
        // gets onCancelled instead of onPostExecute, so a late result cannot overwrite the
        // restored list.
        if (TextUtils.isEmpty(text)) {
            for (SearchTask task:searchTasks) {
                task.cancel(false);
            }
            friendsAdapter.setItems(friends);
            noResultView.setVisibility(View.GONE);
            UiUtils.hideKeyboardAndClearFocus(searchEditText);
        } else {
            searchFriends(text);
        }
    }

    public void searchFriends(String str) {
        startSearch(str, true);
    }

    private void startSearch(String str, boolean isCancelTask) {
        // Every tracked task is cancelled before the new one starts, so only the newest keyword
        // can reach showResults.
        if (isCancelTask) {
            for (SearchTask task:searchTasks) {
                task.cancel(false);
            }
        }
        SearchTask task = new SearchTask(str);
        searchTasks.add(task);
        task.execute();
    }

    /**
     * Holds tasks that have not yet finished. Each task removes itself in onCancelled or in
     * showResults, and both run on the main thread.
     */
    private List<SearchTask> searchTasks = new ArrayList<>();

    private void removeSearchTask(SearchTask task) {
        searchTasks.remove(task);
    }

    /**
     * Filtering runs in doInBackground. onPostExecute and onCancelled run on the main thread,
     * where they update the adapter and searchTasks.
     */
    private class SearchTask extends AsyncTask<Void, Object, List<UserInfoBean>> {
        String keyword;

        private SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected List<UserInfoBean> doInBackground(Void... params) {
            return filterFriends(params);
        }

        protected List<UserInfoBean> filterFriends(Void... params) {
            List<UserInfoBean> searchResult = new ArrayList<>();

            for (UserInfoBean friend:friends) {
                String name = friend.getName();
                // 名字包含关键字，或拼音以关键字开头
                if (name.indexOf(keyword) != -1 || pinyinHelper.getPinyin(name).toLowerCase()
                        .startsWith(keyword.toString().toLowerCase())) {
                    searchResult.add(friend);
                }
            }

            //排序
            Collections.sort(searchResult, friendComparator);

            return searchResult;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
        }

        @Override
        protected void onPostExecute(List<UserInfoBean> userInfoBeen) {
            // This is reached only by tasks that were not cancelled.
            showResults(userInfoBeen);
        }

        @Override
        protected void onCancelled() {
            removeSearchTask(this);
        }

        protected void showResults(List<UserInfoBean> result) {
                removeSearchTask(this);
                friendsAdapter.setItems(result);

                // The no-result label inside the header is shown only when the filtered list is
                // empty. It is hidden otherwise.
                if (result.size() == 0) {
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }
                // Focus goes back to the search box 5 ms after the list is replaced, so it stays
                // the input target.
                searchEditText.postDelayed(new Runnable() {
                    public void run() {
                        searchEditText.requestFocus();
                    }
                }, 5);
        }
    }


    //确定
     View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<UserInfoBean> selectedFriends = friendsAdapter.getSelectedList();
            // With nothing selected, a toast is shown and the screen stays open.
            if (selectedFriends == null || selectedFriends.isEmpty()) {
                ToastUtils.show("请选择一个朋友");
                return;
            }
            Intent intent = new Intent();
            // The selected list is fetched again and cast to Serializable, so the adapter must
            // return a serializable List or this line throws.
            intent.putExtra("friends", (Serializable) friendsAdapter.getSelectedList());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelectionChanged(int count) {
            // The selected_count string is formatted with the count passed as text.
            setNavTitle( String.format(getResources().getString(R.string.selected_count), count + ""));
        }

        @Override
        public void onSelectionCleared() {

        }
    };
}
