/*
 * Wraps the Umeng share SDK. It builds share content for each platform, opens a share board or
 * shares straight to one platform, and reports the outcome through toasts and an optional
 * callback. The context, the callback and the last display list are static, so all users of this
 * class share them, and each getInstance or constructor call replaces them for later shares. The
 * context must be an Activity, because share actions cast it to one. The host activity must also
 * pass its onActivityResult calls here so the SDK receives platform results.
 */
package com.dravator.rmtnews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

public class BaseShareUtil {
    private static Context mContext;
    private static IShareCallBack mCallBack;
    private static BaseShareUtil instance = null;
    private static SHARE_MEDIA[] displaylist;

    /**
     * Creates a single instance with double-checked locking, but reassigns the context and
     * callback on every call. The latest caller's Activity and listener are therefore used by all
     * later shares, including those made through an instance obtained earlier.
     */
    public static BaseShareUtil getInstance(Context context, IShareCallBack callBack){
        if (instance == null){
            synchronized (BaseShareUtil.class) {
                if (instance == null) {
                    instance = new BaseShareUtil(context, callBack);
                }
            }
        }
        mCallBack = callBack;
        mContext = context;
        return  instance;
    }

    public BaseShareUtil(Context context, IShareCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    /**
     * Does nothing until a context has been set through getInstance or the constructor.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mContext != null) {
            UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With no platforms given, the board offers WeChat, WeChat Moments, Sina, QQ, Qzone and SMS,
     * in that order. The content is built with a null platform, so every board entry gets the
     * web-card or image form and never the SMS or Sina text forms.
     */
    public void shareDefault(String newsTitle, String desc, String url, String imgUrl, SHARE_MEDIA ... platforms) {
        if (platforms == null || platforms.length == 0) {
            displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SMS
            };
        } else {
            displaylist = platforms;
        }

        setShareContent(newsTitle,  desc,  url,  imgUrl, null).setDisplayList(displaylist)
                .setListenerList(new CustomShareListener(mContext))
                .open();
    }

    /**
     * Chooses the content form from the platform, and a null or empty title becomes "". SMS gets
     * plain text and Sina gets text plus an image. Every other platform, including null, gets a
     * web card when url is non-empty, and otherwise gets desc as text with the image. For SMS and
     * Sina, the title "分享客户端" sends the title alone, without url or desc.
     */
    private ShareAction setShareContent(String newsTitle, String desc, String url, String imgUrl, SHARE_MEDIA platform){
        mContext.getResources();
        String title = TextUtils.isEmpty(newsTitle) ? "" : newsTitle;
        UMImage image = new UMImage(mContext, imgUrl);
        if (platform == SHARE_MEDIA.SMS){
            if("分享客户端".equals(newsTitle)){
                return  new ShareAction((Activity) mContext).withText(title);
            }
            return  new ShareAction((Activity) mContext).withText(getSMSMessage(title, url, desc));
        }else {
            if (platform == SHARE_MEDIA.SINA){
                if("分享客户端".equals(newsTitle)){
                    return  new ShareAction((Activity) mContext).withText(title).withMedia(image);
                }
                // The title and url are joined with no separator, so "T" and "U" give "TU".
                return new ShareAction((Activity) mContext).withText(title + url).withMedia(image);
            }else {
                UMWeb web = null;
                if (!TextUtils.isEmpty(url)){
                    web = new UMWeb(url);
                    web.setTitle(title);
                    web.setDescription(desc);
                    web.setThumb(image);
                }
                if (web != null) {
                    return new ShareAction((Activity) mContext).withSubject(title).withMedia(web);
                }else {
                    return new ShareAction((Activity) mContext).withText(desc).withSubject(title).withMedia(image);
                }
            }
        }
    }
    /**
     * Joins the parts with single spaces, so "T", "U" and "D" give "T U D". A null url or desc
     * appears as the text null.
     */
    private String getSMSMessage(String title, String url, String desc){
        return  title + " " + url + " " + desc;
    }


    /**
     * Shares straight to one platform without opening a board. A null platform does nothing.
     */
    public void shareCustom(String newsTitle, String desc, String url, String imgUrl, SHARE_MEDIA platform) {
        if (platform != null) {

            setShareContent(newsTitle,  desc,  url,  imgUrl, platform)
                    .setPlatform(platform)
                    .setCallback(new CustomShareListener(mContext))
                    .share();
        }
    }

    /**
     * Maps a platform to a ForwardParam code. Any platform not listed, SMS included, gets the
     * default code, and a null platform throws NullPointerException from the enum switch.
     */
    public static int changePlatform(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return ForwardParam.FORWORD_2_QQ_FRIEND;
            case QZONE:
                return ForwardParam.FORWORD_2_QQ_ZONE;
            case WEIXIN:
                return ForwardParam.FORWORD_2_WECHART_FRIEND;
            case WEIXIN_CIRCLE:
                return ForwardParam.FORWORD_2_WECHART_CIRCLE;
            case SINA:
                return ForwardParam.FORWORD_2_WEIBO;
            case EMAIL:
                return ForwardParam.FORWORD_2_EMAIL;
            default:
                return ForwardParam.FORWORD_2_WECHART_SMS;
        }
    }

    /**
     * Holds the context weakly, so a pending result does not keep the Activity reachable. The
     * callback is read from the static field when the result arrives, not at share time.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<Context> mActivity;

        private CustomShareListener(Context activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // WeChat favorites get their own message and are matched by enum name.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list get no success toast, but the callback below still fires
                // for them.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }

            if (mCallBack != null){
                mCallBack.shareSuccess(platform);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult, so errors on these platforms are neither
            // shown nor logged. The callback is not called on error or cancel.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                // A message containing 2008 shows the "请先安装应用" toast instead of the error text.
                if (t.getMessage() != null && t.getMessage().contains("2008")){
                    Toast.makeText(mActivity.get(), "请先安装应用", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mActivity.get(), platform + " 分享失败啦\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Shown for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    public interface IShareCallBack{
        void shareSuccess(SHARE_MEDIA platform);
    }
}
