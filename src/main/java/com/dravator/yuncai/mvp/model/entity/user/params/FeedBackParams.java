/*
 * Feedback request holder with a title and uploaded content, built with a Context for BaseParam.
 * Both strings stay null until their setters are called.
 */
package com.dravator.yuncai.mvp.model.entity.user.params;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class FeedBackParams extends BaseParam {

    public FeedBackParams(Context context) {
        super(context);
    }

    private String Title;
    private String UploadContent;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUploadContent() {
        return UploadContent;
    }

    public void setUploadContent(String uploadContent) {
        UploadContent = uploadContent;
    }

}
