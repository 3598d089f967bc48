/*
 * Robolectric tests of the share feed under the main screen's share tab and the screens reached
 * from it: likes, comments, follows, search, homepages, offline drafts and paging. Each test logs
 * in, waits for the feed to show the seed's five shares by their full content text, then clicks
 * inside row views and checks both the screen and the fake backend store. Screens are chained with
 * next(...) and back(...), and most checks poll with waitFor because loads finish asynchronously.
 * The helpers reach the tab through the ShareFragment singleton and compare lists through texts(),
 * which reads one view id from every adapter position.
 */
package com.ixrario.app.ui.activity.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.my.sharerecording.activity.shareActivity;
import com.ixrario.app.ui.activity.share.activity.ShareCommentListActivity;
import com.ixrario.app.ui.activity.share.activity.ShareEditAttentionActivity;
import com.ixrario.app.ui.activity.share.activity.ShareHelpsActivity;
import com.ixrario.app.ui.activity.share.activity.ShareHomepageActivity;
import com.ixrario.app.ui.activity.share.activity.ShareMyFollow;
import com.ixrario.app.ui.activity.share.activity.ShareMyShare;
import com.ixrario.app.ui.activity.share.activity.SharePraiseListActivity;
import com.ixrario.app.ui.activity.share.activity.ShareReleaseActivity;
import com.ixrario.app.ui.activity.share.activity.ShareSerachActivity;
import com.ixrario.app.ui.activity.share.activity.ShareUnitAcitity;
import com.ixrario.app.ui.activity.share.activity.ShareVisitDetailsActivity;
import com.ixrario.app.ui.activity.share.activity.ShareVisitsActivity;
import com.ixrario.app.ui.activity.share.activity.ShareWorkCommentActivity;
import com.ixrario.app.ui.activity.share.activity.WorkShareActivity;
import com.ixrario.app.ui.activity.share.fragment.ShareCadreFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareContentFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareUnitFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareWorkCommentFromMeFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareWorkCommentToMeFragment;
import com.ixrario.app.ui.fragment.ShareFragment;
import com.ixrario.app.ui.model.greendao.entity.WorkShareList;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.pupowindow.ScreenPopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share tab (工作分享) and the screens nothing starts (ShareMyFollow, ShareMyShare, 我的分享). */
public class ShareTest extends AppTestBase {

    /**
     * The seed's five share contents in feed order. waitForContents compares whole lists, so both
     * order and count matter wherever these are used.
     */
    private static final String SH1 = "今天和农技站的同志一起到柳树村指导水稻育秧，乡亲们学得很认真。";
    private static final String SH2 = "周大海家的养殖场扩建完成，新增仔猪20头，脱贫路上又迈一步！";
    private static final String SH3 = "石桥村改厕工作全面完成，村容村貌焕然一新。";
    private static final String SH4 = "组织结对户参加县里的电商培训，土蜂蜜上线扶贫商城。";
    private static final String SH5 = "春节前走访慰问结对贫困户，送去米油和春联。";

