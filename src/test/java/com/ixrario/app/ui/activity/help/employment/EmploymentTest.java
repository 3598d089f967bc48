/*
 * Drives the employment screens under Robolectric against the test server's store, and checks what
 * they show against the rows that store holds. Each test logs in, starts a screen and polls with
 * waitFor instead of asserting at once. Lists are found through the hosting activity's fragments
 * with list, and rows are read as newline-joined TextView text with texts. Paging scrolls to the
 * end and pulls the list's parent. A child screen opened for a result is awaited until it
 * finishes, and its result code and intent are then handed to the parent with receiveResult so the
 * parent's refresh runs.
 */
package com.ixrario.app.ui.activity.help.employment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.employment.activity.HelpEmploymentActivity;
import com.ixrario.app.ui.activity.help.employment.activity.MigrantWorkerActivity;
import com.ixrario.app.ui.activity.help.employment.activity.RecruitMentInfoActivity;
import com.ixrario.app.ui.activity.help.employment.fragment.AlreadyEmployedFragment;
import com.ixrario.app.ui.activity.help.employment.fragment.JobInformationFragment;
import com.ixrario.app.ui.activity.help.employment.fragment.RecruitmentInformationFragment;
import com.ixrario.app.ui.activity.help.employment.fragment.UnderEmployedFragment;
import com.ixrario.app.ui.activity.my.job.activity.EditorialWorkersActivity;
import com.ixrario.app.ui.activity.my.job.activity.MigrantWorkersActivity;
import com.ixrario.app.ui.activity.my.job.activity.MyJobActivity;
import com.ixrario.app.ui.activity.my.job.activity.ReleaseWorkersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The employment market, my job-seeking posts and the job and recruitment lists nothing opens yet. */
public class EmploymentTest extends AppTestBase {

    @Test
    public void eachTabListsOnlyItsStateTwentyAPage() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpEmploymentActivity market = start(HelpEmploymentActivity.class, null);
        final RecyclerView unemployed = list(market, UnderEmployedFragment.class);
        RecyclerView employed = list(market, AlreadyEmployedFragment.class);
        // other tests of this JVM may have added posts or employed one: the newest first
        List<JSONObject> open = labors(false);
        List<JSONObject> done = labors(true);
        // The first page must be full at 20 rows, so at least 20 open posts must exist. The
        // employed tab is expected to show all of its posts at once.
        waitForCount(unemployed, 20);
        waitForCount(employed, done.size());
        // Row 0 must be the newest open post. Its title, worker and helper each appear as a line
        // ending in a newline, so a title followed by more text on the same line does not match.
        String first = texts(unemployed.getChildAt(0));
        assertTrue(first, first.contains(open.get(0).getString("title") + "\n") && first.contains("务工人：刘小军\n")
                && first.contains("帮扶干部：张建国\n"));
        // The open post's title must be absent from the employed tab, which shows each tab
        // filtering on worked.
        assertTrue(texts(employed).contains(done.get(0).getString("title") + "\n"));
        assertFalse(texts(employed).contains(open.get(0).getString("title") + "\n"));

