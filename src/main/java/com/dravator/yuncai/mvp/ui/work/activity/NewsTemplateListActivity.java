/*
 * Shows a titled screen that hosts NewsTemplateListFragment in a single container. initWidget
 * configures the title bar after the base setup. initData adds the fragment only when findFragment
 * returns none for the fragment's class-name tag. When a screen started with request code 22
 * returns result 1, this activity passes 1 on and closes.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsTemplateListFragment;

@Route(path = "/work/NewsTemplateListActivity")
public class NewsTemplateListActivity extends HBaseTitleActivity {

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(getResources().getString(R.string.news_template_list_title));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // The left back button just finishes the activity and sets no result.
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, view -> NewsTemplateListActivity.this.finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looking up by the class-name tag first stops a recreated activity, whose fragment is
        // already restored, from adding a second copy.
        mFragment = findFragment(NewsTemplateListFragment.class.getName());
        if (mFragment == null)
            addFragment(R.id.fl_fragment_container, NewsTemplateListFragment.newInstance(), NewsTemplateListFragment.class.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding result 1 and finishing closes this list as well, so its caller sees the same
        // outcome. Any other pair of codes leaves the list open.
        if (requestCode == 22 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }



}
