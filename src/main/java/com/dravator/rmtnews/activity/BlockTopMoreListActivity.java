/*
 * Hosts a single list fragment under a title bar. initBundle stores the launch title and content
 * id, initWidget shows that title with a back button in the app colour, and initData adds a
 * BlockTopMoreListFragment built from the content id. The title and content id read from the
 * bundle are the only state passed on to the title bar and the fragment.
 */
package com.dravator.rmtnews.activity;

import android.os.Bundle;
import android.view.View;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.fragment.BlockTopMoreListFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 版块- 推荐更多列表页面
 */
public class BlockTopMoreListActivity extends HBaseTitleActivity{

    private String title;
    private long contentId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sub_fragment_layout;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle, title stays null and contentId stays 0, so the fragment is created for
        // id 0.
        if(bundle != null){
            this.title = bundle.getString("KEY_CONTENT_TITLE");
            this.contentId = bundle.getLong("KEY_CONTENT_ID");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(title);
        //设置标题栏
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.setTitleColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleBarBackgroundColor(RMTNewsConfigure.getAppColor());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment is looked up by its class-name tag so that one already attached under that
        // tag is reused instead of adding a second copy into the container.
        mFragment = findFragment(BlockTopMoreListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, BlockTopMoreListFragment.newInstance(contentId),
                    BlockTopMoreListFragment.class.getName());
        }
    }
}
