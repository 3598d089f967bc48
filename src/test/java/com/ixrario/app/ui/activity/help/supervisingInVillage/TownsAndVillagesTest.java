/*
 * Robolectric tests for the town and village screens, run without logging in. They cover the town
 * and village lists, filtering by town through a popup, keyword searches, news and information
 * details that raise a view count, and share pages. The share pages are checked through their QR
 * image and through log lines. Each test starts a screen, waits for seeded names to load and
 * follows taps into the next activity. shareToWeixin clears the logs, picks the second item on the
 * share board and polls the logs under two tags until both the page link and the platform report
 * appear.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.InformationDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SearchVillageActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SearchVillageNewsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInTownDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInTownShareActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillageActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillageDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillageShareActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillagesActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.TownNewsSearchActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.TownSearchActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.VillageNewsDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.TownNewsFragment;
import com.umeng.socialize.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, 服务大通道: towns and villages and the screens nothing starts. */
public class TownsAndVillagesTest extends AppTestBase {

    @Test
    public void townShowsLeadersAndIntroductionAndTheListFiltersLocally() throws Exception {
        SupervisingInVillagesActivity channel = start(SupervisingInVillagesActivity.class, null);
        waitUntilShown(channel, "石桥乡");
        tapRow(channel, "青山镇");
        SupervisingInTownDetailsActivity town = next(channel, SupervisingInTownDetailsActivity.class);
        // The two names both sit on the town details screen, so waiting for both ensures every
        // leader section has loaded.
        waitUntilShown(town, "何志军");
        waitUntilShown(town, "彭敏");

        channel.findViewById(R.id.rl_searchBar).performClick();
        TownSearchActivity search = next(channel, TownSearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        // A search with an empty keyword only toasts a request for a keyword.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // The keyword matches the town whose name contains it; the other town, whose name lacks
        // it, must be absent.
        keyword.setText("镇");
        search.findViewById(R.id.search_btn).performClick();
        waitUntilShown(search, "青山镇");
        assertFalse(shownText(search.getWindow().getDecorView()).contains("石桥乡"));
    }

    @Test
    public void townFilterListsItsVillagesAndAVillagesNewsCountsTheView() throws Exception {
        final SupervisingInVillagesActivity channel = start(SupervisingInVillagesActivity.class, null);
        ((ViewPager) channel.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        waitUntilShown(channel, "柳树村");
        channel.findViewById(R.id.tv_right_selecter).performClick();
        // popupShowing finds the showing popup that lists the town. Tapping that town's entry in
        // the popup sets the filter.
        viewWithText(popupShowing("石桥乡").getContentView(), "石桥乡").performClick();
        // Polls until the list holds the chosen town's villages and no longer holds a village of
        // the first town.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = shownText(channel.getWindow().getDecorView());
                return shown.contains("枫林村") && !shown.contains("柳树村");
            }
        });
        assertTrue(shownText(channel.getWindow().getDecorView()).contains("石桥村"));

