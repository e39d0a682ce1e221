/*
 * Shows the privacy agreement in a fragment placed in the webView container and stores the user's
 * answer. initWidget styles the title bar, and initData attaches PrivacyAgreementFragment once,
 * reusing one found by its class-name tag. Either bottom button stores the choice through
 * YUtils.setAgreeUserAgreement and closes the screen; the title-bar button closes it without
 * storing anything. The @Route path lets other screens open it by that string.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.ui.user.fragment.PrivacyAgreementFragment;

@Route(path = "/user/privacyAgreementActivity")
public class PrivacyAgreementActivity extends HBaseTitleActivity {
    @BindView(R.id.btnDisagree)
    Button mBtnDisagree;
    @BindView(R.id.btnAgree)
    Button mBtnAgree;
    @BindView(R.id.webView)
    FrameLayout mWebView;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Reads no extras of its own; the result is whatever the base class decides.
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // This left button only finishes, so leaving this way keeps whatever agreement value was
        // stored before.
        mTitleBar.setLeftBtn("取消", 0, view -> finish());
        mTitleBar.setLeftBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
        // INVISIBLE hides the divider but keeps the space it takes in the layout.
        mViewDivider.setVisibility(View.INVISIBLE);
        // 设置标题
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.privacy_agreement_title));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looking up by the same tag used when adding stops a second fragment from being stacked
        // when the activity is recreated with its old fragment restored.
        mFragment = findFragment(PrivacyAgreementFragment.class.getName());
        if (mFragment == null) {
            mFragment = PrivacyAgreementFragment.newInstance();
            // Despite its name, webView is a FrameLayout here and serves only as the fragment
            // container.
            addFragment(R.id.webView, mFragment, PrivacyAgreementFragment.class.getName());
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.btnDisagree, R.id.btnAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDisagree:
                // Disagreeing stores false before closing, so callers reading the flag see an
                // explicit refusal rather than no answer.
                YUtils.setAgreeUserAgreement(this, false);
                this.finish();
                break;
            case R.id.btnAgree:
                YUtils.setAgreeUserAgreement(this, true);
                this.finish();
                break;
        }
    }
}
