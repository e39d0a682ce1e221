/*
 * Builds a title bar in code as a FrameLayout holding a left button, a centered title and a right
 * button, all TextViews. Button content goes through applyContent, which sets text and a left
 * compound icon and hides the button when both are missing. The left button starts with
 * BackArrowDrawable and a listener that finishes the Activity found by unwrapping the Context.
 * Setters given a null listener keep the current listener. loadIcon sizes resource icons by their
 * intrinsic size, or 24dp when they have none.
 */
package com.dravator.xinhuasdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏: 左按钮(图标 + 文字), 居中标题, 右按钮(文字或图标)
 * <p>
 * 视图全部在代码中创建. 文字为 null 或空表示无文字, 资源 id 为 0 表示无图标/无文字.
 * 左按钮默认显示返回箭头, 点击结束所在的 Activity; 右按钮默认隐藏, 设置文字或图标后显示.
 */
public class TitleBar extends FrameLayout {
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_BG_COLOR = Color.WHITE;

    private final TextView mLeftBtn;
    private final TextView mTitle;
    private final TextView mRightBtn;
    /**
     * 24dp in px, used for icons with no intrinsic size or with empty bounds.
     */
    private final int mIconSize;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar is at least 48dp tall.
        setMinimumHeight(dp(48));
        // A background already set from XML attributes by the super constructor is kept; only a
        // missing one becomes white.
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_BG_COLOR);
        }
        mIconSize = dp(24);

        mLeftBtn = createButton(context);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        addView(mLeftBtn, leftLp);

        mRightBtn = createButton(context);
        // The right button stays hidden until it gets text or an icon.
        mRightBtn.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mRightBtn, rightLp);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(DEFAULT_TEXT_COLOR);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        // 两侧各留出按钮的宽度, 标题始终在整个标题栏居中
        mTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mTitle, titleLp);

        // The arrow has no intrinsic size, so applyContent gives it 24dp bounds; the stroke is
        // 2dp.
        setLeftContent(null, new BackArrowDrawable(DEFAULT_TEXT_COLOR, dp(2)));
        // Default back action; a non-null listener passed to setLeftBtn or setLeftBtnOnClickListen
        // replaces it.
        mLeftBtn.setOnClickListener(v -> finishHost());
    }

    private TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(DEFAULT_TEXT_COLOR);
        button.setSingleLine(true);
        button.setGravity(Gravity.CENTER_VERTICAL);
        // Each button has a minimum width of 48dp and 12dp of horizontal padding.
        button.setMinWidth(dp(48));
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setCompoundDrawablePadding(dp(4));
        // Clickable even before a listener is set.
        button.setClickable(true);
        return button;
    }

    private void finishHost() {
        Context context = getContext();
        // Unwraps ContextWrapper layers such as themed contexts until an Activity is found; if
        // none is found, the click does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // ---------------- 标题 ----------------

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        // Resource id 0 clears the title.
        mTitle.setText(titleRes == 0 ? null : getResources().getString(titleRes));
    }

    public void setTitleColor(@ColorInt int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    /**
     * 颜色或图片资源
     */
    public void setTitleBarBackgroundRes(@DrawableRes int res) {
        setBackgroundResource(res);
    }

    // ---------------- 左按钮 ----------------

    public void setLeftBtn(String text, @DrawableRes int iconRes, View.OnClickListener listener) {
        setLeftContent(text, loadIcon(iconRes));
        // A null listener leaves the current one in place, including the default finish action.
        if (listener != null) {
            mLeftBtn.setOnClickListener(listener);
        }
    }

    public void setLeftBtn(@StringRes int textRes, @DrawableRes int iconRes, View.OnClickListener listener) {
        setLeftBtn(textRes == 0 ? null : getResources().getString(textRes), iconRes, listener);
    }

    public void setLeftBtnOnlyImage(@DrawableRes int iconRes) {
        // iconRes 0 leaves neither text nor icon, which hides the left button.
        setLeftContent(null, loadIcon(iconRes));
    }

    public void setLeftBtnOnlyText(String text) {
        // Text only, which also removes the back arrow.
        setLeftContent(text, null);
    }

    public void setLeftBtnTextColor(@ColorInt int color) {
        mLeftBtn.setTextColor(color);
    }

    public void setLeftBtnOnClickListen(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    private void setLeftContent(String text, Drawable icon) {
        applyContent(mLeftBtn, text, icon);
    }

    // ---------------- 右按钮 ----------------

    public void setRightBtn(String text, @DrawableRes int iconRes, View.OnClickListener listener) {
        // The right button becomes visible once it has text or an icon.
        applyContent(mRightBtn, text, loadIcon(iconRes));
        if (listener != null) {
            mRightBtn.setOnClickListener(listener);
        }
    }

    public void setRightBtn(@StringRes int textRes, @DrawableRes int iconRes, View.OnClickListener listener) {
        setRightBtn(textRes == 0 ? null : getResources().getString(textRes), iconRes, listener);
    }

    public void setRightBtnOnlyText(String text) {
        applyContent(mRightBtn, text, null);
    }

    public void setRightBtnOnlyText(@StringRes int textRes) {
        setRightBtnOnlyText(textRes == 0 ? null : getResources().getString(textRes));
    }

    public void setRightBtnTextColor(@ColorInt int color) {
        mRightBtn.setTextColor(color);
    }

    /**
     * false 时右按钮不响应点击
     */
    public void setRightBtnTextEnabled(boolean enabled) {
        // A disabled view does not call its click listener, but it stays visible.
        mRightBtn.setEnabled(enabled);
    }

    public void setRightBtnOnClickListen(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    // ---------------- 内部 ----------------

    private Drawable loadIcon(@DrawableRes int iconRes) {
        if (iconRes == 0) {
            return null;
        }
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        if (icon != null) {
            // Intrinsic size is preferred; a drawable reporting -1 gets 24dp on that axis.
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : mIconSize;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : mIconSize;
            icon.setBounds(0, 0, w, h);
        }
        return icon;
    }

    /**
     * 文字和图标都没有时隐藏按钮
     */
    private void applyContent(TextView button, String text, Drawable icon) {
        // setCompoundDrawables draws with the drawable's existing bounds, so empty bounds would
        // show nothing; icons not sized by loadIcon, such as the back arrow, get 24dp here.
        if (icon != null && icon.getBounds().isEmpty()) {
            icon.setBounds(0, 0, mIconSize, mIconSize);
        }
        // An empty string is stored as null.
        button.setText(TextUtils.isEmpty(text) ? null : text);
        button.setCompoundDrawables(icon, null, null, null);
        // The button is hidden only when both text and icon are missing.
        button.setVisibility(TextUtils.isEmpty(text) && icon == null ? GONE : VISIBLE);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel, e.g. 48dp at density 2.625 gives 126.5, which becomes 126.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 代码绘制的返回箭头 "<", 作为左按钮的默认图标
     */
    private static class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable(int color, float strokeWidth) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            mPath.reset();
            // Draws a "<" inside the bounds, e.g. 72px bounds go from (46.8, 14.4) to (21.6, 36)
            // to (46.8, 57.6).
            mPath.moveTo(left + w * 0.65f, top + h * 0.2f);
            mPath.lineTo(left + w * 0.3f, top + h * 0.5f);
            mPath.lineTo(left + w * 0.65f, top + h * 0.8f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            // invalidateSelf asks the host view to redraw with the new alpha.
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Only a thin stroke is drawn and the rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
