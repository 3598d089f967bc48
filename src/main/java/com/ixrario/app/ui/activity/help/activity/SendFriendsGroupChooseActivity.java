/*
 * Lists the user's advanced NIM teams and returns the ones the user picks, after a dialog that
 * shows the names of the files being sent. loadData fills the list and registers a TeamDataCache
 * observer, which onDestroy removes again. The observer reloads the whole list when teams change
 * and removes a team from the adapter when it goes away. The result carries only "friendgroup";
 * SendFriendsChooseActivity adds the result type when it passes the result on.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.activity.help.adapter.FriendsGroupChooseAdapter;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.help.filing.FileBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.List;

public class SendFriendsGroupChooseActivity extends BaseRedNavActivity {

    public static final int REQUEST_CODE = 272;

    @Bind(R.id.rv_help_friends_choose)
    EmptyRecyclerView rvHelpFriendsChoose;
    private FriendsGroupChooseAdapter adapter;
    @Bind(R.id.layout_friends_choose_ptr)
    PtrClassicFrameLayout layoutFriendsChoosePtr;
    private String selectedName;
    private View headerView;
    private int type;

    private View searchLayout;

    private List<FileBean> files;

    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty or null selection shows a toast and returns nothing.
            if (adapter.getSelectedList() != null && !adapter.getSelectedList().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                // Relies on the "files" extra read in initTitleBar; names are joined with no
                // separator.
                int size = files.size();
                for (int i = 0; i < size; i++) {
                    FileBean fileBean = files.get(i);
                    if (i < size - 1) {
                        builder.append(fileBean.getFilename() + "");
                    } else {
                        builder.append(fileBean.getFilename());
                    }
                }
                ConfirmDialog.show(context, "", builder.toString(), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismissDialog();
                        Intent intent = new Intent();
                        intent.putExtra("friendgroup", (Serializable) adapter.getSelectedList());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismissDialog();
                    }
                });
            } else {
                ToastUtils.show("请选择一个朋友");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_teams;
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
        files = (List<FileBean>) intent.getSerializableExtra("files");
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvHelpFriendsChoose.addItemDecoration(dividerItemDecoration);
        rvHelpFriendsChoose.setLayoutManager(linearLayoutManager);

        headerView = LayoutInflater.from(context).inflate(R.layout.view_friends_group_choose_header, null);
        searchLayout = headerView.findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(this);
        // The header's search row is inflated but hidden.
        searchLayout.setVisibility(View.GONE);

        adapter = new FriendsGroupChooseAdapter(context);
        // The header adapter puts the header row ahead of the team rows.
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvHelpFriendsChoose.setAdapter(headerAdapter);
        adapter.setOnSelectChangeListener(selectionListener);

        // Mode.NONE turns off pulling, so the list changes only through loadTeams and the
        // observer.
        layoutFriendsChoosePtr.setMode(PtrFrameLayout.Mode.NONE);
    }

    @Override
    public void loadData() {
        // The "type" extra sets the selection mode, with TYPE_RADIO as the default.
        type = getIntent().getIntExtra("type", AppConfigConstants.TYPE_RADIO);
        adapter.setSelectMode(type);
        loadTeams();

        // Registering after the first load means later team changes update a list that is already
        // filled.
        registerTeamObserver(true);
    }

    private void loadTeams() {
        // A blocking query on the calling thread that returns only teams of type Advanced.
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListByTypeBlock(TeamTypeEnum.Advanced);
        adapter.setItems(teams);
    }

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                ToastUtils.show("layout_search");
                break;
        }
    }

    TeamDataCache.TeamDataChangedObserver teamDataObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> updated) {
            // only the changed teams come in: the list shows all my teams again
            loadTeams();
        }

        @Override
        public void onRemoveTeam(Team team) {
            // A removed team is taken out of the adapter on its own, without reloading.
            adapter.remove(team);
        }
    };

    /**
     * The same observer instance is used in both branches, so unregistering removes exactly what
     * loadData added.
     */
    private void registerTeamObserver(boolean register) {
        if (register) {
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataObserver);
        } else {
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataObserver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this, the cache would keep the observer, and with it this destroyed activity,
        // after the screen closes.
        registerTeamObserver(false);
    }

    /**
     * Shows the current count in the title through the selected_help_send_friends format string;
     * clearing does nothing.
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
