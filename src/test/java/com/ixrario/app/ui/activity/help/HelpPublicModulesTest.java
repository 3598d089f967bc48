package com.ixrario.app.ui.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, public modules: aid projects, policy publicity, information board, exposures (jobs C1-C5), petitions, departments. */
public class HelpPublicModulesTest extends AppTestBase {

    @Test
    public void aUnitsProjectsInEachTabAndAStepOpens() throws Exception {
        HelpProjectUnitActivity units = start(HelpProjectUnitActivity.class, null);
        waitForText(units, "石桥乡人民政府");
        clickRow(units, "青山县扶贫办");
        HelpProjectActivity projects = next(units, HelpProjectActivity.class);
        waitForText(projects, "河口村光伏扶贫电站建设项目");
        waitForText(projects, "春耕化肥种子发放");
        waitForText(projects, "柳树村产业扶贫专项资金");
        String shown = texts(projects.getWindow().getDecorView());
        assertFalse(shown.contains("石桥村安全饮水巩固提升工程") || shown.contains("易地搬迁户家具家电配送")
                || shown.contains("石桥乡小额信贷贴息资金"));

        clickRow(projects, "河口村光伏扶贫电站建设项目");
        HelpProjectAndCapitalDetailsActivity details = next(projects, HelpProjectAndCapitalDetailsActivity.class);
        waitForText(details, "发布单位：青山县扶贫办");
        assertEquals("18", ((TextView) details.findViewById(R.id.tv_information_detail_see)).getText().toString());
        assertEquals(18, server.getStore().find("projects", "_id", "pj3").getIntValue("views"));
        waitForWeb(details, R.id.web_information_detail, "装机容量300千瓦");
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        waitForText(details, "立项审批");
        clickRow(details, "立项审批");
        HelpProjectStepsDetailsActivity step = next(details, HelpProjectStepsDetailsActivity.class);
        waitForText(step, "发布单位：青山县扶贫办");
        waitForWeb(step, R.id.web_information_detail, "立项审批已完成");
    }

