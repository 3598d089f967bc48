/*
 * Checks each tab of the main screen once a user is logged in. Every test logs in, opens one tab
 * through openTab, and polls with waitForText until the tab's view tree shows the expected text.
 * waitForText wraps the recursive shows search in waitFor, so the check runs again until the tab's
 * content has loaded. newest reads the shared server's store for the expected text, so a test
 * follows whatever data the server holds rather than a fixed title.
 */
package com.ixrario.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.ui.activity.help.petitionletter.activity.petitionLetterActivity;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.fragment.HelpFragment;
import com.ixrario.app.ui.fragment.IMFragment;
import com.ixrario.app.ui.fragment.InformationFragment;
import com.ixrario.app.ui.fragment.ShareFragment;
import com.ixrario.app.ui.fragment.UserFragment;

import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** The main screen after a login: each tab, tapped, shows its first content. */
public class MainTabsTest extends AppTestBase {

    @Test
    public void helpTabShowsTheTitleAndTheGridAndOpensThePetitionChannel() throws Exception {
        // The activity is kept in a variable because next() needs it after the click to find the
        // screen that was started.
        MainActivity main = logIn("13812340001", "hxyc1234");
        View tab = openTab(main, R.id.tv_tab_help, HelpFragment.class);
        waitForText(tab, "青山扶贫");
        waitForText(tab, "我的结对");
        // The click must start petitionLetterActivity, and next() fails the test if another screen
        // is started or none is.
        tab.findViewById(R.id.petition_channel).performClick();
        next(main, petitionLetterActivity.class);
    }

    @Test
    public void informationTabShowsTheColumnsFirstArticles() throws Exception {
        View tab = openTab(logIn("13812340001", "hxyc1234"), R.id.tv_tab_information, InformationFragment.class);
        waitForText(tab, "党政建设");
        // the newest article of the column comes first
        waitForText(tab, newest("news", "201").getString("title"));
    }

    @Test
    public void shareTabShowsTheFeedsFirstShares() throws Exception {
        View tab = openTab(logIn("13812340001", "hxyc1234"), R.id.tv_tab_share, ShareFragment.class);
        // A null column turns off the filter, so the expected text is the content of the first
        // record in the whole shares collection.
        waitForText(tab, newest("shares", null).getString("content"));
    }

    @Test
    public void imTabShowsTheRecentContacts() throws Exception {
        View tab = openTab(logIn("13812340001", "hxyc1234"), R.id.tv_tab_im, IMFragment.class);
        waitForText(tab, "李秀梅");
        waitForText(tab, "张书记，周大海家的危房改造材料整理好了，明天送到村部。");
    }

    @Test
    public void userTabShowsTheProfileCard() throws Exception {
        // the tab asks the server for the profile on Wi-Fi only
        online(true);
        // online(true) is called before the login and openTab, so the Wi-Fi condition already
        // holds when the tab loads.
        View tab = openTab(logIn("13812340001", "hxyc1234"), R.id.tv_tab_user, UserFragment.class);
        waitForText(tab, "张建国");
        waitForText(tab, "单位：青山县扶贫办");
        waitForText(tab, "职务：驻村第一书记");
    }

    /** The newest record the server holds (of the column, if given). */
    private static JSONObject newest(String collection, final String column) {
        // get(0) takes the first match, which this test treats as the newest. If no record
        // matches, the call fails and so does the test.
        return server.getStore().select(collection, new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject record) {
                // A null column matches every record. Calling equals on the column, not on the
                // record's value, keeps records without a column_id from throwing.
                return column == null || column.equals(record.getString("column_id"));
            }
        }).get(0);
    }

    /** Waits until a view under root shows a text starting with the given one. */
    private static void waitForText(final View root, final String text) throws Exception {
        // The whole tree is searched again on every poll, because rows are added to the tab's
        // lists only after the server answers.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(root, text);
            }
        });
    }

    /**
     * Searches depth first and returns at the first view whose text begins with the given text.
     * For example, "Title (3)" matches "Title". Any TextView subclass counts, and other leaf views
     * never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
