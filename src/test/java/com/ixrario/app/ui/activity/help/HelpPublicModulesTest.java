/*
 * Drives the Help tab's public screens against the test server's store. Each test starts a screen,
 * waits for seeded text to appear, then taps through to a detail screen and checks both what is
 * shown and what the store recorded. The unit, search and filter tests check that rows of other
 * units or keywords stay out. The view tests compare the count a detail screen shows with the
 * store's count, and the paging tests scroll to the bottom and pull up. The private helpers bundle
 * the filter-and-open steps, the paging check and the WebView check.
 */
package com.ixrario.app.ui.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.department.activity.HelpDepartmentActivity;
import com.ixrario.app.ui.activity.help.department.activity.HelpDepartmentDetailsActivity;
import com.ixrario.app.ui.activity.help.informationRelease.activity.InformationReleaseActivity;
import com.ixrario.app.ui.activity.help.informationRelease.activity.InformationSearchActivity;
import com.ixrario.app.ui.activity.help.informationRelease.activity.informationDetailsActivity;
import com.ixrario.app.ui.activity.help.petitionletter.activity.petitionLetterActivity;
import com.ixrario.app.ui.activity.help.petitionletter.activity.petitionLetterDetailsActivity;
import com.ixrario.app.ui.activity.help.policypublicity.activity.policyPublicityActivity;
import com.ixrario.app.ui.activity.help.policypublicity.activity.policyPublicityDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpCapitalActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectAndCapitalDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectProgressDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectStepsDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectUnitActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.SearchProjectActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.fragment.HelpProjectProgresseFragment;
import com.ixrario.app.ui.activity.help.workforeveryone.activity.workForEveryoneActivity;
import com.ixrario.app.ui.activity.help.workforeveryone.activity.workForEveryoneDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, public modules: aid projects, policy publicity, information board, exposures, petitions, departments. */
public class HelpPublicModulesTest extends AppTestBase {

    @Test
    public void aUnitsProjectsInEachTabAndAStepOpens() throws Exception {
        HelpProjectUnitActivity units = start(HelpProjectUnitActivity.class, null);
        // Waiting for a row proves the unit list has loaded before any tap is made.
        waitUntilShown(units, "石桥乡人民政府");
        tapRow(units, "青山县扶贫办");
        HelpProjectActivity projects = next(units, HelpProjectActivity.class);
        // These three titles span the screen's tabs, and all of them belong to the tapped unit.
        waitUntilShown(projects, "河口村光伏扶贫电站建设项目");
        waitUntilShown(projects, "春耕化肥种子发放");
        waitUntilShown(projects, "柳树村产业扶贫专项资金");
        String shown = shownText(projects.getWindow().getDecorView());
        // Titles of the other unit must be absent, so the list is narrowed to the tapped unit
        // rather than showing every project.
        assertFalse(shown.contains("石桥村安全饮水巩固提升工程") || shown.contains("易地搬迁户家具家电配送")
                || shown.contains("石桥乡小额信贷贴息资金"));

        tapRow(projects, "河口村光伏扶贫电站建设项目");
        HelpProjectAndCapitalDetailsActivity details = next(projects, HelpProjectAndCapitalDetailsActivity.class);
        waitUntilShown(details, "发布单位：青山县扶贫办");
        // The shown count and the store's count for pj3 must both be 18 after opening, which ties
        // the label to the stored value.
        assertEquals("18", ((TextView) details.findViewById(R.id.tv_information_detail_see)).getText().toString());
        assertEquals(18, server.getStore().find("projects", "_id", "pj3").getIntValue("views"));
        // The body is HTML loaded into a WebView, so it is checked through waitForWeb rather than
        // shownText.
        waitForWeb(details, R.id.web_information_detail, "装机容量300千瓦");
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The pager was moved to its second page without animation, so the step title is only
        // looked for once that page's list is shown.
        waitUntilShown(details, "立项审批");
        tapRow(details, "立项审批");
        HelpProjectStepsDetailsActivity step = next(details, HelpProjectStepsDetailsActivity.class);
        waitUntilShown(step, "发布单位：青山县扶贫办");
        waitForWeb(step, R.id.web_information_detail, "立项审批已完成");
    }

