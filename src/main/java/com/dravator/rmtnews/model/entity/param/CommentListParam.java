/*
 * Parameters for fetching a page of comments; contentId and pageNo are both strings, set by
 * chainable methods and null until set.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class CommentListParam extends DBaseCommParam {

	public CommentListParam(Context context) {
		super();
	}
	
	private String contentId;
	
	private String pageNo ;

	public CommentListParam contentId(String contentId) {
		this.contentId = contentId;
		return this;
	}

	public CommentListParam pageNo(String pageNo) {
		this.pageNo = pageNo;
		return this;
	}
	
}
