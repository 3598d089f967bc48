/*
 * Shows a family's visit notes page by page in a pull-to-refresh list. afterBind takes the family
 * and its id from the "FAMILIESBEAN" extra, and initView wires the adapter, the pull handler and
 * the reload listener. loadData, pull-down and reload all lead to loadFirstPage, while pull-up
 * leads to loadNextPage; both send their request with the shared visitCallback. That callback
 * flattens each reply's visits into notes carrying the visit title and family id, replaces or
 * appends the list depending on nextStart, then stores the reply's cursor and picks the pull mode
 * from has_more.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.patrol.adpter.PoorVisitAdapter;
import com.ixrario.app.ui.model.help.mypairing.NotesBean;
import com.ixrario.app.ui.model.help.mypairing.VisitInfo;
import com.ixrario.app.ui.model.help.mypairing.VisitsBean;
import com.ixrario.app.ui.model.help.patrol.FamiliesBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class PoorVisitActivity extends BasePtrActivity {

    private String familyId;
    private PoorVisitAdapter adapter;
    // 分页起始位置
    private String nextStart;

    ApiCallback visitCallback = new ApiCallback() {
        @Override
        public void onSuccess(String responseString) {
            VisitInfo responseObject = parseObject(responseString, VisitInfo.class);
            if (responseObject != null && !CollectionUtils.isEmpty(responseObject.getVisits())) {

                //拿到访问记录列表
                List<VisitsBean> visits = responseObject.getVisits();

                // Flattens the visits into one note list. For example, two visits with 3 and 2
                // notes give 5 notes, each stamped with its own visit's title and this screen's
                // familyId. Every visit must carry a notes list.
                List<NotesBean> notes = new ArrayList<>();
                for (VisitsBean visitsBean : visits) {
                    String title = visitsBean.getTitle();
                    List<NotesBean> notes1 = visitsBean.getNotes();
                    for (NotesBean notesBean : notes1) {
                        notesBean.setTitle(title);
                        //手工设置FamilyId
                        notesBean.setFamilyId(familyId);
                        notes.add(notesBean);
                    }
                }

                if (!notes.isEmpty()) {
                    // This check must come before nextStart is overwritten below, because it still
                    // holds the cursor that this request was sent with.
                    if (nextStart == null) {
                        adapter.setItems(notes);
                    } else {
                        adapter.addAll(notes);
                    }
                } else {
                    // Visits that arrived with no notes show the empty state.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }

                nextStart = responseObject.getNext_start();

                // Without more data only pull-down refresh stays enabled; with more data both
                // pull-down and pull-up are enabled.
                if (!responseObject.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                // A reply with no visits turns off both pulls and shows the empty state, on a
                // first page or a later one alike.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errno, String strMsg) {
            // A failure always shows the empty state; onFinish then hides it again when the
            // adapter already holds items.
            super.onFailure(errno, strMsg);
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The loading view is hidden only when there are items, so an empty list keeps
            // whichever state was set earlier.
            if (loadingView != null && adapter != null && adapter.getItemCount() > 0) {
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            if (layoutBasePtr != null) {
                // Ends the pull indicator whether the request succeeded or failed.
                layoutBasePtr.refreshComplete();
            }
        }
    };

    @Override
    public void afterBind() {
        super.afterBind();
        setActivityType(View.VISIBLE);

        FamiliesBean familiesBean = (FamiliesBean) getIntent()
                .getSerializableExtra("FAMILIESBEAN");

        if (familiesBean != null) {
            String name = familiesBean.getName();
            familyId = familiesBean.get_id();
            // Falls back to a fixed title when the name is empty. If the extra is missing,
            // familyId stays null and loadFirstPage sends no request.
            setTitleText(TextUtils.isEmpty(name) ? "走访次数" : (name + "家走访记录"));
        }

        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen through ActivityStack, using context cast to an Activity.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvBase.setLayoutManager(layoutManager);
        adapter = new PoorVisitAdapter(context);
        rvBase.setAdapter(adapter);

        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload goes through loadData, so it shows the loading state and starts again
                // from the first page.
                loadData();
            }
        });
    }

    private void loadFirstPage() {
        // Clearing the cursor makes the reply replace the list instead of appending to it.
        nextStart = null;
        if (!TextUtils.isEmpty(familyId)) {
            // Requests up to 20 notes per page, with the page size passed as a string.
            FamilyApi.getInstance().getVisits(familyId, nextStart, "20", visitCallback);
        }
    }

    private void loadNextPage() {
        // Sends the cursor from the last reply with no familyId check; the callback switches to
        // the mode that allows pull-up only when has_more is true.
        FamilyApi.getInstance().getVisits(familyId, nextStart, "20", visitCallback);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Shows the loading state before the first page is requested; the callback later replaces
        // it with the list or the empty state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }
}
