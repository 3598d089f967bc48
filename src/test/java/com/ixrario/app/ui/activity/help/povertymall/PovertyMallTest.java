/*
 * Robolectric tests that drive the poverty-mall screens against the test server held by
 * AppTestBase. Each test starts an activity, waits for loaded text and then checks on-screen text,
 * toasts, started intents or the server's store. Most tests log in first. The helpers at the end
 * chain these steps: openFromMall walks from the mall list to a product's details screen,
 * answersQueued lets requests finish while their answers stay unrun on the main looper so a test
 * can order taps against pending answers, and firstPage digs the banner's first page out of the
 * view tree. The time-zone test restores the default zone in a finally block.
 */
package com.ixrario.app.ui.activity.help.povertymall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallChooseActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallPaymentActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallPurchaseActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallSearchActivity;
import com.ixrario.app.ui.activity.help.povertymall.fragment.HelpPovertyMallFragment;
import com.ixrario.app.ui.activity.my.collection.activity.CoomodityDetailsActivity;
import com.ixrario.app.ui.activity.my.collection.activity.MyCollectionActivity;
import com.ixrario.app.ui.activity.my.order.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, 扶贫商城: the mall by category, search, a product, favourites, buying, my orders and paying. */
@Config(qualifiers = "w360dp-h3000dp")
public class PovertyMallTest extends AppTestBase {

    @Test
    public void aCategoryListsOnlyItsGoodsAndTheBannerShowsItsOwnLink() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpPovertyMallActivity mall = start(HelpPovertyMallActivity.class, null);
        waitUntilShown(mall, "高山绿茶");
        String shown = shownText(mall);
        // The shown text is also the assertion message, so a failure prints what the screen held.
        // One product must be listed and the other must be absent.
        assertTrue(shown, shown.contains("散养土鸡") && !shown.contains("生猪代养"));
        // Tapping the banner's first page raises a toast carrying that banner's own title, which
        // identifies the page that was hit.
        firstPage(mall.findViewById(R.id.rollPagerView)).performClick();
        assertEquals("青山扶贫馆：年货节特惠", toastText());

