/*
 * Parameters for a picture detail, holding one content id string that is set by a chainable method
 * and null before that.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class PictureDetailParam extends DBaseCommParam {

	public PictureDetailParam(Context context) {
		super();
	}
	private String contentId;

	public PictureDetailParam contentId(String contentId) {
		this.contentId = contentId;
		return this;
	}
}
