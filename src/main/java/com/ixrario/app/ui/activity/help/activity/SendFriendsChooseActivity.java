/*
 * Lets the user pick friends from the NIM friend cache and hands the choice back to the calling
 * screen. initTitleBar reads the "files" extra, initViews builds the list behind a header row and
 * an alphabetic side bar, and loadData fills it with friends not already chosen. Confirming shows
 * a dialog of the file names, then returns "friends" with result type TYPE_FRIENDS. Tapping the
 * group row opens SendFriendsGroupChooseActivity instead, and its result is passed on as
 * "friendgroup" with TYPE_GROUP.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.activity.help.adapter.FriendsChooseAdapter;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.ui.activity.nim.comparator.FriendComparator;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.help.filing.FileBean;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendFriendsChooseActivity extends BaseRedNavActivity implements View.OnClickListener {
    /**
     * Request code for the group picker, sent in singleClick and matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 16;
    @Bind(R.id.rv_help_friends_choose)
    EmptyRecyclerView rvHelpFriendsChoose;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    private FriendsChooseAdapter adapter;
    private PinyinHelper pinyinHelper;
    private FriendComparator friendComparator;
    private EditText searchEdit;
    private RelativeLayout groupLayout;
    private View headerView;
    private HeaderRecyclerAdapter headerAdapter;
    private int type;
    /**
     * Starts empty and is replaced by the sorted cache list in loadData.
     */
    private List<UserInfoBean> friendList = new ArrayList<>();
    private List<FileBean> files;
    /**
     * Friends the caller already chose; they are kept out of the list.
     */
    private List<UserInfoBean> selectedFriends;

    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null or empty selection only shows a toast and opens no dialog.
            if(adapter.getSelectedList() != null && !adapter.getSelectedList().isEmpty()){
                StringBuilder builder = new StringBuilder();
                // Reads the list taken from the "files" extra in initTitleBar, so that extra is
                // expected to be present.
                int size = files.size();
                for (int i = 0; i < size; i++) {
                    FileBean fileBean = files.get(i);
                    // Both branches append only the file name, so names run together with no
                    // separator, for example "a.pdf" and "b.doc" give "a.pdfb.doc".
                    if(i < size - 1){
                        builder.append(fileBean.getFilename() + "");
                    }else{
                        builder.append(fileBean.getFilename());
                    }
                }
                // The dialog's message is the joined file names; the first listener confirms and
                // the second only closes the dialog.
                ConfirmDialog.show(context, "", builder.toString(), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismissDialog();
                        Intent intent = new Intent();
                        // The selected list is cast to Serializable, so it must be a serializable
                        // List at runtime or the cast throws.
                        intent.putExtra("friends", (Serializable) adapter.getSelectedList());
                        intent.putExtra("result_type", AppConfigConstants.TYPE_FRIENDS);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismissDialog();
                    }
                });
            }else{
                ToastUtils.show("请选择一个朋友");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_friends_choose;
    }

    @Override
    public void initTitleBar() {
        setRightVisibility(View.VISIBLE);
        setNavTitle("");
        setRightText(getResources().getString(R.string.sure), confirmListener);
        setLeftText(View.VISIBLE, getResources().getString(R.string.cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Unchecked cast of the extra; the confirm listener and the group picker both rely on this
        // field.
        files = (List<FileBean>) intent.getSerializableExtra("files");
    }

    @Override
    public void initViews() {
        // initHeader must run first, because it creates headerView, which is added to the header
        // adapter below.
        initHeader();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvHelpFriendsChoose.addItemDecoration(dividerItemDecoration);
        rvHelpFriendsChoose.setLayoutManager(linearLayoutManager);

        adapter = new FriendsChooseAdapter(context);
        // Wrapping the adapter puts the header row ahead of the friend rows, so list positions are
        // shifted by the header count.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvHelpFriendsChoose.setAdapter(headerAdapter);
        // Each selection change rewrites the title with the current count.
        adapter.setOnSelectChangeListener(selectionListener);
    }

    private void initHeader(){
        headerView = LayoutInflater.from(context).inflate(R.layout.view_friends_choose_header, null);
        groupLayout = (RelativeLayout) headerView.findViewById(R.id.layout_mygroup_rl);
        groupLayout.setOnClickListener(this);
        groupLayout.setVisibility(View.VISIBLE);
        searchEdit = (EditText) headerView.findViewById(R.id.et_search);
        // Only the group row is shown in the header; the search box is hidden.
        searchEdit.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
        // The side bar is sized to two thirds of the screen height, for example 1920 px gives 1280
        // px.
        layoutParams.height = (ScreenUtils.getScreenHeight(context) * 2 / 3);
        sideBar.setLayoutParams(layoutParams);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A position of -1 means no friend falls under that letter, and the list is not
                // scrolled.
                int position = adapter.getPositionForLetter(s.charAt(0));
                if(position != -1){
                    rvHelpFriendsChoose.scrollToPosition(position);
                }
            }
        });
        sideBar.setTextView(tvDialog);
        // replaces the listener above; the offset accounts for the header row
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForLetter(s.charAt(0));
                if (position != -1) {
                    // For example, a letter whose first friend is at adapter position 3, with one
                    // header row, scrolls to row 4.
                    rvHelpFriendsChoose.scrollToPosition(position + headerAdapter.getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    public void loadData() {
        pinyinHelper = PinyinHelper.getInstance();
        friendComparator = new FriendComparator();
        // The "type" extra sets single or multiple choice, with TYPE_RADIO as the default.
        type = getIntent().getIntExtra("type", AppConfigConstants.TYPE_RADIO);
        adapter.setSelectMode(type);
        // If the cache returns null, the adapter never gets items and the list stays empty.
        List<NimUserInfo> friendInfoList = NimUserInfoCache.getInstance().getAllUsersOfMyFriend();
        if (friendInfoList != null) {
            // 对好友列表进行排序
            friendList = UserInfoBean.getSortList(friendInfoList);

            selectedFriends = (List<UserInfoBean>) getIntent().getSerializableExtra("friends");
            if(selectedFriends != null && !selectedFriends.isEmpty()){
                // removeAll matches by equals, so which friends drop out depends on how
                // UserInfoBean compares.
                friendList.removeAll(selectedFriends);
            }

           adapter.setItems(friendList);
        }
    }

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                ToastUtils.show("layout_search");
                break;
            case R.id.layout_mygroup_rl:
                Intent intent = new Intent(context, SendFriendsGroupChooseActivity.class);
                intent.putExtra("files", (Serializable) files);
                // Forwards the same file list so the group picker can show the same confirmation
                // text.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled group picker leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // With no data, this screen closes without setting a result of its own.
                    if (data == null) {
                        finish();
                    } else {
                        List groupList = (List) data.getSerializableExtra("friendgroup");
                        Intent intent1 = new Intent();
                        intent1.putExtra("friendgroup", (Serializable) groupList);
                        // The caller tells a group result from a friend result by "result_type",
                        // not by which key is present.
                        intent1.putExtra("result_type", AppConfigConstants.TYPE_GROUP);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the count into the selected_help_send_friends format string; clearing the selection
     * changes nothing.
     */
    SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelectionChanged(int selectNum) {
            setNavTitle(String.format(getResources().getString(R.string.selected_help_send_friends), "" + selectNum));
        }

        @Override
        public void onSelectionCleared() {

        }
    };
}
