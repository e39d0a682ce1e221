/*
 * Base fragment whose lifecycle callbacks drive a fixed chain of overridable hooks, so a subclass
 * supplies only a layout id, its component setup and the hooks it needs. The inflated root is kept
 * in mRoot, which the generic findViewById searches. mPresenter is an @Inject field that
 * HBaseFragment_MembersInjector can fill, and it is released together with the EventBus
 * registration when the fragment is destroyed.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.IPresenter;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类. 顺序: setupFragmentComponent(onCreate) → 布局 → onBindViewBefore → 绑定控件 →
 * initBundle(参数) → initWidget → initData. 注册 EventBus, 销毁时调用 Presenter 的 onDestroy.
 */
public abstract class HBaseFragment<P extends IPresenter> extends Fragment {
    /**
     * Set by member injection and may stay null; onDestroy checks for null before using it.
     */
    @Inject
    protected P mPresenter;
    protected Context mContext;
    private View mRoot;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach onwards, so every later hook, for example a subclass's
        // getLayoutManager, can use it.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView, so anything set up here is ready when initWidget
        // and initData run. The fragment is attached at this point, so getActivity() returns its
        // host.
        setupFragmentComponent(((App) getActivity().getApplication()).getAppComponent());
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container (false), because the framework adds the returned view itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        // Runs before ButterKnife binds, so views a subclass inflates into root here are found by
        // the binding too, as HBaseTitleFragment does.
        onBindViewBefore(mRoot);
        mUnbinder = ButterKnife.bind(this, mRoot);
        // getArguments() is null when no arguments were set, so initBundle overrides have to
        // accept null.
        initBundle(getArguments());
        initWidget(savedInstanceState);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the views and widget setup are already in
        // place.
        initData(savedInstanceState);
    }

    public abstract void setupFragmentComponent(AppComponent appComponent);

    protected abstract int getLayoutId();

    protected void onBindViewBefore(View root) {
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 外部传入数据
     */
    public void setData(Object data) {
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        // Searches only this fragment's root and returns null before onCreateView has run; the
        // unchecked cast means a wrong T fails with ClassCastException at the caller.
        return mRoot == null ? null : (T) mRoot.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife returns Unbinder.EMPTY when nothing was bound; a real binder may be unbound
        // only once, so the field is cleared afterwards.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Cleared so the fragment no longer holds the destroyed presenter.
        mPresenter = null;
    }
}
