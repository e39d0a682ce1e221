/*
 * Builds a configurable confirm or text-input dialog as a DialogFragment. The static Builder
 * writes private fields on a new instance and records the activity's fragment manager and class
 * name, which show() uses. onCreate turns stored sizes into pixels, including a default width
 * taken from the screen width. onCreateView then applies window gravity and width, inflates the
 * layout, and shows, hides and styles the title, content, input field and buttons from those
 * fields. Button taps go only to the OnDialogClickListener; the dialog never closes itself on a
 * tap.
 */
package com.dravator.yuncai.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravator.yuncai.R;

/**
 * 介绍：通用Dialog
 */

public class CommonDialog extends DialogFragment {

    // 一个确认按钮、一个取消按钮
    public static final int STYLE_CONFIRM = 0x01;
    // 输入弹窗
    public static final int STYLE_INPUT = 0x02;
    // 默认样式-颜色-字号
    public static final int SIZE_TITLE_TXT = 17;
    /**
     * The field initializers below parse these strings with Color.parseColor once per instance, so
     * each must be a format that method accepts.
     */
    public static final String COLOR_TITLE_TXT = "#333333";
    public static final int SIZE_CONTENT_TXT = 14;
    public static final String COLOR_CONTENT_TXT = "#333333";
    public static final int SIZE_CONFIRM_TXT = 16;
    public static final String COLOR_CONFIRM_TXT = "#DC2E2E";
    public static final int SIZE_CANCEL_TXT = 16;
    public static final String COLOR_CANCEL_TXT = "#4766F9";

    /**
     * Set only by the Builder; show() with no arguments passes both straight to
     * DialogFragment.show.
     */
    private FragmentManager mFragmentManager;
    private String mTag;

    private View mVContainer;
    private View mVLineHorizontal;
    private View mVLineVertical;

    private EditText mEtInput;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private String mTitle;          // 标题、内容
    private String mContent;

    // Style
    private int mStyle = STYLE_CONFIRM;
    // 配置——属性：标题、内容
    private int mTitleTxtSize = SIZE_TITLE_TXT;
    private int mTitleTxtColor = Color.parseColor(COLOR_TITLE_TXT);
    private int mContentTxtSize = SIZE_CONTENT_TXT;
    private int mContentTxtColor = Color.parseColor(COLOR_CONTENT_TXT);

    // 配置——属性：取消、确认按钮
    private String mTxtCancel;
    private int mCancelTxtSize = SIZE_CANCEL_TXT;
    private int mCancelTxtColor = Color.parseColor(COLOR_CANCEL_TXT);
    private String mTxtConfirm;
    private int mConfirmTxtSize = SIZE_CONFIRM_TXT;
    private int mConfirmTxtColor = Color.parseColor(COLOR_CONFIRM_TXT);

    // 设置Gravity
    private int mGravity = Gravity.CENTER;
    /**
     * Placeholder only. Unless set through the Builder, onCreate replaces it with the screen width minus 104dp.
     */
    private int mDialogWidth = 800;
    /**
     * Becomes true once Builder.setWidth has run, which stops onCreate from replacing mDialogWidth
     * with the screen-based width.
     */
    private boolean mWidthSet = false;
    /**
     * Corner radius in dp as configured. mContainerCorner holds its pixel value, which onCreate
     * recomputes, so the initial 6 there is overwritten before onCreateView uses it.
     */
    private int mContainerCornerDp = 6;
    private int mContainerCorner = 6;       // 圆角

    // 是否只有一个确认按钮
    private boolean mSingleBtn = false;
    // 是否能够取消Dialog
    private boolean mCancelable = true;

    // 回调接口
    private OnDialogClickListener onDialogClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system restores has none of the Builder's values or listener, so it is
        // closed; the screen shows its dialog again where it needs one.
        if (savedInstanceState != null) {
            dismiss();
        }

