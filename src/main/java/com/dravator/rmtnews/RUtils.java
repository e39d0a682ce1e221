/*
 * Static helpers over two stores. Collection, read, like and hate state are delegated one-to-one
 * to DBDataManager.getInstance for the given context. Font size and the head-image signature go
 * through DataHelper preferences under RConstant keys. The helpers add no logic of their own
 * beyond the font-size default.
 */
package com.dravator.rmtnews;

import android.content.Context;

import com.dravator.rmtnews.model.db.DBDataManager;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.utils.DataHelper;

public class RUtils {

    public static boolean checkCollection(Context context, long contentId) {
        return DBDataManager.getInstance(context).checkNewsCollection(contentId);
    }

    public static void doCollectNews(Context context, SimpleNews newsData) {
        DBDataManager.getInstance(context).doCollectNews(newsData);
    }

    public static void cancelCollectNews(Context context, long contentId) {
        DBDataManager.getInstance(context).cancelCollectNews(contentId);
    }

    public static boolean hasReadNews(Context context, long newsId) {
        return DBDataManager.getInstance(context).hasReadNews(newsId);
    }


    public static void readNews(Context context, long newsId) {
        DBDataManager.getInstance(context).readNews(newsId);
    }

    public static boolean checkLiked(Context context, long contentId) {
        return DBDataManager.getInstance(context).hasLike(contentId);

    }

    public static boolean checkHated(Context context, long contentId) {
        return DBDataManager.getInstance(context).hasHate(contentId);
    }

    /**
     * The isLike flag is passed unchanged to likeNews.
     */
    public static void doNewsLiked(Context context, long contentId, boolean isLike) {
        DBDataManager.getInstance(context).likeNews(contentId, isLike);
    }

    /**
     * The isHate flag is passed unchanged to hateNews.
     */
    public static void doNewsHate(Context context, long contentId, boolean isHate) {
        DBDataManager.getInstance(context).hateNews(contentId, isHate);
    }

    public static int getFontSize(Context context) {
        // Returns 2 when no font size has been saved.
        return DataHelper.getIntergerSF(context, RConstant.KEY_FONT_SIZE, 2);
    }

    public static void setFontSize(Context context, int fontSize) {
        DataHelper.setIntergerSF(context, RConstant.KEY_FONT_SIZE, fontSize);
    }

    public static void setUserHeadImageSignature(Context context) {
        // Each call stores the current time in milliseconds, replacing any earlier value.
        DataHelper.setLongSF(context, RConstant.KEY_USER_HEAD_SIGNATURE, System.currentTimeMillis());
    }

    public static long getUserHeadImageSignature(Context context) {
        return DataHelper.getLongSF(context, RConstant.KEY_USER_HEAD_SIGNATURE);
    }

}
