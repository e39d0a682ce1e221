/*
 * Represents one news list item that can pass between Android components as a Parcelable and feed
 * a multi-type list adapter through MultiItemEntity. getItemType maps the DisplayMode string to
 * one of the LISTITEM_ constants, which the adapter uses to choose a layout. Unknown or null modes
 * fall back to ENUM_BASE. writeToParcel and the Parcel constructor must write and read the same
 * fields in exactly the same order and types. IsInLing and getType derive small values from
 * IsInLink and Template.
 */
package com.dravator.rmtnews.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SimpleNews implements Parcelable, MultiItemEntity {


    /**
     * These are the item-type ids that getItemType can return. They run consecutively from 0 to 28
     * and must stay distinct, because two equal values would share one layout.
     */
    public static final int LISTITEM_BASE_NEWS_RAT = 0;
    public static final int LISTITEM_BASE_NEWS_OX = 1;
    public static final int LISTITEM_IMAGE_NEWS_RAT = 2;
    public static final int LISTITEM_IMAGE_NEWS_OX = 3;
    public static final int LISTITEM_IMAGE_NEWS_TIGER = 4;
    public static final int LISTITEM_VIDEO_NEWS_RAT = 5;
    public static final int LISTITEM_VIDEO_NEWS_OX = 6;
    public static final int LISTITEM_ADVERTISE_NEWS_RAT = 7;

    public static final int LISTITEM_BASE_NEWS_DRAGON = 8;
    public static final int LISTITEM_TEXT_NEWS_RAT = 9; //纯文字模板
    public static final int LISTITEM_TEXT_NEWS_OX = 10;  //纯文字模板

    public static final int LISTITEM_BASE_NEWS_RABBIT = 11;  //2个标签的底部图片模板
    public static final int LISTITEM_BASE_NEWS_SNAKE = 12;   //3个标签的底部图片模板
    public static final int LISTITEM_BASE_NEWS_HORSE = 13;   //通用文章列表模板

    public static final int LISTITEM_BASE_BLOCK_RECOMMEND = 14;   // 推荐模块
    public static final int LISTITEM_BASE_BLOCK_TITLE = 15;   //   标题
    public static final int LISTITEM_BASE_TOPIC_LOADMORE = 16;   // 更多专题模块
    public static final int LISTITEM_BASE_DOUBLE = 17;  //通用- 两行模板
    public static final int LISTITEM_BASE_NEWS_DETAIL = 18;  //图片详情
    public static final int LISTITEM_BASE_VIDEO_SINGEL = 19;  //视频详情列表
    public static final int LISTITEM_BASE_VIDEO = 20;        //视频列表
    public static final int LISTITEM_BASE_WEIXIN_TITLE = 21;        //微信公众号 ：标题
    public static final int LISTITEM_BASE_WENZHENG = 22;        //走进问政
    public static final int LISTITEM_THEME_SECTION = 23;       //   专题信息
    public static final int LISTITEM_RECOMMEND = 24;   // 推荐
    public static final int LISTITEM_ROLLING = 25;   // 滚动
    public static final int LISTITEM_BASE_NEWS_RAT_16_9 = 26;   // 16：9 新闻项
    public static final int LISTITEM_BASE_NEWS_RABBIT_16_9 = 27;   // 2行显示新闻
    public static final int LISTITEM_ADVERTISE_NEWS_J = 28;   // 带广告标签的新闻项

    public long getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(long createUser) {
        CreateUser = createUser;
    }

    /**
     * ENUM_BASE is the fallback of getItemType. Because it is 0, it equals LISTITEM_BASE_NEWS_RAT,
     * so an item whose DisplayMode matches no branch gets the same type as "DNWS001".
     */
    private static final int ENUM_BASE = 0;


    /**
     * Android uses this factory to rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<SimpleNews> CREATOR = new Creator<SimpleNews>() {
        @Override
        public SimpleNews createFromParcel(Parcel in) {
            return new SimpleNews(in);
        }

        @Override
        public SimpleNews[] newArray(int size) {
            return new SimpleNews[size];
        }
    };
    /**
     * groupName is public and also has accessors. It travels through the parcel right after
     * haveRead.
     */
    public String groupName;

    /**
     * DisplayMode drives getItemType, and Template drives getType. No setter validates either
     * string, so an unknown value only shows up as the fallback result 0.
     */
    private String DisplayMode;  //文章模板类型
    private String Template;         //模板类型
    private int CanComment;          //是否允许评论
    private long Comments;           //评论数
    /**
     * ContentType is a separate stored long. getType does not read it; getType derives its number
     * from Template instead.
     */
    private long ContentType;           //内容类型
    private long Hates;               //踩数量
    private long Id;                //文章编号
    private int ImgCount;            //图组张片数
    private String ImgUrl;           //普通图片地址
    private List<String> ImgUrls;     //图组图片列表
    private String IssueTime;        //发布时间
    private String Timeaxis;//日期类型
    private long Likes;   //点赞有用数量
    private String LinkUrl;          //外链地址
    private String Meno;             //摘要描述
    private long Reads;           //阅读数
    private String ShareUrl;         //分享地址
    private String SoundUrl;         //声音地址
    private String Source;           //新闻来源
    private String Tags;             // 标签
    private String TagsColor;          // 标签颜色
    private long ThemeId;            //专题ID
    private String Title;            //文章标题
    private String VodUrl;         //视频地址
    private String DetailUrl;           // 详情地址
    private long IsShare;           //是否允许分享
    private long IsInLink;          //1链接站内 2链接站外
    /**
     * IconColor and Icon are public and also have accessors, so they can be read or written either
     * way. Both are parcelled.
     */
    public String IconColor;
    public String Icon;
    /**
     * itemData is never written to the parcel, so it comes back null after a Parcel round trip.
     * Because it is typed as Object, callers must cast it.
     */
    private Object itemData;     // 复杂数据
    private int States;
    /**
     * CreateUser is the last value written and read in the parcel, so it has to stay last on both
     * sides or be moved on both together.
     */
    private long CreateUser;
    /**
     * 是否已读
     */
    private boolean haveRead;

    /**
     * Starts ImgUrls as an empty list, so getImgUrls is non-null on a new object until replaced.
     * All other fields keep Java defaults of null, 0 or false.
     */
    public SimpleNews() {
        ImgUrls = new ArrayList<>();
    }

    /**
     * Reads fields in the same order and types that writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read and corrupts the rebuilt object.
     * createStringArrayList gives null when a null list was written.
     */
    protected SimpleNews(Parcel in) {
        DisplayMode = in.readString();
        Template = in.readString();
        CanComment = in.readInt();
        Comments = in.readLong();
        ContentType = in.readLong();
        Hates = in.readLong();
        Id = in.readLong();
        ImgCount = in.readInt();
        ImgUrl = in.readString();
        ImgUrls = in.createStringArrayList();
        IssueTime = in.readString();
        Timeaxis = in.readString();
        Likes = in.readLong();
        LinkUrl = in.readString();
        Meno = in.readString();
        Reads = in.readLong();
        ShareUrl = in.readString();
        SoundUrl = in.readString();
        Source = in.readString();
        Tags = in.readString();
        TagsColor = in.readString();
        ThemeId = in.readLong();
        Title = in.readString();
        VodUrl = in.readString();
        DetailUrl = in.readString();
        IsShare = in.readLong();
        IsInLink = in.readLong();
        IconColor = in.readString();
        Icon = in.readString();
        // A nonzero byte means true, mirroring the 1 or 0 that writeToParcel writes.
        haveRead = in.readByte() != 0;
        groupName = in.readString();
        States = in.readInt();
        CreateUser = in.readLong();
    }

    public int getStates() {
        return States;
    }

    public void setStates(int states) {
        States = states;
    }

    public String getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        DisplayMode = displayMode;
    }

    public String getTemplate() {
        return Template;
    }

    public void setTemplate(String template) {
        Template = template;
    }

    public int getCanComment() {
        return CanComment;
    }

    public void setCanComment(int canComment) {
        CanComment = canComment;
    }

    public long getComments() {
        return Comments;
    }

    public void setComments(long comments) {
        Comments = comments;
    }

    public long getContentType() {
        return ContentType;
    }

    public void setContentType(long contentType) {
        ContentType = contentType;
    }

    public long getHates() {
        return Hates;
    }

    public void setHates(long hates) {
        Hates = hates;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getImgCount() {
        return ImgCount;
    }

    public void setImgCount(int imgCount) {
        ImgCount = imgCount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String issueTime) {
        IssueTime = issueTime;
    }

    public String getTimeaxis() {
        return Timeaxis;
    }

    public void setTimeaxis(String timeaxis) {
        Timeaxis = timeaxis;
    }

    public long getLikes() {
        return Likes;
    }

    public void setLikes(long likes) {
        Likes = likes;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getMeno() {
        return Meno;
    }

    public void setMeno(String meno) {
        Meno = meno;
    }

    public long getReads() {
        return Reads;
    }

    public void setReads(long reads) {
        Reads = reads;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getSoundUrl() {
        return SoundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        SoundUrl = soundUrl;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public long getThemeId() {
        return ThemeId;
    }

    public void setThemeId(long themeId) {
        ThemeId = themeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVodUrl() {
        return VodUrl;
    }

    public void setVodUrl(String vodUrl) {
        VodUrl = vodUrl;
    }


    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public String getTagsColor() {
        return TagsColor;
    }

    public void setTagsColor(String tagsColor) {
        TagsColor = tagsColor;
    }

    public long getIsShare() {
        return IsShare;
    }

    public void setIsShare(long isShare) {
        IsShare = isShare;
    }

    public long getIsInLink() {
        return IsInLink;
    }

    public void setIsInLink(long isInLink) {
        IsInLink = isInLink;
    }

    public String getIconColor() {
        return IconColor;
    }

    public void setIconColor(String iconColor) {
        IconColor = iconColor;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public boolean getHaveRead() {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int getItemType() {
        // Starts from the fallback and compares DisplayMode against each known code in turn.
        // Calling equals on the literal means a null DisplayMode matches nothing and yields 0. For
        // example, "DNWS006" yields LISTITEM_VIDEO_NEWS_OX (6), while "DNWS007" yields
        // LISTITEM_VIDEO_NEWS_RAT (5), so these two codes map crosswise.
        int enumType = ENUM_BASE;
        if ("DNWS001".equals(DisplayMode)) {  // 样式1
            enumType = LISTITEM_BASE_NEWS_RAT;
        } else if ("DNWS002".equals(DisplayMode)) {  //	样式2
            enumType = LISTITEM_BASE_NEWS_OX;      //多图样式
        } else if ("DNWS003".equals(DisplayMode)) { //	样式3
            enumType = LISTITEM_IMAGE_NEWS_RAT; //老鼠小图模式
        } else if ("DNWS004".equals(DisplayMode)) {  //样式4
            enumType = LISTITEM_IMAGE_NEWS_OX;  //OX大图模式
        } else if ("DNWS005".equals(DisplayMode)) {  //样式5
            enumType = LISTITEM_IMAGE_NEWS_TIGER;//老虎双图
        } else if ("DNWS006".equals(DisplayMode)) { //	样式6
            enumType = LISTITEM_VIDEO_NEWS_OX;   //视频文章
        } else if ("DNWS007".equals(DisplayMode)) {  //样式7
            enumType = LISTITEM_VIDEO_NEWS_RAT;   //视频文章
        } else if ("DNWS008".equals(DisplayMode)) {  //样式8
            enumType = LISTITEM_ADVERTISE_NEWS_RAT; //广告模式
        } else if ("DNWS009".equals(DisplayMode)) {  //样式9
            enumType = LISTITEM_BASE_NEWS_DRAGON;
        } else if ("DNWS010".equals(DisplayMode)) { //	样式10
            enumType = LISTITEM_TEXT_NEWS_RAT; //纯文模板老鼠
        } else if ("DNWS011".equals(DisplayMode)) { //样式11
            enumType = LISTITEM_TEXT_NEWS_OX;  //纯文模板OX
        } else if ("DNWS012".equals(DisplayMode)) { //样式12
            enumType = LISTITEM_BASE_NEWS_RABBIT;  // 2个标签的底部图片模板
        } else if ("DNWS013".equals(DisplayMode)) { //样式13
            enumType = LISTITEM_BASE_NEWS_SNAKE;  // 3个标签的底部图片模板
        } else if ("DNWS014".equals(DisplayMode)) { //样式14
            enumType = LISTITEM_BASE_NEWS_HORSE;  // 通用文章列表模板
        } else if ("DNWS016".equals(DisplayMode)) { //样式16 图片详情页模板
            enumType = LISTITEM_BASE_NEWS_DETAIL;
        }  else if ("DNWS501".equals(DisplayMode)) {  //独立的视频详情页
            enumType = LISTITEM_BASE_VIDEO_SINGEL;
        } else if ("DNWS502".equals(DisplayMode)) { //视频列表
            enumType = LISTITEM_BASE_VIDEO;
        } else if ("DNWS017".equals(DisplayMode)) { //16：9  新闻
            enumType = LISTITEM_BASE_NEWS_RAT_16_9;
        } else if ("DNWS018".equals(DisplayMode)) { // 2行显示新闻
            enumType = LISTITEM_BASE_NEWS_RABBIT_16_9;
        } else if ("DNWS019".equals(DisplayMode)) {  // 带广告标签
            enumType = LISTITEM_ADVERTISE_NEWS_J;
        } else if ("xfg_block_recommend_001".equals(DisplayMode)) {  //	推荐模块
            enumType = LISTITEM_BASE_BLOCK_RECOMMEND;
        } else if ("xfg_block_title_001".equals(DisplayMode)) { //标题
            enumType = LISTITEM_BASE_BLOCK_TITLE;
        } else if ("xfg_topic_loadmore".equals(DisplayMode) || "xfg_block_loadmore".equals(DisplayMode) || "xfg_block_loadmore_open".equals(DisplayMode)) { //更多专题
            enumType = LISTITEM_BASE_TOPIC_LOADMORE;
        } else if ("xfg_double_model".equals(DisplayMode)) {  //两行模板
            enumType = LISTITEM_BASE_DOUBLE;
        } else if ("xfg_weixin_title_001".equals(DisplayMode)) { //微信公众号 ：标题
            enumType = LISTITEM_BASE_WEIXIN_TITLE;
        } else if ("DNWS301".equals(DisplayMode)) {  // 走进问政
            enumType = LISTITEM_BASE_WENZHENG;
        } else if("xfg_recommend".equals(DisplayMode)){ // 推荐
            enumType = LISTITEM_RECOMMEND;
        } else if("xfg_rolling".equals(DisplayMode)){ // 滚动
            enumType = LISTITEM_ROLLING;
        }

        return enumType;
    }

    /**
     * Returns false only when IsInLink truncates to 2. A value of 1, the default 0, or any other
     * value counts as true. The long is cast to int first, so 4294967298 (2^32 + 2) also becomes 2
     * and returns false.
     */
    public boolean IsInLing() {  //是否站内新闻
        switch ((int) IsInLink) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Maps Template to a number: "TUPL101" gives 32, "TUPL003" gives 4, and any other string gives
     * 0. A switch on a String calls hashCode on it, so a null Template throws
     * NullPointerException.
     */
    public long getType() {  //内容类型
        long enumType = 0;
        switch (Template) {
            case "TUPL101":
                enumType = 32;
                break;
            case "TUPL003":
                enumType = 4;
                break;
        }
        return enumType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each parcelled field in the fixed order that the Parcel constructor reads them,
        // skipping itemData. Any new field must be added at the same position on both sides.
        dest.writeString(DisplayMode);
        dest.writeString(Template);
        dest.writeInt(CanComment);
        dest.writeLong(Comments);
        dest.writeLong(ContentType);
        dest.writeLong(Hates);
        dest.writeLong(Id);
        dest.writeInt(ImgCount);
        dest.writeString(ImgUrl);
        dest.writeStringList(ImgUrls);
        dest.writeString(IssueTime);
        dest.writeString(Timeaxis);
        dest.writeLong(Likes);
        dest.writeString(LinkUrl);
        dest.writeString(Meno);
        dest.writeLong(Reads);
        dest.writeString(ShareUrl);
        dest.writeString(SoundUrl);
        dest.writeString(Source);
        dest.writeString(Tags);
        dest.writeString(TagsColor);
        dest.writeLong(ThemeId);
        dest.writeString(Title);
        dest.writeString(VodUrl);
        dest.writeString(DetailUrl);
        dest.writeLong(IsShare);
        dest.writeLong(IsInLink);
        dest.writeString(IconColor);
        dest.writeString(Icon);
        // Stores haveRead as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (haveRead ? 1 : 0));
        dest.writeString(groupName);
        dest.writeInt(States);
        dest.writeLong(CreateUser);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }


}
