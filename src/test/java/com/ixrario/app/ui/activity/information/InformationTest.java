/*
 * Robolectric tests that drive the information tab, the article detail, the photo gallery and the
 * talent-programme screens against the test server that AppTestBase provides. They check both what
 * the screens show and what the server's store holds afterwards. Each test logs in or starts a
 * session, then opens a screen by tapping or by starting it with an intent. Because loading is
 * asynchronous, each test polls with waitFor-style helpers before asserting. The helpers find the
 * column fragments inside the tab, tap grid tiles, save the gallery's photo, build small JPEGs and
 * compare list rows with the titles in the store. All tests share the static server and the toast
 * shadow, so save clears the toast after reading it.
 */
package com.ixrario.app.ui.activity.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.core.utils.ImageUtils;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.help.talent.activity.DocumentActivity;
import com.ixrario.app.ui.activity.help.talent.activity.DreamingActivity;
import com.ixrario.app.ui.activity.help.talent.activity.FeelingActivity;
import com.ixrario.app.ui.activity.help.talent.activity.HelpVillageReleaseActivity;
import com.ixrario.app.ui.activity.help.talent.activity.LeadProjectActivity;
import com.ixrario.app.ui.activity.help.talent.activity.LocalActivity;
import com.ixrario.app.ui.activity.help.talent.activity.TalentActivity;
import com.ixrario.app.ui.activity.help.talent.activity.TechnologyActivity;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.fragment.InformationItemFragment;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.share.activity.ShareGalleryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Information tab, articles, photo gallery and the talent programme. */
public class InformationTest extends AppTestBase {

    /**
     * The first page of column 201 is the banner plus 20 articles, which makes 21 adapter items.
     * Loading the next page adds the last 2 of its 22 articles, giving 23 items. Row 0 is the
     * banner, so adapter position n shows the article at titles index n - 1.
     */
    @Test
    public void columnShowsItsFirstAndNextPageAndItsCachedPageOffline() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        final InformationItemFragment party = column(main, 0);
        // 党政建设 (201): the banner above the first 20 of its 22 articles
        waitForCount(party.recyclerView, 21);
        assertEquals(titles("201").get(0), rowText(party.recyclerView, 1, R.id.iv_party_title));
        // Scrolls to the last of the 21 items and idles the main looper so the list settles before
        // the pull that should fetch the next page.
        party.recyclerView.scrollToPosition(20);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(party.ptrFrameLayout, true);
        // 21 items plus the 2 remaining articles gives 23.
        waitForCount(party.recyclerView, 23);
        // Position 22 shows the 22nd article, which is titles index 21, because the banner takes
        // position 0.
        assertEquals(titles("201").get(21), rowText(party.recyclerView, 22, R.id.iv_party_title));
        // 单位资讯 (111): its four articles, no banner (none has a cover)
        waitForCount(column(main, 1).recyclerView, 4);