    @Test
    public void aKeywordFindsProjectsAndAnEmptyOneIsRefused() throws Exception {
        // The search screen is scoped by these two extras, column 2 and unit g1.
        Intent intent = new Intent().putExtra("column_id", "2").putExtra("gov_id", "g1");
        SearchProjectActivity search = start(SearchProjectActivity.class, intent);
        // A keyword of a single space counts as empty and is refused by toast.
        typeSearch(search, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        typeSearch(search, "道路");
        waitUntilShown(search, "柳树村组道路硬化工程");
        // A project without the keyword must not appear beside the hit.
        assertFalse(shownText(search.getWindow().getDecorView()).contains("河口村光伏扶贫电站建设项目"));
    }

    @Test
    public void policyPublicityNarrowsToAUnitAndAnArticleCountsItsView() throws Exception {
        policyPublicityActivity list = start(policyPublicityActivity.class, null);
        // Here 13 is the count the details screen must show after opening, and the store's count
        // for n44 must match it.
        filterAndOpen(list, "易地扶贫搬迁后续扶持政策问答", "健康扶贫“先诊疗后付费”政策宣传", "13");
        assertEquals(13, server.getStore().find("news", "_id", "n44").getIntValue("views"));

        // The search bar opens a separate article search screen.
        list.findViewById(R.id.rl_searchBar).performClick();
        InformationSearchActivity search = next(list, InformationSearchActivity.class);
        typeSearch(search, "搬迁");
        waitUntilShown(search, "易地扶贫搬迁后续扶持政策问答");
        assertFalse(shownText(search.getWindow().getDecorView()).contains("2024年产业奖补政策解读"));
        // a keyword with no hits leaves no row of the last search
        typeSearch(search, "火星");
        // waitForRequests lets the empty result arrive first; without it the absence check could
        // pass only because the request had not returned.
        waitForRequests();
        assertFalse(shownText(search.getWindow().getDecorView()).contains("易地扶贫搬迁后续扶持政策问答"));
    }

    @Test
    public void informationBoardNarrowsToAUnitAndAnArticleCountsItsView() throws Exception {
        InformationReleaseActivity list = start(InformationReleaseActivity.class, null);
        // This is the same filter-and-open path on the information board, with 21 expected for
        // n48.
        filterAndOpen(list, "青山县扶贫项目库调整公告", "石桥乡2024年第一季度扶贫资金使用公示", "21");
        assertEquals(21, server.getStore().find("news", "_id", "n48").getIntValue("views"));
    }

    @Test
    public void policyPublicityAndInformationBoardPullUpTheNextPageWithoutRepeats() throws Exception {
        // Each call seeds 20 more articles into its own column, so the two screens are checked
        // against different columns within one test.
        pullsUpTheNextPage(policyPublicityActivity.class, "221");
        pullsUpTheNextPage(InformationReleaseActivity.class, "251");
    }

    @Test
    public void exposuresComeTwentyAPageAndOneOpens() throws Exception {
        workForEveryoneActivity list = start(workForEveryoneActivity.class, null);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_base);
        // The first page holds 20 rows; scrolling to the last one and waiting until the list can
        // scroll no further puts it at the bottom, so the pull up asks for the next page.
        waitForCount(rows, 20);
        rows.scrollToPosition(19);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows.canScrollVertically(1);
            }
        });
        pull(list.findViewById(R.id.layout_base_ptr), true);
        // Twenty-two rows means the pull up added the two remaining exposures.
        waitForCount(rows, 22);

        // Scrolling back to the top brings the first rows back into layout so the row text can be
        // found and tapped.
        rows.scrollToPosition(0);
        waitUntilShown(list, "群众反映：农技培训通知不到位，希望有关部门尽快处理。");
        tapRow(list, "群众反映：农技培训通知不到位，希望有关部门尽快处理。");
        workForEveryoneDetailsActivity details = next(list, workForEveryoneDetailsActivity.class);
        waitUntilShown(details, "处理单位：石桥乡人民政府");
        assertEquals("处理结果：已处理", ((TextView) details.findViewById(R.id.tv_process_result)).getText().toString());
        // The label shows 26 while the store holds 27 after opening; unlike the article screens,
        // the two differ by one here.
        assertEquals("26", ((TextView) details.findViewById(R.id.tv_look_num)).getText().toString());
        assertEquals(27, server.getStore().find("exposures", "_id", "ex21").getIntValue("views"));
        waitForWeb(details, R.id.web_detail, "农技培训通知不到位");
    }

    @Test
    public void petitionsListAndOneOpens() throws Exception {
        // An empty Intent, unlike null, gives the screen an Intent that has no extras.
        petitionLetterActivity list = start(petitionLetterActivity.class, new Intent());
        waitUntilShown(list, "关于石桥村饮水工程的信访答复");
        tapRow(list, "群众来信：反映柳树村道路破损问题的回复");
        petitionLetterDetailsActivity details = next(list, petitionLetterDetailsActivity.class);
        waitUntilShown(details, "群众来信：反映柳树村道路破损问题的回复");
        // The shown count and the stored count for n49 must agree at 7.
        assertEquals("7", ((TextView) details.findViewById(R.id.tv_see)).getText().toString());
        assertEquals(7, server.getStore().find("news", "_id", "n49").getIntValue("views"));
    }

    @Test
    public void policyPublicityDetailsShowsTheArticle() throws Exception {
        // The Intent carries the article id and a view count of 12, and the screen must show 13,
        // one above the count it was given.
        Intent intent = new Intent().putExtra("art_id", "n43").putExtra("views", 12);
        policyPublicityDetailsActivity details = start(policyPublicityDetailsActivity.class, intent);
        waitUntilShown(details, "2024年产业奖补政策解读");
        assertEquals("13", ((TextView) details.findViewById(R.id.tv_see)).getText().toString());
    }

    @Test
    public void departmentsListAndOneShowsItsNewsAndLeaders() throws Exception {
        HelpDepartmentActivity list = start(HelpDepartmentActivity.class, new Intent());
        waitUntilShown(list, "石桥乡人民政府");
        GridView grid = (GridView) list.findViewById(R.id.grid_help_department);
        // performItemClick on the first cell acts as a tap on the grid's first department.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        HelpDepartmentDetailsActivity details = next(list, HelpDepartmentDetailsActivity.class);
        waitUntilShown(details, "青山镇扶贫产业观摩活动举行");
        waitUntilShown(details, "黄卫东");
        // News of another unit must be absent, so the details list is limited to the chosen
        // department.
        assertFalse(shownText(details.getWindow().getDecorView()).contains("石桥乡组织帮扶干部入户走访"));
    }

    @Test
    public void capitalScreenShowsItsTitle() throws Exception {
        HelpCapitalActivity capital = start(HelpCapitalActivity.class, new Intent());
        waitUntilShown(capital, "扶贫资金公示");
    }

    @Test
    public void projectProgressListsReportsAndOneOpens() throws Exception {
        // The progress fragment for project pj3 is attached to a host FragmentActivity, and the
        // taps and next work on that host.
        FragmentActivity host = host(HelpProjectProgresseFragment.newInstance("pj3"));
        waitUntilShown(host, "河口村光伏扶贫电站建设项目项目启动");
        // Tapping a later report, not the first, shows that each row opens its own report.
        tapRow(host, "河口村光伏扶贫电站建设项目完成进度过半");
        HelpProjectProgressDetailsActivity details = next(host, HelpProjectProgressDetailsActivity.class);
        waitUntilShown(details, "发布单位：青山县扶贫办");
        waitForWeb(details, R.id.web_information_detail, "河口村光伏扶贫电站建设项目完成进度过半，现场施工有序推进");
    }

    // ---- helpers ----

    /** Picks 青山县扶贫办 in the bar's 筛选 popup (other, of 石桥乡, leaves the list), opens kept: its view count is raised. */
    private void filterAndOpen(final Activity list, String kept, final String other, String views) throws Exception {
        // Both titles must be shown first; otherwise the later wait for other to vanish could pass
        // before the list had loaded at all.
        waitUntilShown(list, kept);
        waitUntilShown(list, other);
        list.findViewById(R.id.tv_right_selecter).performClick();
        // popupShowing finds the open popup by a text it holds, and the unit option is then
        // clicked inside its content view.
        viewWithText(popupShowing("石桥乡人民政府").getContentView(), "青山县扶贫办").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The narrowed list is reached once the other unit's title drops out.
                return !shownText(list.getWindow().getDecorView()).contains(other);
            }
        });
        // kept is waited on again because the filter reloaded the list.
        waitUntilShown(list, kept);
        tapRow(list, kept);
        informationDetailsActivity details = next(list, informationDetailsActivity.class);
        waitUntilShown(details, kept);
        assertEquals(views, ((TextView) details.findViewById(R.id.tv_see)).getText().toString());
    }

    /** With 23 articles in the column: 20 come first, a pull up brings the other 3, none twice (the header is row 0). */
    private void pullsUpTheNextPage(Class<? extends Activity> type, String column) throws Exception {
        // Seeds 20 articles in the given column for unit g1, each with a distinct title, body and
        // timed value, with timed values one apart.
        for (int i = 1; i <= 20; i++) {
            JSONObject article = new JSONObject();
            article.put("column_id", column);
            article.put("gov_id", "g1");
            article.put("title", "第" + i + "期通知");
            article.put("content", "<p>第" + i + "期通知</p>");
            article.put("cover", "");
            article.put("views", 0);
            article.put("timed", 1715472000 + i);
            server.getStore().insert("news", "n", article);
        }
        Activity list = start(type, null);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_base);
        // Twenty-one rows are the header plus the first page of 20.
        waitForCount(rows, 21);
        // Row 20 is the last loaded article, and the wait below confirms the list is at its bottom
        // before the pull.
        rows.scrollToPosition(20);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows.canScrollVertically(1);
            }
        });
        pull(list.findViewById(R.id.layout_base_ptr), true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for any growth and then for pending requests lets every further load
                // land, so a page fetched twice would show up in the count.
                return rows.getAdapter().getItemCount() > 21;
            }
        });
        waitForRequests();
        // The expected 24 is the header plus 23 articles; a repeated or extra page would push it
        // above that.
        assertEquals(24, rows.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        // Row 0 is the header, so titles are read from rows 1 to 23, and 23 distinct titles mean
        // none is repeated.
        for (int i = 1; i < 24; i++) {
            titles.add(rowText(rows, i, R.id.iv_title));
        }
        assertEquals(23, titles.size());
    }

    /** Waits for the screen's WebView to get the HTML holding the text. */
    private static void waitForWeb(Activity screen, int id, final String text) throws Exception {
        final WebView web = (WebView) screen.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getLastLoadDataWithBaseURL is null until the first loadDataWithBaseURL call,
                // hence the null check first; content loaded through any other WebView method is
                // not seen here.
                return shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text);
            }
        });
    }
}
