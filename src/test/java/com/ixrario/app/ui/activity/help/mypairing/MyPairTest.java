/*
 * Drives the 我的结对 screens end to end under Robolectric against the store behind server. Each test
 * logs in and opens HelpToobarActivity with a type extra, then follows each started Intent with
 * next and hands results back with returnWhenFinished. It then checks both the shown text and the
 * records left in the server store or the local visit DAO. Losing the network is simulated by
 * swapping the ConnectivityManager's active network, which setOnline captures once in the network
 * field, so offline lists and drafts can be checked. Photo steps write a small JPEG into the
 * pictures folder and pick it through the image selector, and waits poll until asynchronous loads
 * finish.
 */
package com.ixrario.app.ui.activity.help.mypairing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.ui.activity.help.activity.HelpToobarActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.GPSNaviActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorAddFamilyActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorDetailsActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorEditFamilyActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorEditingActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorIncomeStatementsActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorIncomeStatementsEditActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.VisitActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.VisitsReleaseActivity;
import com.ixrario.app.ui.activity.help.myvisit.activity.HelpVisitDetailsActivity;
import com.ixrario.app.ui.activity.my.visitrecording.activity.EditVisitsActivity;
import com.ixrario.app.ui.activity.my.visitrecording.activity.VisitDetailsActivity;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help tab, 我的结对: my paired families, their files, members, income and visits; my visit
 * records; HelpToobarActivity's types "notice" and "visits", which nothing passes yet.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class MyPairTest extends AppTestBase {

    /**
     * The active network captured on the first setOnline call and handed back by setOnline(true).
     * It stays null until then, so the first call has to come while the device is still online, or
     * null would be captured.
     */
    private NetworkInfo network;

    @Test
    public void myPairsListsTheFamiliesPairedToMeAndOfflineTheSavedList() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpToobarActivity pairs = openPairs();
        // Waiting for one family's name means the list has loaded before the whole window's text
        // is read.
        waitUntilShown(pairs, "孙有田");
        String shown = shownText(pairs.getWindow().getDecorView());
        assertTrue(shown, shown.contains("刘福生") && shown.contains("青山县青山镇柳树村2组") && shown.contains("低保贫困户"));
        // A family in the store that is not paired to this user must stay out of the list.
        assertFalse(shown.contains("周大海"));

        // With no network, the reopened screen can only show the list kept from the earlier load,
        // so finding a name there proves the offline copy.
        setOnline(false);
        waitUntilShown(openPairs(), "赵春兰");
    }

    @Test
    public void navigationNeedsAFixAndTheFamilysCoordinates() throws Exception {
        // Granted before the screen starts, so the navigation path can ask the LocationManager for
        // a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        logIn("13812340001", "hxyc1234");
        HelpToobarActivity pairs = openPairs();
        waitUntilShown(pairs, "孙有田");
        // This address belongs to a family stored without coordinates, so the tap stops at the
        // coordinates toast before any position is needed.
        viewWithText(pairs.getWindow().getDecorView(), "青山县青山镇河口村1组").performClick();
        assertEquals("位置坐标不存在", ShadowToast.getTextOfLatestToast());
        // This family has coordinates but no position has been delivered yet, so the location
        // toast follows; the two taps pin down the order of the two checks.
        viewWithText(pairs.getWindow().getDecorView(), "青山县青山镇柳树村2组").performClick();
        assertEquals("地理位置获取失败", ShadowToast.getTextOfLatestToast());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2001);
        fix.setLongitude(112.9002);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation only queues the update; idling the main looper delivers it to the
        // listener before the next tap.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        viewWithText(pairs.getWindow().getDecorView(), "青山县青山镇柳树村2组").performClick();
        // start_lat comes from the simulated position and end_lng from the family's stored point,
        // so both ends of the route are checked.
        Intent navigation = shadowOf(pairs).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(28.2001, navigation.getDoubleExtra("start_lat", 0), 1e-9);
        assertEquals(112.9381, navigation.getDoubleExtra("end_lng", 0), 1e-9);

        // the route is the map app's
        ComponentName map = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        // An activity with an ACTION_VIEW filter for the amapuri scheme is registered so the route
        // Intent that GPSNaviActivity builds can resolve to it.
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        route.addDataScheme("amapuri");
        shadowOf(pairs.getPackageManager()).addActivityIfNotPresent(map);
        shadowOf(pairs.getPackageManager()).addIntentFilterForActivity(map, route);
        GPSNaviActivity navi = start(GPSNaviActivity.class, navigation);
        // The route URI pairs the simulated position (slat, slon) with the family's point (dlat,
        // dlon); the start values are exactly the 28.2001 and 112.9002 set above.
        String plan = shadowOf(navi).getNextStartedActivity().getDataString();
        assertTrue(plan, plan.contains("slat=28.2001&slon=112.9002&dlat=28.2276&dlon=112.9381"));
    }

    @Test
    public void aFamilysFileShowsItsMembersAndAnEditedProfileReloads() throws Exception {
        // openFamily has already waited for the named member, so the file is loaded before its
        // text is read.
        PoorDetailsActivity details = openFamily("赵春兰", "王丽");
        String shown = shownText(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("家庭人数：2") && shown.contains("主要致贫原因：因残") && shown.contains("赵春兰"));

        tapText(details, "编辑");
        PoorEditingActivity editing = next(details, PoorEditingActivity.class);
        ((EditText) editing.findViewById(R.id.et_poor_phone)).setText("13900000000");
        // The cause is not typed: tapping the field opens a choice dialog, and pickInDialog taps
        // the entry with that text.
        editing.findViewById(R.id.et_poor_reason_of_poverty).performClick();
        pickInDialog("因病");
        // multi is false because the avatar takes a single photo, so the selector has no 完成
        // counter to confirm.
        pickPhoto(editing, editing.findViewById(R.id.iv_avatar), false);
        // The latest popup window is the one shown after the photo comes back. Saving waits until
        // it has closed, because the avatar assertion below depends on the save coming after it.
        final PopupWindow processing = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !processing.isShowing();
            }
        });
        tapText(editing, "保存");
        // returnWhenFinished hands the edit screen's result back to the file, which reloads and
        // shows the new cause and phone.
        returnWhenFinished(editing, details);
        waitUntilShown(details, "主要致贫原因：因病");
        assertTrue(shownText(details.getWindow().getDecorView()).contains("联系电话：13900000000"));
        // The store keeps the cause as a code (因病 is saved as 1) and the avatar as a name
        // beginning with family.
        JSONObject family = server.getStore().find("families", "_id", "f2");
        assertEquals(1, family.getIntValue("cause"));
        assertTrue(family.getString("avatar"), family.getString("avatar").startsWith("family"));
    }

    @Test
    public void membersAreAddedEditedAndRemoved() throws Exception {
        PoorDetailsActivity details = openFamily("刘福生", "陈桂英");
        // The add form checks the name first, then the ID number. Each toast is read before the
        // field it names is filled in.
        details.findViewById(R.id.tv_add_member).performClick();
        PoorAddFamilyActivity add = next(details, PoorAddFamilyActivity.class);
        View form = add.getWindow().getDecorView();
        tapText(form, "保存");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_poor_family_name)).setText("张三");
        add.findViewById(R.id.et_poor_family_gender).performClick();
        pickInDialog("男");
        ((EditText) add.findViewById(R.id.poor_add_family_id_num)).setText("11010119900101");
        tapText(form, "保存");
        assertEquals("请输入有效的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.poor_add_family_id_num)).setText("110101199001011234");
        add.findViewById(R.id.poor_add_family_date_birth).performClick();
        // Idling lets the date dialog show, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1990, 0, 1);
        picker.findViewById(R.id.tv_date_sure).performClick();
        assertEquals("1990-01-01", ((TextView) add.findViewById(R.id.poor_add_family_date_birth)).getText().toString());
        add.findViewById(R.id.et_poor_add_family_level_education).performClick();
        pickInDialog("大专及以上");
        tapText(form, "保存");
        returnWhenFinished(add, details);
        waitUntilShown(details, "110101199001011234");
        // The new member is appended at the end of the members array, and there 大专及以上 is stored as
        // education code 5.
        JSONArray members = server.getStore().find("families", "_id", "f1").getJSONArray("members");
        assertEquals(5, members.getJSONObject(members.size() - 1).getIntValue("edu"));

        // the household head keeps his relation; his name can change
        row(details, "刘福生").findViewById(R.id.iv_member_editor).performClick();
        PoorEditFamilyActivity edit = next(details, PoorEditFamilyActivity.class);
        edit.findViewById(R.id.et_poor_family_relation).performClick();
        assertEquals("户主不能更改此选项", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_poor_family_name)).setText("刘福山");
        tapText(edit, "保存");
        returnWhenFinished(edit, details);
        waitUntilShown(details, "刘福山");
        // the member handed back holds the typed name too
        assertEquals("刘福山", ((MembersBean) shadowOf(edit).getResultIntent()
                .getSerializableExtra(PoorEditFamilyActivity.ADD_FAMILY_KEY)).getName());

        // Deleting asks for confirmation; idling shows the dialog so its confirm button can be
        // clicked.
        row(details, "张三").findViewById(R.id.iv_member_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitForGone(details, "张三");
        // The member must be gone from the server copy too, not just from the screen.
        assertFalse(server.getStore().find("families", "_id", "f1").getJSONArray("members").toString().contains("张三"));
    }

    @Test
    public void anEditedIncomeStatementShowsTheNewSalary() throws Exception {
        PoorDetailsActivity details = openFamily("赵春兰", "王丽");
        details.findViewById(R.id.tv_poor_capitals).performClick();
        PoorIncomeStatementsActivity statement = next(details, PoorIncomeStatementsActivity.class);
        // Waiting for an income figure ensures the statement has loaded before it is edited.
        waitUntilShown(statement, "9100");
        tapText(statement, "编辑");
        PoorIncomeStatementsEditActivity edit = next(statement, PoorIncomeStatementsEditActivity.class);
        ((EditText) edit.findViewById(R.id.tv_poor_income_wage)).setText("12000");
        tapText(edit, "完成");
        returnWhenFinished(edit, statement);
        final TextView salary = (TextView) statement.findViewById(R.id.tv_poor_income_wage);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // startsWith accepts whatever formatting the screen adds after the number.
                return salary.getText().toString().startsWith("12000");
            }
        });
        // The edited wage is stored under earning.salary of the same family record.
        assertEquals(12000, server.getStore().find("families", "_id", "f2").getJSONObject("earning").getIntValue("salary"));
    }

    @Test
    public void aFamilysVisitsAreGroupedByDayUnderItsName() throws Exception {
        // openVisits has already waited for a record, so the title, both days' headers, the text
        // and the place are all read from a settled window.
        VisitActivity visits = openVisits();
        String shown = shownText(visits.getWindow().getDecorView());
        assertTrue(shown, shown.contains("刘福生走访记录") && shown.contains("2024-03-08") && shown.contains("2024-02-20")
                && shown.contains("入户核实家庭收入，协助填写年度收入明细。") && shown.contains("青山县青山镇柳树村"));
    }

    @Test
    public void aVisitWithAPhotoIsPublishedAndHeadsTheList() throws Exception {
        // Granted so the release screen can ask for a position and turn it into a place name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        VisitActivity visits = openVisits();
        visits.findViewById(R.id.btn_add_visits).performClick();
        VisitsReleaseActivity release = next(visits, VisitsReleaseActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2279);
        fix.setLongitude(112.9385);
        // The position is simulated on the release screen's own LocationManager. Waiting for the
        // place name shows the lookup has finished before the form is filled.
        shadowOf((LocationManager) release.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitUntilShown(release, "青山县青山镇柳树村");

        View form = release.getWindow().getDecorView();
        // Each row holds the toast expected while that field is empty, the field's id name and the
        // text to type. Tapping 确认发布 before each fill checks that the form reports the fields in
        // this order.
        String[][] steps = {{"请输入走访内容", "et_help_village_content", "入户了解春耕"},
                {"请输入帮扶计划", "ed_aid_program", "帮扶种苗"}, {"请输入落实情况", "et_implementation", "已落实"}};
        for (String[] step : steps) {
            tapText(form, "确认发布");
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // The id is looked up by name because each row holds it as a string.
            int id = release.getResources().getIdentifier(step[1], "id", release.getPackageName());
            ((EditText) release.findViewById(id)).setText(step[2]);
        }
        tapText(form, "确认发布");
        // Once all three texts are filled, a missing image is the last check.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(release, (GridView) release.findViewById(R.id.gv_share_release));
        tapText(form, "确认发布");
        returnWhenFinished(release, visits);
        waitUntilShown(visits, "入户了解春耕");

        JSONObject visit = server.getStore().select("visits", v -> "入户了解春耕".equals(v.getString("content"))).get(0);
        // Joining the fields with | lets one assertion show every mismatch. The last part is the
        // image count, 1 for the single photo picked.
        assertEquals("帮扶种苗|已落实|f1|青山县青山镇柳树村|1", visit.getString("plan") + "|" + visit.getString("info") + "|"
                + visit.getString("family_id") + "|" + visit.getString("geo") + "|" + visit.getJSONArray("images").size());
        // The new visit heads the list, not just appears somewhere in it.
        assertEquals("入户了解春耕", firstVisitContent(visits));
    }

    @Test
    public void aVisitPublishedOfflineIsADraftUntilItIsUploaded() throws Exception {
        VisitActivity visits = openVisits();
        // The network is dropped only after the list has loaded from the server, so the publish
        // below is the only offline step.
        setOnline(false);
        visits.findViewById(R.id.btn_add_visits).performClick();
        VisitsReleaseActivity release = next(visits, VisitsReleaseActivity.class);
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText("雨天入户查看危房");
        ((EditText) release.findViewById(R.id.ed_aid_program)).setText("申请危房改造");
        ((EditText) release.findViewById(R.id.et_implementation)).setText("已上报村委");
        pickPhoto(release, (GridView) release.findViewById(R.id.gv_share_release));
        tapText(release, "确认发布");
        returnWhenFinished(release, visits);
        waitUntilShown(visits, "雨天入户查看危房");
        assertEquals("雨天入户查看危房", firstVisitContent(visits));
        // An offline publish leaves exactly one row in the local visit DAO and nothing on the
        // server.
        assertEquals(1, HxycApp.getInstance().getDaoSession().getPoorVisitDao().count());
        assertTrue(server.getStore().select("visits", v -> "雨天入户查看危房".equals(v.getString("content"))).isEmpty());

        setOnline(true);
        // 上传 is shown on the draft's row, and its disappearing marks the upload as finished.
        tapText(visits, "上传");
        waitForGone(visits, "上传");
        assertEquals("雨天入户查看危房", firstVisitContent(visits));
        // After uploading, the draft is removed locally and exists once on the server with its
        // plan, info and one image.
        assertEquals(0, HxycApp.getInstance().getDaoSession().getPoorVisitDao().count());
        List<JSONObject> uploaded = server.getStore().select("visits", v -> "雨天入户查看危房".equals(v.getString("content")));
        assertEquals(1, uploaded.size());
        assertEquals("申请危房改造|已上报村委|1", uploaded.get(0).getString("plan") + "|" + uploaded.get(0).getString("info")
                + "|" + uploaded.get(0).getJSONArray("images").size());
    }

    @Test
    public void aDraftWhoseUploadFailedCanStillBeDeleted() throws Exception {
        VisitActivity visits = openVisits();
        setOnline(false);
        // Published while offline, so this visit is saved only as a local draft.
        publishDraft(visits, "雨天入户查看危房");
        setOnline(true);
        // the server gives out no upload tokens
        server.getStore().config().remove("qiniu");
        tapText(visits, "上传");
        // With no token available, the upload ends in the failure toast and the draft stays local.
        waitUntilToast("上传失败");
        // a second draft, a while later, redraws the list (drafts are keyed by the wall-clock second they are saved in)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Thread.sleep(1100);
        setOnline(false);
        publishDraft(visits, "入户查看春耕");
        // Once the list is redrawn, the failed draft shows its 上传失败 state.
        waitUntilShown(visits, "上传失败");
        View del = row(visits, "雨天入户查看危房").findViewById(R.id.iv_del);
        // The delete icon is visible on the draft whose upload failed.
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitForGone(visits, "雨天入户查看危房");
        // One row is left: the second draft, published after the failed one.
        assertEquals(1, HxycApp.getInstance().getDaoSession().getPoorVisitDao().count());
    }

    @Test
    public void myVisitRecordsAreEditedAndDeleted() throws Exception {
        logIn("13812340001", "hxyc1234");
        // UserFragment's 我的走访 row
        HelpToobarActivity mine = openToolbar("visit");
        String school = "看望赵春兰，了解孙女王丽上学情况，送去助学资料。";
        waitUntilShown(mine, school);
        row(mine, school).performClick();
        VisitDetailsActivity details = next(mine, VisitDetailsActivity.class);
        String shown = shownText(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("赵春兰") && shown.contains("下月跟进资助到位情况"));
        // The edit screen publishes with 确认发布 just as a new visit does.
        tapText(details, "编辑");
        EditVisitsActivity edit = next(details, EditVisitsActivity.class);
        ((EditText) edit.findViewById(R.id.et_help_village_content)).setText("送去助学资料，王丽已返校");
        tapText(edit, "确认发布");
        // There are two returns: the edit screen goes back to the details screen, and that screen
        // then finishes back to the list, which reloads with the new text.
        returnWhenFinished(edit, details);
        returnWhenFinished(details, mine);
        waitUntilShown(mine, "送去助学资料，王丽已返校");
        // The record edited on screen has the id vs3 in the store.
        assertEquals("送去助学资料，王丽已返校", server.getStore().find("visits", "_id", "vs3").getString("content"));

        String card = "孙有田夫妇身体状况一般，协助办理慢性病卡。";
        row(mine, card).performClick();
        VisitDetailsActivity other = next(mine, VisitDetailsActivity.class);
        other.findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        returnWhenFinished(other, mine);
        // The toast is read after the details screen has finished back to the list, and the record
        // is then gone from both the list and the store.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitForGone(mine, card);
        assertNull(server.getStore().find("visits", "_id", "vs4"));
        // the title bar's back closes 我的走访
        mine.getSupportFragmentManager().findFragmentById(R.id.fragment_help_notice).getView().findViewById(R.id.iv_back).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void noticesAndMyVisitsOpenFromTheirIntents() throws Exception {
        logIn("13812340001", "hxyc1234");
        // With the notice type, the activity lists notices; the test only waits for one title.
        waitUntilShown(openToolbar("notice"), "关于报送2024年帮扶计划的通知");

        HelpToobarActivity visits = openToolbar("visits");
        String spring = "了解刘福生家春耕准备情况，化肥种子已备齐，儿子刘小军返乡帮忙。";
        waitUntilShown(visits, spring);
        // A row of this list opens HelpVisitDetailsActivity, which shows the family, the text and
        // the visit time.
        row(visits, spring).performClick();
        HelpVisitDetailsActivity details = next(visits, HelpVisitDetailsActivity.class);
        String shown = shownText(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("刘福生") && shown.contains(spring) && shown.contains("走访时间：2024"));
    }

    // ---------------------------------------------------------------- helpers

    private HelpToobarActivity openPairs() {
        // HelpFragment's 我的结对 tile
        return openToolbar("twin");
    }

    private HelpToobarActivity openToolbar(String type) {
        // The type extra decides which list the activity hosts; this test uses twin, visit, notice
        // and visits.
        return start(HelpToobarActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpToobarActivity.class)
                .putExtra("type", type));
    }

    /** Logged in as u1, opens the paired family's file from 我的结对 once the member is shown. */
    private PoorDetailsActivity openFamily(String name, String member) throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpToobarActivity pairs = openPairs();
        // The row is looked up by text, so its name must be shown before it is clicked.
        waitUntilShown(pairs, name);
        row(pairs, name).performClick();
        PoorDetailsActivity details = next(pairs, PoorDetailsActivity.class);
        // Waiting for a member shows that the file's member list has loaded, not just the screen.
        waitUntilShown(details, member);
        return details;
    }

    /** Logged in as u1, the visit records of 刘福生 (the 走访 button of his file). */
    private VisitActivity openVisits() throws Exception {
        PoorDetailsActivity details = openFamily("刘福生", "陈桂英");
        details.findViewById(R.id.tv_visit).performClick();
        VisitActivity visits = next(details, VisitActivity.class);
        // Waiting for a known record keeps callers from reading the list before it has loaded.
        waitUntilShown(visits, "入户核实家庭收入，协助填写年度收入明细。");
        return visits;
    }

    /** The content of the list's first visit. */
    private static String firstVisitContent(VisitActivity visits) {
        RecyclerView list = (RecyclerView) visits.findViewById(R.id.rv_base);
        // the list's first row is the header with the add button
        return ((TextView) list.getChildAt(1).findViewById(R.id.tv_family_content)).getText().toString();
    }

    /** Picks a photo from the pictures folder through the opener's 从相册选择 (one, or ticked and 完成). */
    private void pickPhoto(Activity screen, View opener, boolean multi) throws Exception {
        // A 40x30 RGB JPEG written into the public pictures folder gives the selector one image to
        // list; mkdirs covers a folder that does not exist yet.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "IMG_1.jpg"));
        opener.performClick();
        // The opener shows a choice dialog, and picking from the album starts
        // MultiImageSelectorActivity.
        pickInDialog("从相册选择");
        MultiImageSelectorActivity picker = next(screen, MultiImageSelectorActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the selector load its images. The image grid is found by position: the
        // second child of the first view in the content frame.
        GridView images = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        images.performItemClick(images.getChildAt(0), 0, 0);
        // In multi mode, tapping an image only ticks it, so the counter button 完成(1/9) confirms
        // the single pick.
        if (multi) {
            tapText(picker, "完成(1/9)");
        }
        returnWhenFinished(picker, screen);
    }

    /** Picks a photo into a visit's photo grid (its first cell is the add cell). */
    private void pickPhoto(Activity screen, final GridView photos) throws Exception {
        // The grid's first cell is the one that opens the picker, so it is passed as the opener in
        // multi mode.
        pickPhoto(screen, photos.getChildAt(0), true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 2 means the add cell plus the picked photo.
                return photos.getAdapter().getCount() == 2;
            }
        });
    }

    /** Publishes a visit with a photo from the visits screen, offline: a draft at the list's top. */
    private void publishDraft(VisitActivity visits, String content) throws Exception {
        // The caller must already be offline for this to be saved as a draft. The content is what
        // the rows are later found by.
        visits.findViewById(R.id.btn_add_visits).performClick();
        VisitsReleaseActivity release = next(visits, VisitsReleaseActivity.class);
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText(content);
        ((EditText) release.findViewById(R.id.ed_aid_program)).setText("申请危房改造");
        ((EditText) release.findViewById(R.id.et_implementation)).setText("已上报村委");
        pickPhoto(release, (GridView) release.findViewById(R.id.gv_share_release));
        tapText(release, "确认发布");
        returnWhenFinished(release, visits);
        waitUntilShown(visits, content);
    }

    /** Airplane mode off or on: the network the device had at the start, or none. */
    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // For example, the first call setOnline(false) stores the live network and then sets none;
        // a later setOnline(true) puts the stored network back.
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    private static void waitForGone(final Activity screen, final String text) throws Exception {
        // Polls until the text is absent from the whole window, for rows removed after a delete or
        // an upload.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shownText(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }
}
