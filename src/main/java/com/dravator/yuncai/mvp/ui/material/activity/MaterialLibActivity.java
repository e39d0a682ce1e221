/*
 * Material library page with an image tab and a video tab, each a fragment shown in a ViewPager
 * through MaterialLibPagerAdapter and kept in step with a SegmentTabLayout both ways. Fragments
 * report their selections through setMaterialSelectedData, which stores the image or video list
 * and relabels the title bar's right button with the combined count. Pressing that button returns
 * the lists to the caller with result code 12 and closes the page. When opened with isTaskAdd
 * true, the adapter is told so, and the button starts disabled until a selection arrives.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.ui.material.adapter.MaterialLibPagerAdapter;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;

import java.util.ArrayList;

@Route(path = "/material/MaterialLibActivity")
public class MaterialLibActivity extends HBaseTitleActivity implements ViewPager.OnPageChangeListener {
    public static final int MATERIAL_CODE = 11001;

    MaterialLibPagerAdapter mPagerAdapter;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_types)
    SegmentTabLayout mTabType;

    /**
     * This order sets page order, with images at index 0 and videos at 1. Tab titles from
     * R.array.material_type are matched to pages by position.
     */
    String[] mTabFragmentNames = {
            MaterialImgFragment.class.getName(),
            MaterialVideoFragment.class.getName(),
    };

    /**
     * Counts of the last non-null image and video lists. Their sum becomes the button label.
     */
    int imgSize;
    int videoSize;
    /**
     * Label format for the enabled button, filled with the total selected count.
     */
    private static final String CONFIRM_NUM = "确定(%d)";
    private ArrayList<MaterialDetailEntity> imgList;
    private ArrayList<MaterialDetailEntity> videoList;
    boolean isTaskAdd;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_lib;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mTitleBar.setTitle(getResources().getString(R.string.material_title));
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        findViewById(R.id.view_gradient_divider).setVisibility(View.INVISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(view -> {
            finish();
        });
        // Each list is put under its own key only when set, so the caller gets no extra for a type
        // that was never reported.
        mTitleBar.setRightBtnOnClickListen(view -> {
            Intent intent = new Intent();
            if (imgList != null) {
                intent.putParcelableArrayListExtra("imgList", imgList);
            }
            if (videoList != null) {
                intent.putParcelableArrayListExtra("videoList", videoList);
            }
            setResult(12, intent);
            finish();
        });

        mPagerAdapter = new MaterialLibPagerAdapter(this, mTabFragmentNames);
        if (getIntent() != null) {
            getIntent().getExtras();
            isTaskAdd = getIntent().getBooleanExtra("isTaskAdd", false);
            // The adapter learns the entry mode before the ViewPager receives it.
            mPagerAdapter.setFromAddTask(isTaskAdd);
            if (isTaskAdd) {
                //从添加任务入口进入时，确认按钮先置为不可点击
                initRightBtnUnClickable();
            }
        }
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        String[] strings = getResources().getStringArray(R.array.material_type);
        mTabType.setTabData(strings);
        // Tab taps move the pager, and onPageSelected moves the tab back after a swipe.
        mTabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRightBtnUnClickable() {
        mTitleBar.setRightBtnOnlyText(R.string.confirm);
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));
        mTitleBar.setRightBtnTextEnabled(false);
    }

    /**
     * Enables the confirm button and shows the total, e.g. size 5 gives the label "确定(5)".
     */
    private void initRightBtnClickable(int size) {
        mTitleBar.setRightBtnOnlyText(String.format(CONFIRM_NUM, size));
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
        mTitleBar.setRightBtnTextEnabled(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabType.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Type 1 stores images and type 2 stores videos. Any other type changes no list but still
     * refreshes the button. For example, 3 images followed by 2 videos give a count of 5. Each
     * call enables the button, even when the total is zero.
     */
    public void setMaterialSelectedData(ArrayList list, int type) {
        if (type == 1) {

            imgList = list;
            if (imgList != null) {
                imgSize = imgList.size();
            }
        } else if (type == 2) {
            videoList = list;
            if (videoList != null) {
                videoSize = videoList.size();
            }
        }
        initRightBtnClickable(imgSize + videoSize);
    }
}
