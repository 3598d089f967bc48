/*
 * Checks the 巡查 and 政策帮扶 modules through their screens, mostly logged in as a cadre whose
 * government's app codes admit them, with one test using a user without those codes. Tests either
 * tap a module tile on MainActivity's help grid or start an activity directly with hand-built
 * extras. Then they follow started Intents with next, wait for asynchronous loads, and compare the
 * shown text, counts and adapter sizes with fixtures in the server store. Filters are chosen from
 * bottom sheets by index with chooseInSheet. The families list is found by walking up from its
 * search form to the enclosing RecyclerView.
 */
package com.ixrario.app.ui.activity.help.patrol;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorDetailsActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.FamiliesNumActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.FamilyDetailsActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.FamilyIncomeStatementsActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.GoodsDetailsActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.GoodsNumActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.LaborsDetailsActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.LaborsNumActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PatorlHelpCadreSearchActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PatrolActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorCommodityReleaseActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorDetailsLookActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorLockMemberActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorMigrantWorkersActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorVisitActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.PoorWorkersReleaseActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.SecretsNumActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.ShareNumActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.UnitCadresListActivity;
import com.ixrario.app.ui.activity.help.patrol.activity.VisitsNumActivity;
import com.ixrario.app.ui.activity.help.patrol.fragment.FamiliesNumFragment;
import com.ixrario.app.ui.activity.help.policy.activity.HelpPolicyActivity;
import com.ixrario.app.ui.activity.help.policy.activity.HelpPolicySearchActivity;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.share.activity.ShareHelpsActivity;
import com.ixrario.app.ui.activity.share.activity.ShareVisitDetailsActivity;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;
import com.ixrario.app.ui.model.help.patrol.FamiliesBean;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help tab, 巡查 and 政策帮扶: units and their cadres with what each did, poor families by area,
 * solution and state, policy statistics and the policy-assisted families, the access
 * checks on the app codes 6898/6899, and the screens nothing starts (PoorLockMemberActivity,
 * FamiliesNumFragment).
 */
@Config(qualifiers = "w360dp-h3000dp")
public class InspectionAndPolicyTest extends AppTestBase {

    /**
     * Positions of the two module tiles in the help grid, as passed to tapModule.
     */
    private static final int INSPECTION = 5;
    private static final int POLICY = 6;