        // This runs after the Builder has set its values, so it keeps any width passed to
        // Builder.setWidth.
        if(!mWidthSet){
            // Example: a 1080 px wide screen at density 3.0 gives 1080 - 104 × 3 = 768 px, which
            // leaves 52 dp on each side when centered.
            mDialogWidth = (int) (getScreenWidth(getActivity()) - dpToPx(getActivity(), 104));
        }
        // With the default 6 dp at density 3.0, this becomes 18 px.
        mContainerCorner = (int) dpToPx(getActivity(), mContainerCornerDp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Style
        Window window = getDialog().getWindow();
        if(window != null){
            // A transparent window background lets the rounded white drawable on the container act
            // as the visible outline.
            window.setBackgroundDrawable(new ColorDrawable(0x0));
            window.getDecorView().getLayoutParams();
            WindowManager.LayoutParams lp = window.getAttributes();
            if(lp != null){
                // onCreate runs before this method, so the width here is either the Builder width
                // or the computed screen-based width.
                lp.gravity = mGravity;
                lp.width = mDialogWidth;
                window.setAttributes(lp);
            }
        }

        View view = inflater.inflate(R.layout.layout_dialog_common, container);

        mVContainer = view.findViewById(R.id.ll_container);
        mVLineHorizontal = view.findViewById(R.id.v_line_horizontal);
        mVLineVertical = view.findViewById(R.id.v_line_vertical);
        mEtInput = view.findViewById(R.id.et_input);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        // mContainerCorner is already in pixels, which is what getShapeDrawable expects.
        mVContainer.setBackground(getShapeDrawable(mContainerCorner, Color.WHITE, 0, Color.WHITE));

        // A null or empty title hides the view entirely, so no blank space is reserved; the
        // content view below follows the same rule.
        if(!TextUtils.isEmpty(mTitle)){
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
            mTvTitle.setTextSize(mTitleTxtSize);
            mTvTitle.setTextColor(mTitleTxtColor);
        }else {
            mTvTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mContent)){
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
            mTvContent.setTextSize(mContentTxtSize);
            mTvContent.setTextColor(mContentTxtColor);
        }else {
            mTvContent.setVisibility(View.GONE);
        }

        // An empty cancel or confirm label keeps the layout's own text, but the size and color are
        // always applied.
        if(!TextUtils.isEmpty(mTxtCancel)){
            mTvCancel.setText(mTxtCancel);
        }
        mTvCancel.setTextSize(mCancelTxtSize);
        mTvCancel.setTextColor(mCancelTxtColor);

