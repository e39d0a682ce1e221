/*
 * Parameters for a live item's detail: a long contentId and a date string, each set by a chainable
 * method that returns this.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class LiveDetailParam extends DBaseCommParam {

	public LiveDetailParam(Context context) {
		super();
	}
	
	private long contentId;
	
	private String date ;

	public LiveDetailParam contentId(long contentId) {
		this.contentId = contentId;
		return this;
	}

	public LiveDetailParam date(String date) {
		this.date = date;
		return this;
	}

	
}
