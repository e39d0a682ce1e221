/*
 * Holds one news item's display, media, sharing and ordering data and can be passed between
 * Android components as a Parcelable. writeToParcel flattens all 32 fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Apart from
 * that, the class is plain getters and setters with no checks, so null strings and zero numbers
 * pass through unchanged.
 */
package com.dravator.rmtnews.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselNews implements Parcelable {

	/**
	 * Starts at 2, so an object from the no-arg constructor reports getIsMine() as 2 until set;
	 * the Parcel constructor overwrites it with the sent value.
	 */
	private int IsMine = 2;
	/*新闻展示模式:百家号，新闻频道，图片集 等*/
	private String DisplayMode;
	private String Template;
	private int CanComment;
	private int Fixed;
	/**新闻id*/
	private long Id;
	/**新闻图片*/
	private String ImgUrl;
	private String ImgUrlAction;
	/**新闻视频*/
	private String VodUrl;
	/**视频音频*/
	private String SoundUrl;
	/**
	 * IsMine, CanComment, Fixed and IsDefault are int, while Id, UpdateTimeStamp, ContentType,
	 * IsShare, Sorts, SubModilars and IsIndex are long. Changing any of these types means changing
	 * its writeInt or writeLong call and the matching read together.
	 */
	private int IsDefault;
	private String LinkUrl;
	/**标签摘要*/
	private String Meno;
	private String Title;
	private long UpdateTimeStamp;
	private String ActionColor;
	private String CompanyName;
	private String CompanyIcon;
	private long ContentType;
	private long IsShare;
	/**置顶字段 */
	private long Sorts;
	/**子频道 */
	private long SubModilars;
	/**前景背景图片 */
	private String BackGroundUrl;
	private String ShareUrl;
	private String IssueTime;
	private String IssueTimeText;
	private long IsIndex;
	/**来源 */
	private String Source;
	/**新闻标签 */
	private String Tags;
	/**新闻标签颜色 */
	private String TagsColor;
	private String LastContentTitle;
	private String LastContentImg;
	
	public String getLastContentTitle() {
		return LastContentTitle;
	}

	public void setLastContentTitle(String LastContentTitle) {
		this.LastContentTitle = LastContentTitle;
	}
	public String getLastContentImg() {
		return LastContentImg;
	}

	public void setLastContentImg(String LastContentImg) {
		this.LastContentImg = LastContentImg;
	}
	
	/**
	 * Leaves strings null and numbers 0, except IsMine.
	 */
	public CarouselNews() {
	}

	public String getIssueTime() {
		return IssueTime;
	}

	public void setIssueTime(String IssueTime) {
		this.IssueTime = IssueTime;
	}

	public String getIssueTimeText() {
		return IssueTimeText;
	}

	public void setIssueTimeText(String IssueTimeText) {
		this.IssueTimeText = IssueTimeText;
	}

	public String getDisplayMode() {
		return DisplayMode;
	}

	public void setDisplayMode(String DisplayMode) {
		this.DisplayMode = DisplayMode;
	}

	public String getTemplate() {
		return Template;
	}

	public void setTemplate(String Template) {
		this.Template = Template;
	}

	public int getCanComment() {
		return CanComment;
	}

	public void setCanComment(int CanComment) {
		this.CanComment = CanComment;
	}

	public int getFixed() {
		return Fixed;
	}

	public void setFixed(int Fixed) {
		this.Fixed = Fixed;
	}

	public long getId() {
		return Id;
	}

	public void setId(long Id) {
		this.Id = Id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String ImgUrl) {
		this.ImgUrl = ImgUrl;
	}

	public String getVodUrl() {
		return VodUrl;
	}

	public void setVodUrl(String vodUrl) {
		VodUrl = vodUrl;
	}

	public String getSoundUrl() {
		return SoundUrl;
	}

	public void setSoundUrl(String sounUrl) {
		SoundUrl = sounUrl;
	}

	public int getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String LinkUrl) {
		this.LinkUrl = LinkUrl;
	}

	public String getMeno() {
		return Meno;
	}

	public void setMeno(String Meno) {
		this.Meno = Meno;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public long getUpdateTimeStamp() {
		return UpdateTimeStamp;
	}

	public void setUpdateTimeStamp(long updateTimeStamp) {
		UpdateTimeStamp = updateTimeStamp;
	}

	public String getActionColor() {
		return ActionColor;
	}

	public void setActionColor(String ActionColor) {
		this.ActionColor = ActionColor;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String CompanyName) {
		this.CompanyName = CompanyName;
	}

	public String getCompanyIcon() {
		return CompanyIcon;
	}

	public void setCompanyIcon(String CompanyIcon) {
		this.CompanyIcon = CompanyIcon;
	}

	public int getIsMine() {
		return IsMine;
	}

	public void setIsMine(int isMine) {
		IsMine = isMine;
	}

	public String getImgUrlAction() {
		return ImgUrlAction;
	}

	public void setImgUrlAction(String imgUrlAction) {
		ImgUrlAction = imgUrlAction;
	}

	public long getContentType() {
		return ContentType;
	}

	public void setContentType(long contentType) {
		ContentType = contentType;
	}

	public long getIsShare() {
		return IsShare;
	}

	public void setIsShare(long isShare) {
		IsShare = isShare;
	}

	public long getSorts() {
		return Sorts;
	}

	public void setSorts(long sorts) {
		Sorts = sorts;
	}

	public long getSubModilars() {
		return SubModilars;
	}

	public void setSubModilars(long subModilars) {
		SubModilars = subModilars;
	}

	public String getBackGroundUrl() {
		return BackGroundUrl;
	}

	public void setBackGroundUrl(String backGroundUrl) {
		BackGroundUrl = backGroundUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String ShareUrl) {
		this.ShareUrl = ShareUrl;
	}

	public long getIsIndex() {
		return IsIndex;
	}

	public void setIsIndex(long isIndex) {
		IsIndex = isIndex;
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

	public String getTagsColor() {
		return TagsColor;
	}

	public void setTagsColor(String tagsColor) {
		TagsColor = tagsColor;
	}

	/**
	 * Reads must follow writeToParcel call for call, since a Parcel is read by position. For
	 * example, reading CanComment with readLong instead of readInt would also consume the four
	 * bytes of Fixed and shift every later field.
	 */
	protected CarouselNews(Parcel in) {
		DisplayMode = in.readString();
		Template = in.readString();
		this.CanComment = in.readInt();
		this.Fixed = in.readInt();
		this.Id = in.readLong();
		this.ImgUrl = in.readString();
		this.ImgUrlAction = in.readString();
		this.VodUrl = in.readString();
		this.SoundUrl = in.readString();
		this.IsDefault = in.readInt();
		this.LinkUrl = in.readString();
		this.Meno = in.readString();
		this.Title = in.readString();
		this.UpdateTimeStamp = in.readLong();
		this.ActionColor = in.readString();
		this.CompanyName = in.readString();
		this.CompanyIcon = in.readString();
		// IsMine comes after CompanyIcon here, not in declaration order: the order is set by
		// writeToParcel, not by the field list.
		this.IsMine = in.readInt();
		this.ContentType = in.readLong();
		this.IsShare = in.readLong();
		this.Sorts = in.readLong();
		this.SubModilars = in.readLong();
		this.BackGroundUrl = in.readString();
		this.ShareUrl = in.readString();
		this.IssueTime = in.readString();
		this.IssueTimeText = in.readString();
		this.IsIndex = in.readLong();
		this.Source = in.readString();
		this.Tags = in.readString();
		this.TagsColor = in.readString();
		// The two LastContent fields come last in both methods; a new field has to be added at the
		// same position in each.
		this.LastContentTitle = in.readString();
		this.LastContentImg = in.readString();
	}

	/**
	 * flags is unused. writeString accepts null, and readString returns it as null, so unset
	 * strings survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(DisplayMode);
		dest.writeString(Template);
		dest.writeInt(this.CanComment);
		dest.writeInt(this.Fixed);
		dest.writeLong(this.Id);
		dest.writeString(this.ImgUrl);
		dest.writeString(this.ImgUrlAction);
		dest.writeString(this.VodUrl);
		dest.writeString(this.SoundUrl);
		dest.writeInt(this.IsDefault);
		dest.writeString(this.LinkUrl);
		dest.writeString(this.Meno);
		dest.writeString(this.Title);
		dest.writeLong(this.UpdateTimeStamp);
		dest.writeString(this.ActionColor);
		dest.writeString(this.CompanyName);
		dest.writeString(this.CompanyIcon);
		dest.writeInt(this.IsMine);
		dest.writeLong(this.ContentType);
		dest.writeLong(this.IsShare);
		dest.writeLong(this.Sorts);
		dest.writeLong(this.SubModilars);
		dest.writeString(this.BackGroundUrl);
		dest.writeString(this.ShareUrl);
		dest.writeString(this.IssueTime);
		dest.writeString(this.IssueTimeText);
		dest.writeLong(this.IsIndex);
		dest.writeString(this.Source);
		dest.writeString(this.Tags);
		dest.writeString(this.TagsColor);
		dest.writeString(this.LastContentTitle);
		dest.writeString(this.LastContentImg);
	}

	/**
	 * Android finds this static CREATOR field to rebuild objects; newArray only sizes an empty
	 * array for typed array reads.
	 */
	public static final Creator<CarouselNews> CREATOR = new Creator<CarouselNews>() {
		@Override
		public CarouselNews createFromParcel(Parcel in) {
			return new CarouselNews(in);
		}

		@Override
		public CarouselNews[] newArray(int size) {
			return new CarouselNews[size];
		}
	};

	/**
	 * 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