        mall.findViewById(R.id.rl_mall_local_specialty).performClick();
        HelpPovertyMallChooseActivity category = next(mall, HelpPovertyMallChooseActivity.class);
        waitUntilShown(category, "青山土蜂蜜");
        // one load at open: the product shows once
        waitForRequests();
        // Splitting on the name gives one piece more than the name's occurrences: "a青山土蜂蜜b" gives
        // 2 pieces, and a second load would give 3. Java drops trailing empty pieces, so if the
        // name were the very last text the count would read 1.
        assertEquals(2, shownText(category).split("青山土蜂蜜").length);
        assertFalse(shownText(category).contains("散养土鸡"));
        // Switching category inside the same screen must replace the list rather than append to
        // it, so the honey from the previous category has to disappear.
        category.findViewById(R.id.rl_mall_handicraft).performClick();
        waitUntilShown(category, "手工竹篮");
        assertFalse(shownText(category).contains("青山土蜂蜜"));
    }

    @Test
    public void aKeywordFindsTheMatchingGoods() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpPovertyMallSearchActivity search = start(HelpPovertyMallSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.edt_help_mall_search)).setText("蜂蜜");
        search.findViewById(R.id.btn_search).performClick();
        waitUntilShown(search, "青山土蜂蜜");
        assertFalse(shownText(search).contains("散养土鸡"));
    }

    @Test
    public void aProductShowsItsStockSharesAndCallsTheHelperButBuyingIsNotOpen() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpPovertyMallDetailsActivity details = openFromMall("青山土蜂蜜");
        waitUntilShown(details, "刘福生");
        // Both figures come from the seeded product record and are shown as plain numbers.
        assertEquals("46", text(details, R.id.tv_help_mall_amount));
        assertEquals("14", text(details, R.id.tv_help_mall_count));
        assertTrue(shownText(details).contains("有现货，可随时提货"));

        details.findViewById(R.id.tv_help_goods_details_call).performClick();
        // The call intent is only started once the permission prompt is answered, so
        // getNextStartedActivity must follow grantAtPrompt.
        grantAtPrompt(details);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13812340001", call.getDataString());

        details.findViewById(R.id.iv_right).performClick();
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        click(details.findViewById(R.id.tv_help_goods_details_buy));
        assertEquals("功能暂未开放", toastText());
        // Buying only toasts; the null start proves no purchase screen was opened.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aFavouriteShowsInMyFavouritesAndLeavesWhenCancelledThere() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpPovertyMallDetailsActivity details = openFromMall("手工竹篮");
        details.findViewById(R.id.rl_help_goods_details_colletion).performClick();
        // The favourite is stored through a request, and the success toast is the sign that its
        // answer has run.
        waitUntilToast("收藏成功");

        // A freshly started favourites screen loads from the server, so the product appearing
        // proves the favourite was stored.
        final MyCollectionActivity favourites = start(MyCollectionActivity.class, null);
        waitUntilShown(favourites, "手工竹篮");
        row(favourites, "手工竹篮").performClick();
        CoomodityDetailsActivity product = next(favourites, CoomodityDetailsActivity.class);
        waitUntilShown(product, "郑老四手工编织楠竹竹篮，结实耐用。");
        // the family's helper, called once the permission is granted at the prompt
        click(product.findViewById(R.id.tv_help_goods_details_call));
        grantAtPrompt(product);
        assertEquals("tel:13812340002", shadowOf(product).getNextStartedActivity().getDataString());

        row(favourites, "手工竹篮").findViewById(R.id.btn_cancel_collection).performClick();
        // Cancelling asks for confirmation first; the latest dialog's confirm button sends the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shownText(favourites).contains("手工竹篮");
            }
        });
        // Only the cancelled favourite leaves; the others stay listed.
        assertTrue(shownText(favourites).contains("散养土鸡"));
        // gd4 is the basket's id, the same record read in the order test below.
        assertFalse(server.getStore().list("favorites").toString().contains("gd4"));
    }

    @Test
    public void aFavouriteAnsweredAfterARefreshShortenedTheListIsKept() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpPovertyMallActivity mall = start(HelpPovertyMallActivity.class, null);
        waitUntilShown(mall, "青山土蜂蜜");
        waitForRequests();
        // 柳树村红薯 is taken off sale: the refreshed list is one goods shorter
        server.getStore().find("goods", "_id", "gd2").put("status", 1);
        pull(mall.findViewById(R.id.base_ptr_layout), false);
        // The refresh's answer now waits on the main looper without having run.
        answersQueued();
        // the last goods' favourite, tapped while the refresh's answer waits: that answer runs first
        row(mall, "青山土蜂蜜").findViewById(R.id.iv_help_povertymall_collection).performClick();
        // The favourite's answer is queued behind the refresh's answer, so idle runs them in that
        // order. The favourite must still reach its goods in the shortened list.
        answersQueued();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.getStore().find("favorites", "goods_id", "gd1"));
        // The refresh has taken effect, so the off-sale goods are gone while the favourite was
        // still kept.
        assertFalse(shownText(mall).contains("柳树村红薯"));
    }

    @Test
    public void theMallsGoodsAnsweredAfterItsViewIsGoneAreDropped() throws Exception {
        // Nothing is asserted: the test fails only if running the answer after the fragment's
        // removal throws.
        HelpPovertyMallFragment mall = HelpPovertyMallFragment.newInstance();
        FragmentActivity host = host(mall);
        // closed before its first goods' answer runs
        host.getSupportFragmentManager().beginTransaction().remove(mall).commitNow();
        answersQueued();
        // Idling the main looper runs the queued answer after the view is gone.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderNeedsAContactAndTheReviewShowsQuantityTimesPrice() throws Exception {
        logIn("13812340001", "hxyc1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpPovertyMallPurchaseActivity.class);
        final HelpPovertyMallPurchaseActivity purchase = start(HelpPovertyMallPurchaseActivity.class,
                intent.putExtra(HelpPovertyMallPurchaseActivity.EXTRA_PURCHASE, goodsIn(openFromMall("手工竹篮"))));
        // Two taps raise the quantity from 1 to 3; at ￥35.00 each, the review later shows 3 × 35 =
        // 105.00.
        viewWithText(purchase.getWindow().getDecorView(), "+").performClick();
        viewWithText(purchase.getWindow().getDecorView(), "+").performClick();
        // With no contact entered, placing the order only toasts and sends nothing.
        purchase.findViewById(R.id.tv_help_goods_purchase_place_order).performClick();
        assertEquals("输入联系人", toastText());

        ((EditText) purchase.findViewById(R.id.edt_layout_help_mall_purchase_buyname)).setText("张建国");
        ((EditText) purchase.findViewById(R.id.edt_layout_help_mall_purchase_call)).setText("13812340001");
        ((EditText) purchase.findViewById(R.id.edt_layout_help_mall_purchase_address)).setText("青山县青山镇人民路12号");
        click(purchase.findViewById(R.id.tv_help_goods_purchase_place_order));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return purchase.isFinishing();
            }
        });
        // The finished purchase screen returns the new order's id in its result intent. The
        // payment screen below is opened with that id.
        String orderId = shadowOf(purchase).getResultIntent().getStringExtra("order_id");
        JSONObject goods = server.getStore().find("goods", "_id", "gd4");
        // The stored goods record is read back after the order to check its sales and stock
        // counts.
        assertEquals(7, goods.getIntValue("sales"));
        assertEquals(30, goods.getIntValue("amount"));

        HelpPovertyMallPaymentActivity payment = start(HelpPovertyMallPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpPovertyMallPaymentActivity.class).putExtra("purchase", orderId));
        waitUntilShown(payment, "105.00");
        assertEquals("￥35.00/个", text(payment, R.id.tv_help_goods_purchase_unit_price));
        assertEquals("张建国", text(payment, R.id.tv_help_mall_payment_buyname));
        // The pay button stays unclickable until a payment method is chosen, and choosing WeChat
        // enables it.
        assertFalse(payment.findViewById(R.id.tv_help_goods_purchase_place_order).isClickable());
        click(payment.findViewById(R.id.rl_help_goods_payment_wechat));
        assertTrue(payment.findViewById(R.id.tv_help_goods_purchase_place_order).isClickable());
    }

    @Test
    public void cancellingAnUnpaidOrderRemovesItAndConfirmingAShippedOneMarksItDone() throws Exception {
        logIn("13812340001", "hxyc1234");
        final MyOrderActivity orders = start(MyOrderActivity.class, null);
        waitUntilShown(orders, "订单编号：HX2024030920150002");
        row(orders, "订单编号：HX2024030920150002").findViewById(R.id.btn_left).performClick();
        // On an unpaid order the left button opens payment for that order, with its id od2 passed
        // as the purchase extra.
        assertEquals("od2", next(orders, HelpPovertyMallPaymentActivity.class).getIntent().getStringExtra("purchase"));

        row(orders, "订单编号：HX2024030920150002").findViewById(R.id.btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shownText(orders).contains("HX2024030920150002");
            }
        });
        // Cancelling deletes the order record on the server rather than just hiding its row.
        assertNull(server.getStore().find("orders", "_id", "od2"));

        // On a shipped order the right button confirms receipt. After confirmation the left
        // button's label turns to done and the stored status becomes 3.
        row(orders, "订单编号：HX2024030308300004").findViewById(R.id.btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已完成".contentEquals(((TextView) row(orders, "订单编号：HX2024030308300004").findViewById(R.id.btn_left)).getText());
            }
        });
        assertEquals(3, server.getStore().find("orders", "_id", "od4").getIntValue("status"));
    }

    @Test
    public void anOrdersTimeShowsOnTheTwentyFourHourClock() throws Exception {
        // The previous default zone is kept so the finally block can restore it for the tests that
        // run after this one in the same JVM.
        TimeZone zone = TimeZone.getDefault();
        // the seed's times are Beijing times
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            logIn("13812340001", "hxyc1234");
            MyOrderActivity orders = start(MyOrderActivity.class, null);
            waitUntilShown(orders, "订单编号：HX2024030920150002");
            // 20:15 proves the 24-hour clock, since a 12-hour format would show 08:15.
            assertEquals("2024.03.09 20:15:00", ((TextView) row(orders, "订单编号：HX2024030920150002")
                    .findViewById(R.id.tv_order_create_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The mall from the help tab, then the product's cell: its details screen. */
    private HelpPovertyMallDetailsActivity openFromMall(String title) throws Exception {
        // Each call starts its own mall screen and waits until the wanted title is listed before
        // tapping its row.
        HelpPovertyMallActivity mall = start(HelpPovertyMallActivity.class, null);
        waitUntilShown(mall, title);
        row(mall, title).performClick();
        return next(mall, HelpPovertyMallDetailsActivity.class);
    }

    /** Waits, without running the main looper, until ApiClient has no request under way: their answers queued, not run. */
    private static void answersQueued() throws Exception {
        // EXECUTOR is a private static field of ApiClient, so reflection is needed to read the
        // pool's state.
        Field field = ApiClient.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms until no task is running and none is waiting, for up to 10 s. On
        // timeout it returns quietly, and the caller's later assertions catch the failure.
        while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** The banner's first page (its pager's first child). */
    private static View firstPage(View view) {
        // Depth-first search that returns the first ViewPager's first child.
        if (view instanceof ViewPager) {
            return ((ViewPager) view).getChildAt(0);
        }
        // The loop condition rechecks instanceof on each pass, so a leaf view ends the loop at
        // once. When no pager is found anywhere below, the method yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View page = firstPage(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    private static java.io.Serializable goodsIn(Activity details) {
        // Reads the goods object that the mall put into the details screen's intent.
        return details.getIntent().getSerializableExtra("goods");
    }
}
