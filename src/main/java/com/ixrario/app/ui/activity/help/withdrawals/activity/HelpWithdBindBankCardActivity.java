/*
 * Shows a list of FamiliesBean entries passed in the launching intent, lets the user open one in
 * HelpWithdBCEditActivity, and puts the edited entry back into the same row. The edit round trip
 * uses startActivityForResult with REQUEST_CODE_EDIT, and selectedPosition links the launch to its
 * result. changed records whether any edit came back, and both the nav button and the back key
 * return it to the caller as the "change" extra with RESULT_OK. initData relies on the adapter
 * that initView creates.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.withdrawals.adapter.HelpWithdBindBankCardAdapter;
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 绑定银行卡
 */
public class HelpWithdBindBankCardActivity extends BasePtrActivity {

    //修改
    public static final int REQUEST_CODE_EDIT = 0x10;

    private static final String BALANCES_KEY = "BALANCES_KEY";
    private String title;

    private HelpWithdBindBankCardAdapter adapter;

    private List<FamiliesBean> families;

    /**
     * Index of the row last sent to the edit screen; onActivityResult replaces exactly this index,
     * and it is saved with the instance state so a recreated activity still replaces the right
     * row.
     */
    private int selectedPosition;

    /**
     * Becomes true after the first successful edit result and is never reset, so the caller learns
     * whether anything was edited during the whole visit.
     */
    private boolean changed;

    @Override
    public void initToolbar() {
        setNavButton(View.VISIBLE);
        setNavTitle("绑定银行卡");
        setNavButtonListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A result is only set once initView has created the adapter; otherwise the screen
                // closes without setting one.
                if (adapter != null) {
                    Intent data = new Intent();
                    data.putExtra("change", changed);
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override
    public void initView() {
        DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(itemDecoration2);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HelpWithdBindBankCardAdapter(context);
        adapter.setEditListener(new HelpWithdBindBankCardAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, FamiliesBean family) {
                selectedPosition = position;
                Intent intent = new Intent(context, HelpWithdBCEditActivity.class);
                // The entry goes out under "withdrawalspoor", the same key onActivityResult reads
                // the edited entry from.
                intent.putExtra("withdrawalspoor", family);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
        rvBase.setAdapter(adapter);

        // Pulling is disabled because the list comes from the intent and is never fetched here.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);

        loadingView.setState(UniversalLoadingView.State.GONE);
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                layoutBasePtr.autoRefresh();
            }
        });

    }

    @Override
    public void initData() {
        // Unchecked cast of the serialized list; if the extra is absent the adapter receives null.
        families = (List<FamiliesBean>) getIntent().getSerializableExtra("families");
        adapter.setItems(families);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored, so changed keeps its earlier
        // value.
        if (resultCode != RESULT_OK || null == data)
            return;

        switch (requestCode) {
            case REQUEST_CODE_EDIT: {
                // Named like the field, but this holds the single edited entry.
                FamiliesBean families = (FamiliesBean) data.getSerializableExtra("withdrawalspoor");
                if (families != null) {
                    List<FamiliesBean> list = adapter.getItems();
                    // Removing and then inserting at the same index replaces the row in place:
                    // editing row 2 of 5 removes index 2 and inserts the returned bean at 2, so
                    // the size stays 5. The list from getItems is changed directly, and then only
                    // that row is notified.
                    list.remove(selectedPosition);
                    list.add(selectedPosition, families);
                    adapter.notifyItemChanged(selectedPosition);
                    changed = true;
                }
            }
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
        outState.putBoolean("changed", changed);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current values serve as defaults when a key is missing from the bundle.
        selectedPosition = savedInstanceState.getInt("selectedPosition", selectedPosition);
        changed = savedInstanceState.getBoolean("changed", changed);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring repeat count 0 makes a held-down back key act only once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (adapter != null) {
                Intent data = new Intent();
                data.putExtra("change", changed);
                setResult(RESULT_OK, data);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