    @Test
    public void aKeywordFindsProjectsAndAnEmptyOneIsRefused() throws Exception {
        Intent intent = new Intent().putExtra("column_id", "2").putExtra("gov_id", "g1");
        SearchProjectActivity search = start(SearchProjectActivity.class, intent);
        search(search, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search(search, "道路");
        waitForText(search, "柳树村组道路硬化工程");
        assertFalse(texts(search.getWindow().getDecorView()).contains("河口村光伏扶贫电站建设项目"));
    }

    @Test
    public void policyPublicityNarrowsToAUnitAndAnArticleCountsItsView() throws Exception {
        policyPublicityActivity list = start(policyPublicityActivity.class, null);
        filterAndOpen(list, "易地扶贫搬迁后续扶持政策问答", "健康扶贫“先诊疗后付费”政策宣传", "13");
        assertEquals(13, server.getStore().find("news", "_id", "n44").getIntValue("views"));

        list.findViewById(R.id.rl_searchBar).performClick();
        InformationSearchActivity search = next(list, InformationSearchActivity.class);
        search(search, "搬迁");
        waitForText(search, "易地扶贫搬迁后续扶持政策问答");
        assertFalse(texts(search.getWindow().getDecorView()).contains("2024年产业奖补政策解读"));
    }

    @Test
    public void informationBoardNarrowsToAUnitAndAnArticleCountsItsView() throws Exception {
        InformationReleaseActivity list = start(InformationReleaseActivity.class, null);
        filterAndOpen(list, "青山县扶贫项目库调整公告", "石桥乡2024年第一季度扶贫资金使用公示", "21");
        assertEquals(21, server.getStore().find("news", "_id", "n48").getIntValue("views"));
    }

    @Test
    public void exposuresComeTwentyAPageAndOneOpens() throws Exception {
        workForEveryoneActivity list = start(workForEveryoneActivity.class, null);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_base);
        waitForCount(rows, 20);
        rows.scrollToPosition(19);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows.canScrollVertically(1);
            }
        });
        pullUp(list.findViewById(R.id.layout_base_ptr));
        waitForCount(rows, 22);

        rows.scrollToPosition(0);
        waitForText(list, "群众反映：农技培训通知不到位，希望有关部门尽快处理。");
        clickRow(list, "群众反映：农技培训通知不到位，希望有关部门尽快处理。");
        workForEveryoneDetailsActivity details = next(list, workForEveryoneDetailsActivity.class);
        waitForText(details, "处理单位：石桥乡人民政府");
        assertEquals("处理结果：已处理", ((TextView) details.findViewById(R.id.tv_process_result)).getText().toString());
        assertEquals("26", ((TextView) details.findViewById(R.id.tv_look_num)).getText().toString());
        assertEquals(27, server.getStore().find("exposures", "_id", "ex21").getIntValue("views"));
        waitForWeb(details, R.id.web_detail, "农技培训通知不到位");
    }

    @Test
    public void petitionsListAndOneOpens() throws Exception {
        petitionLetterActivity list = start(petitionLetterActivity.class, new Intent());
        waitForText(list, "关于石桥村饮水工程的信访答复");
        clickRow(list, "群众来信：反映柳树村道路破损问题的回复");
        petitionLetterDetailsActivity details = next(list, petitionLetterDetailsActivity.class);
        waitForText(details, "群众来信：反映柳树村道路破损问题的回复");
        assertEquals("7", ((TextView) details.findViewById(R.id.tv_see)).getText().toString());
        assertEquals(7, server.getStore().find("news", "_id", "n49").getIntValue("views"));
    }

    @Test
    public void policyPublicityDetailsShowsTheArticle() throws Exception {
        Intent intent = new Intent().putExtra("art_id", "n43").putExtra("views", 12);
        policyPublicityDetailsActivity details = start(policyPublicityDetailsActivity.class, intent);
        waitForText(details, "2024年产业奖补政策解读");
        assertEquals("13", ((TextView) details.findViewById(R.id.tv_see)).getText().toString());
    }

    @Test
    public void departmentsListAndOneShowsItsNewsAndLeaders() throws Exception {
        HelpDepartmentActivity list = start(HelpDepartmentActivity.class, new Intent());
        waitForText(list, "石桥乡人民政府");
        GridView grid = (GridView) list.findViewById(R.id.grid_help_department);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        HelpDepartmentDetailsActivity details = next(list, HelpDepartmentDetailsActivity.class);
        waitForText(details, "青山镇扶贫产业观摩活动举行");
        waitForText(details, "黄卫东");
        assertFalse(texts(details.getWindow().getDecorView()).contains("石桥乡组织帮扶干部入户走访"));
    }

    @Test
    public void capitalScreenShowsItsTitle() throws Exception {
        HelpCapitalActivity capital = start(HelpCapitalActivity.class, new Intent());
        waitForText(capital, "扶贫资金公示");
    }

    @Test
    public void projectProgressListsReportsAndOneOpens() throws Exception {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction()
                .add(frame.getId(), HelpProjectProgresseFragment.newInstance("pj3")).commitNow();
        waitForText(host, "河口村光伏扶贫电站建设项目项目启动");
        clickRow(host, "河口村光伏扶贫电站建设项目完成进度过半");
        HelpProjectProgressDetailsActivity details = next(host, HelpProjectProgressDetailsActivity.class);
        waitForText(details, "发布单位：青山县扶贫办");
        waitForWeb(details, R.id.web_information_detail, "河口村光伏扶贫电站建设项目完成进度过半，现场施工有序推进");
    }

    // ---- helpers ----

    /** Picks 青山县扶贫办 in the bar's 筛选 popup (other, of 石桥乡, leaves the list), opens kept: its view count is raised. */
    private void filterAndOpen(final Activity list, String kept, final String other, String views) throws Exception {
        waitForText(list, kept);
        waitForText(list, other);
        list.findViewById(R.id.tv_right_selecter).performClick();
        final PopupWindow[] popup = new PopupWindow[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup[0] != null && texts(popup[0].getContentView()).contains("石桥乡人民政府");
            }
        });
        find(popup[0].getContentView(), "青山县扶贫办").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(list.getWindow().getDecorView()).contains(other);
            }
        });
        waitForText(list, kept);
        clickRow(list, kept);
        informationDetailsActivity details = next(list, informationDetailsActivity.class);
        waitForText(details, kept);
        assertEquals(views, ((TextView) details.findViewById(R.id.tv_see)).getText().toString());
    }

    private static void search(Activity screen, String keyword) throws Exception {
        final EditText box = (EditText) screen.findViewById(R.id.et_search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.isAttachedToWindow();
            }
        });
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A finger pulling the list up at its end (load more). */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() / 2f;
        float by = -150 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + by * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, from + by, 0));
    }

    private static void waitForCount(final RecyclerView rows, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Waits for the screen's WebView to get the HTML holding the text. */
    private static void waitForWeb(Activity screen, int id, final String text) throws Exception {
        final WebView web = (WebView) screen.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text);
            }
        });
    }

    private static void waitForText(final Activity screen, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The text of every TextView shown under the view, one a line. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (or the part of it that takes taps) that shows the text. */
    private static void clickRow(Activity screen, String text) {
        View row = find(screen.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