        tapRow(channel, "石桥村");
        SupervisingInVillageDetailsActivity village = next(channel, SupervisingInVillageDetailsActivity.class);
        waitUntilShown(village, "王志强");
        waitUntilShown(village, "石桥村电商服务站开业");
        tapRow(village, "石桥村电商服务站开业");
        VillageNewsDetailsActivity article = next(village, VillageNewsDetailsActivity.class);
        waitUntilShown(article, "石桥村电商服务站开业");
        // After opening, the count shown on the article matches the count stored on the server.
        assertEquals("5", ((TextView) article.findViewById(R.id.tv_see)).getText().toString());
        assertEquals(5, server.getStore().find("news", "_id", "n58").getIntValue("views"));
    }

    @Test
    public void keywordSearchesFindVillagesAndOneVillagesNews() throws Exception {
        SearchVillageActivity villages = start(SearchVillageActivity.class, new Intent());
        typeSearch(villages, "枫");
        waitUntilShown(villages, "枫林村");
        assertFalse(shownText(villages.getWindow().getDecorView()).contains("石桥村"));

        // The village id limits the news search to that one village. Within it, the keyword leaves
        // out that village's other article.
        Intent intent = new Intent().putExtra("village_id", "v1");
        SearchVillageNewsActivity news = start(SearchVillageNewsActivity.class, intent);
        // Empty input is rejected with a toast before any search runs.
        typeSearch(news, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        typeSearch(news, "蜂蜜");
        waitUntilShown(news, "柳树村蜂蜜合作社新增社员十二户");
        assertFalse(shownText(news.getWindow().getDecorView()).contains("柳树村开展农技培训"));
    }

    @Test
    public void sharePagesShowTheQrCodeAndShareThePageLink() throws Exception {
        // Turns on the share library's debug mode; shareToWeixin then looks for the page link in
        // logs tagged UMShare.
        Config.DEBUG = true;
        Intent intent = new Intent().putExtra("townId", "t1").putExtra("townName", "青山镇");
        SupervisingInTownShareActivity town = start(SupervisingInTownShareActivity.class, intent);
        assertEquals("青山镇民生公示栏", ((TextView) town.findViewById(R.id.tv_tip)).getText().toString());
        // The QR code is rendered as a 1000-pixel-wide bitmap.
        assertEquals(1000, ((BitmapDrawable) ((ImageView) town.findViewById(R.id.iv_ewm)).getDrawable()).getBitmap().getWidth());
        town.findViewById(R.id.btn_share).performClick();
        shareToWeixin("https://assist.example/town/t1/");

        // The village page passes its id and name under keys that differ from the town page's
        // keys.
        intent = new Intent().putExtra("villageId", "v3").putExtra("villageName", "石桥村");
        SupervisingInVillageShareActivity village = start(SupervisingInVillageShareActivity.class, intent);
        assertEquals("石桥村民生公示栏", ((TextView) village.findViewById(R.id.tv_tip)).getText().toString());
        // For the village only the drawable's type is checked, not its size.
        assertTrue(((ImageView) village.findViewById(R.id.iv_ewm)).getDrawable() instanceof BitmapDrawable);
        village.findViewById(R.id.btn_share).performClick();
        shareToWeixin("https://portal.example/village/v3/");
    }

    @Test
    public void locatedVillageListFiltersByTown() throws Exception {
        // Started with no extras, the screen lists villages of every town until a town is picked.
        final SupervisingInVillageActivity screen = start(SupervisingInVillageActivity.class, new Intent());
        waitUntilShown(screen, "柳树村");
        screen.findViewById(R.id.tv_right_selecter).performClick();
        viewWithText(popupShowing("石桥乡").getContentView(), "石桥乡").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = shownText(screen.getWindow().getDecorView());
                return shown.contains("石桥村") && shown.contains("枫林村") && !shown.contains("柳树村");
            }
        });
    }

    @Test
    public void townNewsListsTheTownsColumnAndSearchesIt() throws Exception {
        // The fragment is hosted for one column id. Its list must hold that town's news and none
        // of the other town's.
        FragmentActivity host = host(TownNewsFragment.newInstance("g1"));
        waitUntilShown(host, "青山镇扶贫产业观摩活动举行");
        assertFalse(shownText(host.getWindow().getDecorView()).contains("石桥乡"));

        host.findViewById(R.id.rl_searchBar).performClick();
        TownNewsSearchActivity search = next(host, TownNewsSearchActivity.class);
        typeSearch(search, "部署");
        waitUntilShown(search, "青山镇召开乡村振兴工作部署会");
        assertFalse(shownText(search.getWindow().getDecorView()).contains("观摩"));
    }

    @Test
    public void informationDetailsShowsTheArticleAndCountsTheView() throws Exception {
        // Passed a view count of 5, the screen shows 6 and the server stores 6, so both the
        // display and the record count this view.
        Intent intent = new Intent().putExtra("art_id", "n24").putExtra("views", 5);
        InformationDetailsActivity details = start(InformationDetailsActivity.class, intent);
        waitUntilShown(details, "石桥乡组织帮扶干部入户走访");
        assertEquals("6", ((TextView) details.findViewById(R.id.tv_information_detail_see)).getText().toString());
        assertEquals(6, server.getStore().find("news", "_id", "n24").getIntValue("views"));
    }

    // ---- helpers ----

    /** Picks WeChat on the share board; the share stand-in's listener gets the result and the link is shared. */
    private static void shareToWeixin(final String link) throws Exception {
        // Clearing the logs keeps lines from an earlier share from satisfying this wait.
        ShadowLog.clear();
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 1 on the share board is WeChat.
        board.clickOnItem(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean linked = false;
                // The link must appear in at least one UMShare line.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMShare")) {
                    linked |= item.msg.contains(link);
                }
                boolean reported = false;
                // One Share line must name the WeChat platform exactly. Only when both lines are
                // present does the wait end.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Share")) {
                    reported |= item.msg.equals("platformWEIXIN");
                }
                return linked && reported;
            }
        });
    }
}
