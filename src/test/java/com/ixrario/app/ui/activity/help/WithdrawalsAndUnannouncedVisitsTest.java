package com.ixrario.app.ui.activity.help;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.unannouncedvisits.activity.HelpUnannouncedVisitsActivity;
import com.ixrario.app.ui.activity.help.unannouncedvisits.activity.HelpUnannouncedVisitsReleaseActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdBCEditActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdBehaviorActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdBindBankCardActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsBalanceDetailsActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsGoodsReceiptStateActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsProductionDepositStateActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsStateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, 提现 and 暗访: balances, bank cards, withdrawals, trades (jobs G1-G4) and unannounced visits (H1, H2). */
@Config(qualifiers = "w360dp-h1600dp")
public class WithdrawalsAndUnannouncedVisitsTest extends AppTestBase {

    @Test
    public void withdrawalsListMyFamiliesWithTheirCardsAndTheSumOfTheirBalances() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("贫困户：刘福生") && shown.contains("银行帐号：6230901818000012345")
                && shown.contains("贫困户：赵春兰") && shown.contains("开户行：空"));
        assertFalse(shown.contains("周大海"));
        double sum = 0;
        for (String id : new String[]{"f1", "f2", "f3"}) {
            sum += server.getStore().find("families", "_id", id).getDoubleValue("balance");
        }
        assertEquals(String.format(Locale.US, "%.2f", sum), text(screen, R.id.tv_help_withdrawals_count));
    }

    @Test
    public void aCardBoundForAFamilyShowsOnItsRow() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        clickText(screen.getWindow().getDecorView(), "绑定银行卡");
        HelpWithdBindBankCardActivity cards = next(screen, HelpWithdBindBankCardActivity.class);
        row(cards.getWindow().getDecorView(), "贫困户：孙有田").findViewById(R.id.tv_withdrawals_edit).performClick();
        HelpWithdBCEditActivity edit = next(cards, HelpWithdBCEditActivity.class);
        ((EditText) edit.findViewById(R.id.edt_help_withd_bc_holder)).setText("李四");
        ((EditText) edit.findViewById(R.id.edt_help_withd_bc_account)).setText("6222000000000000");
        // the bank of the card's BIN is filled in
        assertFalse(text(edit, R.id.edt_help_withd_bc_bank).isEmpty());
        ((EditText) edit.findViewById(R.id.edt_help_withd_bc_bank)).setText("农业银行");
        clickText(edit.getWindow().getDecorView(), "完成");
        returnResult(edit, cards);
        assertTrue(texts(cards.getWindow().getDecorView()).contains("银行帐号：6222000000000000"));
        cards.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnResult(cards, screen);
        waitForText(screen, "银行帐号：6222000000000000");
        JSONObject card = server.getStore().find("families", "_id", "f3").getJSONObject("bank_card");
        assertEquals("李四", card.getString("name"));
        assertEquals("农业银行", card.getString("bank"));
    }

    @Test
    public void aWithdrawalUnder50IsRefusedAndOneOf100LowersTheBalance() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        double balance = server.getStore().find("families", "_id", "f1").getDoubleValue("balance");
        row(screen.getWindow().getDecorView(), "贫困户：刘福生").findViewById(R.id.btn_withdrawals).performClick();
        HelpWithdBehaviorActivity withdraw = next(screen, HelpWithdBehaviorActivity.class);
        EditText amount = (EditText) withdraw.findViewById(R.id.edt_help_withd_amount);
        amount.setText("49.99");
        withdraw.findViewById(R.id.btn_withd_behavior).performClick();
        assertEquals("最小提现50元", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(R.id.btn_withd_behavior).performClick();
        returnResult(withdraw, screen);
        waitForText(screen, String.format(Locale.US, "%.2f", balance - 100));
        JSONArray trades = server.getStore().list("trades");
        JSONObject trade = trades.getJSONObject(trades.size() - 1);
        assertEquals("f1", trade.getString("family_id"));
        assertEquals(0, trade.getIntValue("type"));
        assertEquals(100, trade.getDoubleValue("amount"), 0);
    }

    @Test
    public void theBalanceHistoryOpensEachTradesState() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        row(screen.getWindow().getDecorView(), "贫困户：刘福生").findViewById(R.id.btn_withdrawals_balance_detailed).performClick();
        HelpWithdrawalsBalanceDetailsActivity history = next(screen, HelpWithdrawalsBalanceDetailsActivity.class);
        waitForText(history, "生猪代养定金");
        String shown = texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains("土蜂蜜销售\n") && shown.contains("+960.00") && shown.contains("-179.50") && shown.contains("完成"));

        row(history.getWindow().getDecorView(), "-179.50").performClick();
        HelpWithdrawalsStateActivity withdrawal = next(history, HelpWithdrawalsStateActivity.class);
        assertEquals("提现成功", text(withdrawal, R.id.edt_help_withd_state));
        assertEquals("6230901818000012345", text(withdrawal, R.id.tv_help_withd_bc_account));

        row(history.getWindow().getDecorView(), "土蜂蜜销售").performClick();
        HelpWithdrawalsGoodsReceiptStateActivity receipt = next(history, HelpWithdrawalsGoodsReceiptStateActivity.class);
        assertEquals("李秀梅", text(receipt, R.id.tv_help_withd_buyname));

        row(history.getWindow().getDecorView(), "生猪代养定金").performClick();
        HelpWithdrawalsProductionDepositStateActivity deposit = next(history, HelpWithdrawalsProductionDepositStateActivity.class);
        assertTrue(texts(deposit.getWindow().getDecorView()).contains("青山县绿源食品有限公司"));
    }

    @Test
    public void myUnannouncedVisitsAreListed() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpUnannouncedVisitsActivity visits = start(HelpUnannouncedVisitsActivity.class, null);
        waitForText(visits, "暗访孙有田家，帮扶干部走访记录与实际相符，老人反映满意。");
        String shown = texts(visits.getWindow().getDecorView());
        assertTrue(shown, shown.contains("孙有田") && shown.contains("青山县青山镇河口村"));
        assertFalse(shown.contains("郑老四"));
    }

    @Test
    public void aVisitWithATargetContentAndPhotoHeadsTheListAndOneWithoutATargetIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        logIn("13812340001", "hxyc1234");
        HelpUnannouncedVisitsActivity visits = start(HelpUnannouncedVisitsActivity.class, null);
        waitForText(visits, "孙有田");
        visits.findViewById(R.id.btn_add_visits).performClick();
        final HelpUnannouncedVisitsReleaseActivity release = next(visits, HelpUnannouncedVisitsReleaseActivity.class);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2450);
        fix.setLongitude(112.9600);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
        waitForText(release, "青山县青山镇河口村");

        clickText(release.getWindow().getDecorView(), "发布");
        assertEquals("请输入暗访贫困户对象", ShadowToast.getTextOfLatestToast());

        ((EditText) release.findViewById(R.id.et_release_poorname)).setText("王家");
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText("走访核实");
        photo();
        final GridView grid = (GridView) release.findViewById(R.id.gv_share_release);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        pickPhoto(release);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        clickText(release.getWindow().getDecorView(), "发布");
        returnResult(release, visits);
        final RecyclerView list = (RecyclerView) visits.findViewById(R.id.rv_base);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 1 && texts(list.getChildAt(1)).contains("王家\n");
            }
        });
        assertTrue(texts(list.getChildAt(1)).contains("走访核实"));
        JSONObject visit = server.getStore().find("visits", "family_name", "王家");
        assertEquals("走访核实", visit.getString("content"));
        assertEquals(1, visit.getJSONArray("images").size());
        assertEquals("青山县青山镇河口村", visit.getString("geo"));
        assertEquals(28.2450, visit.getDoubleValue("lat"), 1e-9);
    }

    // ---------------------------------------------------------------- helpers

    /** Logged in as u1, HelpFragment's 提现 tile once the families are shown. */
    private HelpWithdrawalsActivity openWithdrawals() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpWithdrawalsActivity screen = start(HelpWithdrawalsActivity.class, null);
        waitForText(screen, "贫困户：孙有田");
        return screen;
    }

    /** A photo in the device's pictures folder, where the picker looks. */
    private static void photo() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "IMG_0.jpg"));
    }

    /** Ticks the first photo in the picker the screen opened last and hands its answer back. */
    private void pickPhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, asked.intent);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitForText(final Activity screen, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The text of every shown TextView under the view, one per line. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** The list row holding the text. */
    private static View row(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the view showing the text, or the nearest parent that takes taps. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the screen finishes and hands its result to the screen that started it. */
    private static void returnResult(final Activity from, Activity to) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return from.isFinishing();
            }
        });
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
