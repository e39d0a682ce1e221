/*
 * Full-screen viewer for one image URL taken from the "imgUrl" intent extra. URLs containing
 * ".gif" go straight to the zoomable PhotoView through ImageLoader. Other URLs are decoded as a
 * bitmap by Glide and, depending on height against width, either shown in the PhotoView or written
 * as a JPEG to Glide's photo cache directory. That file then opens in the
 * SubsamplingScaleImageView, which pans and zooms tall images. Only one of the two views is
 * visible at a time, and the close button finishes the page.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.MD5;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图展示页
 */
@Route(path = "/material/imageTapActivity")
public class ImageTapActivity extends HBaseActivity implements PhotoViewAttacher.OnViewTapListener {

    @BindView(R.id.preview_image)
    PhotoView imageView;

    @BindView(R.id.longImg)
    SubsamplingScaleImageView longImg;

    /**
     * Replaced in initWidget by the intent extra, and the GIF check below calls contains on that
     * value.
     */
    String imgUrl = "";

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        imgUrl = getIntent().getStringExtra("imgUrl");
        //控件配置
        imageView.setZoomable(true);
        imageView.setTag(imgUrl);
        // Matches ".gif" anywhere in the URL, not only at its end.
        if (imgUrl.contains(".gif")) {
            longImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(imgUrl).into(imageView);
        } else {
            // DiskCacheStrategy.ALL keeps both source and decoded data in Glide's disk cache, so
            // reopening the same URL can reuse them.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).asBitmap().load(imgUrl).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //获取宽高
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    //设置显示的图片
                    boolean IsLongImg = false;
                    // An image counts as long only when its height is more than three times its
                    // width, e.g. 400 by 1300 is long, while 400 by 1200 is not.
                    if (h > w * 3) {
                        IsLongImg = true;
                    }
                    imageView.setVisibility(IsLongImg ? View.GONE : View.VISIBLE);
                    longImg.setVisibility(IsLongImg ? View.VISIBLE : View.GONE);

                    if (IsLongImg) {
                        // The file is named by the MD5 of the URL, so the same URL always maps to
                        // the same file and later saves overwrite it.
                        String filPath = Glide.getPhotoCacheDir(ImageTapActivity.this).getPath() + "/" + MD5.get32MD5Str(imgUrl);
                        File file = new File(filPath);
                        try {
                            // A failure to create the file is only logged, and saveBitmap is still
                            // attempted.
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        saveBitmap(resource, file);
                        Uri uri = Uri.fromFile(file);
                        // The bitmap width is passed so the starting scale can be fitted to the
                        // screen.
                        displayLongPic(uri, longImg, w);
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        }
        //预览的点击监听
        imageView.setOnViewTapListener(this);
        // Forwards clicks on the long-image view to the same tap handler as the PhotoView, with
        // zero coordinates.
        longImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewTap(v, 0, 0);
            }
        });
    }

    @OnClick(R.id.tvClose)
    public void closeOnClick(View view) {
        PageSkip.finishActivity(this);
    }

    /**
     * Allows zoom from 1x to 5x and opens the image at the suitable scale, anchored at the point
     * (0,0) with no rotation.
     */
    private void displayLongPic(Uri uri, SubsamplingScaleImageView largeImageView, int w) {
        largeImageView.setQuickScaleEnabled(true);
        largeImageView.setZoomEnabled(true);
        largeImageView.setPanEnabled(true);
        largeImageView.setDoubleTapZoomDuration(100);
        largeImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        largeImageView.setMinScale(1.0f);
        largeImageView.setMaxScale(5.0f);
        largeImageView.setDoubleTapZoomDpi(2);
        float suitableScale = getSuitableScale(w);//获取根据图片大小适合屏幕宽的缩放比
        largeImageView.setImage(ImageSource.uri(uri), new ImageViewState(suitableScale, new PointF(0, 0), 0));
    }

    /**
     * Converts w with ScreenUtils.dip2px and compares the result with the screen width. When the
     * converted width is larger, the scale is screenWidth / w, e.g. a 1080-px screen and w = 800
     * give 1.35. Otherwise the scale is the converted width divided by w.
     */
    private float getSuitableScale(int w) {
        int imgProperWidth = ScreenUtils.dip2px(this, w);
        float suitableScale;
        int screenWidth = ScreenUtils.getScreenWidth(this);
        if (imgProperWidth > screenWidth) {
            suitableScale = screenWidth * 1.0f / w;
        } else {
            suitableScale = imgProperWidth * 1.0f / w;
        }
        return suitableScale;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. Null or recycled bitmaps are skipped.
     * FileNotFoundException is only logged, and other exceptions are swallowed.
     */
    public void saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_image_detail;
    }

    /**
     * The tap handler shared by both views has an empty body, so taps on the image change nothing.
     */
    @Override
    public void onViewTap(View view, float x, float y) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
