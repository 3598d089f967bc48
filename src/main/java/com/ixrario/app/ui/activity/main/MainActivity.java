/*
 * Sets up the five-tab main screen, where index i ties together a tab view, its title and its
 * fragment. On start it sends two requests: one stores the list of governments in UserStore, the
 * other adds new comment counts to a per-user unread counter in PrefsHelper and shows the share
 * badge. currentLogin is static and replaced on each onCreate, and unreadCountKey is built from
 * CacheStore's current user suffix, so both reflect the user who was logged in when this screen
 * was created.
 */
package com.ixrario.app.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BaseActivity;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.ixrario.app.ui.fragment.HelpFragment;
import com.ixrario.app.ui.fragment.IMFragment;
import com.ixrario.app.ui.fragment.InformationFragment;
import com.ixrario.app.ui.fragment.ShareFragment;
import com.ixrario.app.ui.fragment.UserFragment;
import com.ixrario.app.ui.model.MessageCountBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部五个标签（帮扶、资讯、分享、消息、我的）切换对应的 fragment。
 */
public class MainActivity extends BaseActivity {

    /**
     * 当前登录信息，onCreate 时从 UserStore 读取（CacheStore 用其手机号区分各用户的缓存）。
     */
    public static LoginBean currentLogin;

    /**
     * 分享未读数在 PrefsHelper 中的 key，每个用户一个；ShareFragment 读取并清零。
     */
    public String unreadCountKey;

    private ViewPager vpMain;
    private TextView[] tabViews;
    private View shareBadge;

    /**
     * extras is another Intent whose extras are copied onto the new one; null starts the screen
     * with none.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        currentLogin = UserStore.getInstance().getLoginInfo();
        unreadCountKey = "share_unread_count" + CacheStore.getInstance().getUserKeySuffix();

        vpMain = (ViewPager) findViewById(R.id.vp_main);
        shareBadge = findViewById(R.id.tv_share_badge);
        // The order here must match the order in which fragments are added below, since index i
        // links tab view, title and page.
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_help),
                (TextView) findViewById(R.id.tv_tab_information),
                (TextView) findViewById(R.id.tv_tab_share),
                (TextView) findViewById(R.id.tv_tab_im),
                (TextView) findViewById(R.id.tv_tab_user)};

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("帮扶");
        fragments.add(new HelpFragment());
        titles.add("资讯");
        fragments.add(new InformationFragment());
        titles.add(getResources().getString(R.string.main_tab_name_share));
        fragments.add(new ShareFragment());
        titles.add(getResources().getString(R.string.main_tab_name_im));
        fragments.add(new IMFragment());
        titles.add("我的");
        fragments.add(new UserFragment());

        // With five pages the limit is 4, so every fragment stays created while swiping and none
        // is rebuilt when its tab is revisited.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        vpMain.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments));
        // Swipes recolour the tabs through this listener, and so do tab clicks, because
        // setCurrentItem also fires onPageSelected when the page changes.
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // titles and tabViews both have five entries, so titles.get(i) stays in range.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setText(titles.get(i));
            tabViews[i].setOnClickListener(this);
        }
        // Called directly because the listener does not fire for the page that is already showing
        // at start.
        selectTab(0);

        // 单位列表：分享搜索的"单位"页在本地按名称匹配 UserStore 里的单位
        RegionApi.getInstance().getGovernments(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                GovernmentsInfo info = parseJson(result, GovernmentsInfo.class);
                // A response that fails to parse leaves the previously saved list in place.
                if (info != null) {
                    UserStore.getInstance().saveGovernmentsInfo(info);
                }
            }
        });

        // 分享未读：上次查看以来评论我的条数，记入 unreadCountKey（ShareFragment 的铃铛清零）
        final String checkedKey = unreadCountKey + "_checked";
        // now is in seconds, the same unit as the checkpoint stored under checkedKey.
        final long now = System.currentTimeMillis() / 1000;
        // On the first run there is no checkpoint, so the default is now and older comments are
        // not counted. The checkpoint moves only when a response arrives, so after a failed
        // request the next start asks again from the old time.
        MineApi.getInstance().getMessagesCount(PrefsHelper.getLong(checkedKey, now), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                PrefsHelper.saveLong(checkedKey, now);
                MessageCountBean counts = parseJson(result, MessageCountBean.class);
                if (counts != null && counts.getComments_to_me() > 0) {
                    // New comments are added to what is already unread: with 3 stored and
                    // comments_to_me of 2, the key then holds 5.
                    PrefsHelper.saveInt(unreadCountKey, PrefsHelper.getInt(unreadCountKey, 0) + counts.getComments_to_me());
                    setShareBadge(View.VISIBLE);
                    // ShareFragment may not exist yet, and in that case only the tab badge is set
                    // here.
                    if (ShareFragment.getInstance() != null) {
                        ShareFragment.getInstance().setTabVisible(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void singleClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (v == tabViews[i]) {
                // false jumps straight to the page without the scroll animation.
                vpMain.setCurrentItem(i, false);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.important_red : R.color.ordinary_text_black));
        }
    }

    /**
     * 分享标签上的未读红点
     *
     * @param visibility {@link View#VISIBLE} / {@link View#GONE}
     */
    public void setShareBadge(int visibility) {
        // shareBadge is null until onCreate has looked it up, so an earlier call is ignored.
        if (shareBadge != null) {
            shareBadge.setVisibility(visibility);
        }
    }
}
