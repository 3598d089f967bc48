/*
 * Shows the messaging SDK's recent conversations as a two-line list, newest first, with each row's
 * unread count in its title. loadData queries the stored list once and registers
 * recentContactObserver, which merges later changes into the same recents list until onDestroy
 * unregisters it. Every change goes through refresh, which re-sorts recents, drops contacts whose
 * id is in filterAccounts, hands the rest to the adapter and reports their summed unread count to
 * the callback. The callback also receives item clicks and can supply each row's preview text.
 */
package com.ixrario.app.ui.session.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrario.app.ui.activity.base.fragment.BaseFragment;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最近会话列表：按时间倒序显示云信最近联系人，隐藏 setFilterAccounts 给出的会话，
 * 未读总数和点击通过 RecentContactsCallback 回调。
 */
public class RecentContactsFragment extends BaseFragment {

    private ListView listView;
    private RecentContactsAdapter adapter;
    private RecentContactsCallback callback;

    /**
     * Holds every conversation, filtered ones included, so a later setFilterAccounts call can show
     * them again without another query.
     */
    private final List<RecentContact> recents = new ArrayList<>();
    private final List<String> filterAccounts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain ListView built in code is the whole layout; initView attaches the adapter to it
        // afterwards.
        listView = new ListView(getActivity());
        return listView;
    }

    @Override
    public void initView() {
        adapter = new RecentContactsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    // getItem reads the adapter's filtered, sorted list, so the position matches
                    // the row as displayed.
                    callback.onItemClick(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void loadData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // Any code other than 200, or a null list, leaves the current rows as they are and
                // skips onDataLoaded.
                if (code != 200 || result == null) {
                    return;
                }
                recents.clear();
                recents.addAll(result);
                refresh();
                if (callback != null) {
                    callback.onDataLoaded();
                }
            }
        });
        // From here on, each changed conversation reaches recentContactObserver until onDestroy
        // unregisters this same instance.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
    }

    /**
     * 有新消息时替换对应会话
     */
    private Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // For each changed contact, every entry with the same contact id and session type is
            // removed and the new object is appended, and the sort in refresh moves it into place.
            // Both keys must match, so two sessions of different types that share an id stay
            // separate. The loop runs backwards so that removing index i does not skip the entry
            // after it.
            for (RecentContact contact : changed) {
                for (int i = recents.size() - 1; i >= 0; i--) {
                    RecentContact old = recents.get(i);
                    if (TextUtils.equals(old.getContactId(), contact.getContactId())
                            && old.getSessionType() == contact.getSessionType()) {
                        recents.remove(i);
                    }
                }
                recents.add(contact);
            }
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /**
     * 这些帐号（或群）的会话不显示
     */
    public void setFilterAccounts(List<String> accounts) {
        // Clearing first makes each call replace the filter rather than add to it; null leaves the
        // filter empty.
        filterAccounts.clear();
        if (accounts != null) {
            filterAccounts.addAll(accounts);
        }
        refresh();
    }

    private void refresh() {
        Collections.sort(recents, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact lhs, RecentContact rhs) {
                // Newer time sorts first: with lhs at 100 and rhs at 250, diff is 150, so 1 is
                // returned and rhs goes ahead. Returning only the sign, rather than casting diff
                // to int, keeps large gaps from overflowing.
                long diff = rhs.getTime() - lhs.getTime();
                return diff == 0 ? 0 : (diff > 0 ? 1 : -1);
            }
        });
        List<RecentContact> shown = new ArrayList<>();
        int unreadCount = 0;
        for (RecentContact recent : recents) {
            // Filtered conversations add nothing to unreadCount, so the callback's total covers
            // only the visible rows.
            if (!filterAccounts.contains(recent.getContactId())) {
                shown.add(recent);
                unreadCount += recent.getUnreadCount();
            }
        }
        // refresh can run from setFilterAccounts before initView creates the adapter; the rows
        // then appear on the next refresh.
        if (adapter != null) {
            adapter.setItems(shown);
        }
        if (callback != null) {
            callback.onUnreadCountChanged(unreadCount);
        }
    }

    /**
     * The callback's text wins. For a custom message without such text, the callback's attachment
     * digest is tried. If both are null, or there is no callback, the SDK's own content is shown.
     */
    private String getContent(RecentContact recent) {
        String content = null;
        if (callback != null) {
            content = callback.getRecentMessageContent(recent);
            if (content == null && recent.getMsgType() == MsgTypeEnum.custom) {
                content = callback.getAttachmentDigest(recent.getAttachment());
            }
        }
        return content != null ? content : recent.getContent();
    }

    private class RecentContactsAdapter extends BaseAdapter {

        private List<RecentContact> items = new ArrayList<>();

        void setItems(List<RecentContact> items) {
            // refresh passes a new list each time, so the adapter never shares the recents list.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RecentContact getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            RecentContact recent = items.get(position);
            String name = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
            // With three unread messages the title reads "Name（3）"; with none, only the name is
            // shown.
            if (recent.getUnreadCount() > 0) {
                name = name + "（" + recent.getUnreadCount() + "）";
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(getContent(recent));
            return convertView;
        }
    }
}
