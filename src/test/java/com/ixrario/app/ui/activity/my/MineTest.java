/*
 * Robolectric tests for the me tab and the screens it leads to: the profile card, basic data
 * editing, my products with their release, editing and order delivery, the unit address book and
 * the share screen. Each test logs in against the test server, navigates by tapping, and stands in
 * for outside screens that Robolectric does not run, such as the image picker, the crop screen and
 * the date dialog. It then checks the shown text and the server's store, and in one case the IM
 * user card. The 3000dp-tall screen qualifier lets long lists lay out many more rows at once. The
 * picker helper feeds MultiImageSelectorActivity a single picture from the public Pictures folder,
 * and the crop helper copies the input file to the requested output.
 */
package com.ixrario.app.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.activity.HelpToobarActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorDetailsActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.my.base.BaseDataActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.CommodityActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.CommodityEditorActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.CommodityReleaseActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.GoodsOrderDeliveryActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.SubscribeListActivity;
import com.ixrario.app.ui.activity.my.contact.activity.UnitAddressBookActivity;
import com.ixrario.app.ui.activity.my.share.ShareActivity;
import com.ixrario.app.ui.activity.share.activity.ShareGalleryActivity;
import com.ixrario.app.ui.fragment.UserFragment;
import com.netease.nimlib.ImCloud;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (我的): profile card, basic data, my products and their orders, address book, sharing the app. */
@Config(qualifiers = "w360dp-h3000dp")
public class MineTest extends AppTestBase {

    /**
     * Changes the user's avatar and post in the store after login, then starts a new MainActivity
     * with Wi-Fi on. The card must show the server's values, and tapping the avatar must open the
     * gallery on the avatar key alone.
     */
    @Test
    public void theCardShowsTheProfileTheServerHoldsAndTheAvatarOpensTheGallery() throws Exception {
        logIn("13812340001", "hxyc1234");
        // changed on the server since the login: the next start on Wi-Fi asks for the profile
        JSONObject me = server.getStore().find("users", "_id", "u1");
        me.put("avatar", "avatar/u1.jpg");
        me.getJSONObject("departments").getJSONObject("g1").put("title", "驻村工作队队长");
        online(true);
        MainActivity main = start(MainActivity.class, null);
        View card = openTab(main, R.id.tv_tab_user, UserFragment.class);
        // Waiting for the new post line shows that the card reloaded the profile rather than
        // reusing what it kept at login.
        waitUntilShown(card, "职务：驻村工作队队长");
        assertTrue(shownText(card), shownText(card).contains("张建国\n") && shownText(card).contains("单位：青山县扶贫办"));

        card.findViewById(R.id.cv_avatar).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The images extra is a list with one key, and its toString bracket format gives this
        // text.
        assertEquals("[avatar/u1.jpg]", String.valueOf(gallery.getSerializableExtra("images")));
    }

    @Test
    public void aNewNameSexAndAvatarShowOnTheCardAndInTheImUserCard() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        View card = openTab(main, R.id.tv_tab_user, UserFragment.class);
        waitUntilShown(card, "职务：驻村第一书记");
        tapText(card, "基本资料");
        BaseDataActivity data = next(main, BaseDataActivity.class);
        ((EditText) data.findViewById(R.id.et_base_name)).setText("王五");
        data.findViewById(R.id.tv_base_sex).performClick();
        // Choosing the female option is what the card's female icon and the stored sex value of 2
        // check below.
        pickInDialog("女");
        data.findViewById(R.id.iv_base_head).performClick();
        pickInDialog("从相册选择");
        pickPicture(data, null);
        crop(data);
        tapText(data, "完成");
        returnWhenFinished(data, main);

