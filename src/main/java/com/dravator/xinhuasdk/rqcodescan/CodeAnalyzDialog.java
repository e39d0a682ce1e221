package com.dravator.xinhuasdk.rqcodescan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 识别出二维码后弹出的底部菜单: 第 0 项 "识别图中二维码", 第 1 项 "取消".
 * 点击任一项都回调 {@link DialogItemClickListener}, 由监听决定是否关闭.
 */
public class CodeAnalyzDialog extends Dialog {
    private static final String[] ITEMS = {"识别图中二维码", "取消"};

    private DialogItemClickListener mListener;

    public CodeAnalyzDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ITEMS.length; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFE5E5E5);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, (int) (0.5f * density))));
            }
            TextView item = new TextView(getContext());
            item.setText(ITEMS[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER);
            final int position = i;
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(CodeAnalyzDialog.this, position);
                } else {
                    dismiss();
                }
            });
            root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (50 * density)));
        }
        setContentView(root);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDialogItemClickListener(DialogItemClickListener listener) {
        mListener = listener;
    }

    public interface DialogItemClickListener {
        void onItemClick(Dialog dialog, int position);
    }
}
