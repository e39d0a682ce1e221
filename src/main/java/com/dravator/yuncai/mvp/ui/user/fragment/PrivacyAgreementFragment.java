package com.dravator.yuncai.mvp.ui.user.fragment;

import android.os.Bundle;

import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * <p>描述：隐私协议fragment</p>
 */
public class PrivacyAgreementFragment extends HBaseX5WebViewFragment {

    /**
     * 随应用发布的隐私政策页面 (src/main/assets)
     */
    private static final String URL_PRIVACY_AGREEMENT = "file:///android_asset/privacy_agreement.html";

    /**
     * Takes no arguments. The web view comes from HBaseX5WebViewFragment; initData loads the
     * policy page that ships with the app.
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
        mWebView.loadUrl(URL_PRIVACY_AGREEMENT);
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
