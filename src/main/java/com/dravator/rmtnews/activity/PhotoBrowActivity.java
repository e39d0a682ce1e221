/*
 * Full-screen image browser for a picture news item or a plain list of image URLs. initBundle
 * reads the news, the start page, an optional URL array and the download flag. initData either
 * asks the presenter for the picture set by news id, with the result arriving in handlePictureRet,
 * or builds items from the URL array. Both paths fill the parallel lists datas and imgUrlList, set
 * a SimpleViewPagerAdapter and open pageIndex; page changes update the counter and caption. A
 * single tap toggles the top and bottom bars through a delayed handler message and slide
 * animations. The buttons open comments, download the current image, share, and toggle the
 * collection state.
 */
package com.dravator.rmtnews.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.RUtils;
import com.dravator.rmtnews.adapter.SimpleViewPagerAdapter;
import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.rmtnews.di.component.DaggerPhotoBrowComponent;
import com.dravator.rmtnews.di.module.PhotoBrowModule;
import com.dravator.rmtnews.model.entity.PictureDetailData;
import com.dravator.rmtnews.model.entity.PictureDetailItem;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.presenter.PhotoBrowPresenter;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.FileUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.MD5;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.xinhuasdk.widget.text.TagTextView;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;

public class PhotoBrowActivity extends HBaseActivity<PhotoBrowPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, PhotoBrowContract.View, BaseShareUtil.IShareCallBack {

    /**
     * Bundle key for the zero-based page to open first; it defaults to 0.
     */
    public static final String KEY_IMAGE_INDEX = "KEY_IMAGE_INDEX";
    /**
     * Bundle key for a String array of image URLs, used only when no news id is given.
     */
    public static final String KEY_IMAGE_TEXT_LIST = "KEY_IMAGE_TEXT_LIST";
    /**
     * Bundle key for whether the download button is shown; it defaults to true.
     */
    public static final String KEY_SHOW_DOWNLOAD = "KEY_SHOW_DOWNLOAD";
    private FixedViewPager photoViewPager;
    private View cover, llBottom, rlTopBar;
    private TextView tvPageNum, tvImgTitle, tvImgContent;
    private ImageView mViewHolder;
    private RelativeLayout rlBottomIcon;
    private ImageView ivPictureBack;
    private ImageButton ibtnDonwload;
    private ImageButton ibtnShare;
    /**
     * Parallel to datas: index i in both lists refers to the same picture. The adapter displays
     * this list, while captions and saving read datas.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * The page currently shown. onPageSelected updates it, and savePicture reads it.
     */
    private int pageIndex;
    private String[] imgArr;
    private TagTextView tvRightComment;
    private ImageButton ibtnCollection;
    private boolean isShare = false;
    private boolean isCanDownload = true;
    private ArrayList<PictureDetailItem> datas = new ArrayList<>();
    private SimpleNews mSimpleNews;
    private ShareDialog mShareDialog;
    /**
     * Whether the bars are currently shown. The handler flips it each time it runs a toggle.
     */
    private boolean isShow = true;
    private long newsId;
    /**
     * Set only by handlePictureRet; the share button does nothing while this is null.
     */
    private PictureDetailData mPictureDetailData;