        // offline, the tab shows the first page it kept; pulling only says the network is down
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This activity starts fresh while the connectivity shadow reports no active network. Its
        // 21 items can therefore only come from the page the app kept during the online run above.
        MainActivity offline = start(MainActivity.class, null);
        InformationItemFragment cached = column(offline, 0);
        waitForCount(cached.recyclerView, 21);
        // Offline, the pull is expected only to raise the not-connected toast; it should not
        // change the kept rows.
        pull(cached.ptrFrameLayout, false);
        assertEquals(offline.getString(R.string.network_not_connected), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the view counter of the first article row and opens that article. The test then
     * expects the counter to be one higher in three places: on the detail screen, in the server's
     * news document, and in the same row after going back.
     */
    @Test
    public void readingAnArticleCountsOneViewInTheDetailAndInItsRow() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        InformationItemFragment party = column(main, 0);
        waitForCount(party.recyclerView, 21);
        View row = party.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // parseInt throws if the counter text is not a plain integer, which fails the test before
        // any click.
        int views = Integer.parseInt(((TextView) row.findViewById(R.id.tv_info_see)).getText().toString());
        row.performClick();
        InformationDetailsActivity detail = next(main, InformationDetailsActivity.class);
        // Waiting until the detail title matches the row's title makes sure the detail has loaded
        // before its counter is read.
        waitUntilText((TextView) detail.findViewById(R.id.iv_information_detail_title), rowText(party.recyclerView, 1, R.id.iv_party_title));
        assertEquals("" + (views + 1), ((TextView) detail.findViewById(R.id.tv_information_detail_see)).getText().toString());
        // The store document is looked up by the art_id extra that the row put into the detail
        // intent.
        assertEquals(views + 1, server.getStore().find("news", "_id", detail.getIntent().getStringExtra("art_id")).getIntValue("views"));

        back(main, detail);
        // The view holder is fetched again after going back because the list may have rebound its
        // rows, which would leave the earlier row view stale.
        row = party.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("" + (views + 1), ((TextView) row.findViewById(R.id.tv_info_see)).getText().toString());
    }

