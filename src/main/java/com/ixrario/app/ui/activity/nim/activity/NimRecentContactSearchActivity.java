/*
 * Lets the user filter their recent conversations by name or pinyin and open the chosen one.
 * loadData asks the message service for recent contacts, and a background task turns each contact
 * into a bean carrying its display name; the result lands in searchableContacts. Each change in
 * the header's search box runs filterContacts over that list, pushes the matches to the adapter
 * and toggles the no-result tip. Tapping a match starts a team or one-to-one session and closes
 * this screen. initListener needs the bound ListView, because it adds the header there and
 * registers listeners on views the header creates.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.nim.adapter.NimRecentContactSearchAdapter;
import com.ixrario.app.ui.model.nim.RecentContactSearchBean;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class NimRecentContactSearchActivity extends BaseRedNavActivity {
    private NimRecentContactSearchAdapter searchAdapter;
    private PinyinHelper pinyinHelper;

    private View headerView;
    private EditText searchEdit;
    private TextView emptyTipView;

    /**
     * Every recent contact with its resolved name, filled once the load task finishes. It stays
     * null until then, so filtering before the load completes finds nothing.
     */
    private List<RecentContactSearchBean> searchableContacts;
    @Bind(R.id.lv_nim_recent_contacts_search)
    ListView lvRecentContact;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nim_recent_contacts_search;
    }

    @Override
    public void initView() {
        ActivityStack.getInstance().pushTemp(this);

        setNavLeftVisibility(View.VISIBLE);
        setNavTitle("搜索");
        setNavButtonListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        // Must come first: it creates searchEdit, which gets a listener below, and it adds the
        // header before the adapter is set, which older ListView versions require.
        initHeader();

        searchAdapter = new NimRecentContactSearchAdapter(context);
        lvRecentContact.setAdapter(searchAdapter);

        lvRecentContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header view, so adapter positions are shifted by one
                RecentContactSearchBean recentContactSearchBean = (RecentContactSearchBean) searchAdapter.getItem(position -1);
                if(recentContactSearchBean != null){
                    RecentContact recentContact = recentContactSearchBean.getRecentContact();
                    if(recentContact != null){
                        // Only team and P2P sessions open a chat; any other session type just
                        // closes the screen, since finish runs for every non-null contact.
                        if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                            NimUIKit.startTeamSession(context, recentContact.getContactId());
                        } else if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                            NimUIKit.startP2PSession(context, recentContact.getContactId());
                        }
                        finish();
                    }
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // recents参数即为最近联系人列表（最近会话列表）

                handleRecentContacts(code, recents, e);
            }

            public void handleRecentContacts(int code, List<RecentContact> recents, Throwable e) {
                // Code 200 is the success case here. Any other code, or a null list, leaves
                // searchableContacts unset, and the search keeps finding nothing.
                if (code == 200 && recents != null) {
                    // Name lookup for each contact runs off the UI thread in the task, and its
                    // result is applied back on the UI thread.
                    new RecentContactsLoadTask(recents).execute();
                }
            }
        });
    }

    /**
     * Resolves a display name for each recent contact on a worker thread and hands the bean list
     * to the activity in onPostExecute.
     */
    private class RecentContactsLoadTask extends AsyncTask<Void, Void, List<RecentContactSearchBean>>{

        List<RecentContact> contacts;

        private RecentContactsLoadTask(List<RecentContact> contacts) {
            this.contacts = contacts;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<RecentContactSearchBean> doInBackground(Void... params) {
            // Any exception while building yields null. applyResult ignores null, so any list set
            // earlier is kept.
            List<RecentContactSearchBean> buildSearchableContacts = null;
            try {
                buildSearchableContacts = buildSearchBeans(params);
            } catch (Exception e) {
                e.printStackTrace();
                return buildSearchableContacts;
            }
            return buildSearchableContacts;
        }

        @Override
        protected void onPostExecute(List<RecentContactSearchBean> contactSearchBeens) {
            super.onPostExecute(contactSearchBeens);
            applyResult(contactSearchBeens);
        }

        protected List<RecentContactSearchBean> buildSearchBeans(Void... params) {
            List<RecentContactSearchBean> list = new ArrayList<>();
            for (RecentContact recentContact : contacts) {
                // Resolved from the contact ID together with its session type; this is the text
                // the filter matches against.
                String name = UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
                RecentContactSearchBean contactsBean = new RecentContactSearchBean();
                contactsBean.setRecentContact(recentContact);
                contactsBean.setName(name);
                list.add(contactsBean);
            }
            return list;
        }

        protected void applyResult(List<RecentContactSearchBean> contactSearchBeens) {
            if(contactSearchBeens != null) {
                searchableContacts = contactSearchBeens;
            }
        }
    }

    private void initHeader() {
        pinyinHelper = PinyinHelper.getInstance();
        // Inflated without a parent; the ListView becomes its parent through addHeaderView.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_friends_choose_header, null);
        searchEdit = (EditText) headerView.findViewById(R.id.et_search);
        emptyTipView = (TextView) headerView.findViewById(R.id.tv_no_result);
        emptyTipView.setText("没有匹配的会话");
        lvRecentContact.addHeaderView(headerView);
        // The keyboard is opened 100 ms later on the UI thread, after initialization has returned,
        // rather than immediately.
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtils.showKeyboard(searchEdit);
            }
        }, 100);
    }

    /**
     * Rebuilds the visible list from searchableContacts for key. An empty key clears the list and
     * hides the tip. Otherwise a contact matches if its name contains key exactly as typed, or if
     * the lower-cased pinyin of its name starts with the lower-cased key. For example, key "Li"
     * matches a name whose pinyin begins "li", even when the name itself does not contain "Li".
     */
    private void filterContacts(String key) {
        List<RecentContactSearchBean> searchContacts = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            searchAdapter.updateListView(searchContacts);
            emptyTipView.setVisibility(View.GONE);
        } else {
            if (searchableContacts != null) {
                for (RecentContactSearchBean recentContactSearchBean : searchableContacts) {
                    if (recentContactSearchBean.getName().indexOf(key) != -1 ||
                            pinyinHelper.getPinyin(recentContactSearchBean.getName()).toLowerCase().startsWith
                                    (key.toString().toLowerCase())) {
                        searchContacts.add(recentContactSearchBean);
                    }
                }
            }

            searchAdapter.updateListView(searchContacts);
            // The tip shows only for a non-empty key with zero matches, including while the
            // contacts are still loading.
            if (searchContacts.size() == 0) {
                emptyTipView.setVisibility(View.VISIBLE);
            } else {
                emptyTipView.setVisibility(View.GONE);
            }
        }
    }
}
