package com.dravator.rmtnews.model.entity.enums;

/**
 * Description 新闻类型枚举
 */
public interface NewsTypeEnum {

    /**
     * 导航信息——burst
     * 爆料
     **/
    String T_NAVIGATOR_ITEM_BURST = "TUPL003";


    /**
     * 列表信息——item
     * 推荐链接详情
     **/
    String T_LIST_ITEM_LINK_DETAIL = "TNWS001";

    /**
     * 列表信息——item
     * 图集
     **/
    String T_LIST_ITEM_PICTURE_DETAIL = "TNWS002";
    /**
     * 列表信息——item
     * 专题列表
     **/
    String T_LIST_ITEM_TOPIC_DETAIL = "TNWS003";


    /**
     * 列表信息——topic_subItem
     * subLoad
     **/
    String T_LIST_ITEM_TOPIC_SUBLOAD = "TNWS005";

    /**
     * 列表信息——topic_subItem
     * subUnLoad
     **/
    String T_LIST_ITEM_TOPIC_SUBUNLOAD = "TNWS006";

    /**
     * 列表信息——topic_subItem
     * 带有时间栏的一级item
     **/
    String T_LIST_ITEM_TOPIC_TIME = "TNWS007";


    /**
     * 列表信息——topic_subItem
     * web页
     **/
    String T_LIST_ITEM_WEB = "TNWS004";
    /**
     * 列表信息——item
     * 视频
     **/
    String T_LIST_ITEM_VIDEO_DETAIL = "TNWS501";
    /**
     * 列表信息——item
     * 直播
     **/
    String T_LIST_ITEM_LIVE_DETAIL = "TNWS502";
    /**
     * 底部栏
     */
    String T_FOOTER_DEP = "TUPL101";


}
