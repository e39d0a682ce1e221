package com.dravator.rmtnews.model.entity.enums;

/**
 * Description 模块类型枚举
 */
public interface NewsItemTypeEnum {

    /**
     * 列表信息——_1
     **/
    String D_LISTITEM_1 = "DNWS001";

    /**
     * 列表信息——_2
     **/
    String D_LISTITEM_2 = "DNWS002";

    /**
     * 列表信息——_3
     **/
    String D_LISTITEM_3 = "DNWS003";

    /**
     * 列表信息——_4
     **/
    String D_LISTITEM_4 = "DNWS004";
    /**
     * 列表信息——_5
     **/
    String D_LISTITEM_5 = "DNWS005";
    /**
     * 列表信息——_6
     **/
    String D_LISTITEM_6 = "DNWS006";
    /**
     * 列表信息——_7
     **/
    String D_LISTITEM_7 = "DNWS007";

    /**
     * 列表信息——_8
     **/
    String D_LISTITEM_8 = "DNWS008";

    /**
     * 列表信息——_9
     **/
    String D_LISTITEM_9 = "DNWS009";

    /**
     * 列表信息——_10
     **/
    String D_LISTITEM_10 = "DNWS010";

    /**
     * 列表信息——_11
     **/
    String D_LISTITEM_11 = "DNWS011";

    /**
     * 列表信息——_12
     **/
    String D_LISTITEM_12 = "DNWS012";

    /**
     * 列表信息——_13
     **/
    String D_LISTITEM_13 = "DNWS013";

    /**
     * 列表信息——_14
     **/
    String D_LISTITEM_14 = "DNWS014";

    /**
     * 列表信息——_15
     **/
    String D_LISTIREM_15 = "DNWS016";

    /**
     * 列表信息——_17
     **/
    String D_LISTIREM_17 = "DNWS017";

    /**
     * 列表信息——_18
     **/
    String D_LISTIREM_18 = "DNWS018";

    /**
     * 列表信息——_19
     **/

    String D_LISTIREM_19 = "DNWS019";

    /**
     * 列表信息——_301
     * <p>
     * 视频
     **/

    String D_LISTIREM_301 = "DNWS301";


    /**
     * 直播列表信息——_502
     **/
    String D_LISTIREM_502 = "DNWS502";

    /**
     * 视频列表信息——_501
     **/
    String D_LISTIREM_501 = "DNWS501";

    /**
     * 视频列表信息——1
     **/
    String XFG_LISTITEM_DOUBLE = "xfg_double_model";

    /**
     * 视频列表信息——2
     **/
    String XFG_LISTITEM_RECOMMEND = "xfg_recommend";

    /**
     * 视频列表信息——3
     **/
    String XFG_LISTITEM_ROLLING = "xfg_rolling";

    /**
     * 模块类型——1
     **/
    String XFG_LISTITEM_BLOCK_TITLE = "xfg_block_title_001";

    /**
     * 模块类型——2
     **/
    String XFG_LISTITEM_TOPIC_LOADMORE = "xfg_topic_loadmore";

    /**
     * 模块类型——3
     **/
    String XFG_LISTITEM_BLOCK_LOADMORE = "xfg_block_loadmore";

    /**
     * 模块类型——4
     **/
    String XFG_LISTITEM_BLOCK_LOADMORE_OPEN = "xfg_block_loadmore_open";

    /**
     * 模块类型——5
     **/
    String XFG_LISTITEM_BLOCK_RECOMMEND = "xfg_block_recommend_001";

    /**
     * 模块类型——6
     **/
    String XFG_LISTITEM_WEIXIN_TITLE = "xfg_weixin_title_001";


}
