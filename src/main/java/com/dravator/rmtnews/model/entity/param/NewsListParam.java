/*
 * Parameters for one list page, holding modilarId and pageNo; both start at 0 and are set by
 * chainable methods.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class NewsListParam extends DBaseCommParam {

	public NewsListParam(Context context) {
		super();
	}
	
	private long modilarId;
	private int pageNo;
	
	
	public NewsListParam modilarId(long modilarId){
		this.modilarId = modilarId;
		return this;
	}

	public NewsListParam pageNo(int pageNo){
		this.pageNo = pageNo;
		return this;
	}


}
