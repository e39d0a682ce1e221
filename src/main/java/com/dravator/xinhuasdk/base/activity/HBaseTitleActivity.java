package com.dravator.xinhuasdk.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.TitleBar;

/**
 * 带标题栏的 Activity: 标题栏, 标题下的分割线, 内容区和内容区上的 EmptyLayout
 */
public abstract class HBaseTitleActivity<P extends IPresenter> extends HBaseActivity<P> {
    protected TitleBar mTitleBar;
    protected View mViewDivider;
    protected EmptyLayout mEmptyLayout;

    @Override
    protected int getContentView() {
        return R.layout.hbase_title_layout;
    }

    protected abstract int getContentLayoutId();

    @Override
    protected void onBindViewBefore() {
        super.onBindViewBefore();
        ViewGroup container = findViewById(R.id.hbase_content);
        LayoutInflater.from(this).inflate(getContentLayoutId(), container, true);
        mTitleBar = findViewById(R.id.hbase_title_bar);
        mViewDivider = findViewById(R.id.hbase_title_divider);
        mEmptyLayout = findViewById(R.id.hbase_empty_layout);
        mEmptyLayout.bringToFront();
        mEmptyLayout.setOnLayoutClickListener(v -> onClickEmptyLayout());
    }

    protected void onClickEmptyLayout() {
    }
}