        if(!TextUtils.isEmpty(mTxtConfirm)){
            mTvConfirm.setText(mTxtConfirm);
        }
        mTvConfirm.setTextSize(mConfirmTxtSize);
        mTvConfirm.setTextColor(mConfirmTxtColor);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onDialogClickListener != null){
                    onDialogClickListener.onCancelClick();
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A confirm tap calls onConfirmClick and then onContentInput with the field's
                // text, in both styles, so listeners of the confirm style still receive the input
                // call.
                if(onDialogClickListener != null){
                    onDialogClickListener.onConfirmClick();
                    onDialogClickListener.onContentInput(
                                TextUtils.isEmpty(mEtInput.getText().toString()) ? "" : mEtInput.getText().toString());
                }
            }
        });

        // 只有一个按钮
        if(mSingleBtn){
            mVLineVertical.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
        }

        // Style
        if(mStyle == STYLE_CONFIRM){
            // Any style value other than the two constants leaves both the input field and the
            // content view as they were set above.
            mEtInput.setVisibility(View.GONE);
        }else if(mStyle == STYLE_INPUT){
            // The input style hides the content view even when content text was given, so only the
            // title and the field show.
            mTvContent.setVisibility(View.GONE);
            // The stroke width is one sixth of the container corner in pixels. With the default 18
            // px corner, the field gets a 3 px light gray border and square corners.
            mEtInput.setBackground(getShapeDrawable(0, Color.WHITE, mContainerCorner / 6, Color.LTGRAY));
        }

        // Applies the value stored by Builder.setCancelable through DialogFragment, which governs
        // back-press and outside-touch cancelling.
        setCancelable(mCancelable);

        return view;
    }

    /**
     * 显示Dialog
     */
    public void show(){
        // Relies on the fragment manager and tag recorded by the Builder constructor.
        show(mFragmentManager, mTag);
    }

    // 代码Shape
    private GradientDrawable getShapeDrawable(int cornerRadiusPx, int bgColor, int strokeWidthPx, int borderColor){
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadiusPx);
        shape.setColor(bgColor);
        shape.setStroke(strokeWidthPx, borderColor);

        return  shape;
    }

    // 屏幕-Display Metric
    public float getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }
    /**
     * Multiplies by the display density; for example, 104 dp at density 2.0 is 208 px. Callers
     * truncate the float result to int.
     */
    public float dpToPx(Context context, float dp) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dp * dm.density;
    }
    /**
     * Fills a new DisplayMetrics on every call from the default display of the context's
     * WindowManager.
     */
    public DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * 对外——CommonDialog Builder
     */
    public static class Builder{

        /**
         * One instance per Builder: each setter writes straight into it and build() returns that
         * same object. Setters called after build() still change the dialog as long as its view
         * has not been created yet.
         */
        private CommonDialog dialog;

        public Builder(Activity activity) {
            dialog = new CommonDialog();
            dialog.mFragmentManager = activity.getFragmentManager();
            // The tag is the activity's simple class name, so dialogs shown from the same activity
            // share one tag.
            dialog.mTag = activity.getClass().getSimpleName();
        }

        // Style
        public Builder setStyle(int style){
            dialog.mStyle = style;
            return this;
        }

        // 只显示确认按钮
        public Builder setSingleBtn(boolean singleBtn){
            dialog.mSingleBtn = singleBtn;
            return this;
        }

        // 是否能够取消Dialog
        public Builder setCancelable(boolean cancelable){
            dialog.mCancelable = cancelable;
            return this;
        }

        /**
         * Width in pixels; it bypasses the screen-based default computed in onCreate.
         */
        public Builder setWidth(int width){
            dialog.mDialogWidth = width;
            dialog.mWidthSet = true;
            return this;
        }

        /**
         * Corner radius in dp; onCreate converts it to pixels.
         */
        public Builder setContainerCorner(int containerCornerDp){
            dialog.mContainerCornerDp = containerCornerDp;
            return this;
        }

        public Builder setTitle(String title){
            dialog.mTitle = title;
            return this;
        }

        public Builder setTitleTxtSize(int titleTxtSize){
            dialog.mTitleTxtSize = titleTxtSize;
            return this;
        }

        public Builder setTitleTxtColor(int titleTxtColor){
            dialog.mTitleTxtColor = titleTxtColor;
            return this;
        }

        public Builder setContent(String content){
            dialog.mContent = content;
            return this;
        }

        public Builder setContentTxtSize(int contentTxtSize){
            dialog.mContentTxtSize = contentTxtSize;
            return this;
        }

        public Builder setContentTxtColor(int contentTxtColor){
            dialog.mContentTxtColor = contentTxtColor;
            return this;
        }

        public Builder setTxtCancel(String txtCancel){
            dialog.mTxtCancel = txtCancel;
            return this;
        }

        public Builder setCancelTxtSize(int cancelTxtSize){
            dialog.mCancelTxtSize = cancelTxtSize;
            return this;
        }

        public Builder setCancelTxtColor(int cancelTxtColor){
            dialog.mCancelTxtColor = cancelTxtColor;
            return this;
        }

        public Builder setTxtConfirm(String txtConfirm){
            dialog.mTxtConfirm = txtConfirm;
            return this;
        }

        public Builder setConfirmTxtSize(int confirmTxtSize){
            dialog.mConfirmTxtSize = confirmTxtSize;
            return this;
        }

        public Builder setConfirmTxtColor(int confirmTxtColor){
            dialog.mConfirmTxtColor = confirmTxtColor;
            return this;
        }

        /**
         * 设置Dialog居中方式
         * @param gravity Gravity.CENTER...
         */
        public Builder setGravity(int gravity){
            dialog.mGravity = gravity;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener){
            dialog.onDialogClickListener = onDialogClickListener;
            return this;
        }

        public CommonDialog build(){
            return dialog;
        }

    }

    /**
     * Dialog的action回调
     */
    public interface OnDialogClickListener{
        void onCancelClick();
        void onConfirmClick();
        void onContentInput(String content);
    }


    /**
     * These getters return null until onCreateView has run, because the view fields are assigned
     * there.
     */
    public View getViewContainer() {
        return mVContainer;
    }

    public View getViewLineHorizontal() {
        return mVLineHorizontal;
    }

    public View getViewLineVertical() {
        return mVLineVertical;
    }

    public EditText getViewInput() {
        return mEtInput;
    }

    public TextView getViewTitle() {
        return mTvTitle;
    }

    public TextView getViewContent() {
        return mTvContent;
    }

    public TextView getViewCancel() {
        return mTvCancel;
    }

    public TextView getViewConfirm() {
        return mTvConfirm;
    }

}
