/*
 * Runs the supply and demand screens, the enterprise production-order screens and the
 * my-production screens against the test server's store, starting each from an Intent. Tests log
 * in, walk from a list to details to a form, and check the shown text along with the stored
 * records. A screen's result is only handed back when the test calls receiveResult with the
 * finished screen's result Intent. Joining, withdrawing, confirming and delivering each change a
 * produces record, so assertions read the store after the screen has finished. The tall screen
 * qualifier lets long lists lay out more rows without scrolling.
 */
package com.ixrario.app.ui.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.activity.HelpToobarActivity;
import com.ixrario.app.ui.activity.help.enterprise.activity.HelpEnterPriseActivity;
import com.ixrario.app.ui.activity.help.enterprise.activity.HelpEnterpriseAddDetailsActivity;
import com.ixrario.app.ui.activity.help.enterprise.activity.HelpEnterpriseAddProductionActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.CommodityDemandDetailsActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.CommoditySupplyDetailsActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.SupplyInformationActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.activity.SupplyOrDemandActivity;
import com.ixrario.app.ui.activity.my.production.activity.DeliveryActivity;
import com.ixrario.app.ui.activity.my.production.activity.MyProductionActivity;
import com.ixrario.app.ui.activity.my.production.activity.ProductionListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Supply and demand, enterprises' production orders and my production orders: screens nothing in the app
 * starts, started from their Intent. The app has no screen that publishes a supply or demand.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class SupplyAndProductionTest extends AppTestBase {

    @Test
    public void theTabsListDemandsAndSuppliesAndOpenOneWithItsEnterprise() throws Exception {
        logIn("13812340001", "hxyc1234");
        SupplyInformationActivity info = start(SupplyInformationActivity.class, null);
        // The demand tab is shown first, and the supply tab is page 1 of the same pager.
        waitUntilShown(info, "收购土鸡蛋");
        row(info, "收购土鸡蛋").performClick();
        CommodityDemandDetailsActivity demand = next(info, CommodityDemandDetailsActivity.class);
        waitUntilShown(demand, "长期收购农家散养土鸡蛋。");
        // The price label joins a currency sign, the amount and the unit.
        assertEquals("¥1.20/枚", text(demand, R.id.tv_price));

        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After the pager moves to the supply tab, rows show their supplying unit.
        waitUntilShown(info, "复合肥（氮磷钾15-15-15）");
        assertTrue(shownText(info).contains("供应单位：青山县华兴建材有限公司"));
        row(info, "复合肥（氮磷钾15-15-15）").performClick();
        CommoditySupplyDetailsActivity supply = next(info, CommoditySupplyDetailsActivity.class);
        waitUntilShown(supply, "扶贫价供应，贫困户凭证购买。");
        assertEquals("500袋", text(supply, R.id.tv_count));
        assertEquals("07318881001", text(supply, R.id.tv_phone));
        // The shown views must equal the store's count for sp1 read after opening, whatever number
        // was seeded.
        assertEquals(server.getStore().find("supplies", "_id", "sp1").getString("views"), text(supply, R.id.tv_views));
    }

    @Test
    public void theSearchFindsDemandsAndSuppliesByKeyword() throws Exception {
        logIn("13812340001", "hxyc1234");
        SupplyInformationActivity info = start(SupplyInformationActivity.class, null);
        waitUntilShown(info, "收购土鸡蛋");
        info.findViewById(R.id.rl_searchBar).performClick();
        SupplyOrDemandActivity demands = next(info, SupplyOrDemandActivity.class);
        search(demands, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search(demands, "油茶");
        waitUntilShown(demands, "收购油茶籽");
        // A demand without the keyword must not stay in the results.
        assertFalse(shownText(demands).contains("收购土鸡蛋"));

        // Started directly with supply_id set to supply, the same screen searches supplies instead
        // of demands.
        SupplyOrDemandActivity supplies = start(SupplyOrDemandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplyOrDemandActivity.class).putExtra("supply_id", "supply"));
        search(supplies, "水泥");
        waitUntilShown(supplies, "水泥（P.O 42.5）");
        assertFalse(shownText(supplies).contains("鸡苗（本地土鸡）"));
    }

    @Test
    public void joiningAnOrderListsTheFamilyAndShowsInMyProductionWhereItCanBeWithdrawn() throws Exception {
        logIn("13812340001", "hxyc1234");
        // 我的结对 stores the paired families that the form offers
        waitUntilShown(start(HelpToobarActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpToobarActivity.class)
                .putExtra("type", "twin")), "孙有田");
        // Opens the chicken order's details from the enterprise list.
        HelpEnterpriseAddDetailsActivity details = chickenOrder();
        click(details.findViewById(R.id.tv_help_goods_details_buy));
        HelpEnterpriseAddProductionActivity form = next(details, HelpEnterpriseAddProductionActivity.class);
        // Tapping the family field opens a sheet of the paired families, and the entry at index 2
        // is the one the store later records as f3.
        click(form.findViewById(R.id.edt_help_enterprise_addpro_poorname));
        chooseInSheet(2);
        ((EditText) form.findViewById(R.id.edt_help_enterprise_addpro_count)).setText("20");
        // Typing 20 sets the deposit to 100.00 right away, 5.00 a unit, before anything is sent.
        assertEquals("100.00", text(form, R.id.tv_help_enterprise_deposit));
        viewWithText(form.getWindow().getDecorView(), "完成").performClick();
        // The form closes itself once the join is saved.
        waitFor(finished(form));

        // find returns the produces record whose goods_id is gd6, which is the order just joined.
        final JSONObject joined = server.getStore().find("produces", "goods_id", "gd6");
        assertEquals("f3", joined.getString("family_id"));
        assertEquals(20, joined.getIntValue("count"));
        // Robolectric does not deliver the form's result on its own, so the details screen is
        // handed the form's result Intent as if it had returned.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // 980只 is the stock of 1000 less the 20 just joined.
        assertEquals("980只", text(details, R.id.tv_surplus_count));
        viewWithText(details.getWindow().getDecorView(), "生产名单").performClick();
        ProductionListActivity producers = next(details, ProductionListActivity.class);
        waitUntilShown(producers, "孙有田");
        // The production list shows the joined family with its count of 20.
        assertEquals("20", text(producers, R.id.tv_my_production_quantity));

        final MyProductionActivity mine = start(MyProductionActivity.class, null);
        // The order number shown in My production is built from the stored sn.
        final String sn = "订单编号：" + joined.getString("sn");
        waitUntilShown(mine, sn);
        row(mine, sn).findViewById(R.id.btn_back_order).performClick();
        // Withdrawing asks for confirmation in a dialog, and its sure button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shownText(mine).contains(sn);
            }
        });
        // A withdrawal deletes the produces record and sets the goods' in_produces back to 0.
        assertNull(server.getStore().find("produces", "_id", joined.getString("_id")));
        assertEquals(0, server.getStore().find("goods", "_id", "gd6").getJSONObject("produce").getIntValue("in_produces"));
    }

    @Test
    public void anOrderAskingNoDepositTakesACountWithinItsStock() throws Exception {
        logIn("13812340001", "hxyc1234");
        // 土鸡订单养殖's terms ask no deposit; 1000 of it are free
        server.getStore().find("goods", "_id", "gd6").getJSONObject("produce").put("deposit", 0);
        HelpEnterpriseAddDetailsActivity details = chickenOrder();
        click(details.findViewById(R.id.tv_help_goods_details_buy));
        HelpEnterpriseAddProductionActivity form = next(details, HelpEnterpriseAddProductionActivity.class);
        ((EditText) form.findViewById(R.id.edt_help_enterprise_addpro_count)).setText("20");
        // The typed 20 is kept because it is within the 1000 free.
        assertEquals("20", text(form, R.id.edt_help_enterprise_addpro_count));
        // The total of 1200.00 is 20 × 60.00, while the deposit, with no rate, is 0.00.
        assertEquals("1200.00", text(form, R.id.tv_help_enterprise_total));
        assertEquals("0.00", text(form, R.id.tv_help_enterprise_deposit));
    }

    @Test
    public void aConfirmedOrderIsDeliveredWithTheCountTheFamilyHandedOver() throws Exception {
        logIn("13812340001", "hxyc1234");
        final MyProductionActivity mine = start(MyProductionActivity.class, null);
        final String sn = "订单编号：SC202403080001";
        waitUntilShown(mine, sn);
        // The confirm button of this order's row asks for confirmation in a dialog.
        row(mine, sn).findViewById(R.id.btn_confirm_production).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // pr2's row already shows 申请交货: wait for this row's
        waitUntilText((TextView) row(mine, sn).findViewById(R.id.btn_back_order), "申请交货");
        // Confirming moves pr1's status to 1.
        assertEquals(1, server.getStore().find("produces", "_id", "pr1").getIntValue("status"));

        row(mine, sn).findViewById(R.id.btn_back_order).performClick();
        DeliveryActivity delivery = next(mine, DeliveryActivity.class);
        // The delivery screen shows pr1's deposit as ¥500, with no decimals.
        assertEquals("¥500", text(delivery, R.id.tv_deposit_sum));
        click(delivery.findViewById(R.id.btn_sure));
        // With both fields left empty, the save is refused by toast.
        assertEquals("请输入实际交付数量或实际尾款", ShadowToast.getTextOfLatestToast());
        ((EditText) delivery.findViewById(R.id.et_count)).setText("9");
        ((EditText) delivery.findViewById(R.id.et_money)).setText("15000");
        click(delivery.findViewById(R.id.btn_sure));
        waitFor(finished(delivery));
        JSONObject pr1 = server.getStore().find("produces", "_id", "pr1");
        assertEquals("9", pr1.getString("deli_count"));
        // The typed 15000 reads back as 15000.0, so the payment is stored as a floating value.
        assertEquals("15000.0", pr1.getString("balance_payment"));
        // Delivery moves pr1's status to 2.
        assertEquals(2, pr1.getIntValue("status"));

        // The delivery screen's result is handed back to My production so its row refreshes.
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(delivery).getResultIntent());
        waitUntilShown(mine, "交货确认中");
        // The row then shows the 9 that was delivered.
        assertEquals("9", ((TextView) row(mine, sn).findViewById(R.id.tv_deliveries_customers)).getText().toString());
    }

    @Test
    public void myProductionOrdersComeTwentyAPage() throws Exception {
        JSONObject pr3 = server.getStore().find("produces", "_id", "pr3");
        for (int i = 1; i <= 20; i++) {
            // Each copy of pr3 gets its own sn, SC9101 to SC9120, so the rows can be told apart.
            JSONObject copy = (JSONObject) pr3.clone();
            copy.put("sn", "SC9" + (100 + i));
            server.getStore().insert("produces", "pr", copy);
        }
        logIn("13812340001", "hxyc1234");
        MyProductionActivity mine = start(MyProductionActivity.class, null);
        // pullUpTo keeps pulling until the list holds 23 rows, which needs a page beyond the first
        // 20.
        pullUpTo(mine.rvBase, 23);
        // Row 22 is the last row; laying it out makes its order number findable.
        rowView(mine.rvBase, 22);
        waitUntilShown(mine, "订单编号：SC9120");
    }

    // ---------------------------------------------------------------- helpers

    /** 土鸡订单养殖's details, opened from the enterprise list. */
    private HelpEnterpriseAddDetailsActivity chickenOrder() throws Exception {
        HelpEnterPriseActivity enterprise = start(HelpEnterPriseActivity.class, null);
        waitUntilShown(enterprise, "土鸡订单养殖");
        row(enterprise, "土鸡订单养殖").performClick();
        HelpEnterpriseAddDetailsActivity details = next(enterprise, HelpEnterpriseAddDetailsActivity.class);
        // 1000只 is the free stock, shown once the details have loaded.
        waitUntilShown(details, "1000只");
        return details;
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SupplyOrDemandActivity screen, String keyword) {
        EditText box = (EditText) screen.findViewById(R.id.et_search);
        box.setText(keyword);
        // The box is made the current focus, as it would be after typing, before the search action
        // fires.
        shadowOf(screen).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns a wait condition that turns true once the screen has begun finishing, used after a
     * save that closes it.
     */
    private static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }
}
