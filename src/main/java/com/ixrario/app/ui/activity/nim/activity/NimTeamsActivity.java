/*
 * Shows the user's advanced teams in a list with a search field in its header. loadData fetches
 * the teams once from TeamService and keeps them in teams as the unfiltered source. Each edit to
 * the search field rebuilds the adapter's items from that source, and teams itself is left
 * unchanged. A TeamDataCache observer keeps things current: it is registered in loadData and
 * unregistered in onDestroy, reloads the list when teams change, and drops a removed team from
 * both the adapter and teams. Tapping a row opens that team's chat session, and the right nav text
 * opens the create-team screen.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.nim.adapter.NimTeamsAdapter;
import com.ixrario.app.ui.session.SessionHelper;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NimTeamsActivity extends BaseRedNavActivity {

    public final static int REQUEST_CODE = 0x110;

    @Bind(R.id.rv_help_friends_choose)
    EmptyRecyclerView rvHelpFriendsChoose;
    @Bind(R.id.layout_friends_choose_ptr)
    PtrClassicFrameLayout layoutFriendsChoosePtr;

    private NimTeamsAdapter adapter;

    private View headerView;
    private EditText searchEditText;
    private TextView noResultView;

    private PinyinHelper pinyinHelper;

    private List<Team> teams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_teams;
    }

    @Override
    public void setupNavBar() {
        ActivityStack.getInstance().pushTemp(this);
        setNavBackground(View.VISIBLE);
        setNavTitle("我的群组");
        // The right-side "新建" text starts NimCreateTeamActivity through createTeamListener.
        setRightText("新建", createTeamListener);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        initHeaderView();
        // 获取LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvHelpFriendsChoose.addItemDecoration(divider);
        rvHelpFriendsChoose.setLayoutManager(layoutManager);

        adapter = new NimTeamsAdapter(context);

        // The search header is added as an extra row by this wrapper. Filtering only replaces the
        // inner adapter's items, so the header and its text field stay in place.
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        headerRecyclerAdapter.addHeaderView(headerView);
        rvHelpFriendsChoose.setAdapter(headerRecyclerAdapter);

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<Team>() {
            @Override
            public void onItemClick(View v, int pos, Team o) {
                // Opens a chat session using the tapped team's id.
                SessionHelper.startSession(context, o.getId());
            }
        });

        // Pull-to-refresh is turned off. Changes reach the list through teamDataObserver instead.
        layoutFriendsChoosePtr.setMode(PtrFrameLayout.Mode.NONE);
        pinyinHelper = new PinyinHelper();
    }

    @Override
    public void loadData() {
        // loadTeams needs the adapter that initViews creates, so initViews must have run before
        // this.
        loadTeams();
        setTeamObserverRegistered(true);
    }

    private void loadTeams() {
        // The returned list is stored as the full source that filterTeams searches and that an
        // empty query restores.
        teams = NIMClient.getService(TeamService.class).queryTeamListByTypeBlock(TeamTypeEnum.Advanced);
        adapter.setItems(teams);
    }

    View.OnClickListener createTeamListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ActivityStack.startPageFromLeft(NimTeamsActivity.this.context, NimCreateTeamActivity.class);
        }
    };

    private void initHeaderView() {
        // The header is inflated with no parent, because HeaderRecyclerAdapter attaches it later
        // as a row.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_friends_choose_header, null);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search);
        noResultView = (TextView) headerView.findViewById(R.id.tv_no_result);

        // 输入框变化监听事件
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs on every edit, so each keystroke rebuilds the visible list from
                // teams.
                filterTeams(s.toString());
            }
        });
    }

    /**
     * 根据用户输入的内容过滤列表
     */
    private void filterTeams(String str) {
        // An empty query shows the whole list again, hides the no-result text and closes the
        // keyboard.
        if (TextUtils.isEmpty(str)) {
            adapter.setItems(teams);
            noResultView.setVisibility(View.GONE);
            // 收起软键盘
            UiUtils.hideKeyboardAndClearFocus(searchEditText);
        } else {
            List<Team> filterItems = new ArrayList<>();
            String nick;
            for (Team item : teams) {
                nick = item.getName();
                // A team matches if its raw name contains the input as typed (case-sensitive), or
                // if its pinyin, lowercased, starts with the lowercased input. For example, the
                // name "Team" with input "ea" matches because indexOf returns 1.
                if (nick.indexOf(str) != -1 || pinyinHelper.toPinyin(nick).toLowerCase().startsWith(str.toString().toLowerCase())) {
                    filterItems.add(item);
                }
            }
            adapter.setItems(filterItems);
            // The no-result text appears only when nothing matched and the query is not empty.
            noResultView.setVisibility(filterItems.size() == 0 ? View.VISIBLE : View.GONE);
            // Focus is requested again 5 ms after the list is replaced, so typing can continue in
            // the header field.
            searchEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEditText.requestFocus();
                }
            }, 5);
        }
    }

    /**
     * Registering and unregistering use the same teamDataObserver instance, so the call in
     * onDestroy detaches exactly what loadData attached.
     */
    private void setTeamObserverRegistered(boolean registered) {
        if (registered) {
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataObserver);
        } else {
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataObserver);
        }
    }

    /**
     * 群信息监听
     */
    TeamDataCache.TeamDataChangedObserver teamDataObserver =
            new TeamDataCache.TeamDataChangedObserver() {
                @Override
                public void onUpdateTeams(List<Team> updated) {
                    // The cache passes only the changed teams: all my teams are queried again, for
                    // the list and for filtering. Any active filter is not reapplied.
                    loadTeams();
                }

                @Override
                public void onRemoveTeam(Team team) {
                    // The team is removed from the displayed items and also from teams, so
                    // clearing the filter does not bring it back. The loop runs backwards, so
                    // removing an entry never skips the next one, and every entry with the same id
                    // is dropped.
                    adapter.remove(team);
                    for (int i = teams.size() - 1; i >= 0; i--) {
                        if (teams.get(i).getId().equals(team.getId())) {
                            teams.remove(i);
                        }
                    }
                }
            };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops the cache from calling into a finished activity and its
        // adapter.
        setTeamObserverRegistered(false);
    }
}
