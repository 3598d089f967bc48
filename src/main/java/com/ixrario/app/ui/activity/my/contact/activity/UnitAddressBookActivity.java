/*
 * Shows the unit's address book as a letter-grouped, searchable list. Contacts come from the cache
 * or, when that is empty, from MineApi. Each contact gets a sort letter from the first letter of
 * its pinyin, is sorted, and is handed to the adapter. A search header filters by name substring
 * or pinyin prefix. The side bar jumps to a letter. Tapping a row asks for confirmation, then
 * dials, requesting CALL_PHONE through EasyPermissions first if needed. sortedAddresses holds the
 * full sorted list, and shownAddresses holds whatever the adapter currently shows, which click
 * positions are mapped against.
 */
package com.ixrario.app.ui.activity.my.contact.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.my.contact.AddressSortComparator;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.ui.activity.my.contact.adpter.ContactRecyclerAdapter;
import com.ixrario.app.ui.model.my.contact.AddressBean;
import com.ixrario.app.ui.model.my.contact.ContactBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UnitAddressBookActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.rv_contact_list)
    ListView rv_contact_list;

    @Bind(R.id.tv_dialog)
    TextView tv_dialog;

    @Bind(R.id.sideBar)
    SideBar sideBar;

    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    @Bind(R.id.layout_base_ptr)
    PtrClassicFrameLayout layoutBasePtr;

    private static final int REQUEST_CODE_CALL_PHONE = 1;

    private ContactRecyclerAdapter contactAdapter;
    private List<AddressBean> addressList;
    /**
     * Rebuilt by showContacts and read by filterContacts as the unfiltered source.
     */
    private List<AddressBean> sortedAddresses = new ArrayList<>();
    //当前列表显示的联系人
    private List<AddressBean> shownAddresses = new ArrayList<>();
    private AddressSortComparator addressComparator;
    private PinyinHelper pinyinConverter;

    private ContactBean contactBean;

    //search view
    private View headerView;
    private EditText searchEditText;
    private TextView noResultView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_address_book;
    }

    @Override
    public void initTitleBar() {
        setLeftVisibility(View.VISIBLE);
        setTitleText(getResources().getString(R.string.my_address_book));

        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        // The header carries the search box and the no-result label and occupies list position 0.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_friends_choose_header, null);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search);
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showKeyboard(searchEditText);
            }
        });
        noResultView = (TextView) headerView.findViewById(R.id.tv_no_result);
        rv_contact_list.addHeaderView(headerView, null, true);

        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
        // Pull-to-refresh and load-more both fetch the whole list through the same callback.
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshContacts();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadContacts();
            }
        });


        pinyinConverter = PinyinHelper.getInstance();
        addressComparator = new AddressSortComparator();
        //加载侧边栏
        sideBar.setTextView(tv_dialog);
        //设置触摸回调
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母位置第一次出现的位置
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                // The adapter returns -1 when no contact has that letter. Otherwise the header
                // count is added, so adapter position 3 with one header selects list row 4.
                if(position != -1){
                    rv_contact_list.setSelection(position + rv_contact_list.getHeaderViewsCount());
                }
            }
        });
        contactAdapter = new ContactRecyclerAdapter(context);
        rv_contact_list.setAdapter(contactAdapter);

        // Tapping the loading view retries through initData, which checks the cache again before
        // going to the network.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //filter contact list
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the filter over the full sorted list.
                filterContacts(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //第0项为搜索头部
                if (position < 1 || position > shownAddresses.size()) {
                    // Position 0 is the search header. Positions past the list size are ignored
                    // too.
                    return;
                }
                // Indexes shownAddresses rather than sortedAddresses because a filter may be
                // active. For example, position 1 maps to index 0 of the visible list.
                final AddressBean address = shownAddresses.get(position-1);
                if(address != null){
                    ConfirmDialog.showTwoButtons(context, getResources().getString(R.string.confirm_title)
                    , address.getName() + "(同事)：" + address.getPhone(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The number is dialled, or permission requested, before the
                                    // dialog is dismissed.
                                    callPhoneWithPermission(address.getPhone());

                                    ConfirmDialog.dismissDialog();

                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmDialog.dismissDialog();

                                }
                            });

                }

            }
        });
    }

    @Override
    public void initData() {
        // A non-empty cache is shown directly, with no network request until the user pulls to
        // refresh.
        List<AddressBean> addressBeans = CacheStore.getInstance().getAddressBook();
        if(!CollectionUtils.isEmpty(addressBeans)){
            showContacts(addressBeans);
        }else {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            loadContacts();
        }

    }

    private void loadContacts(){
        MineApi.getInstance().listAddresses(contactCallback);
    }

    private void refreshContacts(){
        MineApi.getInstance().listAddresses(contactCallback);
    }

    /**
     * 按照A,B,C,D,E..Z以及# 顺序排序
     * @param contacts
     */
    public void showContacts(List<AddressBean> contacts){
        // After the first call shownAddresses is this same list object, so clearing it here also
        // empties what shownAddresses holds until the rebuild finishes.
        sortedAddresses.clear();
        for(AddressBean address : contacts ){
            String userName = address.getName();
            // Contacts with a null or empty name are dropped, so every entry later filtered by
            // name has a non-null name.
            if(userName == null || TextUtils.isEmpty(userName)){
                continue;
            }
            // For example, if toPinyin returns "zhang", the letter is "Z". A leading digit or
            // symbol does not match [A-Z] and becomes "#", which the comparator puts last.
            String sortLetters = pinyinConverter.toPinyin(userName).substring(0,1).toUpperCase();
            if(sortLetters.matches("[A-Z]")){
                address.setSortLetters(sortLetters.toUpperCase());
            }else {
                address.setSortLetters("#");
            }
            sortedAddresses.add(address);
        }
        // Sorted in place, and within that only by sort letter, so names sharing a letter have no
        // further ordering here.
        Collections.sort(sortedAddresses, addressComparator);
        contactAdapter.updateListView(sortedAddresses);
        shownAddresses = sortedAddresses;

    }


    private void filterContacts(String filterString){
        List<AddressBean> filterAddresses = new ArrayList<>();

        if (TextUtils.isEmpty(filterString)) {
            // An empty query restores pull-to-refresh and reuses the full sorted list. While a
            // query is active, pulling is disabled with Mode.NONE.
            layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            filterAddresses = sortedAddresses;
            noResultView.setVisibility(View.GONE);
            // Clearing the box also hides the keyboard and drops focus from the search field.
            UiUtils.hideKeyboardAndClearFocus(searchEditText);
        } else {
            layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);

            filterAddresses.clear();
            for (AddressBean address : sortedAddresses) {
                String name = address.getName();
                // A contact matches when its name contains the query or its pinyin starts with it.
                // Neither side is case-folded, so matching is case-sensitive.
                if (name.indexOf(filterString.toString()) != -1
                        || pinyinConverter.toPinyin(name).startsWith(filterString.toString())) {
                    filterAddresses.add(address);
                }
            }
        }

        // sort the list
        Collections.sort(filterAddresses, addressComparator);
        // shownAddresses is updated alongside the adapter so item clicks stay aligned with what is
        // displayed.
        contactAdapter.updateListView(filterAddresses);
        shownAddresses = filterAddresses;

        // This label also shows on an empty query when the full list itself is empty.
        if (filterAddresses.size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }

    public int getSectionForPosition(int position){
        // Returns the character code of the entry's sort letter, for example 65 for "A". It
        // indexes the full sorted list, not the filtered one.
        return sortedAddresses.get(position).getSortLetters().charAt(0);
    }

    private void dialPhone(String phone){
        CallManager.callPhone(context, phone);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when the user chose "don't ask again" does this open the dialog that sends them to
        // app settings. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.str_request_camera_message))
                    .build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can invoke the granted or denied callbacks and
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    private void callPhoneWithPermission(String phone) {
        phoneToCall = phone;
        callPhoneWithPermission();
    }

    /**
     * EasyPermissions calls this no-argument method after a grant with this request code, which is
     * why the number is kept in phoneToCall.
     */
    @AfterPermissionGranted(REQUEST_CODE_CALL_PHONE)
    private void callPhoneWithPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With the permission already held, the call goes out immediately. Otherwise the request
        // prompt is shown and dialling waits for the grant.
        if (EasyPermissions.hasPermissions(this, perms)) {
            dialPhone(phoneToCall);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CODE_CALL_PHONE, perms);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder after super.onCreate, filling the @Bind fields.
        ButterKnife.bind(this);
    }

    ApiCallback contactCallback = new ApiCallback() {
        /**
         * 请求结束回调
         */
        @Override
        public void onFinish() {
            // Ends the pull-to-refresh spinner whether the request succeeded or failed.
            if(layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        /**
         * @param response 成功响应内容
         */
        @Override
        public void onSuccess(String response) {

            // The loading view is hidden first and switched to the empty state only if no contacts
            // arrive.
            loadingView.setState(UniversalLoadingView.State.GONE);
            ContactBean bean = parseResponse(response, ContactBean.class);
            // A null bean, a null list or an empty list shows the empty state, leaves the cache
            // untouched and keeps any list already displayed.
            if (bean == null || bean.getAddress() == null || bean.getAddress().isEmpty()) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            List<AddressBean> contacts = bean.getAddress();
            if(!CollectionUtils.isEmpty(contacts)){
                // Cached before display so that the next initData shows these contacts without a
                // request.
                CacheStore.getInstance().saveAddressBook(contacts);
                showContacts(contacts);
            }else{
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        /**
         * 失败响应
         */
        @Override
        public void onFailure(int errNo, String errMsg) {
            if(loadingView != null){
                // The failed state stays until the user taps it, which retries through initData.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };
}
