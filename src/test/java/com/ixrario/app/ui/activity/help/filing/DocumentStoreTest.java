/*
 * Exercises the document store screens under Robolectric against the test server's store: folders,
 * files within a folder, moving files, sending a file to a friend or a group, and a file preview.
 * Folders are opened directly by handing a FolderBean extra to HelpFileActivity, and names are
 * entered through the store's name dialog with type. Confirmations go through the latest alert
 * dialog. Screens opened for a result report back with returnResult before the effect on the
 * server is awaited.
 */
package com.ixrario.app.ui.activity.help.filing;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.activity.SendFriendsChooseActivity;
import com.ixrario.app.ui.activity.help.activity.SendFriendsGroupChooseActivity;
import com.ixrario.app.ui.activity.help.filing.activity.HelpFileActivity;
import com.ixrario.app.ui.activity.help.filing.activity.HelpFileMoveActivity;
import com.ixrario.app.ui.activity.help.filing.activity.HelpFilingActivity;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.ui.session.activity.file.NimFilePreviewActivity;
import com.netease.nim.uikit.session.SessionActivity;
import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.ixrario.app.ui.activity.nim.MessagesTest.find;
import static com.ixrario.app.ui.activity.nim.MessagesTest.returnResult;
import static com.ixrario.app.ui.activity.nim.MessagesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The document store 帮我归档 and the file preview nothing in the app opens yet. */
@Config(qualifiers = "h1600dp")
public class DocumentStoreTest extends AppTestBase {

    @Test
    public void foldersAreAddedRenamedAndOnlyEmptyOnesDeleted() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpFilingActivity filing = start(HelpFilingActivity.class, null);
        waitUntilShown(filing, "扶贫政策");
        tap(filing, "新建文件夹");
        type("扶贫材料");
        waitUntilShown(filing, "扶贫材料");
        // added is read again after the rename without a new lookup, so the assertion relies on
        // find returning the stored object itself.
        final JSONObject added = server.getStore().find("folders", "name", "扶贫材料");
        assertEquals("u1", added.getString("user_id"));

        // In edit mode a tap selects a folder, and 重命名 or 删除 then act on the selection.
        tap(filing, "编辑");
        tap(filing, "扶贫材料");
        tap(filing, "重命名");
        type("帮扶材料");
        waitUntilShown(filing, "帮扶材料");
        assertEquals("帮扶材料", added.getString("name"));

        tap(filing, "编辑");
        tap(filing, "扶贫政策");
        tap(filing, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // a folder holding files is not deleted: its name is shown instead
        assertEquals("扶贫政策", text(ShadowDialog.getLatestDialog(), R.id.dialog_alert_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // Tapping 扶贫政策 again unselects it, leaving only 帮扶材料 selected for the delete.
        tap(filing, "扶贫政策");
        tap(filing, "帮扶材料");
        tap(filing, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getStore().find("folders", "_id", added.getString("_id")) == null;
            }
        });
        // fd2 is 扶贫政策, the same pair open uses below, and it must survive the delete.
        assertNotNull(server.getStore().find("folders", "_id", "fd2"));
        assertNull(find(filing.getWindow().getDecorView(), "帮扶材料"));
    }

