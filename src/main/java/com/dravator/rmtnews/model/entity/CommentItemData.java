/*
 * Holds one comment's text, time, author and reply target, with plain accessors. The liked flag is
 * separate from the Likes count: setting one never updates the other, so code that toggles a like
 * must change both itself.
 */
package com.dravator.rmtnews.model.entity;

/**
 * @ClassName CommentItemData
 */
public class CommentItemData {
	private String CommentText;
	private String CommentTime;
	private long ContentId;
	private long Id;
	/**
	 * ReplyId, ReplyUserId and ReplyUserName are independent fields, and nothing keeps them
	 * consistent with each other.
	 */
	private long ReplyId;
	private long ReplyUserId;
	private String ReplyUserName;
	private long Likes;
	private String UserHead;
	private long UserId;
	private String UserName;
	
	private boolean liked;
		
	public String getCommentText() {
		return CommentText;
	}
	public void setCommentText(String commentText) {
		CommentText = commentText;
	}
	public String getCommentTime() {
		return CommentTime;
	}
	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}
	public long getContentId() {
		return ContentId;
	}
	public void setContentId(long contentId) {
		ContentId = contentId;
	}
	public long getId() {
		return Id;
	}
	public void setId(long id) {
		Id = id;
	}
	public long getReplyId() {
		return ReplyId;
	}
	public void setReplyId(long replyId) {
		ReplyId = replyId;
	}
	public long getReplyUserId() {
		return ReplyUserId;
	}
	public void setReplyUserId(long replyUserId) {
		ReplyUserId = replyUserId;
	}
	public String getReplyUserName() {
		return ReplyUserName;
	}
	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}
	public long getLikes() {
		return Likes;
	}
	public void setLikes(long likes) {
		Likes = likes;
	}
	public String getUserHead() {
		return UserHead;
	}
	public void setUserHead(String userHead) {
		UserHead = userHead;
	}
	public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	/**
	 * Uses the is prefix, unlike the other getters, because the field is a boolean.
	 */
	public boolean isLiked() {
		return liked;
	}
	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	
	
}
