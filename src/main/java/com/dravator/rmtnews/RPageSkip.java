/*
 * Opens the detail screen for a news item. A CarouselNews is first copied into a SimpleNews, so
 * both entry points share one routing path. That path marks the item read in DBDataManager and
 * then takes one of two routes. Inline items go by template code to an activity, receiving the
 * item as a parcelable extra, or to WapDetailActivity. Other items open their link in an external
 * viewer. The boolean result says only whether the item passed the entry checks, not whether a
 * screen actually opened.
 */
package com.dravator.rmtnews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dravator.rmtnews.activity.LiveMenuDetailActivity;
import com.dravator.rmtnews.activity.NewsDetailActivity;
import com.dravator.rmtnews.activity.PhotoBrowActivity;
import com.dravator.rmtnews.activity.ThemeDetailActivity;
import com.dravator.rmtnews.activity.ThemeDetailStyleBottomLoadActivity;
import com.dravator.rmtnews.activity.ThemeDetailTimeNewsActivity;
import com.dravator.rmtnews.activity.ThemeDetailUnLoadActivity;
import com.dravator.rmtnews.activity.VideoDetailActivity;
import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.rmtnews.model.db.DBDataManager;
import com.dravator.rmtnews.model.entity.CarouselNews;
import com.dravator.rmtnews.model.entity.SimpleNews;

public class RPageSkip {

    /**
     * Bundle key under which the SimpleNews parcelable is placed for the target activity.
     */
    public static final String NEWS_DATA_KEY = "SimpleNewsData";
    public static final String NEWS_ID_KEY = "SimpleNewsID";
    public static final String NEWS_TITLE_KEY = "SimpleNewsTitle";
    public static final String NEWS_TEMPLATE_KEY = "SimpleNewsTemplate";
    public static final String NEWS_LINK_URL_KEY = "SimpleNewsLinkUrl";

    /**
     * Returns silently when the context or target class is null; the bundle is optional.
     */
    public static void startActivity(Context context, Class newActivity, Bundle bundle) {
        if (context == null || newActivity == null) {
            return;
        }
        Intent intent = new Intent(context, newActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The request code is annotated to be at least 1.
     */
    public static void startActivityForResult(Activity activity, Class newActivity, Bundle bundle, @IntRange(from = 1) int requestCode) {
        if (activity == null || newActivity == null) {
            return;
        }
        Intent intent = new Intent(activity, newActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean skipNewsDetailPage(Context context, CarouselNews carouselNews) {
        // Rejects a null item, a null template, or an id of 0. An empty template passes here but
        // is rejected by the SimpleNews overload.
        if (carouselNews == null || carouselNews.getTemplate() == null || carouselNews.getId() == 0) {
            return false;
        }
        SimpleNews simpleNews = getSimpleNews(carouselNews);
        return skipNewsDetailPage(context, simpleNews);
    }

    @NonNull
    private static SimpleNews getSimpleNews(CarouselNews carouselNews) {
        SimpleNews simpleNews = new SimpleNews();
        simpleNews.setDisplayMode(carouselNews.getDisplayMode());
        simpleNews.setTemplate(carouselNews.getTemplate());
        simpleNews.setCanComment(carouselNews.getCanComment());
        simpleNews.setContentType(carouselNews.getContentType());
        simpleNews.setId(carouselNews.getId());
        simpleNews.setImgUrl(carouselNews.getImgUrl());
        simpleNews.setIssueTime(carouselNews.getIssueTime());
        simpleNews.setLinkUrl(carouselNews.getLinkUrl());
        simpleNews.setMeno(carouselNews.getMeno());
        simpleNews.setShareUrl(carouselNews.getShareUrl());
        simpleNews.setSoundUrl(carouselNews.getSoundUrl());
        simpleNews.setSource(carouselNews.getSource());
        simpleNews.setTags(carouselNews.getTags());
        simpleNews.setTagsColor(carouselNews.getTagsColor());
        simpleNews.setTitle(carouselNews.getTitle());
        simpleNews.setVodUrl(carouselNews.getVodUrl());
        simpleNews.setIsShare(carouselNews.getIsShare());
        return simpleNews;
    }

    public static boolean skipNewsDetailPage(Context context, SimpleNews simpleNews) {
        // The template must be non-empty. That also keeps the string switch below from receiving
        // null.
        if (context == null || simpleNews == null || TextUtils.isEmpty(simpleNews.getTemplate())) {
            return false;
        }
        // Items with display mode "DNWS011" are refused, and they are not marked read.
        if (!TextUtils.isEmpty(simpleNews.getDisplayMode()) && TextUtils.equals(simpleNews.getDisplayMode(), "DNWS011")) {
            return false;
        }
        // The item is marked read before any screen opens, even when the external link is empty or
        // has no handler.
        DBDataManager.getInstance(context).readNews(simpleNews.getId());
        Bundle data = new Bundle();
        data.putParcelable(NEWS_DATA_KEY, simpleNews);
        if (simpleNews.IsInLing()) {
            String template = simpleNews.getTemplate();

            // Example: "TUPL003" opens NewsDetailActivity. An unlisted code falls to default and
            // is handled like "TNWS004" by openWapLink.
            switch (template) {
                case "TNWS001":
                case "TUPL003":
                case "TUPL101":
                    startActivity(context, NewsDetailActivity.class, data);
                    break;
                case "TNWS002":
                    startActivity(context, PhotoBrowActivity.class, data);
                    break;
                case "TNWS003":
                    startActivity(context, ThemeDetailActivity.class, data);
                    break;
                case "TNWS007":
                    startActivity(context, ThemeDetailTimeNewsActivity.class, data);
                    break;
                case "TNWS005":
                    startActivity(context, ThemeDetailStyleBottomLoadActivity.class, data);
                    break;
                case "TNWS006":
                    startActivity(context, ThemeDetailUnLoadActivity.class, data);
                    break;
                case "TNWS004":
                    // openWapLink takes the SimpleNews itself; the bundle built above goes unused
                    // on this route.
                    WapDetailActivity.openWapLink(context, simpleNews);
                    break;
                case "TNWS501":
                    startActivity(context, VideoDetailActivity.class, data);
                    break;
                case "TNWS502":
                    startActivity(context, LiveMenuDetailActivity.class, data);
                    break;
                default:
                    WapDetailActivity.openWapLink(context, simpleNews);
                    break;
            }
        } else {
            String linkUrl = simpleNews.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri uri = Uri.parse(linkUrl.startsWith("www") ? "http://" + linkUrl : linkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; nothing is opened.
                }
            }
        }
        // Reached in every case past the entry checks, including an empty link or a link with no
        // handler.
        return true;
    }
}