    @Test
    public void filesAreMovedRenamedAndDeleted() throws Exception {
        logIn("13812340001", "hxyc1234");
        HelpFileActivity policies = open("fd2", "扶贫政策");
        waitUntilShown(policies, "教育资助申请表.xlsx");
        tap(policies, "编辑");
        tap(policies, "2024年产业扶贫补贴政策.docx");
        tap(policies, "教育资助申请表.xlsx");
        tap(policies, "移动到");
        HelpFileMoveActivity move = next(policies, HelpFileMoveActivity.class);
        waitUntilShown(move, "会议材料");
        // Confirming before a target folder is chosen is refused with a toast.
        tap(move, "确定");
        assertEquals("请选择文件夹", ShadowToast.getTextOfLatestToast());
        tap(move, "会议材料");
        tap(move, "确定");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        returnResult(move, policies);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // fd3 must end with 3 files: the 2 moved ones and 3月帮扶工作推进会.pptx, which is already
                // shown there below.
                return server.getStore().select("files", f -> "fd3".equals(f.getString("folder_id"))).size() == 3;
            }
        });

        HelpFileActivity meetings = open("fd3", "会议材料");
        waitUntilShown(meetings, "2024年产业扶贫补贴政策.docx");
        waitUntilShown(meetings, "教育资助申请表.xlsx");
        tap(meetings, "编辑");
        tap(meetings, "3月帮扶工作推进会.pptx");
        tap(meetings, "重命名");
        // a blank name is refused, and nothing stays up
        type("");
        PopupWindow progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(progress == null || !progress.isShowing());
        tap(meetings, "重命名");
        type("推进会纪要");
        waitUntilShown(meetings, "推进会纪要.pptx");
        // Only the base name is typed, and the stored filename keeps its .pptx extension.
        assertEquals("推进会纪要.pptx", server.getStore().find("files", "_id", "fl3").getString("filename"));
        tap(meetings, "编辑");
        tap(meetings, "推进会纪要.pptx");
        tap(meetings, "教育资助申请表.xlsx");
        tap(meetings, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // each selected file is deleted on the server
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getStore().find("files", "_id", "fl3") == null && server.getStore().find("files", "_id", "fl2") == null;
            }
        });
        // fl1 was not selected, so it must still be stored.
        assertNotNull(server.getStore().find("files", "_id", "fl1"));
    }

    @Test
    public void aFileSentToAFriendArrivesInTheirChat() throws Exception {
        logIn("13812340001", "hxyc1234");
        SendFriendsChooseActivity choose = chooseToSend();
        tap(choose, "确定");
        // 确定 with no friend chosen is refused.
        assertEquals("请选择一个朋友", ShadowToast.getTextOfLatestToast());
        tap(choose, "李秀梅");
        tap(choose, "确定");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // The chooser's result goes to the folder screen kept in the files field.
        returnResult(choose, files);
        waitForFileMessage("hx_u2");
        SessionActivity chat = start(SessionActivity.class, new Intent()
                .putExtra(SessionActivity.EXTRA_ACCOUNT, "hx_u2").putExtra(SessionActivity.EXTRA_TYPE, SessionTypeEnum.P2P));
        waitUntilShown(chat, "我：[文件] 2024年产业扶贫补贴政策.docx");
    }

    @Test
    public void aFileSentToAGroupArrivesInTheGroupChat() throws Exception {
        logIn("13812340001", "hxyc1234");
        SendFriendsChooseActivity choose = chooseToSend();
        tap(choose, "我的群组");
        SendFriendsGroupChooseActivity groups = next(choose, SendFriendsGroupChooseActivity.class);
        waitUntilShown(groups, "青山县扶贫办");
        tap(groups, "青山县扶贫办");
        tap(groups, "确定");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // The group's result goes to the friend chooser first, then the chooser's result goes to
        // the folder screen, in that order.
        returnResult(groups, choose);
        returnResult(choose, files);
        waitForFileMessage("hx_u2");
        SessionActivity chat = start(SessionActivity.class, new Intent()
                .putExtra(SessionActivity.EXTRA_ACCOUNT, "team_g1").putExtra(SessionActivity.EXTRA_TYPE, SessionTypeEnum.Team));
        waitUntilShown(chat, "我：[文件] 2024年产业扶贫补贴政策.docx");
    }

    // ---------------------------------------------------------------- screens nothing opens yet

    @Test
    public void aStoredFileIsPreviewed() throws Exception {
        // Started without logging in. The url names fl1's path in the store, and the WebView must
        // load it unchanged.
        String url = server.baseUrl() + "/files/store/u1/fl1.docx";
        NimFilePreviewActivity preview = start(NimFilePreviewActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((android.webkit.WebView) preview.findViewById(R.id.web)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    private HelpFileActivity files;

    /** 扶贫政策's first file picked in edit mode and 发送给好友 tapped: the friend chooser. */
    private SendFriendsChooseActivity chooseToSend() throws Exception {
        // Stores the folder screen in files, so that tests can later return the chooser's result
        // to it.
        files = open("fd2", "扶贫政策");
        waitUntilShown(files, "2024年产业扶贫补贴政策.docx");
        tap(files, "编辑");
        tap(files, "2024年产业扶贫补贴政策.docx");
        tap(files, "发送给好友");
        SendFriendsChooseActivity choose = next(files, SendFriendsChooseActivity.class);
        waitUntilShown(choose, "李秀梅");
        return choose;
    }

    /** Waits until the account's latest message is a file. */
    private static void waitForFileMessage(final String account) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the last message of the account's list is checked, so an earlier file
                // message does not end the wait.
                List<IMMessage> messages = ImCloud.list(ImCloud.messages, account);
                return !messages.isEmpty() && messages.get(messages.size() - 1).getMsgType() == MsgTypeEnum.file;
            }
        });
    }

    /** A folder as the store's grid opens it. */
    private HelpFileActivity open(String id, String name) {
        // Only the id and name are set on the bean.
        FolderBean folder = new FolderBean();
        folder.set_id(id);
        folder.setName(name);
        return start(HelpFileActivity.class, new Intent().putExtra("folder", folder));
    }

    /** Types into the store's name dialog and confirms. */
    private static void type(String name) {
        // Acts on the latest dialog, so it must follow the tap that opened the name dialog. An
        // empty name is passed through as it is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_help_filing_edit)).setText(name);
        dialog.findViewById(R.id.dialog_help_filing_sure).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