    @Test
    public void feedShowsAllSharesThoseIFollowMineAndAUnits() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);

        // Special follows narrows the feed to SH2 and SH5, the shares of the followed user u2 (her
        // homepage shows the same pair below). Mine shows SH1 and SH4.
        menu(main, R.id.tv_especially_share);
        waitForContents(feed, SH2, SH5);
        menu(main, R.id.tv_mine_share);
        waitForContents(feed, SH1, SH4);

        menu(main, R.id.tv_screen);
        // The screen entry shows its dialog asynchronously, so the test waits until it is showing
        // before choosing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        chooseInSheet(1);
        // Entry 1 of that sheet picks a unit. The feed narrows to SH3 and the title takes the
        // unit's name.
        waitForContents(feed, SH3);
        assertEquals("石桥乡人民政府", title(main).getText().toString());
    }

    @Test
    public void aShareWithTextAndAPhotoHeadsTheFeed() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        tab(main).findViewById(R.id.tv_second_right).performClick();
        final ShareReleaseActivity release = next(main, ShareReleaseActivity.class);
        // Publishing checks the content first and the images second, each refused with its own
        // toast.
        View publish = release.findViewById(R.id.tv_right_selecter);
        publish.performClick();
        assertEquals("输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText("今天走访3户");
        publish.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // With text and one photo, the publish goes through and the release screen finishes.
        addPhoto(release);
        publish.performClick();
        returnWhenFinished(release, main);
        // The new share heads the feed, followed by the five seeded ones in order.
        waitForContents(feed, "今天走访3户", SH1, SH2, SH3, SH4, SH5);
        JSONObject share = server.getStore().find("shares", "content", "今天走访3户");
        // The share's first image key must match an uploads record, so the photo was uploaded
        // under the key the share stores.
        String key = share.getJSONArray("images").getString(0);
        assertTrue(key, server.getStore().find("uploads", "key", key) != null);
    }

    @Test
    public void aShareKeptOfflineIsUploadedLaterAndAFailedUploadCanBeTriedAgain() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        final RecyclerView feed = allShares(main);
        // sh1's row on screen when the draft comes: the draft's row is the one that showed sh1
        rowView(feed, 1);
        // Offline, publishing stores the share locally as a draft instead of sending it.
        online(false);
        tab(main).findViewById(R.id.tv_second_right).performClick();
        ShareReleaseActivity release = next(main, ShareReleaseActivity.class);
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText("村里没有信号，先存草稿");
        addPhoto(release);
        release.findViewById(R.id.tv_right_selecter).performClick();
        // Passes the release screen's result code and data to main by hand, so the feed adds the
        // draft row.
        shadowOf(main).receiveResult(release.getIntent(), shadowOf(release).getResultCode(), shadowOf(release).getResultIntent());
        // the 删除 on the draft's row (online, so that a share's delete would go out) leaves sh1
        online(true);
        rowView(feed, 1).findViewById(R.id.tv_del).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        // The confirm dialog is clicked only if a ConfirmDialog is showing, so the step works
        // whether or not this delete asks first.
        if (asked instanceof ConfirmDialog && asked.isShowing()) {
            asked.findViewById(R.id.dialog_alert_sure).performClick();
        }
        // Lets the delete's requests drain before going offline again. sh1 still in the store
        // shows that no share delete went out.
        waitForRequests();
        online(false);
        assertTrue(server.getStore().find("shares", "_id", "sh1") != null);
        // the draft heads the feed kept from the last page, under its overlay
        waitForContents(feed, "村里没有信号，先存草稿", SH1, SH2, SH3, SH4, SH5);
        // Row 0 of the feed is its header with the search bar, so shares start at row 1, where the
        // draft now sits under its overlay.
        final TextView upload = (TextView) rowView(feed, 1).findViewById(R.id.off_online_upload);
        assertEquals("等待上传", upload.getText().toString());

        // online, but the photo is gone: the upload fails and offers itself again
        online(true);
        // The draft is the only row in the local WorkShareList table. Its data is ShareBean JSON
        // whose first image url is a local file path.
        WorkShareList draft = HxycApp.getInstance().getDaoSession().getWorkShareListDao().loadAll().get(0);
        File photo = new File(JSON.parseObject(draft.getData(), ShareBean.class).getImages().get(0).getUrl());
        // The photo's bytes are kept so the same file can be written back for the retry.
        byte[] bytes = Files.readAllBytes(photo.toPath());
        photo.delete();
        upload.performClick();
        // The label changing from 等待上传 to 点击上传 marks the failed upload offering itself again.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "点击上传".equals(((TextView) rowView(feed, 1).findViewById(R.id.off_online_upload)).getText().toString());
            }
        });

        Files.write(photo.toPath(), bytes);
        // The row view is fetched again, since the adapter may have rebound the row after the
        // failure.
        rowView(feed, 1).findViewById(R.id.off_online_upload).performClick();
        waitForContents(feed, "村里没有信号，先存草稿", SH1, SH2, SH3, SH4, SH5);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The overlay going GONE marks a finished upload. The draft row then shows the
                // uploaded share in the same place.
                return rowView(feed, 1).findViewById(R.id.offOnline_layout).getVisibility() == View.GONE;
            }
        });
        // The draft table is empty, and the server share has exactly the one photo.
        assertEquals(0, HxycApp.getInstance().getDaoSession().getWorkShareListDao().loadAll().size());
        assertEquals(1, server.getStore().find("shares", "content", "村里没有信号，先存草稿").getJSONArray("images").size());
    }

    @Test
    public void aLikeRaisesTheCountAndAddsMyNameToTheLikers() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        final RecyclerView feed = allShares(main);
        // sh2, liked by 王志强 and me: I take my like back
        rowView(feed, 2).findViewById(R.id.iv_share_praisecount).performClick();
        // sh2 drops from 2 likes to 1, and only the other liker's name stays.
        waitForRowText(feed, 2, R.id.tv_share_praisecount, "1");
        assertEquals("王志强", rowText(feed, 2, R.id.tv_share_praiseusers));
        // sh4 at once: too soon
        rowView(feed, 4).findViewById(R.id.iv_share_praisecount).performClick();
        assertEquals("点击过于频繁，请几秒后再试", ShadowToast.getTextOfLatestToast());
        // One second is enough here for the like throttle to accept the next tap.
        Thread.sleep(1000);
        rowView(feed, 4).findViewById(R.id.iv_share_praisecount).performClick();
        waitForRowText(feed, 4, R.id.tv_share_praisecount, "1");
        // A like on a share with none gives count 1, the liker's own name and the 1人赞过 summary.
        assertEquals("张建国", rowText(feed, 4, R.id.tv_share_praiseusers));
        assertEquals("1人赞过", rowText(feed, 4, R.id.tv_share_praiseusers_right));
        // The store records the like on sh4 under u1, and sh2 keeps only the other user's like.
        assertEquals("u1", server.getStore().find("shares", "_id", "sh4").getJSONArray("praises").getJSONObject(0).getString("user_id"));
        assertEquals(1, server.getStore().find("shares", "_id", "sh2").getJSONArray("praises").size());

        // The likers strip opens the full likers list.
        rowView(feed, 4).findViewById(R.id.rl_share_praiseusers).performClick();
        SharePraiseListActivity likers = next(main, SharePraiseListActivity.class);
        waitForTexts((RecyclerView) likers.findViewById(R.id.rv_base), R.id.tv_user_name, "张建国");
    }

    @Test
    public void aCommentRaisesTheRowsCountAndDeletingItLowersIt() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        rowView(feed, 4).findViewById(R.id.iv_share_commentcount).performClick();
        ShareCommentListActivity comments = next(main, ShareCommentListActivity.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_base);
        ((EditText) comments.findViewById(R.id.edit_share_send)).setText("辛苦了");
        comments.findViewById(R.id.btn_share_send).performClick();
        waitForTexts(list, R.id.tv_share_comment_content, "辛苦了");
        // Returning to main refreshes the row, whose comment count becomes 1.
        back(main, comments);
        waitForRowText(feed, 4, R.id.tv_share_commentcount, "1");
        // The store holds the new comment against sh4.
        assertEquals("辛苦了", server.getStore().find("comments", "share_id", "sh4").getString("content"));

        rowView(feed, 4).findViewById(R.id.iv_share_commentcount).performClick();
        comments = next(main, ShareCommentListActivity.class);
        list = (RecyclerView) comments.findViewById(R.id.rv_base);
        waitForTexts(list, R.id.tv_share_comment_content, "辛苦了");
        // A long press on the comment asks for confirmation, and the dialog's sure button deletes
        // it.
        rowView(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // No expected texts means waiting for a list with no comment rows.
        waitForTexts(list, R.id.tv_share_comment_content);
        back(main, comments);
        waitForRowText(feed, 4, R.id.tv_share_commentcount, "0");
        assertEquals(null, server.getStore().find("comments", "share_id", "sh4"));

        // 25 comments: the first 20 come, the other 5 on a pull up at the list's end
        for (int i = 1; i <= 25; i++) {
            // Every comment is by u2 on sh4, so the thread opened below lists 25 in all.
            JSONObject comment = new JSONObject();
            comment.put("share_id", "sh4");
            comment.put("user_id", "u2");
            comment.put("content", "第" + i + "条评论");
            server.getStore().insert("comments", "cm", comment);
        }
        rowView(feed, 4).findViewById(R.id.iv_share_commentcount).performClick();
        comments = next(main, ShareCommentListActivity.class);
        list = (RecyclerView) comments.findViewById(R.id.rv_base);
        waitForCount(list, 20);
        // Scrolls to the last row of the first page so the pull-up starts at the end.
        rowView(list, 19);
        pull(comments.findViewById(R.id.layout_base_ptr), true);
        waitForCount(list, 25);
    }

    @Test
    public void myDeletedShareLeavesTheFeed() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        // The delete control shows only on the user's own shares. Row 2 (SH2, another user's)
        // hides it, and row 1 (SH1) has it.
        assertEquals(View.GONE, rowView(feed, 2).findViewById(R.id.tv_del).getVisibility());
        rowView(feed, 1).findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitForContents(feed, SH2, SH3, SH4, SH5);
        // The deleted share is gone from the backend store as well as the feed.
        assertEquals(null, server.getStore().find("shares", "_id", "sh1"));
    }

    @Test
    public void searchFindsCadresSharesAndUnits() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        rowView(feed, 0).findViewById(R.id.rl_searchBar).performClick();
        ShareSerachActivity search = next(main, ShareSerachActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_search_content);
        shadowOf(search).setCurrentFocus(input);
        // An empty keyword is refused with a toast before any search runs.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        input.setText("李秀");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The cadre page's list, found among the activity's fragments after a looper idle.
        RecyclerView cadres = list(search, ShareCadreFragment.class);
        waitForTexts(cadres, R.id.tv_user_name, "李秀梅");
        // a pull refreshes the results, and so does the next one
        pull((View) cadres.getParent(), false);
        // Lets the first refresh finish before the store changes, so only the second pull can pick
        // up the rename.
        waitForRequests();
        // Renaming u3 to a name that also matches 李秀 makes the second refresh return two cadres,
        // u2's first.
        server.getStore().find("users", "_id", "u3").put("name", "李秀英");
        pull((View) cadres.getParent(), false);
        waitForTexts(cadres, R.id.tv_user_name, "李秀梅", "李秀英");
        rowView(cadres, 0).performClick();
        // Row 0 is u2, and the homepage is opened with that user_id.
        assertEquals("u2", next(search, ShareHomepageActivity.class).getIntent().getStringExtra("user_id"));

        // Page 1 is the shares page; the same input field then searches shares for it.
        swipeTo(search, 1);
        input.setText("养殖");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForContents(list(search, ShareContentFragment.class), SH2);

        // Page 2 is the units page, and its matches open a unit screen listing that unit's shares.
        swipeTo(search, 2);
        input.setText("石桥");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView units = list(search, ShareUnitFragment.class);
        waitForTexts(units, R.id.tv_unit_name, "石桥乡人民政府");
        rowView(units, 0).performClick();
        ShareUnitAcitity unit = next(search, ShareUnitAcitity.class);
        waitForContents((RecyclerView) unit.findViewById(R.id.rv_base), SH3);
    }

    @Test
    public void aFollowedCadresSharesAppearUnderSpecialFollowsUntilUnfollowed() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        // Row 3 holds SH3, whose author u3 is not followed at the start.
        rowView(feed, 3).findViewById(R.id.tv_share_user_name).performClick();
        ShareHomepageActivity home = next(main, ShareHomepageActivity.class);
        final TextView button = (TextView) home.findViewById(R.id.tv_right_selecter);
        waitUntilText(button, "关注");
        button.performClick();
        waitUntilText(button, "取消关注");
        assertEquals("成功关注", ShadowToast.getTextOfLatestToast());
        // The follow record has user_id as the follower u1 and target_id as u3.
        assertEquals("u1", server.getStore().find("follows", "target_id", "u3").getString("user_id"));
        menu(main, R.id.tv_especially_share);
        // Special follows now add SH3 between SH2 and SH5, keeping feed order.
        waitForContents(feed, SH2, SH3, SH5);

        button.performClick();
        waitUntilText(button, "关注");
        menu(main, R.id.tv_especially_share);
        // Unfollowing drops SH3 again, and the store no longer has the follow record.
        waitForContents(feed, SH2, SH5);
        assertEquals(null, server.getStore().find("follows", "target_id", "u3"));
    }

    @Test
    public void aCadresHomepageShowsTheirCountsFamiliesAndVisits() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        ShareHomepageActivity home = homepageOfTheThirdShare(main, feed);
        RecyclerView shares = (RecyclerView) home.findViewById(R.id.rv_base);
        // Row 0 of the homepage list is the profile header, with the shares after it.
        View header = rowView(shares, 0);
        assertEquals("李秀梅", ((TextView) header.findViewById(R.id.tv_user_name)).getText().toString());
        // The header shows 2 families, 2 shares (SH2 and SH5) and 3 praises for u2.
        assertEquals("2", ((TextView) header.findViewById(R.id.tv_helps_num)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.tv_shares_num)).getText().toString());
        assertEquals("3", ((TextView) header.findViewById(R.id.tv_praises_num)).getText().toString());

        header.findViewById(R.id.ll_helps_num).performClick();
        ShareHelpsActivity helps = next(home, ShareHelpsActivity.class);
        waitForTexts((RecyclerView) helps.findViewById(R.id.rv_base), R.id.tv_name, "周大海", "郑老四");
        header.findViewById(R.id.ll_visits_num).performClick();
        ShareVisitsActivity visits = next(home, ShareVisitsActivity.class);
        RecyclerView visitList = (RecyclerView) visits.findViewById(R.id.rv_base);
        waitForTexts(visitList, R.id.tv_visit_poor_name, "周大海", "郑老四");
        rowView(visitList, 0).performClick();
        ShareVisitDetailsActivity visit = next(visits, ShareVisitDetailsActivity.class);
        // The first visit row opens the record vs5, and its content is shown unchanged.
        assertEquals(server.getStore().find("visits", "_id", "vs5").getString("content"),
                ((TextView) visit.findViewById(R.id.iv_help_visit_details_content)).getText().toString());
    }

    @Test
    public void aCadreTakenOffMyFollowListLeavesIt() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        // Only opens the tab, without waiting for the shares to load.
        feed(main);
        menu(main, R.id.tv_edit_my_attention);
        ShareEditAttentionActivity edit = next(main, ShareEditAttentionActivity.class);
        RecyclerView followed = (RecyclerView) edit.findViewById(R.id.rv_base);
        waitForTexts(followed, R.id.tv_user_name, "李秀梅");
        rowView(followed, 0).findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // No expected names means waiting for an empty list after the cancel.
        waitForTexts(followed, R.id.tv_user_name);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // The only follow u1 had is removed from the store.
        assertEquals(null, server.getStore().find("follows", "user_id", "u1"));
    }

    @Test
    public void aCommentOnMyShareRingsTheBellAndOpensTheThread() throws Exception {
        logIn("13812340001", "hxyc1234");
        // 李秀梅 comments on my share after I looked; the app's next start asks what is new since then
        JSONObject comment = new JSONObject();
        comment.put("share_id", "sh4");
        comment.put("user_id", "u2");
        comment.put("content", "电商培训办得好，我们村也想参加。");
        // timed is in seconds, one past the current epoch second, so the comment is later than any
        // time stored before this insert.
        comment.put("timed", System.currentTimeMillis() / 1000 + 1);
        server.getStore().insert("comments", "cm", comment);
        // A fresh MainActivity acts as the app's next start; it asks for new comments and lights
        // the tab dot and the share badge.
        MainActivity main = start(MainActivity.class, null);
        final View tab = tab(main);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.findViewById(R.id.tv_yellow_dot).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_share_badge).getVisibility());
        tab.findViewById(R.id.iv_bells).performClick();
        // Tapping the bell hides the dot at once, before the comments screen loads.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_yellow_dot).getVisibility());
        ShareWorkCommentActivity comments = next(main, ShareWorkCommentActivity.class);
        RecyclerView toMe = list(comments, ShareWorkCommentToMeFragment.class);
        // Comments to me list the new comment first, then a seeded one.
        waitForTexts(toMe, R.id.tv_comment_content, "电商培训办得好，我们村也想参加。", "张书记辛苦了！");
        // my own comments, the latest first, on the other tab
        final RecyclerView byMe = list(comments, ShareWorkCommentFromMeFragment.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // endsWith allows text ahead of each comment. Exactly 3 rows are expected, newest
                // first.
                List<String> mine = texts(byMe, R.id.tv_comment_content);
                return mine.size() == 3 && mine.get(0).endsWith("应该的，大家一起努力。")
                        && mine.get(1).endsWith("养殖场要注意春季防疫。") && mine.get(2).endsWith("石桥村的经验可以推广。");
            }
        });
        rowView(toMe, 0).performClick();
        WorkShareActivity thread = next(comments, WorkShareActivity.class);
        RecyclerView list = (RecyclerView) thread.findViewById(R.id.rv_base);
        waitForTexts(list, R.id.tv_share_comment_content, "电商培训办得好，我们村也想参加。");
        // Row 0 of the thread is the share itself, with the comments after it.
        assertEquals(SH4, rowText(list, 0, R.id.tv_share_content));
        // Tapping a comment makes the input a reply to its author, shown in the hint.
        rowView(list, 1).performClick();
        assertEquals("回复：李秀梅", ((EditText) thread.findViewById(R.id.edit_share_send)).getHint().toString());
        ((EditText) thread.findViewById(R.id.edit_share_send)).setText("欢迎，下期一起报名。");
        thread.findViewById(R.id.btn_share_send).performClick();
        // A reply is listed with a leading space, 回复, the replied-to name and " : " before the
        // text.
        waitForTexts(list, R.id.tv_share_comment_content, "电商培训办得好，我们村也想参加。", " 回复 李秀梅 : 欢迎，下期一起报名。");
        // The stored reply carries the replied-to commenter u2 as reply_uid.
        assertEquals("u2", server.getStore().find("comments", "content", "欢迎，下期一起报名。").getString("reply_uid"));
    }

    @Test
    public void screensNothingStartsListMyFollowsSharesAndMyShares() throws Exception {
        logIn("13812340001", "hxyc1234");
        Context app = RuntimeEnvironment.getApplication();
        ShareMyFollow follow = start(ShareMyFollow.class, new Intent(app, ShareMyFollow.class));
        // ShareMyFollow lists the followed user's shares, and ShareMyShare and shareActivity both
        // list the user's own SH1 and SH4.
        waitForContents((RecyclerView) follow.findViewById(R.id.rv_base), SH2, SH5);
        ShareMyShare mine = start(ShareMyShare.class, new Intent(app, ShareMyShare.class));
        waitForContents((RecyclerView) mine.findViewById(R.id.rv_base), SH1, SH4);
        shareActivity record = start(shareActivity.class, new Intent(app, shareActivity.class));
        waitForContents((RecyclerView) record.findViewById(R.id.rv_base), SH1, SH4);
    }

    @Test
    public void aCadresFamiliesMyFollowsAndFoundCadresComeTwentyAPage() throws Exception {
        // Each pass copies three seeds. 20 passes give u2 22 families (2 plus 20), u1 21 follows
        // (fo1 plus 20), and 21 users whose names start with 李秀 (u2 plus 20).
        for (int i = 1; i <= 20; i++) {
            copy("families", "f4", "name", "结对户" + i);
            copy("users", "u2", "name", "李秀" + i);
            // copy returns the inserted record, and its new _id becomes the copied follow's
            // target.
            copy("follows", "fo1", "target_id", copy("users", "u3", "name", "干部" + i).getString("_id"));
        }
        MainActivity main = logIn("13812340001", "hxyc1234");
        RecyclerView feed = allShares(main);
        // 李秀梅's 22 families
        ShareHomepageActivity home = homepageOfTheThirdShare(main, feed);
        RecyclerView shares = (RecyclerView) home.findViewById(R.id.rv_base);
        rowView(shares, 0).findViewById(R.id.ll_helps_num).performClick();
        // The families list loads 20, then pulls up to reach all 22 distinct names.
        pullUpToAll((RecyclerView) next(home, ShareHelpsActivity.class).findViewById(R.id.rv_base), R.id.tv_name, 22);

        // the 21 cadres I follow
        menu(main, R.id.tv_edit_my_attention);
        pullUpToAll((RecyclerView) next(main, ShareEditAttentionActivity.class).findViewById(R.id.rv_base), R.id.tv_user_name, 21);

        // the 21 cadres named 李秀…
        rowView(feed, 0).findViewById(R.id.rl_searchBar).performClick();
        ShareSerachActivity search = next(main, ShareSerachActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_search_content);
        shadowOf(search).setCurrentFocus(input);
        input.setText("李秀");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pullUpToAll(list(search, ShareCadreFragment.class), R.id.tv_user_name, 21);
    }

    @Test
    public void aCommentFromMySharesOrMyFollowsShowsInTheSharesRow() throws Exception {
        logIn("13812340001", "hxyc1234");
        Context app = RuntimeEnvironment.getApplication();
        ShareMyShare mine = start(ShareMyShare.class, new Intent(app, ShareMyShare.class));
        waitForContents((RecyclerView) mine.findViewById(R.id.rv_base), SH1, SH4);
        // Position 1 is the first share row; commentInRow then checks the row's count and comment
        // text after returning.
        commentInRow(mine, 1, "辛苦了");
        ShareMyFollow follow = start(ShareMyFollow.class, new Intent(app, ShareMyFollow.class));
        waitForContents((RecyclerView) follow.findViewById(R.id.rv_base), SH2, SH5);
        commentInRow(follow, 1, "慰问很及时");
    }

    @Test
    public void theScreenMenuUndimsTheScreenHoweverItIsDismissed() throws Exception {
        // nothing opens this menu yet: here under the share tab's title
        MainActivity main = logIn("13812340001", "hxyc1234");
        // Built directly on main, since no control opens it.
        ScreenPopupWindow menu = new ScreenPopupWindow(main);
        menu.showAt(title(main));
        // Showing dims the window to alpha 0.5. The delta 0f demands an exact float match.
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0f);
        // as back and a touch outside do
        menu.dismiss();
        // dismiss restores full alpha, the path both back and an outside touch take.
        assertEquals(1.0f, main.getWindow().getAttributes().alpha, 0f);
    }

    // ---- helpers ----

    /** 李秀梅's homepage, opened from the avatar of the feed's third share, with her shares shown. */
    private ShareHomepageActivity homepageOfTheThirdShare(MainActivity main, RecyclerView feed) throws Exception {
        // Row 2 holds SH2, so its avatar opens u2's homepage.
        rowView(feed, 2).findViewById(R.id.iv_share_user_avatar).performClick();
        ShareHomepageActivity home = next(main, ShareHomepageActivity.class);
        waitForContents((RecyclerView) home.findViewById(R.id.rv_base), SH2, SH5);
        return home;
    }

    /** Stores a copy of the seed's record with the field changed, under a new _id. */
    private static JSONObject copy(String collection, String id, String key, Object value) {
        // Clones the stored record so the seed itself is left as it is. Only the one field is
        // changed.
        JSONObject copy = (JSONObject) server.getStore().find(collection, "_id", id).clone();
        copy.put(key, value);
        // insert is given id plus "-", for example f4-, as the prefix for the copy's new _id, and
        // returns the stored copy.
        return server.getStore().insert(collection, id + "-", copy);
    }

    /** Waits for the list's first 20 rows, pulls up at its end and waits for all count rows, each name once. */
    private static void pullUpToAll(RecyclerView list, int nameId, int count) throws Exception {
        // pullUpTo is expected to wait for the first page, pull at the end and wait until the
        // adapter holds count rows.
        pullUpTo(list, count);
        // The set of names having exactly count members shows that no record repeats across the
        // two pages.
        assertEquals(count, new HashSet<>(texts(list, nameId)).size());
    }

    /** Comments on the share at the list's position through its comment button: back on the list, its row shows the comment. */
    private void commentInRow(Activity screen, int position, String text) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_base);
        // The row's comment button opens the comment list for that share.
        rowView(list, position).findViewById(R.id.iv_share_commentcount).performClick();
        ShareCommentListActivity comments = next(screen, ShareCommentListActivity.class);
        ((EditText) comments.findViewById(R.id.edit_share_send)).setText(text);
        comments.findViewById(R.id.btn_share_send).performClick();
        waitForTexts((RecyclerView) comments.findViewById(R.id.rv_base), R.id.tv_share_comment_content, text);
        back(screen, comments);
        View row = rowView(list, position);
        // A count of 1 assumes the share had no comments before this one.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_share_commentcount)).getText().toString());
        // The row's shown text carries the commenter name (the logged-in user), " : " and the
        // text. The full text is the assertion message on failure.
        assertTrue(shownText(row), shownText(row).contains("张建国 : " + text));
    }

    /** A photo picked from the gallery through the grid's add cell. */
    private static void addPhoto(Activity release) throws Exception {
        final AdapterView<?> grid = (AdapterView<?>) release.findViewById(R.id.gv_share_release);
        // The adapter's last cell is the add cell. The count is taken first so the wait can look
        // for one more.
        final int count = grid.getAdapter().getCount();
        // getView builds the cell straight from the adapter rather than finding it on screen, then
        // clicks it.
        grid.getAdapter().getView(count - 1, null, grid).performClick();
        // Picks entry 1 of the sheet the add cell opens.
        chooseInSheet(1);
        File photo = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        // An 80 by 60 JPEG, black because the BufferedImage starts zeroed, written to the app's
        // cache dir as the picked file.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Returns the file path to the release screen as the picked result.
        pickResult(release, photo.getPath());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One more cell means the photo was added ahead of the add cell.
                return grid.getAdapter().getCount() == count + 1;
            }
        });
    }

    /** A swipe to the pager's page (the search screen takes its tab from the pager's scrolling). */
    private static void swipeTo(Activity screen, int page) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        // Idles the main looper so the page change and the listeners it triggers run before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list of the screen's page of the given type. */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type) {
        // Idles first so freshly added fragments are attached before the fragment manager is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                // Each page's list has the id base_rv inside the fragment's view.
                return (RecyclerView) page.getView().findViewById(R.id.base_rv);
            }
        }
        // Thrown when no fragment of the type is attached, which names the missing page in the
        // failure.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Polls until the row at the position shows exactly the text in the view with the id.
     */
    private static void waitForRowText(final RecyclerView list, final int position, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(rowText(list, position, id));
            }
        });
    }

    private static ShareFragment shareTab(MainActivity main) {
        // Taps the tab button and idles so the fragment is shown before use.
        main.findViewById(R.id.tv_tab_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment comes from its static getInstance, not from the fragment manager.
        return ShareFragment.getInstance();
    }

    private static View tab(MainActivity main) {
        return shareTab(main).getView();
    }

    private static RecyclerView feed(MainActivity main) {
        // The feed list of the tab, returned without waiting for its rows.
        return (RecyclerView) tab(main).findViewById(R.id.base_rv);
    }

    /** The feed once it shows the five shares of the seed. */
    private static RecyclerView allShares(MainActivity main) throws Exception {
        RecyclerView feed = feed(main);
        waitForContents(feed, SH1, SH2, SH3, SH4, SH5);
        return feed;
    }

    private static CheckBox title(MainActivity main) {
        // The title is a CheckBox; clicking it opens the title menu used by menu().
        return (CheckBox) tab(main).findViewById(R.id.cb_tiltle_img);
    }

    /** Opens the title's menu and taps the entry. */
    private static void menu(MainActivity main, int entry) {
        // Opens the title menu, whose popup is then taken as the latest PopupWindow the
        // application shadow recorded.
        title(main).performClick();
        // The entry id is looked up in that popup's content view and clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** The texts of the view with the id in each row that has one. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> shown = new ArrayList<>();
        // Goes through every adapter position with rowView, skipping rows without the id, so
        // header rows drop out. With no adapter set, the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View text = rowView(list, i).findViewById(id);
            if (text != null) {
                shown.add(((TextView) text).getText().toString());
            }
        }
        return shown;
    }

    private static void waitForTexts(final RecyclerView list, final int id, String... expected) throws Exception {
        // Compares the whole list, so the texts must match in order with nothing extra. With no
        // expected texts it waits for a list with none.
        final List<String> wanted = Arrays.asList(expected);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list, id).equals(wanted);
            }
        });
    }

    private static void waitForContents(RecyclerView list, String... expected) throws Exception {
        // Share rows are matched on their tv_share_content text.
        waitForTexts(list, R.id.tv_share_content, expected);
    }
}
