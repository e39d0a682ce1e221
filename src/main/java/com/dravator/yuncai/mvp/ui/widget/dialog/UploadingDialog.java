/*
 * Wraps a plain Dialog that shows a rounded progress box with an optional message and image. The
 * constructor inflates the layout, creates the dialog with a transparent window and reads default
 * colors, and the Builder then overwrites fields on that instance. Each call to show() applies all
 * current fields to the views and the dialog before showing, so settings changed after an earlier
 * show() take effect on the next one. isShowing and dismiss both check for a missing dialog first.
 */
package com.dravator.yuncai.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.yuncai.R;

/**
 * 介绍：上传dialog
 */

public class UploadingDialog {

    private Context mContext;
    private Dialog mLoadingDialog;
    private LinearLayout mLayout;
    TextView mTipTextView;
    private ImageView mImageView;

    // 配置
    private String mMessage;
    /**
     * These must not be null when show() runs, because they are unboxed there.
     */
    private Boolean mCancelable = true;
    private Boolean mCanceledOnTouchOutside = true;

    // Style
    private int mBackgroundColor;
    /**
     * Passed to setCornerRadius unchanged, so the value is in pixels, not dp.
     */
    private int mRadius = 10;
    private int mTextColor;
    private float mTextSize = 15;
    /**
     * Zero means no image; a non-zero resource id is loaded into the image view by ImageLoader in
     * show().
     */
    private int mImageRes = 0;
    /**
     * When non-zero, the image is loaded and spun with a rotate animation that runs at constant
     * speed.
     */
    private int mImageResWithAnim = 0;

    public UploadingDialog(Context context) {
        this.mContext = context;

        setContentView();
    }

    private void setContentView() {

        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_show_progress, null);
        mLayout = v.findViewById(R.id.dialog_loading_view);
        mTipTextView = v.findViewById(R.id.tipTextView);
        mImageView = v.findViewById(R.id.image_view_upload);

        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mContext);

            Window win = mLoadingDialog.getWindow();
            if(win != null){
                win.setBackgroundDrawable(new ColorDrawable(0x0));
            }
        }
        mLoadingDialog.setContentView(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // These defaults are set in the constructor before any Builder setter runs, so Builder
        // values replace them.
        mBackgroundColor = ContextCompat.getColor(mContext, R.color.dialog_bg);
        mTextColor = ContextCompat.getColor(mContext, R.color.white);
    }

    private void initWidgetData() {
        // Style
        if (mLayout != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(mBackgroundColor);
            shape.setCornerRadius(mRadius);
            mLayout.setBackground(shape);
        }
        // Size and color are applied only together with a non-empty message; with no message, the
        // layout's own text and style stay.
        if (mTipTextView != null && !TextUtils.isEmpty(mMessage)) {
            mTipTextView.setText(mMessage);
            mTipTextView.setTextSize(mTextSize);
            mTipTextView.setTextColor(mTextColor);
        }

        // Set State
        mLoadingDialog.setCancelable(mCancelable);
        mLoadingDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        // This runs on every show(), so the animation starts again each time the dialog is shown.
        if (mImageResWithAnim != 0) {
            ImageLoader.with(mContext)
                    .load(mImageResWithAnim)
                    .into(mImageView);

            // Anim
            Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_round_rotate);
            // 设置匀速旋转动画
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnim.setInterpolator(lin);

            mImageView.startAnimation(rotateAnim);
        }
        // If both image ids are set, this load runs last on the same view, while the rotation
        // started above stays applied.
        if (mImageRes != 0) {
            ImageLoader.with(mContext)
                    .load(mImageRes)
                    .into(mImageView);
        }
    }

    public void show() {
        initWidgetData();

        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public boolean isShowing(){
        if(mLoadingDialog != null){
           return mLoadingDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * UploadingDialog.Builder
     */
    public static class Builder{

        /**
         * Created in the constructor, so every setter and build() act on this one instance.
         */
        public UploadingDialog dialog;

        public Builder(Context context) {
            dialog = new UploadingDialog(context);
        }

        public Builder setMessage(String message){
            dialog.mMessage = message;

            return this;
        }

        public Builder setImageRes(int imageRes){
            dialog.mImageRes = imageRes;
            return this;
        }

        public Builder setImageResWithAnim(int imageRes){
            dialog.mImageResWithAnim = imageRes;
            return this;
        }

        public Builder setCancelable(Boolean cancelable){
            dialog.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(Boolean canceledOnTouchOutside){
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setTextSize(int textSize){
            dialog.mTextSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor){
            dialog.mTextColor = textColor;
            return this;
        }

        public Builder setRadius(int radius){
            dialog.mRadius = radius;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor){
            dialog.mBackgroundColor = backgroundColor;
            return this;
        }

        public UploadingDialog build(){
            return dialog;
        }

    }

}