    /**
     * Each gallery save is expected to write exactly the uploaded bytes. The test checks this for
     * a share's gallery and for a photo tapped in an article page. Comparing against a freshly
     * built jpeg(30, 40) relies on jpeg producing identical bytes for the same size.
     */
    @Test
    public void aPhotoOfTheGalleryIsSavedAsAFile() throws Exception {
        startSession();
        byte[] photo = jpeg(40, 30);
        // Keys ending in 1.jpg get a 30x40 JPEG, and only share/sh1/2.jpg gets the 40x30 photo.
        // The photo saved from the share gallery, where 2.jpg is tapped, must therefore equal
        // photo. The photo saved from the article, 416-1.jpg, must equal jpeg(30, 40).
        for (String key : Arrays.asList("share/sh1/1.jpg", "share/sh1/2.jpg", "news/talent/416-1.jpg")) {
            JSONObject upload = new JSONObject();
            upload.put("key", key);
            upload.put("mime", "image/jpeg");
            upload.put("bytes", key.endsWith("1.jpg") ? jpeg(30, 40) : photo);
            server.getStore().insert("uploads", "up", upload);
        }
        // as a share's photo row opens it: all its photos (keys), the tapped one shown
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareGalleryActivity.class);
        intent.putExtra("images", (Serializable) new ArrayList<>(Arrays.asList("share/sh1/1.jpg", "share/sh1/2.jpg")));
        intent.putExtra("image", "share/sh1/2.jpg");
        ShareGalleryActivity gallery = start(ShareGalleryActivity.class, intent);
        // 2/2 means the tapped image is shown as the second of the two keys passed in images.
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.count)).getText().toString());
        assertArrayEquals(photo, Files.readAllBytes(save(gallery).toPath()));

        // an article's photo: the page's script hands the tapped image's address to the bridge
        Intent read = new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class);
        InformationDetailsActivity article = start(InformationDetailsActivity.class, read.putExtra("art_id", "n41"));
        final WebView page = (WebView) article.findViewById(R.id.web_information_detail);
        // The src the page must contain is the session's image host followed by the upload key.
        final String src = SessionStore.getInstance().getImageHost() + "news/talent/416-1.jpg";
        // Polls until the WebView has been given HTML through loadDataWithBaseURL and that HTML
        // references the image. Only then is the image known to be part of the page.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).getLastLoadDataWithBaseURL() != null
                        && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("src=\"" + src + "\"");
            }
        });
        // Calls the bridge method directly, as the page's script would on a tap. The bridge is
        // expected to open ShareGalleryActivity on that address.
        new WebImageHelper.ArticleJsBridge().startPhotoActivity(src);
        assertArrayEquals(jpeg(30, 40), Files.readAllBytes(save(next(article, ShareGalleryActivity.class)).toPath()));
    }

    /**
     * Grid position i is expected to open screens.get(i), listing column 411 + i. For example,
     * position 5 opens TechnologyActivity with column 416, which the next test relies on.
     */
    @Test
    public void eachTalentColumnListsItsArticles() throws Exception {
        TalentActivity talent = openTalent(logIn("13812340001", "hxyc1234"));
        List<Class<? extends Activity>> screens = Arrays.<Class<? extends Activity>>asList(DocumentActivity.class,
                DreamingActivity.class, LeadProjectActivity.class, LocalActivity.class, FeelingActivity.class,
                TechnologyActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            tapGrid(talent, i);
            Activity screen = next(talent, screens.get(i));
            waitForTitles((RecyclerView) screen.findViewById(R.id.rv_base), "" + (411 + i));
        }
    }

    /**
     * Publishing is refused twice with a toast, first for the missing cover and then for the
     * missing photos. After that, a form with a cover and two photos must create a news document
     * in column 416. Every image key in that document, including the cover, must exist in uploads.
     */
    @Test
    public void anArticleWithACoverAndTwoPhotosIsPublishedAndListed() throws Exception {
        TalentActivity talent = openTalent(logIn("13812340001", "hxyc1234"));
        tapGrid(talent, 5);
        TechnologyActivity technology = next(talent, TechnologyActivity.class);
        waitForTitles((RecyclerView) technology.findViewById(R.id.rv_base), "416");
        technology.findViewById(R.id.tv_right_selecter).performClick();
        HelpVillageReleaseActivity release = next(technology, HelpVillageReleaseActivity.class);
        View publish = release.findViewById(R.id.tv_right_selecter);

        ((EditText) release.findViewById(R.id.ed_iv_help_village_title)).setText("农技员到柳树村讲授春耕技术");
        ((EditText) release.findViewById(R.id.et_help_village_content)).setText("县农技站三名技术员为村民讲授水稻育秧和病虫害防治。");
        // Title and content are filled but no cover is set, so the first refusal is expected.
        publish.performClick();
        assertEquals("请选择封面照", ShadowToast.getTextOfLatestToast());

        // the cover: picked from the gallery, then cropped (the crop screen writes its output file)
        release.findViewById(R.id.iv_help_village_cover).performClick();
        // Sheet entry 1 is the gallery choice. pickResult then returns a 60x60 picture as the
        // picked image.
        chooseInSheet(1);
        pickResult(release, photo(60, 60));
        // The crop screen is started for a result. The test acts as that screen: it writes a JPEG
        // to ImageUtils.imageUri's path and then reports RESULT_OK.
        Intent crop = shadowOf(release).getNextStartedActivityForResult().intent;
        Files.write(new File(ImageUtils.imageUri.getPath()).toPath(), jpeg(60, 60));
        shadowOf(release).receiveResult(crop, Activity.RESULT_OK, new Intent());
        publish.performClick();
        // With a cover but no photos, publishing gives the second refusal.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // two photos from the gallery through the grid's add cell
        final AdapterView<?> grid = (AdapterView<?>) release.findViewById(R.id.gv_share_release);
        // Cell 0 of the photo grid is the add cell. It is built with a null convertView so that
        // its click listener runs.
        grid.getAdapter().getView(0, null, grid).performClick();
        chooseInSheet(1);
        pickResult(release, photo(80, 60), photo(60, 80));
        // A count of 3 means the two picked photos plus the add cell.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 3;
            }
        });
        publish.performClick();
        // An anonymous Callable can only capture a final local, and release is not final, so this
        // final copy is needed.
        final HelpVillageReleaseActivity done = release;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.isFinishing();
            }
        });
        // The article is found by its title. column_id must be 416, the column of the screen the
        // release was opened from.
        JSONObject article = server.getStore().find("news", "title", "农技员到柳树村讲授春耕技术");
        assertEquals("416", article.getString("column_id"));
        assertEquals(2, article.getJSONArray("images").size());
        for (String key : article.getJSONArray("images").toJavaList(String.class)) {
            assertTrue(key, server.getStore().find("uploads", "key", key) != null);
        }
        assertTrue(server.getStore().find("uploads", "key", article.getString("cover")) != null);

        // back on the column screen, which refreshes after the release
        shadowOf(technology).receiveResult(release.getIntent(), shadowOf(release).getResultCode(), shadowOf(release).getResultIntent());
        waitForTitles((RecyclerView) technology.findViewById(R.id.rv_base), "416");
    }

    // ---- helpers ----

    /** The information tab's column fragment at the tab index (0 党政建设, 1 单位资讯). */
    private static InformationItemFragment column(MainActivity main, int index) {
        main.findViewById(R.id.tv_tab_information).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.ixrario.app.ui.fragment.InformationFragment) {
                return (InformationItemFragment) tab.getChildFragmentManager().getFragments().get(index);
            }
        }
        throw new AssertionError("no information tab");
    }

    /**
     * Builds each tile of the help grid and clicks every tile whose text contains the
     * talent-programme label; the loop does not stop at the first match. It then waits for the
     * talent screen's list to show the titles of column 41.
     */
    private TalentActivity openTalent(MainActivity main) throws Exception {
        final AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_help_centre);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (texts(tile).contains(main.getString(R.string.help_talent_poverty))) {
                grid.performItemClick(tile, i, i);
            }
        }
        TalentActivity talent = next(main, TalentActivity.class);
        waitForTitles((RecyclerView) talent.findViewById(R.id.rv_base), "41");
        return talent;
    }

    /**
     * The column grid sits inside row 0 of the talent list. Position doubles as the item id passed
     * to performItemClick.
     */
    private static void tapGrid(TalentActivity talent, int position) {
        AdapterView<?> grid = (AdapterView<?>) rowView((RecyclerView) talent.findViewById(R.id.rv_base), 0)
                .findViewById(R.id.grid_help_centre);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Saves the photo shown (the sheet's first entry) and waits for the toast naming the file. */
    private static File save(ShareGalleryActivity gallery) throws Exception {
        gallery.findViewById(R.id.btn_more).performClick();
        chooseInSheet(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到：");
            }
        });
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存到：".length()));
        ShadowToast.reset();
        return saved;
    }

    /**
     * Writes a JPEG of the given size to a new temp file in the app's cache directory and returns
     * its path for pickResult.
     */
    private static String photo(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), jpeg(width, height));
        return file.getPath();
    }

    /**
     * Builds an RGB image with one pixel set at its centre, for example (20, 15) for 40x30, and
     * encodes it with ImageIO as JPEG. The size is what tells the test's images apart.
     */
    private static byte[] jpeg(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(width / 2, height / 2, 0xc81e1e);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The titles of the column's articles the server holds, the newest first. */
    private static List<String> titles(final String column) {
        List<String> titles = new ArrayList<>();
        for (JSONObject article : server.getStore().select("news", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject article) {
                return column.equals(article.getString("column_id"));
            }
        })) {
            titles.add(article.getString("title"));
        }
        return titles;
    }

    /** Waits until the list's rows show the titles of the column's articles (a header row first, if any). */
    private static void waitForTitles(final RecyclerView list, String column) throws Exception {
        final Set<String> expected = new HashSet<>(titles(column));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Set<String> shown = new HashSet<>();
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    View title = list.getAdapter().getItemViewType(i) < 0 ? null : rowView(list, i).findViewById(R.id.iv_party_title);
                    if (title != null) {
                        shown.add(((TextView) title).getText().toString());
                    }
                }
                return shown.equals(expected);
            }
        });
    }

    /**
     * Collects the visible text of a view tree. A TextView gives its own text, a ViewGroup joins
     * its children's texts with a newline after each, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
