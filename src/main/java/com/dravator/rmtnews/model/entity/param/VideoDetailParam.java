/*
 * Parameters for a video detail, holding a content id string that stays null until the chainable
 * contentId call.
 */
package com.dravator.rmtnews.model.entity.param;

import android.content.Context;

import com.dravator.rmtnews.model.entity.base.DBaseCommParam;

public class VideoDetailParam extends DBaseCommParam {


    public VideoDetailParam(Context context) {
        super();
    }

    private String contentId;

    public VideoDetailParam contentId(String contentId) {
        this.contentId = contentId;
        return this;
    }
}
