package com.dravator.yuncai.mvp.ui.user.fragment;

import android.os.Bundle;

import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * <p>描述：隐私协议fragment</p>
 */
public class PrivacyAgreementFragment extends HBaseX5WebViewFragment {

    /**
     * Takes no arguments. All page setup comes from HBaseX5WebViewFragment through the super calls
     * below.
     */
    public static PrivacyAgreementFragment newInstance() {
        PrivacyAgreementFragment fragment = new PrivacyAgreementFragment();
        return fragment;
    }

    @Override
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Does nothing: this fragment takes no external data and sets up no component.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
