/*
 * Collects a team name and a member list, then creates the team from the nav bar's right button.
 * The grid adapter holds the chosen friends. Tapping its last cell sends the current list to
 * NimFriendsChooseActivity, and the friends returned are added through addData. createTeamListener
 * checks the name and the member list, maps members to account strings and passes them to
 * TeamHelper.createTeam2.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.nim.adapter.NimTeamFriendsGridAdapter;
import com.ixrario.app.ui.activity.nim.widget.MeasureGridView;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.ixrario.app.ui.session.team.TeamHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建群组：填写群名称，点最后一格的 "+" 从好友中选成员，点 "创建" 建群并进入群聊（TeamHelper.createTeam2）。
 */
public class NimCreateTeamActivity extends BaseRedNavActivity {
    /**
     * Request code that matches the friend picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_INVITE = 0x11;

    private EditText teamNameEdit;
    private NimTeamFriendsGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_create_team;
    }

    @Override
    public void setupNavBar() {
        setNavTitle("新建群组");
        setRightText("创建", createTeamListener);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        teamNameEdit = (EditText) findViewById(R.id.et_new_team_name);
        MeasureGridView membersGrid = (MeasureGridView) findViewById(R.id.grid_nim_teams_create);
        adapter = new NimTeamFriendsGridAdapter(context);
        membersGrid.setAdapter(adapter);
        membersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格为添加成员，已选的好友不再出现在选择列表中
                if (position == adapter.getCount() - 1) {
                    // The current selection goes out under the same "friends" key that
                    // onActivityResult reads the result from.
                    Intent intent = new Intent(context, NimFriendsChooseActivity.class);
                    // The adapter's list object must implement Serializable at runtime, or this
                    // cast throws ClassCastException.
                    intent.putExtra("friends", (Serializable) adapter.getList());
                    startActivityForResult(intent, REQUEST_CODE_INVITE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INVITE && resultCode == RESULT_OK && data != null) {
            // The returned extra is read as a List<UserInfoBean>. How it merges with the existing
            // entries is up to addData.
            adapter.addData((List<UserInfoBean>) data.getSerializableExtra("friends"));
        }
    }

    View.OnClickListener createTeamListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Trimmed, so a name made only of spaces counts as empty and is rejected with a toast.
            String teamName = teamNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(teamName)) {
                ToastUtils.show("请输入群名称");
                return;
            }
            List<UserInfoBean> members = adapter.getList();
            // At least one chosen friend is required. The creator's own account is not added here.
            if (members.isEmpty()) {
                ToastUtils.show("请选择群成员");
                return;
            }
            List<String> accounts = new ArrayList<>();
            for (UserInfoBean member : members) {
                accounts.add(member.getAccount());
            }
            // Only account strings go to TeamHelper; names and the other UserInfoBean fields are
            // dropped.
            TeamHelper.createTeam2(context, teamName, accounts);
        }
    };
}
