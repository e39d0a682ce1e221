/*
 * Builds its whole view tree in code. show() and hiden() switch visibility, focus and the soft
 * keyboard, and report each change through the listener's showState. send() trims and checks the
 * text before handing it to submit. Hiding does not clear the field, so a cancelled draft
 * reappears on the next show() until clearComments() is called.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.xinhuasdk.utils.HToast;

/**
 * Comment editor laid over the screen: a dimmed backdrop with a panel at the bottom holding a
 * title, a cancel and a send button and the text field. Hidden until show(); tapping the backdrop
 * or cancel hides it. Send refuses an empty text, otherwise hides the editor and hands the text to
 * the listener's submit (the caller clears the field with clearComments()).
 */
public class UICommentInputView extends FrameLayout {

    /**
     * Applied as a LengthFilter on the field, so typed or pasted text beyond 500 characters is cut
     * off.
     */
    private static final int MAX_LENGTH = 500;

    private TextView tvTitle;
    private TextView tvSend;
    private EditText etComment;
    private IcommentViewVisiableListener listener;

    public UICommentInputView(Context context) {
        this(context, null);
    }

    public UICommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setVisibility(View.GONE);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.parseColor("#80000000"));
        setClickable(true);
        // Taps on the dimmed area outside the panel close the editor.
        setOnClickListener(v -> hiden());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes taps inside it, so they never reach the backdrop's hide
        // listener.
        panel.setClickable(true);
        int padding = dp(12);
        panel.setPadding(padding, padding, padding, padding);
        // BOTTOM gravity pins the panel to the bottom of the full-screen overlay.
        LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(panel, panelParams);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        panel.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvCancel.setTextColor(Color.parseColor("#666666"));
        tvCancel.setOnClickListener(v -> hiden());
        header.addView(tvCancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.BLACK);
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        tvSend = new TextView(context);
        tvSend.setText("发布");
        tvSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int appColor = RMTNewsConfigure.getAppColor();
        // A configured app colour of 0 falls back to a fixed colour.
        tvSend.setTextColor(appColor != 0 ? appColor : Color.parseColor("#237cd9"));
        tvSend.setOnClickListener(v -> send());
        header.addView(tvSend, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        etComment = new EditText(context);
        etComment.setHint("写下你的评论...");
        etComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etComment.setGravity(Gravity.TOP | Gravity.START);
        etComment.setMinLines(3);
        etComment.setMaxLines(6);
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = dp(10);
        panel.addView(etComment, editParams);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private void send() {
        // Trimming makes whitespace-only text count as empty. The field itself keeps its untrimmed
        // text.
        String content = etComment.getText() == null ? "" : etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            HToast.showShort("评论内容不能为空");
            return;
        }
        // The editor hides before submit runs, so the listener receives showState(false) first and
        // then submit(content).
        hiden();
        if (listener != null) {
            listener.submit(content);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCommentViewVisiableListener(IcommentViewVisiableListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Raises the overlay above siblings that were added to the same parent after it.
        bringToFront();
        etComment.requestFocus();
        // The keyboard request waits for the next turn of the message loop, after the visibility
        // change and the focus request have been handled.
        post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        if (listener != null) {
            listener.showState(true);
        }
    }

    public void hiden() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
        // Dropping focus keeps the hidden field from holding input focus while the editor is gone.
        etComment.clearFocus();
        setVisibility(View.GONE);
        if (listener != null) {
            listener.showState(false);
        }
    }

    public void clearComments() {
        etComment.setText("");
    }

    /**
     * showState fires on every show and hide, including hides from the backdrop and the cancel
     * button. submit receives only trimmed, non-empty text.
     */
    public interface IcommentViewVisiableListener {
        void showState(boolean shown);

        void submit(String content);
    }
}
