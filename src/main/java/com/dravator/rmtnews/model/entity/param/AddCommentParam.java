/*
 * Builds the parameters for posting a comment. Each fluent setter stores one value and returns
 * this, so calls can be chained, as in new AddCommentParam(ctx).contentId(7).contentText("ok").
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class AddCommentParam extends DBaseCommParam {
	
	/**
	 * Starts at 0, as do replyId, replyUserId and type, while the two text fields start null; a
	 * chain that skips a setter leaves these defaults in place.
	 */
	private long contentId = 0;
	
	public AddCommentParam(Context context) {
		super();
	}

	private String contentText;
	
	private String replyUserName ;
	
	
	private long replyId ;
	private long replyUserId ;
	
	private long type ;

	public AddCommentParam contentId(long contentId) {
		this.contentId = contentId;
		return this;
	}
	
	public AddCommentParam contentText(String contentText) {
		this.contentText = contentText;
		return this;
	}
	
	public AddCommentParam replyId(long replyId) {
		this.replyId = replyId;
		return this;
	}

	public AddCommentParam replyUserId(long replyUserId) {
		this.replyUserId = replyUserId;
		return this;
	}

	public AddCommentParam type(long type) {
		this.type = type;
		return this;
	}

	public AddCommentParam replyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
		return this;
	}
	
}
