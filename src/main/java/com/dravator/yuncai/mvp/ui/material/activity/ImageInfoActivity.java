/*
 * Shows the details of one material image. On widget setup it reads an item and a harvest flag
 * from the launch bundle, then asks the injected MaterialDetailPresenter for either the harvest
 * detail or the material detail of that item's id. When handleMaterialDetail receives the result,
 * it fills the text fields and loads the image. The image URL from that result is kept in imgUrl,
 * and tapping the image opens the full-screen viewer route with it. initBundle must run before
 * initWidget, since the request is only sent when itemEntity was set there.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.material.DaggerMaterialDetailComponent;
import com.dravator.yuncai.di.module.material.MaterialDetailModule;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.presenter.material.MaterialDetailPresenter;

@Route(path = "/material/imageInfoActivity")
public class ImageInfoActivity extends HBaseTitleActivity<MaterialDetailPresenter> implements MaterialDetailContract.View {
    /**
     * Item passed in the launch bundle. Only its id is used, and no detail request is made when it
     * is null.
     */
    MaterialDetailEntity itemEntity;
    /**
     * Picks getHarvestDetail over getMaterialDetail. It stays false when the bundle is null or
     * lacks the key.
     */
    private boolean isHarvest = false;

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCreator)
    TextView tvCreator;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvImgType)
    TextView tvImgType;

    /**
     * Empty until a detail arrives, so a tap before then only shows the empty-address toast.
     */
    private String imgUrl = "";

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view of MaterialDetailModule and injects
        // mPresenter, which initWidget uses to send the request.
        DaggerMaterialDetailComponent.builder()
                .appComponent(appComponent)
                .materialDetailModule(new MaterialDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            itemEntity = bundle.getParcelable("itemEntity");
            isHarvest = bundle.getBoolean("isHarvest");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_info;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Gives the image a 4:3 box from the screen width, e.g. 1080 px wide gives a height of 810
        // px. requestLayout makes the changed height take effect.
        ivImg.getLayoutParams().height = (int) (DeviceUtils.getScreenWidth(this) * 0.75F);
        ivImg.requestLayout();

        mTitleBar.setTitle(getResources().getString(R.string.image_info));
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        findViewById(R.id.view_gradient_divider).setVisibility(View.INVISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(view -> {
            finish();
        });
        if (itemEntity != null) {
            if (isHarvest) {
                mPresenter.getHarvestDetail(itemEntity.getId());
            } else {
                mPresenter.getMaterialDetail(itemEntity.getId());
            }
        }
    }


    @OnClick(R.id.ivImg)
    public void onImgClick(View view) {
        // Stops with a toast when no detail has set a URL, rather than opening the viewer with
        // nothing to load.
        if (TextUtils.isEmpty(imgUrl)) {
            HToast.showShort("图片地址为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        // The viewer reads the URL back from the same "imgUrl" key.
        PageSkip.startActivity(this, "/material/imageTapActivity", bundle);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handleMaterialDetail(MaterialDetailEntity detailEntity) {
        // Each field is set only when its value is non-empty, so an empty value leaves the
        // layout's text in place.
        if (detailEntity != null) {
            if (!TextUtils.isEmpty(detailEntity.getTitle())) {
                String text = detailEntity.getTitle();
                // A title longer than 12 characters gets a line break after the 12th, e.g. a
                // 20-character title shows as 12 then 8. A title of exactly 12 stays on one line.
                if (text.length() > 12) {
                    text = text.substring(0, 12) + '\n' + text.substring(12, text.length());
                }
                tvTitle.setText(text);
            }
            if (!TextUtils.isEmpty(detailEntity.getEditors())) {
                tvCreator.setText(detailEntity.getEditors());
            }
            if (!TextUtils.isEmpty(detailEntity.getIssueTime())) {
                tvCreateTime.setText(detailEntity.getIssueTime());
            }
            if (!TextUtils.isEmpty(detailEntity.getResolution())) {
                tvRatio.setText(detailEntity.getResolution());
            }
            if (!TextUtils.isEmpty(detailEntity.getMaterialsSize())) {
                tvSize.setText(detailEntity.getMaterialsSize());
            }
            if (!TextUtils.isEmpty(detailEntity.getFormat())) {
                tvImgType.setText(detailEntity.getFormat());
            }
            // Stored even when empty, in which case onImgClick shows the toast instead of
            // navigating.
            imgUrl = detailEntity.getMaterialsFile();
            ImageLoader.with(this).load(detailEntity.getMaterialsFile()).into(ivImg);
        }
    }
}
