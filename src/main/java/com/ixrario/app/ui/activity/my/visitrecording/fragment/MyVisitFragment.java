package com.ixrario.app.ui.activity.my.visitrecording.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.myvisit.adapter.HelpMyVisitAdapter;
import com.ixrario.app.ui.activity.help.myvisit.fragment.HelpMyVisitFragment;
import com.ixrario.app.ui.activity.my.visitrecording.activity.VisitDetailsActivity;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;

/**
 * 我的走访 (UserFragment's row 3, HelpToobarActivity type "visit"): the list of HelpMyVisitFragment,
 * whose rows here open VisitDetailsActivity, where the record is edited or deleted; the list
 * reloads when that screen returns RESULT_OK.
 */
public class MyVisitFragment extends HelpMyVisitFragment {

    private static final int REQUEST_VISIT_DETAILS = 1;

    public static MyVisitFragment newInstance(int arg) {
        MyVisitFragment fragment = new MyVisitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // 我的走访 is a screen of its own: back closes it (the help list's back swaps in 我的结对)
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2(getActivity());
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        ((HelpMyVisitAdapter) recyclerView.getAdapter()).setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MyVisitBean>() {
            @Override
            public void onItemClick(View v, int position, MyVisitBean item) {
                Intent intent = new Intent(context, VisitDetailsActivity.class);
                intent.putExtra("visit", item);
                startActivityForResult(intent, REQUEST_VISIT_DETAILS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VISIT_DETAILS && resultCode == Activity.RESULT_OK) {
            ptrFrameLayout.autoRefresh();
        }
    }
}
