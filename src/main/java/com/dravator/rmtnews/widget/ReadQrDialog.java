/*
 * Bottom-sheet dialog offering two actions for a URL: one opens it in WapDetailActivity and the
 * other closes the sheet. The URL comes from the first constructor or from setUrl; the other
 * constructors leave it null until setUrl is called. onCreate makes the window fill the screen,
 * sets the sheet to peek at half the screen height, and dismisses the dialog when the sheet is
 * swiped away.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public class ReadQrDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context mContext;
    private String url;

    public ReadQrDialog(@NonNull Context context, String url) {
        super(context);
        this.mContext=context;
        this.url = url;
    }

    public ReadQrDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        this.mContext=context;
    }

    protected ReadQrDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dig_web_longclick);

        if (null != getWindow())
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        /**
         * 设置dialog显示高度
         */
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet));
        // When collapsed, half the screen height of the sheet shows; for example, 960 px on a
        // screen 1920 px tall.
        bottomSheetBehavior.setPeekHeight(DeviceUtils.getScreenHeight(mContext) / 2);

        /**
         * 隐藏时关闭dialog
         */
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away dismisses the dialog. The state is then set back to
                // collapsed, so the next show starts at the peek height instead of staying hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        TextView dig_read_qr = (TextView) findViewById(R.id.dig_read_qr);
        TextView dig_cancel = (TextView) findViewById(R.id.dig_cancel);

        // Either button may be missing from the layout, so each listener is attached only if its
        // view was found.
        if (null != dig_read_qr) {
            dig_read_qr.setOnClickListener(this);
        }
        if (null != dig_cancel) {
            dig_cancel.setOnClickListener(this);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dig_cancel:
                dismiss();
                break;
            // Opens the URL with empty extra strings and both flags false, then closes the dialog.
            case R.id.dig_read_qr:
                WapDetailActivity.openWapLink(mContext,url, "", "", false, false);
                dismiss();
                break;
        }
    }
}
