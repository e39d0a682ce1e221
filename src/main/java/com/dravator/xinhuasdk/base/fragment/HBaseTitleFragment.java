/*
 * Root layout for fragments with a title bar, a divider and an EmptyLayout over a content area.
 * Each subclass supplies only its content layout, which onBindViewBefore inflates into
 * hbase_content before ButterKnife binds, so bound views in the content layout resolve.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.TitleBar;

/**
 * 带标题栏的 Fragment: 标题栏, 分割线, 内容区和内容区上的 EmptyLayout
 */
public abstract class HBaseTitleFragment<P extends IPresenter> extends HBaseFragment<P> {
    protected TitleBar mTitleBar;
    protected View mViewDivider;
    protected EmptyLayout mEmptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.hbase_title_layout;
    }

    protected abstract int getContentLayoutId();

    @Override
    protected void onBindViewBefore(View root) {
        super.onBindViewBefore(root);
        ViewGroup container = root.findViewById(R.id.hbase_content);
        // attachToRoot is true, so the content is added to the container directly.
        LayoutInflater.from(root.getContext()).inflate(getContentLayoutId(), container, true);
        mTitleBar = root.findViewById(R.id.hbase_title_bar);
        mViewDivider = root.findViewById(R.id.hbase_title_divider);
        mEmptyLayout = root.findViewById(R.id.hbase_empty_layout);
        // Raised above the content so it covers the content when shown and receives the taps
        // passed to onClickEmptyLayout.
        mEmptyLayout.bringToFront();
        mEmptyLayout.setOnLayoutClickListener(v -> onClickEmptyLayout());
    }

    protected void onClickEmptyLayout() {
    }
}
