/*
 * Search screen with three tabs, for cadres, share content and units, each shown as a fragment in
 * a ViewPager. The search hint follows the page in view. Pressing the keyboard's search action
 * hides the keyboard and hands the trimmed keyword to the fragment of the current page. The
 * toolbar search button closes the screen rather than searching.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnEditorAction;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.fragment.ShareCadreFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareContentFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareUnitFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享-搜索
 * 
 */

public class ShareSerachActivity extends BaseRedNavActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private TextView searchButton;
    private EditText searchInput;

    private ShareUnitFragment unitFragment;
    private ShareContentFragment contentFragment;
    private ShareCadreFragment cadreFragment;
    /**
     * Titles and fragments are matched by index: 0 is cadres, 1 is content and 2 is units.
     * onPageScrolled and onEditorAction rely on this order.
     */
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private TabFragmentAdapter pagerAdapter;
    /**
     * Index of the page that a search goes to, updated while the pager scrolls.
     */
    private int currentPage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_serach;
    }


    @Override
    public void initViews() {
        setLeftVisibility(View.VISIBLE);
        setSearchVisibility(View.VISIBLE);
        searchInput = getSearchInput();
        searchButton = getSearchButton();
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        unitFragment = ShareUnitFragment.newInstance();
        contentFragment = ShareContentFragment.newInstance();
        cadreFragment = ShareCadreFragment.newInstance();

        titles.add("帮扶干部");
        titles.add("分享内容");
        titles.add("单位");
        // Added in tab order, which differs from the order in which the fragments were created
        // above.
        fragments.add(cadreFragment);
        fragments.add(contentFragment);
        fragments.add(unitFragment);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page. While swiping from page 0 to
                // page 1, currentPage stays 0 until the scroll settles on 1, and the hint changes
                // at the same moment.
                currentPage = position;
                if (position == 0) {
                    searchInput.setHint("搜索干部姓名");
                } else if (position == 1) {
                    searchInput.setHint("搜索分享内容");
                } else if (position == 2) {
                    searchInput.setHint("搜索单位名称");
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void initData() {
        // Opens the keyboard on the search input as the screen starts.
        if (searchInput != null) {
            UiUtils.showKeyboard(searchInput);
        }
        // The toolbar search button closes the screen; searching runs only from the keyboard
        // action.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }


    @OnEditorAction(R.id.et_search_content)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏键盘
            InputMethodManager inputManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the window token of whichever view currently has focus.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // 执行搜索
            String keyword = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // The cadre and content fragments take the keyword through setUserId, and the unit
                // fragment through search.
                if (currentPage == 0) {
                    cadreFragment.setUserId(keyword);
                } else if (currentPage == 1) {
                    contentFragment.setUserId(keyword);
                } else if (currentPage == 2) {
                    unitFragment.search(keyword);
                }
            } else {
                // An empty keyword shows a prompt and leaves every fragment unchanged.
                ToastUtils.show("请输入关键字");
            }
            // Returning true consumes the search action; any other action returns false so default
            // handling continues.
            return true;
        }
        return false;
    }
}
