/*
 * Shows a bottom-anchored, full-width dialog with four buttons and reports which one was tapped as
 * an int code. Both constructors run initView, which sets up the window, inflates the layout and
 * tags each button with one of the OPERATION_TYPE constants. onClick reads that tag back and hands
 * it to the listener set with setOnItemClick. No button dismisses the dialog here, so the listener
 * has to close it, including for the cancel code.
 */
package com.dravator.yuncai.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dravator.yuncai.R;

public class AddMaterialDialog extends Dialog
        implements  View.OnClickListener{

    /**
     * Codes stored as view tags and passed to the listener; each button gets its own value.
     */
    public static final int OPERATION_TYPE_ALBUM = 0;
    public static final int OPERATION_TYPE_CAMEAR = 1;
    public static final int OPERATION_TYPE_CANCLE = 2;
    public static final int OPERATION_TYPE_MATERIAL = 3;

    /**
     * Null until setOnItemClick is called; while it is null, taps are ignored.
     */
    private OnDialogItemOnClickListener onItemClick;

    private Context mContext;

    private Button tv_album;
    private Button tv_camear;
    private Button tv_cancel;
    private Button tv_material;

    public AddMaterialDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AddMaterialDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }


    private void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        // Zero padding on the decor view, together with the MATCH_PARENT width below, lets the
        // content span the full screen width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.add_material_dialog);

        tv_album = window.findViewById(R.id.btn_pick_photo);
        tv_camear = window.findViewById(R.id.btn_take_photo);
        tv_cancel = window.findViewById(R.id.btn_cancel);
        tv_material= window.findViewById(R.id.btn_pick_material);

        tv_album.setOnClickListener(this);
        tv_camear.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_material.setOnClickListener(this);

        // The tag is the only link between a button and its code; an untagged button would make
        // onClick do nothing.
        tv_camear.setTag(OPERATION_TYPE_CAMEAR);
        tv_album.setTag(OPERATION_TYPE_ALBUM);
        tv_material.setTag(OPERATION_TYPE_MATERIAL);
        tv_cancel.setTag(OPERATION_TYPE_CANCLE);

    }


    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // Tags are autoboxed Integers, so this cast unboxes them; for example, the camera
            // button yields 1.
            int operationType = (int) v.getTag();
            if (onItemClick != null) {
                onItemClick.onItemClick(operationType);
            }
        }
    }

    public interface OnDialogItemOnClickListener {
        void onItemClick(int operationType);
    }

    public OnDialogItemOnClickListener getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnDialogItemOnClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

}
