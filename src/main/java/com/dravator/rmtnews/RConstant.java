/*
 * Holds the shared string constants for this package. These are the bridge name and user-agent
 * text used for web views, the relative service paths for content queries and user actions, and
 * the keys under which values are stored or passed. The paths start with a slash and carry no
 * host. RUtils reads and writes preferences under the font-size and head-signature keys here.
 */
package com.dravator.rmtnews;

public class RConstant {


    public static final String WEB_JS_NAME = "jsInterface";
    /**
     * The value begins with a space, so when it is joined onto other text the two words stay
     * separate.
     */
    public static final String WEB_USER_AGENT = " xyApp";


    /**
     * Every path below is relative; a request needs a host in front of it.
     */
    public static final String URL_NEWS_LIST = "/Service/ContentSvr.svc/GetContentList";//获取新闻列表
    public static final String URL_CONTENT_LIST = "/Service/ContentSvr.svc/GetContentListBase";//获取新闻列表
    public static final String URL_NEWS_DETAIL = "/Service/ContentSvr.svc/GetContentDetail";//获取新闻详情
    public static final String URL_VIDEO_DETAIL = "/Service/ContentSvr.svc/GetContentDetailByVideo";//获取视频新闻详情
    public static final String URL_LIVE_DETAIL = "/Service/ContentSvr.svc/GetContentDetailByPlaybill";//获取直播新闻详情
    public static final String URL_PICTURE_DETAIL = "/Service/ContentSvr.svc/GetContentAtlas";//获取图集新闻
    public static final String URL_THEME_DETAIL = "/Service/ContentSvr.svc/GetContentTheme";//获取专题详情列表
    public static final String URL_THEME_MORE_LIST = "/Service/ContentSvr.svc/GetThemeByContent";//获取新闻关联的专题列表

    public static final String URL_COMMENT_LIST = "/Service/ContentSvr.svc/GetContentComment";//获取评论数据

    public static final String URL_COMMENT = "/Service/UserSvr.svc/Comment";//评论
    public static final String URL_PRAISE = "/Service/UserSvr.svc/Praise";//点赞
    public static final String URL_PRAISE_CANCEL = "/Service/UserSvr.svc/PraiseCancal";//取消点赞
    public static final String URL_SHARE = "/Service/UserSvr.svc/Share";//分享
    public static final String URL_COLLECTION = "/Service/UserSvr.svc/Collection";//收藏
    public final static String KEY_CONTENT_ID = "KEY_CONTENT_ID";                                   //id字段
    public final static String KEY_CONTENT_TITLE = "KEY_CONTENT_TITLE";                                   //标题字段

    /**
     * The stored key text differs from the constant's name. RUtils reads it with a default of 2
     * when nothing has been saved.
     */
    public static final String KEY_FONT_SIZE = "D_KEY_FONT_SIZE"; //字体大小

    /**
     * RUtils stores a millisecond timestamp under this key each time setUserHeadImageSignature
     * runs.
     */
    public static final String KEY_USER_HEAD_SIGNATURE = "KEY_USER_HEAD_SIGNATURE";//用户头像签名
    public static final String KEY_TO_LOGIN_FROM_H5 = "KEY_TO_LOGIN_FROM_H5";
    public static final String KEY_TO_WAP_FROM_H5 = "KEY_TO_WAP_FROM_H5";

}