    //top and bottom bar show/hide animations
    private Animation animbottomOut, animBottomIn, animTopOut, animTopIn;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        DaggerPhotoBrowComponent
                .builder()
                .appComponent(appComponent)
                .photoBrowModule(new PhotoBrowModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_brow;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mSimpleNews = bundle.getParcelable("SimpleNewsData");
            if (mSimpleNews != null) {
                newsId = mSimpleNews.getId();
                // Sharing is enabled only when getIsShare returns exactly 1.
                isShare = mSimpleNews.getIsShare() == 1;
            }
            pageIndex = bundle.getInt(KEY_IMAGE_INDEX, 0);
            imgArr = bundle.getStringArray(KEY_IMAGE_TEXT_LIST);
            isCanDownload = bundle.getBoolean(KEY_SHOW_DOWNLOAD, true);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        photoViewPager = findViewById(R.id.photoViewPager);
        cover = findViewById(R.id.cover);
        llBottom = findViewById(R.id.llBottom);
        rlTopBar = findViewById(R.id.rlTopBar);
        tvPageNum = findViewById(R.id.tvPageNum);
        tvImgTitle = findViewById(R.id.tvImgTitle);
        tvImgContent = findViewById(R.id.tvImgContent);
        mViewHolder = findViewById(R.id.view_holder);
        rlBottomIcon = findViewById(R.id.rlBottomIcon);
        ivPictureBack = findViewById(R.id.ivPictureBack);
        tvRightComment = findViewById(R.id.tvRightComment);
        ibtnDonwload = findViewById(R.id.ibtnDonwload);
        ibtnShare = findViewById(R.id.ibtnShare);
        ibtnCollection = findViewById(R.id.ibtnCollection);

        tvRightComment
                .textColor(getResources().getColor(R.color.white))
                .solidColor(RMTNewsConfigure.getAppColor())
                .update();

        // Consuming every touch that reaches the bottom icon row itself keeps taps on its empty
        // space from falling through to the pager behind it.
        rlBottomIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initAnim();

        if (isShare) {
            ibtnShare.setVisibility(View.VISIBLE);
        } else {
            ibtnShare.setVisibility(View.GONE);
        }
        if (isCanDownload) {
            ibtnDonwload.setVisibility(View.VISIBLE);
        } else {
            ibtnDonwload.setVisibility(View.GONE);
        }


        // The stored collection state is read for newsId before the icon is drawn; later changes
        // happen in onClick.
        isCollected = RUtils.checkCollection(this, newsId);
        updateCollectionState();

        ivPictureBack.setOnClickListener(this);
        tvRightComment.setOnClickListener(this);
        ibtnDonwload.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
        ibtnCollection.setOnClickListener(this);

        tvImgContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With a news id, the pager stays empty until the presenter's result reaches
        // handlePictureRet.
        if (newsId != 0) {
            mPresenter.getPictureDetail(newsId);
        } else {
            if (imgArr != null && imgArr.length > 0) {
                // Comments, collection and sharing all need a news id, so they are hidden for a
                // bare URL list.
                tvRightComment.setVisibility(View.GONE);
                ibtnCollection.setVisibility(View.GONE);
                ibtnShare.setVisibility(View.GONE);
                for (String imgUrl : imgArr) {
                    PictureDetailItem data = new PictureDetailItem();
                    data.setImgUrl(imgUrl);
                    datas.add(data);
                    imgUrlList.add(data.getImgUrl());
                }
            }
            // With no id and a null or empty array, no adapter is set and the view_holder
            // placeholder stays visible.
            if (imgUrlList.size() > 0) {
                SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(this, imgUrlList);
                adapter.setOnPhotoViewClickListener(new SimpleViewPagerAdapter.OnPhotoViewClickListener() {

                    @Override
                    public void onPhotoClick() {
                        // The first tap posts message 0 with a 300 ms delay. A second tap within
                        // that window removes the message, so the two taps cancel out and the bars
                        // keep their state.
                        if (handler.hasMessages(0)) {
                            handler.removeMessages(0);
                        } else {
                            //设置发送消息延时
                            handler.sendEmptyMessageDelayed(0, 300);
                        }
                    }
                });
                photoViewPager.setAdapter(adapter);
                // The listener is added after setCurrentItem, so the first page is not reported
                // through onPageSelected; setDataByPosition is called directly for it.
                photoViewPager.setCurrentItem(pageIndex);
                photoViewPager.addOnPageChangeListener(this);
                setDataByPosition(pageIndex);
                mViewHolder.setVisibility(View.GONE);
            }
        }
    }

    private void setDataByPosition(int position) {

        // Positions past the end of datas are ignored. For example, position 2 of 5 items shows
        // "3/5", scrolls the caption back to its top and shows that item's memo.
        if (datas != null && position < datas.size()) {
            PictureDetailItem item = datas.get(position);
            tvPageNum.setText((position + 1) + "/" + datas.size());
            tvImgContent.scrollTo(0, 0);
            tvImgContent.setText(item.getMeno());
        }
    }

