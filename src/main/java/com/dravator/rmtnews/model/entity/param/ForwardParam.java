/*
 * Parameters for forwarding content: a content id and an int channel, set by the three-argument
 * constructor or by the setters.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class ForwardParam extends DBaseCommParam {
	
	/**
	 * Each constant is a distinct power of two from 1 to 64, so values combined with | stay
	 * separable; for example, 1 | 32 gives 33.
	 */
	public static final int FORWORD_2_WEIBO		  = 1 ;
	public static final int FORWORD_2_WECHART_CIRCLE = 2 ;
	public static final int FORWORD_2_WECHART_FRIEND = 4 ;
	public static final int FORWORD_2_WECHART_SMS	  = 8 ;
	public static final int FORWORD_2_QQ_FRIEND	  = 16 ;
	public static final int FORWORD_2_QQ_ZONE 	  = 32 ;
	public static final int FORWORD_2_EMAIL 	      = 64 ;

	public ForwardParam(Context context) {
		super();
	}
	
	public ForwardParam(Context context, long contentId, int channel) {
		super();
		this.contentId = contentId;
		this.channel = channel;
	}

	/**
	 * Stays 0, and channel stays 0, when the one-argument constructor is used.
	 */
	private long contentId = 0L;
	
	private int channel ;

	public long getContentId() {
		return contentId;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	
	
}