        // After one pull the list should hold two pages or every open post, whichever is less. For
        // example, 25 open posts give min(25, 40) = 25 rows.
        nextPage(unemployed);
        waitForCount(unemployed, Math.min(open.size(), 40));
    }

    @Test
    public void aPostShowsItsFamilyAndCallsTheHelper() throws Exception {
        logIn("13812340001", "hxyc1234");
        // The post is opened directly by the id carried in the JOBSBEANID_KEY extra. lb1 is the
        // post the assertions below describe.
        MigrantWorkerActivity post = start(MigrantWorkerActivity.class, new Intent().putExtra("JOBSBEANID_KEY", "lb1"));
        waitForText(post, "求职电子厂普工");
        assertEquals("刘小军", text(post, R.id.tv_worker));
        assertEquals("刘福生", text(post, R.id.tv_poor_name));
        assertEquals("一般贫困户", text(post, R.id.tv_property));
        assertEquals("张建国(联系人)：13812340001", text(post, R.id.tv_help_phone));

        // Calling passes through a confirm dialog and then a permission prompt. Only after both is
        // a call intent started, dialling the number shown in tv_help_phone.
        post.findViewById(R.id.linear_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        grantAtPrompt(post);
        Intent call = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13812340001", call.getDataString());
    }

    @Test
    public void aPublishedPostHeadsTheUnemployedTabAndOneWithoutATagIsRefused() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpEmploymentActivity market = start(HelpEmploymentActivity.class, null);
        final RecyclerView unemployed = list(market, UnderEmployedFragment.class);
        waitForCount(unemployed, 20);
        tapText(market, "发布");
        final ReleaseWorkersActivity release = next(market, ReleaseWorkersActivity.class);
        // The store's size before publishing, so the new post can be found at index posts once the
        // store grows by one.
        final int posts = server.getStore().list("labors").size();

        // the families come with the screen: tapped once they are there
        final View families = release.findViewById(R.id.tv_property);
        // The tap is retried inside the poll until a dialog lists 刘福生. Idling the main looper lets
        // the dialog show before its views are searched.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                families.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刘福生") != null;
            }
        });
        // a worker of another family first: the family's change clears him
        pickInDialog("赵春兰");
        release.findViewById(R.id.tv_worker).performClick();
        pickInDialog("王丽");
        families.performClick();
        pickInDialog("刘福生");
        // Choosing 刘福生 after 王丽 was picked under 赵春兰's family must empty the worker field.
        assertEquals("", text(release, R.id.tv_worker));
        release.findViewById(R.id.tv_worker).performClick();
        pickInDialog("刘小军");
        release.findViewById(R.id.tv_edu).performClick();
        pickInDialog("高中或职高");
        photos(2);
        release.findViewById(R.id.iv_my_job_cover).performClick();
        pickInDialog("从相册选择");
        pickPhotos(release);
        // The cover is picked from the album and then passes through the crop screen that
        // cropCover plays.
        cropCover(release);
        final GridView grid = (GridView) release.findViewById(R.id.gv_job_wanted_photo);
        // The grid's first cell starts a photo pick. After one picked photo the adapter is
        // expected to count 2, while only one image is stored below.
        grid.getChildAt(0).performClick();
        pickInDialog("从相册选择");
        pickPhotos(release, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        ((EditText) release.findViewById(R.id.et_title)).setText("保洁");
        ((EditText) release.findViewById(R.id.et_work_area)).setText("县城");
        ((EditText) release.findViewById(R.id.et_salary)).setText("3000");
        ((EditText) release.findViewById(R.id.et_my_job_details_description)).setText("能吃苦，会打扫");
        // Every field is filled but no welfare box is ticked, so this first 完成 must be refused
        // with a toast.
        tapText(release, "完成");
        assertEquals("至少请选择一项福利要求", ShadowToast.getTextOfLatestToast());

        ((CheckBox) release.findViewById(R.id.cb_my_job_the_bag_eats)).setChecked(true);
        Thread.sleep(600); // the button takes no second tap within 500 ms
        tapText(release, "完成");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getStore().list("labors").size() == posts + 1;
            }
        });
        // The new post is at index posts. m3 is the worker picked as 刘小军, and edu 3 is the 高中或职高
        // choice.
        JSONObject labor = server.getStore().list("labors").getJSONObject(posts);
        assertEquals("m3", labor.getString("worker_id"));
        assertEquals(3, labor.getIntValue("edu"));
        assertEquals(1, labor.getJSONArray("images").size());
        assertTrue(labor.getString("photo").startsWith("labor"));
        final ShadowActivity shadow = shadowOf(release);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return release.isFinishing();
            }
        });
        // The finished release screen's result is handed to the market by hand. The unemployed tab
        // should then reload with the new post at its head.
        shadowOf(market).receiveResult(new Intent(market, ReleaseWorkersActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String first = texts(unemployed.getChildAt(0));
                return first.contains("保洁\n") && first.contains("务工人：刘小军\n");
            }
        });
    }

    @Test
    public void mySalaryEditedShowsInTheDetailAndAnEmployerIsSavedAndCleared() throws Exception {
        logIn("13812340001", "hxyc1234");
        MyJobActivity mine = start(MyJobActivity.class, null);
        RecyclerView rows = (RecyclerView) mine.findViewById(R.id.rv_base);
        // My list shows exactly the store's posts whose user_id is u1.
        waitForCount(rows, myLabors().size());
        clickRow(rows, "求职电子厂普工");
        final MigrantWorkersActivity post = next(mine, MigrantWorkersActivity.class);
        waitForText(post, "求职电子厂普工");
        // the seed's edu 3, as the picker saves it
        assertEquals("高中或职高", text(post, R.id.tv_edu));
        tapText(post, "编辑");
        final EditorialWorkersActivity edit = next(post, EditorialWorkersActivity.class);
        assertEquals("刘小军", text(edit, R.id.tv_worker));
        assertEquals("高中或职高", text(edit, R.id.tv_edu));
        ((EditText) edit.findViewById(R.id.et_salary)).setText("4200");
        tapText(edit, "完成");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The editor's result is passed back to the detail so that it reloads the post.
        shadowOf(post).receiveResult(new Intent(post, EditorialWorkersActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The salary 4200 is stored as the string "4200" and shown with two decimals and a
        // per-month suffix.
        waitForText(post, "¥4200.00/月");
        assertEquals("4200", server.getStore().find("labors", "_id", "lb1").getString("salary"));

        // Saving a non-empty employer sets the post's worked flag. Saving an empty one clears it
        // and shows 无 in place of a name.
        employer(post, "东莞华达电子厂");
        assertEquals("就业单位：东莞华达电子厂", text(post, R.id.unit_show_value));
        assertTrue(server.getStore().find("labors", "_id", "lb1").getBooleanValue("worked"));
        employer(post, "");
        assertEquals("就业单位：无", text(post, R.id.unit_show_value));
        assertFalse(server.getStore().find("labors", "_id", "lb1").getBooleanValue("worked"));
    }

    @Test
    public void jobInformationListsEveryPostTwentyAPage() throws Exception {
        logIn("13812340001", "hxyc1234");
        // The fragment is hosted on its own and its list is found the same way as on the market
        // screen.
        RecyclerView rows = list(host(JobInformationFragment.newInstance()), JobInformationFragment.class);
        waitForCount(rows, 20);
        nextPage(rows);
        // both states: more than the 21 seeded posts not yet employed
        waitForCount(rows, Math.min(labors(true).size() + labors(false).size(), 40));
    }

    @Test
    public void recruitmentListsJobOffersAndOneOpensAndCallsTheContact() throws Exception {
        logIn("13812340001", "hxyc1234");
        FragmentActivity host = host(RecruitmentInformationFragment.newInstance());
        RecyclerView rows = list(host, RecruitmentInformationFragment.class);
        // Three offers are expected, each row naming its company after the 招聘企业 label.
        waitForCount(rows, 3);
        waitForText(host, "招聘企业：青山县华兴建材有限公司");
        clickRow(rows, "招聘缝纫工");
        RecruitMentInfoActivity offer = next(host, RecruitMentInfoActivity.class);
        waitForText(offer, "招聘缝纫工");
        assertEquals("¥3200.00/月", text(offer, R.id.tv_salary));
        assertEquals("20", text(offer, R.id.tv_people_num));
        assertTrue(((CheckBox) offer.findViewById(R.id.cb_my_job_wrap)).isChecked());
        assertFalse(((CheckBox) offer.findViewById(R.id.cb_my_job_five)).isChecked());
        assertEquals("湘江服饰扶贫车间", text(offer, R.id.tv_employs_name));

        // The dialled number must equal the tel of enterprise e3 in the store.
        JSONObject enterprise = server.getStore().find("enterprises", "_id", "e3");
        offer.findViewById(R.id.linear_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        grantAtPrompt(offer);
        assertEquals("tel:" + enterprise.getString("tel"), shadowOf(offer).getNextStartedActivity().getDataString());
    }

    // ---- helpers ----

    /** Scrolls the list to its end and pulls it up for the next page. */
    private static void nextPage(final RecyclerView rows) throws Exception {
        // The list must reach its bottom, so that it can scroll no further down, before the pull
        // on its parent asks for the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows.canScrollVertically(1);
            }
        });
        pull((View) rows.getParent(), true);
    }

    /** Adds, changes or (empty) clears the employer on my post's detail. */
    private static void employer(Activity post, String name) throws Exception {
        post.findViewById(R.id.unit_show_btn).performClick();
        ((EditText) post.findViewById(R.id.unit_edit_input)).setText(name);
        // The toast is reset first, so an earlier 修改成功 cannot end the wait before this save
        // answers.
        ShadowToast.reset();
        post.findViewById(R.id.unit_edit_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Returns the base_rv list of the first attached fragment of the given type. If none is
     * attached it fails with the type's name.
     */
    private static RecyclerView list(FragmentActivity screen, Class<?> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.base_rv);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Returns the store's posts whose worked flag equals the argument. fastjson's getBooleanValue
     * reads a missing flag as false, so such posts count as not employed.
     */
    private static List<JSONObject> labors(final boolean worked) {
        return server.getStore().select("labors", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject labor) {
                return labor.getBooleanValue("worked") == worked;
            }
        });
    }

    /** The posts user u1 published. */
    private static List<JSONObject> myLabors() {
        // Returns the store's posts whose user_id is u1.
        return server.getStore().select("labors", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject labor) {
                return "u1".equals(labor.getString("user_id"));
            }
        });
    }

    /** Scrolls the list row by row to the one showing the text and taps it. */
    private static void clickRow(RecyclerView rows, String text) {
        // A RecyclerView lays out only visible rows, so the list is scrolled one item at a time
        // and the looper is idled so the layout runs.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = viewWithText(rows, text);
            if (row != null) {
                // The matching view is walked up to the list's direct child, so the tap lands on
                // the row itself rather than on a text inside it.
                while (row.getParent() != rows) {
                    row = (View) row.getParent();
                }
                row.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** Plays the system crop screen: writes the picture to the output the screen asked for. */
    private static void cropCover(Activity screen) throws Exception {
        // Takes the next activity started for a result, which must be the crop intent. The picture
        // it names is copied over the EXTRA_OUTPUT file, and RESULT_OK is sent back so the screen
        // reads that file.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", asked.intent.getAction());
        android.net.Uri output = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Files.copy(new File(asked.intent.getData().getPath()).toPath(), new File(output.getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Polls until the text appears as a substring of the window's visible TextView text.
     */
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
        // Null and non-VISIBLE views give "" and their children are skipped as well. For example,
        // a visible row holding texts A and B gives "A\nB\n".
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // CheckBox is a TextView, so it is excluded explicitly; checkbox labels stay out of the
        // collected text.
        if (view instanceof TextView && !(view instanceof CheckBox)) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
