/*
 * Lists a poor household's visit records, putting unpublished drafts from the local PoorVisit
 * table ahead of pages fetched from the server with a next-start cursor. loadVisits reads the
 * drafts into localVisits. It then either requests the first page or, when offline with a cached
 * first-page response for this family, renders that cache. visitCallback merges each response and
 * advances nextStart, and requestVisitPage reuses it for later pages. A long press on a draft
 * uploads its images through UploadManager2, posts the visit with createVisit, then deletes the
 * draft row and reloads, while results from VisitsReleaseActivity come back through request code
 * 0x11.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixrario.app.R;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.JsonUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.mypairing.adpter.VisitAdapter;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.greendao.dao.PoorVisitDao;
import com.ixrario.app.ui.model.greendao.entity.PoorVisit;
import com.ixrario.app.ui.model.help.mypairing.NotesBean;
import com.ixrario.app.ui.model.help.mypairing.VisitInfo;
import com.ixrario.app.ui.model.help.mypairing.VisitsBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.LoadingDialog;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：扶贫对户-走访记录
 */
public class VisitActivity extends BasePtrActivity {
    private View headerView;
    private ImageView addButton;
    private VisitAdapter visitAdapter;
    private HeaderRecyclerAdapter headerAdapter;
    private PoorVisitDao poorVisitDao;//本地走访记录数据库
    private String familyId;//扶贫对户家庭ID
    private UploadManager2 uploadManager;//上传文件管理器
    private List<UploadImageBean> uploadImages;//上传的图片集合
    private List<String> imageKeys;//上传的图片key集合
    private List<Float> imageRatios;//上传的图片ratio集合
    /**
     * Drafts rebuilt from the database on every loadVisits; a first-page render puts them ahead of
     * the server records, and later pages never include them.
     */
    private List<NotesBean> localVisits;//本地存储的走访记录
    /**
     * Paging cursor: null means the next response is handled as the first page. loadVisits resets
     * it before the first request, and it is replaced from each response's next_start.
     */
    private String nextStart;

    /**
     * Set in initView and returned by getInstance; as a static reference it stays set until this
     * same activity is destroyed.
     */
    private static VisitActivity instance;


