/*
 * Lets the user pick a clue to link to a task, using two tabbed pages in a `ViewPager`. The
 * current clue's id, title and URL come in through the intent. They are given to the page adapter
 * with selection turned on. Tab clicks and page swipes keep each other in step through the two
 * listener callbacks. On finish, by any path, the clue chosen in the adapter's clue-list fragment
 * is returned with result code 0.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.TestFragment;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.home.adapter.CluePageAdapter;
import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment;

import java.util.ArrayList;

@Route(path = "/work/RelevanceClueActivity")
public class RelevanceClueActivity extends HBaseTitleActivity
        implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.commonTabLayout)
    CommonTabLayout mTab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    CluePageAdapter mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_relevance_topic;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            finish();
        });
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.task_relate_clue));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // Hides the gradient divider that the layout shows under the title bar.
        findViewById(R.id.view_gradient_divider).setVisibility(View.INVISIBLE);
        // Defaults to -1 when the caller passes no clue id; the title and URL are null in that
        // case.
        long clueId = getIntent().getLongExtra("KEY_CLUE_ID", -1);
        String clueTitle = getIntent().getStringExtra("KEY_CLUE_TITLE");
        String clueUrl = getIntent().getStringExtra("KEY_CLUE_URL");

        // One tab per entry in the filter string array; tab position i is sent straight to page i.
        String[] titles = getResources().getStringArray(R.array.clue_list_filter);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            ClueFragment.Filters filters = new ClueFragment.Filters(title);
            tabs.add(filters);
        }
        mTab.setTabData(tabs);
        mTab.setOnTabSelectListener(this);
        //初始化page
        String clueImportantFragment = ClueImportantFragment.class.getName();
        String allCluesFragment = TestFragment.class.getName();
        // Page order: the important-clue list first, then the second page.
        String[] fragments = {clueImportantFragment,allCluesFragment};
        mAdapter = new CluePageAdapter(this, fragments);
        // Turns selection on and seeds it with the clue passed in, so that clue can start out
        // checked.
        mAdapter.showSelectBtn(true, clueId,clueTitle,clueUrl);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void finish() {
        // The result comes from the fragment the adapter returns as its clue list, cast to
        // `ClueImportantFragment`; code 0 is used whether or not the choice changed.
        ClueImportantFragment mFragment = (ClueImportantFragment) mAdapter.getClueListFragment();
        Intent intent = new Intent();
        intent.putExtra("KEY_CLUE_ID", mFragment.getClueId());
        intent.putExtra("KEY_CLUE_URL", mFragment.getClueUrl());
        intent.putExtra("KEY_CLUE_TITLE", mFragment.getClueTitle());
        setResult(0, intent);
        super.finish();
    }

    @Override
    public void onTabSelect(int position) {
        // A tab click moves the pager; `onPageSelected` then sets the same tab, so the two stay in
        // step.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        mTab.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
