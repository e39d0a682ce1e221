/*
 * Shows a small popup under a tapped comment TextView and reports a tap on it to a listener.
 * show(View) highlights the view, builds a new PopupWindow and centers it below the view;
 * dismissing it restores a white background. A tap on the popup's wrapper passes the entity last
 * given to setParams to the listener, then closes the popup. Calling show while the popup is open
 * only closes it.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.rmtnews.R;

public class CommentOpratePopWindwo<T> implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopup;
    private T entity;
    private CommentOpratePopClick popClick;
    private TextView tvContent;

    public CommentOpratePopWindwo(Context mContext) {
        this.mContext = mContext;
    }

    public void setParams(T comment) {
        this.entity = comment;
    }

    public boolean dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            // Cleared so that the next show() builds a new popup instead of reusing this one.
            mPopup = null;
            return true;
        }
        return false;
    }

    public boolean show(View v) {

        // This makes show() a toggle: a second tap while the popup is open closes it and returns
        // false.
        if (dismiss()){
            return false;
        }
        v.setBackgroundColor(Color.parseColor("#aad7eb"));
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.comment_popup_window,
                null);
        int width = (int) mContext.getResources().getDimension(R.dimen.comment_popwindow_width_per);
        int height = (int) mContext.getResources().getDimension(R.dimen.comment_popwindow_height);
        contentView.findViewById(R.id.rlCommentWrapper).setOnClickListener(this);
        // The cast means v must be a TextView. It is kept so the dismiss listener can reset the
        // background of the view that was highlighted.
        tvContent = (TextView) v;
        int h = tvContent.getHeight();

        mPopup = new PopupWindow(contentView, width, height);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvContent.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        mPopup.setFocusable(false);
        // A non-null background is set together with outside-touchable so that a touch outside the
        // popup closes it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // x centers the popup on the view. For example, a view at x=100 that is 300 wide with a
        // 200-wide popup gives 100 + (300-200)/2 = 150. y is the view's top plus its height, which
        // puts the popup just below it.
        mPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() - width) / 2, location[1] + h);
     return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlCommentWrapper) {
            if (popClick != null) {
                popClick.comment(entity);
            }
            dismiss();
        }
    }

    public interface CommentOpratePopClick<T> {
        void comment(T entity);
    }

    public void setClickLisener(CommentOpratePopClick listener) {
        this.popClick = listener;
    }
}