        waitUntilShown(card, "王五");
        // The sex icon is compared by the resource it was created from, which is the female
        // mipmap.
        assertEquals(R.mipmap.ic_sex_female, shadowOf(((ImageView) card.findViewById(R.id.iv_user_sex)).getDrawable()).getCreatedFromResId());
        JSONObject me = server.getStore().find("users", "_id", "u1");
        assertEquals("王五", me.getString("name"));
        assertEquals(2, me.getIntValue("sex"));
        // The uploaded avatar is stored under a user/ key, which the IM user card must also carry.
        assertTrue(me.getString("avatar"), me.getString("avatar").startsWith("user/"));
        // ImCloud.users is keyed by the IM account name, which is built from the user id with an
        // hx_ prefix.
        assertEquals("王五", ImCloud.users.get("hx_u1").getName());
        assertEquals(me.getString("avatar"), ImCloud.users.get("hx_u1").getAvatar());
    }

    /**
     * My products list only the user's own goods. Taking one off the shelf needs a confirmation,
     * then shows a toast. After that its button is no longer clickable, its store status is -1,
     * and the mall no longer lists it.
     */
    @Test
    public void myProductsOpenAndOneTakenOffTheShelfIsGreyedAndLeavesTheMall() throws Exception {
        logIn("13812340001", "hxyc1234");
        CommodityActivity goods = start(CommodityActivity.class, null);
        waitUntilShown(goods, "柳树村红薯");
        // One of the user's goods must show while a good that is not theirs must not.
        assertTrue(shownText(goods).contains("青山土蜂蜜") && !shownText(goods).contains("散养土鸡"));
        row(goods, "青山土蜂蜜").performClick();
        HelpPovertyMallDetailsActivity details = next(goods, HelpPovertyMallDetailsActivity.class);
        waitUntilShown(details, "刘福生");
        assertTrue(shownText(details).contains("编辑"));

        row(goods, "柳树村红薯").findViewById(R.id.tv_commodity_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitUntilToast("商品下架完成");
        assertFalse(row(goods, "柳树村红薯").findViewById(R.id.tv_commodity_del).isClickable());
        // A status of -1 is what the mall's list is then expected to leave out.
        assertEquals(-1, server.getStore().find("goods", "_id", "gd2").getIntValue("status"));
        HelpPovertyMallActivity mall = start(HelpPovertyMallActivity.class, null);
        waitUntilShown(mall, "高山绿茶");
        assertFalse(shownText(mall).contains("柳树村红薯"));
    }

    /**
     * A product published for a picked family is stored with that family, category, unit, stock
     * and photos. Along the way a price of 0 and an end date before the start date are each
     * refused with a toast.
     */
    @Test
    public void aProductPublishedForAFamilyIsListedAndThePriceAndSupplyWindowAreChecked() throws Exception {
        logIn("13812340001", "hxyc1234");
        openPairs(); // 我的结对 keeps my families for the form's family picker
        CommodityActivity goods = start(CommodityActivity.class, null);
        waitUntilShown(goods, "柳树村红薯");
        tapText(goods, "发布商品");
        CommodityReleaseActivity form = next(goods, CommodityReleaseActivity.class);
        form.findViewById(R.id.tv_poor_name).performClick();
        pickInDialog("孙有田");
        ((EditText) form.findViewById(R.id.et_commondity_title)).setText("土鸡蛋");
        form.findViewById(R.id.tv_commondity_classification).performClick();
        pickInDialog("家禽");
        ((EditText) form.findViewById(R.id.et_commondity_price)).setText("0");
        tapText(form, "发布");
        assertEquals("请输入商品单价或商品单价大于1", toastText());

        click(form.findViewById(R.id.tv_begin_time));
        // The month is counted from 0, so 4 means May. The start is the 10th and the end below is
        // the 1st.
        pickDate(2024, 4, 10);
        click(form.findViewById(R.id.tv_end_time));
        pickDate(2024, 4, 1);
        assertEquals("提货截止时间不能小于提货开始时间", toastText());
        // The refused end date is also cleared from its field, not just reported.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_end_time)).getText().toString());

        ((EditText) form.findViewById(R.id.et_commondity_price)).setText("2");
        publishInStock(form, goods);
        waitUntilShown(goods, "土鸡蛋");
        // The picked family and category are stored by id: f3 and 1.
        JSONObject added = added();
        assertEquals("f3", added.getString("family_id"));
        assertEquals(1, added.getIntValue("category_id"));
        assertEquals(2.0, added.getDoubleValue("price"), 0);
        assertEquals(100, added.getIntValue("amount"));
        assertEquals("个", added.getString("unit"));
        // ready is 1 for the in-stock form that publishInStock fills, which ticks the checkbox and
        // sets 100 in stock.
        assertEquals(1, added.getJSONObject("delivery").getIntValue("ready"));
        assertTrue(added.getString("cover").startsWith("goods/"));
        assertEquals(1, added.getJSONArray("images").size());
    }

    /**
     * Opening the release form from a paired family's file presets that family's name and makes it
     * unclickable. The published product is stored with that family's id, f2.
     */
    @Test
    public void aProductPublishedFromAPairedFamilysFileHasTheFamilyPreset() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpToobarActivity pairs = openPairs();
        row(pairs, "赵春兰").performClick();
        PoorDetailsActivity family = next(pairs, PoorDetailsActivity.class);
        waitUntilShown(family, "王丽");
        family.findViewById(R.id.tv_commodity).performClick();
        CommodityReleaseActivity form = next(family, CommodityReleaseActivity.class);
        TextView name = (TextView) form.findViewById(R.id.tv_poor_name);
        assertEquals("赵春兰", name.getText().toString());
        assertFalse(name.isClickable());

        ((EditText) form.findViewById(R.id.et_commondity_title)).setText("土鸡蛋");
        form.findViewById(R.id.tv_commondity_classification).performClick();
        pickInDialog("家禽");
        ((EditText) form.findViewById(R.id.et_commondity_price)).setText("2");
        publishInStock(form, family);
        assertEquals("f2", added().getString("family_id"));
    }

    /**
     * The editor opens with the stored stock. An empty price is refused, and a price of 3 is shown
     * on the details screen with two decimals and the unit. The same price is saved in the store.
     */
    @Test
    public void aNewPriceShowsOnTheProductAndAnEmptyPriceIsRefused() throws Exception {
        logIn("13812340001", "hxyc1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpPovertyMallDetailsActivity.class)
                .putExtra("goods_id", "gd2").putExtra("type", 1);
        HelpPovertyMallDetailsActivity details = start(HelpPovertyMallDetailsActivity.class, intent);
        waitUntilShown(details, "赵春兰");
        tapText(details, "编辑");
        CommodityEditorActivity editor = next(details, CommodityEditorActivity.class);
        // The stock field is filled from the product's stored stock of 500.
        assertEquals("500", ((EditText) editor.findViewById(R.id.et_commodity_stock)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_commondity_price)).setText("");
        tapText(editor, "发布");
        assertEquals("请输入单价", toastText());

        ((EditText) editor.findViewById(R.id.et_commondity_price)).setText("3");
        click(editor.findViewById(R.id.cb));
        tapText(editor, "发布");
        returnWhenFinished(editor, details);
        // The details screen shows the new price as 3.00 per unit, which means it reloaded after
        // the editor finished.
        waitUntilShown(details, "￥3.00/斤");
        assertEquals(3.0, server.getStore().find("goods", "_id", "gd2").getDoubleValue("price"), 0);
    }

    /**
     * The order list shows a pending and a completed order. Shipping the pending one is refused
     * without a quantity. With 10 units it shows the amount and marks the order with status 2 and
     * a volume of 10 in the store.
     */
    @Test
    public void anOrderShippedWithItsActualQuantityIsMarkedShipped() throws Exception {
        logIn("13812340001", "hxyc1234");
        CommodityActivity goods = start(CommodityActivity.class, null);
        waitUntilShown(goods, "商品订单(1)");
        row(goods, "青山土蜂蜜").findViewById(R.id.tv_commodity_subscribe_list).performClick();
        SubscribeListActivity orders = next(goods, SubscribeListActivity.class);
        waitUntilShown(orders, "HX2024030710050006");
        assertTrue(shownText(orders).contains("HX2024012816200007") && shownText(orders).contains("交易完成"));

        row(orders, "HX2024030710050006").findViewById(R.id.tv_commodity_delivery).performClick();
        GoodsOrderDeliveryActivity delivery = next(orders, GoodsOrderDeliveryActivity.class);
        assertTrue(shownText(delivery).contains("李秀梅") && shownText(delivery).contains("青山县青山镇桂花路8号"));
        click(delivery.findViewById(R.id.btn_submit_application));
        assertEquals("输入商品实际交货量", toastText());
        ((EditText) delivery.findViewById(R.id.et_actual_delivery_quantity)).setText(".");
        ((EditText) delivery.findViewById(R.id.et_actual_delivery_quantity)).setText("10");
        // 10 units giving 800 means 80 per unit is used for the actual amount.
        assertEquals("¥800", ((TextView) delivery.findViewById(R.id.tv_actual_amount)).getText().toString());
        click(delivery.findViewById(R.id.btn_submit_application));
        returnWhenFinished(delivery, orders);
        JSONObject order = server.getStore().find("orders", "_id", "od6");
        assertEquals(2, order.getIntValue("status"));
        assertEquals(10, order.getIntValue("volume"));
    }

    /**
     * Typing one character narrows the address book and clearing it restores all rows. Touching a
     * letter on the side bar selects that letter's first contact. Tapping a contact and confirming
     * must start an ACTION_CALL intent to their number once the permission prompt is granted.
     */
    @Test
    public void theAddressBookNarrowsToATypedNameJumpsToALetterAndCallsAColleague() throws Exception {
        logIn("13812340001", "hxyc1234");
        UnitAddressBookActivity book = start(UnitAddressBookActivity.class, null);
        waitUntilShown(book, "李秀梅");
        assertTrue(shownText(book).contains("测试账号"));
        EditText search = (EditText) book.findViewById(R.id.et_search);
        search.setText("李");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shownText(book).contains("测试账号"));
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownText(book).contains("测试账号"));

        // the side bar's L (the 12th of its 27 letters): the list moves to 李秀梅, after the search box and 测试账号
        ListView list = (ListView) book.findViewById(R.id.rv_contact_list);
        View sideBar = book.findViewById(R.id.sideBar);
        long t = SystemClock.uptimeMillis();
        // The side bar is split into 27 equal bands, and 11.5/27 of its height is the centre of
        // band index 11. That band is L, the 12th letter. The touch is at x = 5 with no meta
        // state.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 11.5f / 27, 0));
        assertEquals("L", ((TextView) book.findViewById(R.id.tv_dialog)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 follows position 0, the search box row, and position 1, the contact before
        // the L section.
        assertEquals(2, list.getSelectedItemPosition());

        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // Acts on the runtime permission prompt for the call permission, so the call intent can be
        // started.
        grantAtPrompt(book);
        Intent call = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13812340002", call.getDataString());
    }

    /**
     * The share screen's QR code is read back from its bitmap with ZXing and must hold the app's
     * address. The right-hand button must open an AlertDialog whose title is the share-to text.
     */
    @Test
    public void theShareScreenShowsTheAppsQrCodeAndTheSharePanel() throws Exception {
        logIn("13812340001", "hxyc1234");
        ShareActivity share = start(ShareActivity.class, null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_ewm)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel in rows of qr.getWidth(). RGBLuminanceSource
        // takes the same layout, and HybridBinarizer turns it into the black and white matrix the
        // reader decodes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://assist.example/", new MultiFormatReader().decode(image).getText());

        share.findViewById(R.id.iv_right).performClick();
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    // ---------------------------------------------------------------- helpers

    /** HelpFragment's 我的结对 once it lists the families. */
    private HelpToobarActivity openPairs() throws Exception {
        HelpToobarActivity pairs = start(HelpToobarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpToobarActivity.class).putExtra("type", "twin"));
        waitUntilShown(pairs, "赵春兰");
        return pairs;
    }

    /** Fills the rest of the form for goods in stock (unit, 100 in stock, detail, cover, one photo) and publishes. */
    private void publishInStock(CommodityReleaseActivity form, Activity caller) throws Exception {
        form.findViewById(R.id.tv_commondity_measurement).performClick();
        pickInDialog("个");
        click(form.findViewById(R.id.cb));
        ((EditText) form.findViewById(R.id.et_commodity_stock)).setText("100");
        ((EditText) form.findViewById(R.id.et_commondity_description)).setText("散养土鸡下的蛋，每天现捡。");
        click(form.findViewById(R.id.iv_commondity_cover));
        pickInDialog("从相册选择");
        pickPicture(form, null);
        crop(form);
        final GridView photos = (GridView) form.findViewById(R.id.gv_commondity_photo);
        photos.getChildAt(0).performClick();
        pickInDialog("从相册选择");
        pickPicture(form, "完成(1/9)");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 2 means the one picked photo plus the add cell.
                return photos.getAdapter().getCount() == 2;
            }
        });
        Thread.sleep(500); // the publish button drops a tap within 500 ms of the last
        tapText(form, "发布");
        returnWhenFinished(form, caller);
    }

    /** The goods the tests add. */
    private static JSONObject added() {
        JSONObject added = server.getStore().find("goods", "title", "土鸡蛋");
        assertNotNull(added);
        return added;
    }

    /** Picks the first picture of the pictures folder in the gallery the screen opened (single, or multi with its done button). */
    private void pickPicture(Activity screen, String done) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "IMG_1.jpg"));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The image grid is found by position as the second child of the content root's first
        // child, so this depends on the picker's layout.
        GridView images = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        images.performItemClick(images.getChildAt(0), 0, 0);
        if (done != null) {
            tapText(picker, done);
        }
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the system's crop screen does: writes the cropped picture where asked and returns. */
    private static void crop(Activity screen) throws Exception {
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(new File(crop.getData().getPath()).toPath(), new File(out.getPath()).toPath());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date dialog to the day (month from 0) and confirms. */
    private static void pickDate(int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        dialog.findViewById(R.id.tv_date_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