    /**
     * 加载顶部底部动画
     */
    private void initAnim() {
        // 顶部隐藏动画
        animTopOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
        // AnimListener hides both bars when this ends. The handler flips isShow to false right
        // after starting the animation, so the listener sees false by the time it runs.
        animTopOut.setAnimationListener(new AnimListener());
        // 底部隐藏动画
        animbottomOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
        // The bottom bar's hide animation always leaves it GONE when it ends.
        animbottomOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llBottom.setVisibility(View.GONE);
            }
        });

        // 顶部出现动画
        animTopIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
        animTopIn.setAnimationListener(new AnimListener());
        // 底部出现动画
        animBottomIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
        animBottomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The bottom bar is made visible when the animation starts, so it can be seen
                // while it slides in.
                if (llBottom != null)
                    llBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping the index lets savePicture act on the page the user is looking at.
        pageIndex = position;
        setDataByPosition(pageIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPictureBack) {
            finish();
        } else if (id == R.id.tvRightComment) {
            // Opens the comments page with type 0 for this news id.
            DetailCommentsActivity.openDetailCommentPage(this, newsId, 0);
        } else if (id == R.id.ibtnDonwload) {
            savePicture();
        } else if (id == R.id.ibtnShare) {
            // Sharing waits for picture detail data. The dialog is built once from that data's
            // title, memo, share URL and image URL, then reused.
            if (mPictureDetailData != null) {
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this);
                    mShareDialog.initData(this, mPictureDetailData.getTitle(), mPictureDetailData.getMeno(),
                            mPictureDetailData.getShareUrl(),
                            mPictureDetailData.getImgUrl());
                }

                mShareDialog.show();
            }
        } else if (id == R.id.ibtnCollection) {
            if (isCollected) {
                RUtils.cancelCollectNews(this, newsId);
            } else {
                RUtils.doCollectNews(this, mSimpleNews);
            }
            // The local flag and icon flip after the stored collection is added or removed.
            isCollected = !isCollected;
            updateCollectionState();
        }
    }


    /**
     * 保存图片
     */
    private void savePicture() {


        // Saves the image on the current page.
        if (datas != null && datas.size() > 0 && pageIndex >= 0) {

            final PictureDetailItem data = datas.get(pageIndex);


            if (data != null) {
                String imgUrl = data.getImgUrl();

                String endUrl;
                // Only URLs ending in ".gif" or ".GIF" keep a gif extension; any other URL is
                // saved as ".jpg". The name is the MD5 of the URL, so the same URL always maps to
                // the same file name.
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    endUrl = ".gif";
                } else {
                    endUrl = ".jpg";
                }
                final String fileName = MD5.getMD5(imgUrl) + endUrl;
                final String saveDirPath = FileUtils.getAppSDRoot(this, true);

                // The download runs on the io scheduler and reports on the main thread. Progress
                // updates are ignored, an error shows a toast, and completion runs the block
                // below.
                RxDownload.getInstance(this)
                        .download(imgUrl, fileName, saveDirPath)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(downloadStatus -> {
                        }, throwable -> HToast.showShort("下载失败"), () -> {

                            final String filePath = saveDirPath + "/" + fileName;

                            UiUtils.snackbarText("保存成功,请到相册查看");

                            // Asks the media scanner to index the new file so it appears in the
                            // gallery.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));

                        });

            }
        }
    }


    /**
     * Shared by both top-bar animations. It decides visibility from isShow at callback time, which
     * the handler has already flipped.
     */
    public class AnimListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {
            // After a hide, isShow is false, so both bars end GONE; after a show, the start
            // callback below finds isShow true.
            if (!isShow) {
                if (rlTopBar != null)
                    rlTopBar.setVisibility(View.GONE);
                if (llBottom != null)
                    llBottom.setVisibility(View.GONE);
            }
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
            if (isShow) {
                if (rlTopBar != null) {
                    rlTopBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles message 0, posted by a photo tap. It is created on the main thread, so the handler
     * runs there.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the bars are shown, they slide out; otherwise they slide in. isShow flips right
            // after the animations start.
            if (isShow) {
                if (llBottom != null)
                    llBottom.startAnimation(animbottomOut);
                if (rlTopBar != null)
                    rlTopBar.startAnimation(animTopOut);
            } else {
                if (llBottom != null) {
                    llBottom.startAnimation(animBottomIn);
                }
                if (rlTopBar != null) {
                    rlTopBar.startAnimation(animTopIn);
                }
            }
            isShow = !isShow;
        }
    };


    @Override
    public void shareSuccess(SHARE_MEDIA shareMedia) {
        // Turns the share platform into the app's platform code and reports the forward for this
        // news id to the presenter.
        int platform = BaseShareUtil.changePlatform(shareMedia);
        mPresenter.forwardNews(newsId, platform);

    }


    /**
     * Set by handlePictureRet from getCanComment.
     */
    private boolean canComment = false;
    private boolean isCollected = false;

    @Override
    public void handlePictureRet(PictureDetailData item) {
        if (item != null) {
            mPictureDetailData = item;
            List<PictureDetailItem> pictureDetailItemList = item.getContentImage();
            // Both lists are cleared before refilling, so a repeated result replaces the pictures
            // instead of appending to them.
            imgUrlList.clear();
            datas.clear();
            if (pictureDetailItemList != null && pictureDetailItemList.size() > 0) {
                datas.addAll(pictureDetailItemList);
                for (PictureDetailItem data : pictureDetailItemList) {
                    imgUrlList.add(data.getImgUrl());
                }
                SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(this, imgUrlList);
                adapter.setOnPhotoViewClickListener(new SimpleViewPagerAdapter.OnPhotoViewClickListener() {

                    @Override
                    public void onPhotoClick() {
                        if (handler.hasMessages(0)) {
                            handler.removeMessages(0);
                        } else {
                            //设置发送消息延时
                            handler.sendEmptyMessageDelayed(0, 300);
                        }
                    }
                });
                photoViewPager.setAdapter(adapter);
                photoViewPager.setCurrentItem(pageIndex);
                photoViewPager.addOnPageChangeListener(this);
                setDataByPosition(pageIndex);
                mViewHolder.setVisibility(View.GONE);
            }

            tvImgTitle.setText(item.getTitle());

            // The comment entry shows only when getCanComment returns 1.
            if (item.getCanComment() == 1) {
                canComment = true;
            } else {
                canComment = false;
            }
            tvRightComment.setVisibility(canComment ? View.VISIBLE : View.GONE);
        }

    }

    private void updateCollectionState() {
        if (isCollected) {
            ibtnCollection.setImageResource(R.drawable.collection_selected);
        } else {
            ibtnCollection.setImageResource(R.drawable.collection_normal);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so a share started from this screen can finish and
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
