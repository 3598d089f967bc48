/*
 * Covers the Help tab's withdrawal and unannounced-visit screens against the test server's store.
 * The withdrawal tests open the family list through openWithdrawals, then go to card binding, a
 * withdrawal or a balance history, checking both the shown text and the families or trades
 * records. The visit tests list the user's visits, then publish one with a simulated location fix
 * and a picked photo and find it in the list and the store.
 */
package com.ixrario.app.ui.activity.help;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, 提现 and 暗访: balances, bank cards, withdrawals, trades and unannounced visits. */
@Config(qualifiers = "w360dp-h1600dp")
public class WithdrawalsAndUnannouncedVisitsTest extends AppTestBase {

    @Test
    public void withdrawalsListMyFamiliesWithTheirCardsAndTheSumOfTheirBalances() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        String shown = shownText(screen);
        // Each family row shows its name and account, and a family with no bank shows 开户行：空.
        assertTrue(shown, shown.contains("贫困户：刘福生") && shown.contains("银行帐号：6230901818000012345")
                && shown.contains("贫困户：赵春兰") && shown.contains("开户行：空"));
        // This family must not appear in the list.
        assertFalse(shown.contains("周大海"));
        // The header total is the sum of the three families' stored balances, formatted to two
        // places with Locale.US so the decimal mark is a dot.
        double sum = 0;
        for (String id : new String[]{"f1", "f2", "f3"}) {
            sum += server.getStore().find("families", "_id", id).getDoubleValue("balance");
        }
        assertEquals(String.format(Locale.US, "%.2f", sum), text(screen, R.id.tv_help_withdrawals_count));
    }

    @Test
    public void aCardBoundForAFamilyShowsOnItsRow() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        tapText(screen, "绑定银行卡");
        HelpWithdBindBankCardActivity cards = next(screen, HelpWithdBindBankCardActivity.class);
        // The edit button of one family's row opens the card editor, and the store check below
        // shows that this family is f3.
        row(cards, "贫困户：孙有田").findViewById(R.id.tv_withdrawals_edit).performClick();
        HelpWithdBCEditActivity edit = next(cards, HelpWithdBCEditActivity.class);
        ((EditText) edit.findViewById(R.id.edt_help_withd_bc_holder)).setText("李四");
        ((EditText) edit.findViewById(R.id.edt_help_withd_bc_account)).setText("6222000000000000");
        // the bank of the card's BIN is filled in
        assertFalse(text(edit, R.id.edt_help_withd_bc_bank).isEmpty());
        ((EditText) edit.findViewById(R.id.edt_help_withd_bc_bank)).setText("农业银行");
        // The bank field was overwritten after the lookup, so the stored bank is the typed one.
        tapText(edit, "完成");
        returnWhenFinished(edit, cards);
        // Back on the cards list, the new account is shown on that family's row.
        assertTrue(shownText(cards).contains("银行帐号：6222000000000000"));
        // Back is sent as a key event to the cards screen, and the withdrawals list then shows the
        // new card as well.
        cards.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnWhenFinished(cards, screen);
        waitUntilShown(screen, "银行帐号：6222000000000000");
        JSONObject card = server.getStore().find("families", "_id", "f3").getJSONObject("bank_card");
        assertEquals("李四", card.getString("name"));
        assertEquals("农业银行", card.getString("bank"));
    }

    @Test
    public void aWithdrawalUnder50IsRefusedAndOneOf100LowersTheBalance() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        // The balance is read before the withdrawal to work out the expected figure.
        double balance = server.getStore().find("families", "_id", "f1").getDoubleValue("balance");
        row(screen, "贫困户：刘福生").findViewById(R.id.btn_withdrawals).performClick();
        HelpWithdBehaviorActivity withdraw = next(screen, HelpWithdBehaviorActivity.class);
        EditText amount = (EditText) withdraw.findViewById(R.id.edt_help_withd_amount);
        // 49.99 is just under the 50 minimum, so it is refused by toast.
        amount.setText("49.99");
        withdraw.findViewById(R.id.btn_withd_behavior).performClick();
        assertEquals("最小提现50元", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        // Idling the main looper runs the tasks posted after the text change, before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(R.id.btn_withd_behavior).performClick();
        returnWhenFinished(withdraw, screen);
        // The row then shows the old balance less 100, formatted to two places.
        waitUntilShown(screen, String.format(Locale.US, "%.2f", balance - 100));
        JSONArray trades = server.getStore().list("trades");
        // The newest trade is the last in the list; it must belong to f1 and have type 0 and an
        // amount of exactly 100.
        JSONObject trade = trades.getJSONObject(trades.size() - 1);
        assertEquals("f1", trade.getString("family_id"));
        assertEquals(0, trade.getIntValue("type"));
        assertEquals(100, trade.getDoubleValue("amount"), 0);
    }

    @Test
    public void theBalanceHistoryOpensEachTradesState() throws Exception {
        HelpWithdrawalsActivity screen = openWithdrawals();
        row(screen, "贫困户：刘福生").findViewById(R.id.btn_withdrawals_balance_detailed).performClick();
        HelpWithdrawalsBalanceDetailsActivity history = next(screen, HelpWithdrawalsBalanceDetailsActivity.class);
        waitUntilShown(history, "生猪代养定金");
        String shown = shownText(history);
        // The trailing newline requires the sale title to end a text in the shown output, so a
        // longer title that begins with it does not count.
        assertTrue(shown, shown.contains("土蜂蜜销售\n") && shown.contains("+960.00") && shown.contains("-179.50") && shown.contains("完成"));

        // Each kind of trade opens its own state screen: the -179.50 row opens a withdrawal, the
        // sale row a goods receipt and the deposit row a production deposit.
        row(history, "-179.50").performClick();
        HelpWithdrawalsStateActivity withdrawal = next(history, HelpWithdrawalsStateActivity.class);
        assertEquals("提现成功", text(withdrawal, R.id.edt_help_withd_state));
        // The withdrawal state shows the card account it was paid to.
        assertEquals("6230901818000012345", text(withdrawal, R.id.tv_help_withd_bc_account));

        row(history, "土蜂蜜销售").performClick();
        HelpWithdrawalsGoodsReceiptStateActivity receipt = next(history, HelpWithdrawalsGoodsReceiptStateActivity.class);
        assertEquals("李秀梅", text(receipt, R.id.tv_help_withd_buyname));

        row(history, "生猪代养定金").performClick();
        HelpWithdrawalsProductionDepositStateActivity deposit = next(history, HelpWithdrawalsProductionDepositStateActivity.class);
        assertTrue(shownText(deposit).contains("青山县绿源食品有限公司"));
    }

    @Test
    public void myUnannouncedVisitsAreListed() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpUnannouncedVisitsActivity visits = start(HelpUnannouncedVisitsActivity.class, null);
        // The first visit's full content must be listed along with its family and place.
        waitUntilShown(visits, "暗访孙有田家，帮扶干部走访记录与实际相符，老人反映满意。");
        String shown = shownText(visits);
        assertTrue(shown, shown.contains("孙有田") && shown.contains("青山县青山镇河口村"));
        // This name must not appear among the listed visits.
        assertFalse(shown.contains("郑老四"));
    }

    @Test
    public void aVisitWithATargetContentAndPhotoHeadsTheListAndOneWithoutATargetIsRefused() throws Exception {
        // Location permissions are granted before the release screen opens, so the screen can
        // receive a location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        logIn("13812340001", "hxyc1234");
        HelpUnannouncedVisitsActivity visits = start(HelpUnannouncedVisitsActivity.class, null);
        waitUntilShown(visits, "孙有田");
        visits.findViewById(R.id.btn_add_visits).performClick();
        final HelpUnannouncedVisitsReleaseActivity release = next(visits, HelpUnannouncedVisitsReleaseActivity.class);

        // A GPS fix is simulated; the screen then shows a place name for it and later stores its
        // latitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2450);
        fix.setLongitude(112.9600);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
        waitUntilShown(release, "青山县青山镇河口村");

        // Publishing with no target family is refused by toast before the content and photo are
        // even set.
        tapText(release, "发布");
        assertEquals("请输入暗访贫困户对象", ShadowToast.getTextOfLatestToast());

        ((EditText) release.findViewById(R.id.et_release_poorname)).setText("王家");
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText("走访核实");
        photos(1);
        final GridView grid = (GridView) release.findViewById(R.id.gv_share_release);
        // The first grid cell starts the photo choice; the dialog's album entry is picked, then
        // photo 0.
        grid.getChildAt(0).performClick();
        pickInDialog("从相册选择");
        pickPhotos(release, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 2 with one image stored at the end means the grid holds the picked
                // photo plus one more cell.
                return grid.getAdapter().getCount() == 2;
            }
        });
        tapText(release, "发布");
        returnWhenFinished(release, visits);
        final RecyclerView list = (RecyclerView) visits.findViewById(R.id.rv_base);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new visit is looked for at child 1, the first after child 0, and the
                // trailing newline makes the family name match as a whole text.
                return list.getChildCount() > 1 && shownText(list.getChildAt(1)).contains("王家\n");
            }
        });
        assertTrue(shownText(list.getChildAt(1)).contains("走访核实"));
        // The stored visit keeps the content, one image, the place name and the latitude, which is
        // compared within 1e-9.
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
        // Waiting for a family row means the list has loaded before any test reads it.
        waitUntilShown(screen, "贫困户：孙有田");
        return screen;
    }
}