    //获取实例
    public static VisitActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only when it still points at this activity, so a newer instance
        // registered in initView is not wiped by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initParams() {
        super.initParams();
        // familyId is the draft query value, the cache key and the request target; both request
        // paths skip the server call when it is empty.
        familyId = getIntent().getStringExtra("FAMILY_ID_KEY");
        String familyName = getIntent().getStringExtra("FAMILY_NAME_KEY");
        setLeftVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(familyName)) {
            // The title is replaced only when a family name was passed; otherwise the toolbar
            // keeps its default.
            setTitle(familyName + getResources().getString(R.string.toolbar_poor_xxx_visit_record));
        }
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击退出
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        instance = this;
        initHeaderView();
        addButton.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBase.setLayoutManager(manager);
        visitAdapter = new VisitAdapter(context);
        // The add-button header lives in the wrapping adapter, not in visitAdapter, so the record
        // list itself holds only visits.
        headerAdapter = new HeaderRecyclerAdapter(visitAdapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {//下拉刷新和上滑加载
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//加载更多
                // Load-more continues from nextStart, while refresh goes back through loadVisits,
                // which rereads drafts and restarts from the first page.
                requestVisitPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//刷新
                loadVisits();
            }
        });
        //加载失败，重新加载
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {//点击重新加载
                initData();
            }
        });
        //本地持久化存储数据库管理器
        poorVisitDao = HxycApp.getInstance().getDaoSession().getPoorVisitDao();
        //上传文件管理器
        uploadManager = new UploadManager2();
        //删除走访
        visitAdapter.setDeleteListener(new VisitAdapter.ItemDeleteListener() {
            @Override
            public void onDelete(final int position, final NotesBean visit) {
                ConfirmDialog.showTwoButtons(context, "删除走访", "您确定要删除该条走访记录吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.dismissDialog();
                                String familyIdTimes = visit.getFamily_id_times();
                                if (!TextUtils.isEmpty(familyIdTimes)) {
                                    // Drafts are matched by their family_id_times value; items
                                    // without one, or with no matching row, stay in the list, and
                                    // nothing is sent to the server.
                                    PoorVisit poorVisit = poorVisitDao.queryBuilder().where(PoorVisitDao.Properties.Family_id_times.eq(familyIdTimes)).unique();
                                    if (poorVisit != null) {
                                        poorVisitDao.delete(poorVisit);
                                        // The list item is removed only after the row is deleted,
                                        // so the screen and the table stay in step.
                                        visitAdapter.removeAt(position);
                                    }
                                }
                            }
                        }, new View.OnClickListener() {//取消
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.dismissDialog();
                            }
                        });
            }
        });
        //长按重新上传
        visitAdapter.setLongClickListener(publishListener);
    }


    /**
     * Republishes a draft in two steps: upload its images, then submit the visit from the upload
     * success callback with the returned image keys. Without a network it only shows a toast.
     */
    VisitAdapter.ItemUpdateListener publishListener = new VisitAdapter.ItemUpdateListener() {
        @Override
        public void onUpdate(final int position, final NotesBean visit) {//长按上传
            if (NetUtils.isNetworkConnected()) {

                //设置上传回调方法
                uploadManager.setCallback(new UploadCallback2() {
                    @Override
                    public void onStart() {
                        LoadingDialog.showLoadingWithMessage(context, "发布中...", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {//取消
                                uploadManager.cancel();//取消上传
                            }
                        });
                        // Fresh lists are created per publish attempt; onSuccess fills them and
                        // submitVisit reads them, so they must exist before results arrive.
                        imageKeys = new ArrayList<>();
                        imageRatios = new ArrayList<>();
                    }

                    @Override
                    public void onFailure() {
                        //上传失败
                        LoadingDialog.dismissLoading();
                        UiUtils.showToastSafely("上传失败");
                        // Only the in-memory item is updated; the draft row keeps its stored
                        // update state, which loadVisits restores on the next reload.
                        visit.setUpdate_state(4);
                    }

                    @Override
                    public void onSuccess(Map<String, UploadImageBean> imageMap) {//上传成功
                        // Entries with a null value are skipped for both lists, so imageKeys and
                        // imageRatios stay index-aligned: three entries with one null give both
                        // lists two items in the same order.
                        for (Map.Entry<String, UploadImageBean> entry : imageMap.entrySet()) {
                            UploadImageBean value = entry.getValue();
                            if (value != null) {
                                imageKeys.add(value.getKey());
                                imageRatios.add(value.getRatio());
                            }
                        }
                        submitVisit(visit);//提交
                    }
                });

                //上传图片
                uploadImages = new ArrayList<>();
                // Each draft image's stored URL is used as the path to upload, keeping its ratio
                // alongside.
                for (ImageBean image : visit.getImages()) {
                    UploadImageBean uploadImageBean = new UploadImageBean();
                    uploadImageBean.setImagePath(image.getUrl());
                    uploadImageBean.setRatio(image.getRatio());
                    uploadImageBean.setState(0);//设置未上传的状态
                    uploadImages.add(uploadImageBean);
                }
                // The batch is uploaded under the "visit" type; the callback set above handles its
                // start, failure and success.
                uploadManager.upload(uploadImages, "visit");
            } else {
                UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            }
        }
    };

    /**
     * 发表走访
     */
    private void submitVisit(final NotesBean visit) {
        // Without a familyId nothing is posted and neither API callback runs.
        if (!TextUtils.isEmpty(familyId)) {
            // The body carries the draft's text fields and location plus the image keys and ratios
            // collected during upload, in matching order.
            Map<String, Object> b = new HashMap<>();
            b.put("content", visit.getContent());
            // the draft's plan, outcome and place, as VisitsReleaseActivity sends them online
            b.put("plan", visit.getPlan());
            b.put("info", visit.getInfo());
            b.put("lat", visit.getLat());
            b.put("lng", visit.getLng());
            b.put("geo", visit.getGeo());
            b.put("images", imageKeys);
            b.put("image_ratios", imageRatios);
            FamilyApi.getInstance().createVisit(familyId, b, new ApiCallback() {
                @Override
                public void onSuccess(String responseString) {//走访记录发布成功
                    // The request body is cleared in both callbacks once the call has completed.
                    b.clear();
                    LoadingDialog.dismissLoading();
                    hideLoading();
                    //先删除数据库
                    PoorVisit poorVisitEntity = poorVisitDao.queryBuilder().where(PoorVisitDao.Properties.Family_id_times.eq(visit.getFamily_id_times())).unique();
                    if (poorVisitEntity != null) {
                        poorVisitDao.delete(poorVisitEntity);
                    }
                    //看看是否还有记录
                    List<PoorVisit> list = poorVisitDao.queryBuilder().where(PoorVisitDao.Properties.Current_family_id.eq(familyId)).list();
                    if (list != null && list.size() > 0) {
                    }
                    // Reloading restarts from the first page, so the new server record and the
                    // remaining drafts appear together.
                    loadVisits();
                }

                @Override
                public void onFailure(int code, String resultMsg) {
                    b.clear();
                    LoadingDialog.dismissLoading();
                    hideLoading();
                    // Registers the same long-press listener again so the draft can be published
                    // again.
                    visitAdapter.setLongClickListener(publishListener);
                }
            });
        }
    }

    @Override
    public void initData() {
        loadVisits();
    }

    /**
     * 请求走访记录
     */
    public void loadVisits() {
        // Each draft row keeps its visit as JSON; account, family_id_times and update state come
        // from the row's own columns and override what the JSON holds.
        List<PoorVisit> list = poorVisitDao.queryBuilder()
                .where(PoorVisitDao.Properties.Current_family_id.eq(familyId))
                .list();
        localVisits = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (PoorVisit childBean : list) {
                NotesBean visit = JsonUtils.fromJson(childBean.getVisit_json(), NotesBean.class);
                visit.setCurrentAccount(childBean.getCurrentAccount());
                visit.setFamily_id_times(childBean.getFamily_id_times());
                visit.setUpdate_state(childBean.getUpdate_state());
                localVisits.add(visit);
            }
        }
        final String visitsInfo = CacheStore.getInstance().getString(familyId);
        // The server is asked when online, or when no cached response exists for this family; only
        // offline with a cache is the cached first page shown, with pulling disabled because no
        // further pages can be fetched.
        if (NetUtils.isNetworkConnected() || TextUtils.isEmpty(visitsInfo)) {
            if (layoutBasePtr != null) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
            // Resetting the cursor makes visitCallback treat the response as the first page: it
            // caches it and puts the drafts in front.
            nextStart = null;
            if (!TextUtils.isEmpty(familyId)) {
                FamilyApi.getInstance().getVisits(familyId, nextStart, "20", visitCallback);
            }
        } else {
            if (layoutBasePtr != null) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
            }
            showCachedVisits(visitsInfo);
        }
    }

    /**
     * 加载本地走访
     *
     * @param visitsInfo
     */
    private void showCachedVisits(String visitsInfo) {
        // Renders a stored first-page response the same way visitCallback does: drafts first, then
        // each group's notes tagged with the group title and familyId.
        VisitInfo visitInfo = JsonUtils.fromJson(visitsInfo, VisitInfo.class);
        if (visitInfo != null && visitInfo.getVisits() != null && !CollectionUtils.isEmpty(visitInfo.getVisits())) {
            List<VisitsBean> visitsBeanList = visitInfo.getVisits();
            List<NotesBean> visitBeanList = new ArrayList<>();
            if (nextStart == null) {//第一页
                if (localVisits.size() > 0) {
                    visitBeanList.addAll(0, localVisits);
                }
                for (VisitsBean visitsBean : visitsBeanList) {
                    String title = visitsBean.getTitle();
                    List<NotesBean> notesList = visitsBean.getNotes();
                    for (NotesBean visitBean : notesList) {
                        visitBean.setTitle(title);
                        visitBean.setFamilyId(familyId);//扶贫对户编号
                        visitBeanList.add(visitBean);
                    }
                }
                visitAdapter.setItems(visitBeanList);
                // Scrolls back to the top so the drafts at the head of the list are visible.
                rvBase.scrollToPosition(0);
            } else {//加载更多
                visitAdapter.addAll(visitBeanList);
            }
        }
    }

    ApiCallback visitCallback = new ApiCallback() {
        @Override
        public void onSuccess(String responseString) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            // Example: groups A with notes n1, n2 and B with n3, plus drafts d1, d2, give the
            // first page d1, d2, n1, n2, n3, where n1 and n2 carry title A and n3 carries title B;
            // a later page appends only its own notes.
            VisitInfo visitInfo = parseJson(responseString, VisitInfo.class);
            if (visitInfo != null && !CollectionUtils.isEmpty(visitInfo.getVisits())) {
                List<VisitsBean> visitsBeanList = visitInfo.getVisits();
                List<NotesBean> visitBeanList = new ArrayList<>();
                for (VisitsBean visitsBean : visitsBeanList) {
                    String title = visitsBean.getTitle();
                    List<NotesBean> notesList = visitsBean.getNotes();
                    for (NotesBean visitBean : notesList) {
                        visitBean.setTitle(title);
                        visitBean.setFamilyId(familyId);//扶贫对户编号
                        visitBeanList.add(visitBean);
                    }
                }
                if (!visitBeanList.isEmpty()) {
                    if (nextStart == null) {//第一次加载不一样
                        // Only the raw first-page response is cached, keyed by familyId;
                        // loadVisits reads it back when offline.
                        CacheStore.getInstance().saveString(familyId, responseString);
                        if (localVisits.size() > 0) {
                            visitBeanList.addAll(0, localVisits);
                        }
                        //更新本地数据
                        visitAdapter.setItems(visitBeanList);
                        visitAdapter.notifyDataSetChanged();
                    } else {
                        visitAdapter.addAll(visitBeanList);
                    }
                } else if (localVisits != null && localVisits.size() > 0) {//更新本地记录
                    if (nextStart == null) {
                        visitBeanList.addAll(localVisits);
                        visitAdapter.setItems(visitBeanList);
                    }
                } else {//未获取到更多
                    // With no notes and no drafts the response is still cached, so a later offline
                    // loadVisits renders from it instead of requesting.
                    CacheStore.getInstance().saveString(familyId, responseString);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // The cursor advances after every page that had groups, and has_more decides
                // whether load-more stays available: false leaves only pull-to-refresh.
                nextStart = visitInfo.getNext_start();
                boolean hasMore = visitInfo.isHas_more();
                if (!hasMore) {//没有更多
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {//还有更多
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                // When the server returns no groups at all, the first page shows only the local
                // drafts; with no drafts, pulling is disabled and the empty state is shown.
                if (nextStart == null) {
                    // A new list is built from localVisits, so the adapter does not get the
                    // localVisits list itself.
                    visitAdapter.setItems(new ArrayList<>(localVisits));
                }
                if (nextStart == null && !localVisits.isEmpty()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    // Reached for a first page with no drafts and for any later page with no
                    // groups: pulling is turned off and the empty state is shown.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int code, String resultMsg) {
            if (loadingView != null) {
                // A failed request switches to the failure view, whose reload action calls
                // initData and starts again from loadVisits.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (layoutBasePtr != null) {
                // The pull gesture is ended in onFinish rather than in the result callbacks, so
                // neither success nor failure has to release the indicator itself.
                layoutBasePtr.refreshComplete();
            }
        }
    };

    /**
     * 请求走访记录分页
     */
    private void requestVisitPage() {
        if (!NetUtils.isNetworkConnected()) {//没有网
            // Offline, load-more is switched off and nextStart is kept; a later loadVisits sets
            // the pull mode again.
            layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            return;
        }
        if (!(TextUtils.isEmpty(familyId))) {
            FamilyApi.getInstance().getVisits(familyId, nextStart, "20", visitCallback);
        }
    }

    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_visits://点击添加
                Intent toAdd = new Intent(context, VisitsReleaseActivity.class);
                toAdd.putExtra("FAMILY_ID_KEY", familyId);
                // Request code 0x11 is matched in onActivityResult to pick up the visit returned
                // by VisitsReleaseActivity.
                startActivityForResult(toAdd, 0x11);
                break;
            default:

                break;

        }
    }

    /**
     * 加载头部控件
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_add_visits_header, null);
        addButton = (ImageView) headerView.findViewById(R.id.btn_add_visits);
        //让头部跟加载失败页面高度一致
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回从添加页面选择的数据
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 0x11://VisitReleaseActivity发表成功后，更新当前页面
                    loadingView.setState(UniversalLoadingView.State.GONE);
                    NotesBean newVisit = (NotesBean) data.getSerializableExtra("visit");
                    // A visit published online triggers a full reload from the server; a saved
                    // draft is inserted at the top of visitAdapter without reloading.
                    if (newVisit.isNetRelease()){
                        loadVisits();
                    }else {//草稿更新
                        visitAdapter.insert(0, newVisit);//更新走访记录
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