    @Test
    public void inspectionOpensForItsAppCodeAndTheYearSheetRefusesTheSameYear() throws Exception {
        // g1 without advertising images: its app codes still let the module through
        server.getStore().find("governments", "_id", "g1").put("advertising", new JSONArray());
        MainActivity main = logIn("13812340001", "hxyc1234");
        PatrolActivity patrol = openModule(main, INSPECTION, PatrolActivity.class);
        // g1's cadres u1, u2, u4 were paired with 3 families filed in 2017, 2 filed in 2018
        waitUntilShown(patrol, "青山县扶贫办");
        assertTrue(shownText(row(patrol, "青山县扶贫办")).contains("帮扶户：3户"));
        TextView year = (TextView) patrol.findViewById(R.id.tv_right_selecter);
        // The header starts at 2017, so the unit's count covers only that year's families.
        assertEquals("2017年", year.getText().toString());
        // Sheet index 0 is the year already shown, which is refused with a toast; index 1 then
        // switches to 2018.
        year.performClick();
        chooseInSheet(0);
        assertEquals("请勿选择同一年", ShadowToast.getTextOfLatestToast());
        chooseInSheet(1);
        assertEquals("2018年", year.getText().toString());
        // A final copy is taken so the anonymous Callable can read the activity.
        final Activity screen = patrol;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownText(row(screen, "青山县扶贫办")).contains("帮扶户：2户");
            }
        });
        // the header's year is the families tab's too: 2018's families only
        ((ViewPager) patrol.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Waits for the requests the tab switch sends before the list is read.
        waitForRequests();
        String families = shownText(familyList(patrol));
        assertTrue(families, families.contains("孙有田") && families.contains("周大海") && families.contains("钱满仓"));
        assertFalse(families, families.contains("刘福生") || families.contains("赵春兰") || families.contains("郑老四"));
    }

    @Test
    public void aUserWithoutTheAppCodesIsRefused() throws Exception {
        // u3 works in 石桥乡 (g2), whose apps hold neither code
        startSession();
        // The login is typed into LoginActivity by hand rather than done with logIn.
        final LoginActivity login = start(LoginActivity.class, null);
        typeLogin(login, "13812340003", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // first login: the confirmation screen, after the login was stored
                return shadowOf(login).getNextStartedActivity() != null;
            }
        });
        MainActivity main = start(MainActivity.class, null);
        for (int module : new int[]{INSPECTION, POLICY}) {
            // The toast is reset before each tap, so the assertion reads this tap's toast and not
            // the previous one.
            ShadowToast.reset();
            tapModule(main, module);
            assertEquals("无权访问此模块", ShadowToast.getTextOfLatestToast());
            // A null next Intent proves the refused tap opened no screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // a cadre's shares screen lets the helps and visits counts through only with 6898
        ShareNumActivity shares = start(ShareNumActivity.class, cadre("u1", "张建国"));
        waitUntilShown(shares, "今天和农技站的同志一起到柳树村指导水稻育秧，乡亲们学得很认真。");
        shares.findViewById(R.id.ll_helps_num).performClick();
        assertEquals("无权访问此模块", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shares).getNextStartedActivity());
    }

    @Test
    public void aUnitListsItsCadresWithTheirSixCountsAndTheSearchFindsCadresByName() throws Exception {
        logIn("13812340001", "hxyc1234");
        // Started directly with an empty Intent, bypassing the module tile.
        PatrolActivity patrol = start(PatrolActivity.class, new Intent());
        waitUntilShown(patrol, "青山县扶贫办");
        tapRow(patrol, "青山县扶贫办");
        UnitCadresListActivity unit = next(patrol, UnitCadresListActivity.class);
        waitUntilShown(unit, "张建国");
        String cadre = shownText(row(unit, "张建国"));
        for (String count : new String[]{"帮扶户：3", "走访：4", "暗访：1", "商品：3", "分享：2", "务工：10"}) {
            // The trailing line break keeps a count from matching a longer number that starts with
            // the same digits.
            assertTrue(cadre, cadre.contains(count + "\n"));
        }
        assertTrue(cadre, cadre.contains("职位：驻村第一书记"));
        String other = shownText(row(unit, "李秀梅"));
        assertTrue(other, other.contains("帮扶户：2\n") && other.contains("走访：2\n"));

        patrol.findViewById(R.id.rl_searchBar).performClick();
        PatorlHelpCadreSearchActivity search = next(patrol, PatorlHelpCadreSearchActivity.class);
        // Typing a single character filters cadres by name, so only the matching one is listed.
        typeSearch(search, "李");
        waitUntilShown(search, "李秀梅");
        assertFalse(shownText(search.getWindow().getDecorView()).contains("张建国"));
    }

    @Test
    public void aCadresFamiliesOpenWithTheirMembersAndIncome() throws Exception {
        UnitCadresListActivity unit = unitOfG1();
        FamiliesNumActivity families = openCount(unit, "张建国", "帮扶户：3", FamiliesNumActivity.class);
        waitUntilShown(families, "孙有田");
        // The adapter's size matches the count tapped in the cadre's row.
        assertEquals(3, families.rvBase.getAdapter().getItemCount());
        tapRow(families, "刘福生");
        FamilyDetailsActivity family = next(families, FamilyDetailsActivity.class);
        waitUntilShown(family, "陈桂英");
        waitUntilShown(family, "家庭人数：3");
        family.findViewById(R.id.tv_poor_capitals).performClick();
        FamilyIncomeStatementsActivity income = next(family, FamilyIncomeStatementsActivity.class);
        waitUntilShown(income, "17800.00");
        assertEquals("12000.00", ((TextView) income.findViewById(R.id.tv_poor_income_wage)).getText().toString());
        assertEquals("5433.33", ((TextView) income.findViewById(R.id.tv_poor_income_per_capita)).getText().toString());
        // The loading view is hidden once the statement has been filled in.
        assertEquals(View.GONE, income.loadingView.getVisibility());
    }

    @Test
    public void aCadresFamiliesComeTwentyAPage() throws Exception {
        JSONObject f1 = server.getStore().find("families", "_id", "f1");
        // Twenty clones of the first fixture family under new names raise the cadre's count from 3
        // to 23.
        for (int i = 1; i <= 20; i++) {
            JSONObject copy = (JSONObject) f1.clone();
            copy.put("name", "结对户" + i);
            server.getStore().insert("families", "f", copy);
        }
        FamiliesNumActivity families = openCount(unitOfG1(), "张建国", "帮扶户：23", FamiliesNumActivity.class);
        // A single page holds 20 rows, so 23 needs a pull-up: 20 on the first load and 3 on the
        // second.
        pullUpTo(families.rvBase, 23);
        // Index 22 is the last of the 23 rows, which brings it into view before its name is
        // checked.
        rowView(families.rvBase, 22);
        waitUntilShown(families, "结对户20");
    }

    @Test
    public void aCadresVisitsAndUnannouncedVisitsOpen() throws Exception {
        UnitCadresListActivity unit = unitOfG1();
        VisitsNumActivity visits = openCount(unit, "张建国", "走访：4", VisitsNumActivity.class);
        waitUntilShown(visits, "孙有田夫妇身体状况一般，协助办理慢性病卡。");
        // All four visits in the count are listed, and a row opens ShareVisitDetailsActivity with
        // its text and family.
        assertEquals(4, visits.rvBase.getAdapter().getItemCount());
        tapRow(visits, "看望赵春兰，了解孙女王丽上学情况，送去助学资料。");
        ShareVisitDetailsActivity visit = next(visits, ShareVisitDetailsActivity.class);
        waitUntilShown(visit, "看望赵春兰，了解孙女王丽上学情况，送去助学资料。");
        waitUntilShown(visit, "赵春兰");

        // The same cadre row is tapped again for another count; each count opens its own screen.
        SecretsNumActivity secrets = openCount(unit, "张建国", "暗访：1", SecretsNumActivity.class);
        waitUntilShown(secrets, "张建国的暗访记录");
        waitUntilShown(secrets, "暗访孙有田家，帮扶干部走访记录与实际相符，老人反映满意。");
    }

    @Test
    public void aCadresGoodsAndLabourPostsOpen() throws Exception {
        UnitCadresListActivity unit = unitOfG1();
        GoodsNumActivity goods = openCount(unit, "张建国", "商品：3", GoodsNumActivity.class);
        waitUntilShown(goods, "张建国的商品发布");
        waitUntilShown(goods, "高山绿茶");
        tapRow(goods, "青山土蜂蜜");
        final GoodsDetailsActivity detail = next(goods, GoodsDetailsActivity.class);
        waitUntilShown(detail, "青山土蜂蜜");

        LaborsNumActivity labors = openCount(unit, "张建国", "务工：10", LaborsNumActivity.class);
        waitUntilShown(labors, "张建国的务工发布");
        waitUntilShown(labors, "求职电子厂普工");
        tapRow(labors, "求职电子厂普工");
        LaborsDetailsActivity labor = next(labors, LaborsDetailsActivity.class);
        waitUntilShown(labor, "求职电子厂普工");
        // The labour post's detail shows the education field read from the record.
        assertEquals("高中或职高", text(labor, R.id.tv_edu));
    }

    @Test
    public void aCadresWorkSharesLoadWithTheirCounts() throws Exception {
        UnitCadresListActivity unit = unitOfG1();
        ShareNumActivity shares = openCount(unit, "张建国", "分享：2", ShareNumActivity.class);
        waitUntilShown(shares, "组织结对户参加县里的电商培训，土蜂蜜上线扶贫商城。");
        waitUntilShown(shares, "张建国的工作分享");
        // The helps count on the shares screen matches the cadre's three families.
        assertEquals("3", text(shares, R.id.tv_helps_num));
        shares.findViewById(R.id.ll_helps_num).performClick();
        // Unlike the refused user, this cadre's tap opens ShareHelpsActivity.
        next(shares, ShareHelpsActivity.class);
    }

    @Test
    public void aTownshipAndEitherPovertyStateListExactlyTheMatchingFamilies() throws Exception {
        logIn("13812340001", "hxyc1234");
        PatrolActivity patrol = start(PatrolActivity.class, new Intent());
        ((ViewPager) patrol.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        waitUntilShown(patrol, "钱满仓");
        patrol.findViewById(R.id.tv_township).performClick();
        // Sheet index 1 is the township, whose name the field then shows.
        chooseInSheet(1);
        assertEquals("青山镇", text(patrol, R.id.tv_township));
        // 已脱贫 with no solution picked (every solution): 青山镇's 赵春兰 alone
        patrol.findViewById(R.id.tv_quitted).performClick();
        chooseInSheet(2);
        patrol.findViewById(R.id.btn_query).performClick();
        // The search form sits inside the list as its header, so climbing from one of its fields
        // reaches the RecyclerView.
        View rows = patrol.findViewById(R.id.tv_township);
        while (!(rows instanceof RecyclerView)) {
            rows = (View) rows.getParent();
        }
        final View list = rows;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the old row must be gone and the new one present, so
                // the list is not read mid-update.
                return !shownText(list).contains("钱满仓") && shownText(list).contains("赵春兰");
            }
        });
        String quitted = shownText(list);
        assertFalse(quitted, quitted.contains("刘福生") || quitted.contains("孙有田") || quitted.contains("周大海"));

        patrol.findViewById(R.id.tv_quitted).performClick();
        chooseInSheet(1);
        patrol.findViewById(R.id.tv_solution).performClick();
        // Index 1 of the state sheet is not out of poverty; index 6 of the solution sheet is 所有方式.
        chooseInSheet(6);
        assertEquals("所有方式", text(patrol, R.id.tv_solution));
        patrol.findViewById(R.id.btn_query).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shownText(list).contains("赵春兰") && shownText(list).contains("刘福生");
            }
        });
        String shown = shownText(list);
        // 青山镇's families not yet out of poverty: 赵春兰 (已脱贫) and 石桥乡's are left out
        assertTrue(shown, shown.contains("刘福生") && shown.contains("孙有田") && shown.contains("周大海"));
        assertFalse(shown, shown.contains("赵春兰") || shown.contains("郑老四"));
        // a pull to refresh asks again with the same filters: the same 3 rows, not all families
        pull((View) list.getParent(), false);
        waitForRequests();
        String refreshed = shownText(list);
        assertTrue(refreshed, refreshed.contains("刘福生") && refreshed.contains("孙有田") && refreshed.contains("周大海"));
        assertFalse(refreshed, refreshed.contains("赵春兰") || refreshed.contains("郑老四") || refreshed.contains("钱满仓"));
        // the search form and the 3 rows
        assertEquals(refreshed, 4, ((RecyclerView) list).getAdapter().getItemCount());
        tapRow(patrol, "刘福生");
        PoorDetailsLookActivity family = next(patrol, PoorDetailsLookActivity.class);
        waitUntilShown(family, "主要致贫原因：因病");
        // Rows of this list open PoorDetailsLookActivity with the family's head and cause.
        waitUntilShown(family, "户主：刘福生");
        // 刘福生 takes part in 发展生产 (since 2024-01-05): its section shows
        waitUntilShown(family, "发展生产信息");
        waitUntilShown(family, "加入时间：2024年01月");
    }

    @Test
    public void aFamilysVisitsLabourAndGoodsScreensShowItsRecords() throws Exception {
        // the patrol list's counts take no taps (PatrolPoorAdapter): these open from their Intent
        logIn("13812340001", "hxyc1234");
        // The bean only carries the id and name, which is all these screens are given.
        FamiliesBean family = new FamiliesBean();
        family.set_id("f1");
        family.setName("刘福生");
        Intent intent = new Intent().putExtra("FAMILIESBEAN", family);
        PoorVisitActivity visits = start(PoorVisitActivity.class, intent);
        waitUntilShown(visits, "刘福生家走访记录");
        waitUntilShown(visits, "入户核实家庭收入，协助填写年度收入明细。");
        // The same Intent serves all three screens; only records of this family's id are expected.
        PoorWorkersReleaseActivity labors = start(PoorWorkersReleaseActivity.class, intent);
        waitUntilShown(labors, "刘福生家务工发布");
        waitUntilShown(labors, "求职电焊工");
        // A labour post belonging to another family must not be listed.
        assertFalse(shownText(labors.getWindow().getDecorView()).contains("求职木工"));
        tapRow(labors, "求职电焊工");
        PoorMigrantWorkersActivity labor = next(labors, PoorMigrantWorkersActivity.class);
        waitUntilShown(labor, "求职电焊工");
        PoorCommodityReleaseActivity goods = start(PoorCommodityReleaseActivity.class, intent);
        waitUntilShown(goods, "刘福生家商品发布");
    }

    @Test
    public void policyStatisticsChangeToTheChosenYearsFigures() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        HelpPolicyActivity policy = openModule(main, POLICY, HelpPolicyActivity.class);
        // every year: 6 families of 16 people, 5 not out of poverty
        waitUntilShown(policy, "建档贫困人口：16");
        assertEquals("6", text(policy, R.id.tv_help_policy_record_poor_family));
        assertEquals("当前贫困户：5", text(policy, R.id.tv_help_policy_current_poor_family));
        policy.findViewById(R.id.tv_right_selecter).performClick();
        // Sheet index 1 picks 2018, and the three figures switch to that year's families.
        chooseInSheet(1);
        // 2018: 孙有田, 周大海, 钱满仓
        waitUntilShown(policy, "建档贫困人口：9");
        assertEquals("3", text(policy, R.id.tv_help_policy_record_poor_family));
        assertEquals("当前贫困户：3", text(policy, R.id.tv_help_policy_current_poor_family));
    }

    @Test
    public void policySearchFindsTheFamiliesOfTheChosenSolutionAndOpensOne() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpPolicyActivity policy = start(HelpPolicyActivity.class, new Intent());
        waitUntilShown(policy, "建档贫困人口：16");
        policy.findViewById(R.id.tv_inquiry).performClick();
        HelpPolicySearchActivity search = next(policy, HelpPolicySearchActivity.class);
        // at first: solution 0 (发展生产), not out of poverty
        waitUntilShown(search, "刘福生");
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("赵");
        search.findViewById(R.id.tv_solution).performClick();
        chooseInSheet(1);
        search.findViewById(R.id.tv_quitted).performClick();
        chooseInSheet(1);
        search.findViewById(R.id.btn_query).performClick();
        waitUntilShown(search, "赵春兰");
        String shown = shownText(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("易地搬迁") && shown.contains("已脱贫"));
        assertFalse(shown, shown.contains("刘福生"));
        tapRow(search, "赵春兰");
        PoorDetailsLookActivity family = next(search, PoorDetailsLookActivity.class);
        waitUntilShown(family, "户主：赵春兰");
    }

    @Test
    public void theScreensNothingStartsShowAMemberCardAndMyPairedFamilies() throws Exception {
        // The second member of the first fixture family is turned into a MembersBean by a JSON
        // round trip, giving the card screen real data.
        MembersBean member = JSON.parseObject(server.getStore().find("families", "_id", "f1")
                .getJSONArray("members").getJSONObject(1).toJSONString(), MembersBean.class);
        PoorLockMemberActivity card = start(PoorLockMemberActivity.class, new Intent().putExtra("members_info", member));
        String shown = shownText(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈桂英") && shown.contains("配偶") && shown.contains("430121196708250026"));

        logIn("13812340001", "hxyc1234");
        // The fragment is hosted in a fresh activity; argument 0 lists this user's paired
        // families.
        FragmentActivity host = host(FamiliesNumFragment.newInstance(0));
        waitUntilShown(host, "孙有田");
        // A family not paired to this user is left out.
        assertFalse(shownText(host.findViewById(android.R.id.content)).contains("周大海"));
        tapRow(host, "刘福生");
        PoorDetailsActivity details = next(host, PoorDetailsActivity.class);
        waitUntilShown(details, "刘福生");
    }

    // ---- helpers ----

    /** Taps the module's tile on the help tab's grid. */
    private static void tapModule(final MainActivity main, final int position) throws Exception {
        // A one-element array lets the anonymous Callable hand the grid back.
        final GridView[] grid = new GridView[1];
        // Waits until the help grid exists and has an adapter, since MainActivity fills in its tab
        // asynchronously.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                grid[0] = (GridView) main.findViewById(R.id.grid_help_centre);
                return grid[0] != null && grid[0].getAdapter() != null;
            }
        });
        // getChildAt relies on the tile at that position having been laid out.
        grid[0].performItemClick(grid[0].getChildAt(position), position, position);
    }

    private <T extends Activity> T openModule(MainActivity main, int position, Class<T> type) throws Exception {
        tapModule(main, position);
        // The tap must start an activity of the given type, or next fails.
        return next(main, type);
    }

    private static Intent cadre(String userId, String name) {
        // user_id and user_name are the extras a cadre's screens read.
        return new Intent().putExtra("user_id", userId).putExtra("user_name", name);
    }

    /** 青山县扶贫办's cadres, as a unit's row opens them, for u1 logged in. */
    private UnitCadresListActivity unitOfG1() throws Exception {
        logIn("13812340001", "hxyc1234");
        // Started directly with govern_id and govern_name rather than through the unit list.
        UnitCadresListActivity unit = start(UnitCadresListActivity.class,
                new Intent().putExtra("govern_id", "g1").putExtra("govern_name", "青山县扶贫办"));
        // Waiting for a cadre shows the list has loaded before a count is tapped.
        waitUntilShown(unit, "张建国");
        return unit;
    }

    /** Taps one of the counts in the cadre's row: the screen it opens. */
    private <T extends Activity> T openCount(Activity screen, String cadre, String count, Class<T> type) throws Exception {
        // The count is found by its exact text inside the cadre's row, so the expected figure is
        // checked at the same time.
        viewWithText(row(screen, cadre), count).performClick();
        return next(screen, type);
    }

    /** The families tab's list, under its search form. */
    private static View familyList(Activity patrol) {
        View list = patrol.findViewById(R.id.tv_township);
        // Climbs parents until it reaches the RecyclerView holding the search form and the rows.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        return list;
    }
}
