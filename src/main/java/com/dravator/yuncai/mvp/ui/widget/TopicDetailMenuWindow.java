/*
 * Popup menu shown below an anchor view that lists three fixed labels and reports the tapped row
 * through IClickPosition. The usual order is builder(), bindView(context) to inflate and size the
 * window, bindPosition(callback), then show(anchor). A tap records the row, tells the callback,
 * redraws the mark and dismisses. Dismissal calls menuClose and clears the shared static instance,
 * so the next builder() makes a new window.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drop-down menu with three fixed entries. One static instance is shared and reused by
 * builder() calls until it is dismissed.
 */
public class TopicDetailMenuWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    MenuAdapter menuAdapter;
    /**
     * Shared instance handed out by builder() and set again by bindView. The dismiss listener
     * clears it only while it still points at the window being dismissed.
     */
    static TopicDetailMenuWindow menuWindow;
    RecyclerView menuList;
    /**
     * Row that MenuAdapter marks with the selected icon.
     */
    private int currentPosition = 0;

    public static TopicDetailMenuWindow builder() {
        if (menuWindow == null) {
            menuWindow = new TopicDetailMenuWindow();
        }
        // Resetting here means a window from builder() always opens with the first row marked,
        // whatever was chosen before.
        menuWindow.currentPosition = 0;
        return menuWindow;
    }
    /**
     * Popup size of 140dp by 120dp, converted to pixels when the instance is created.
     */
    private final int WIDTH = UiUtils.dip2px(YCApp.getInstance(),140);
    private final int HEIGHT = UiUtils.dip2px(YCApp.getInstance(),120);
    public TopicDetailMenuWindow bindView(Context context) {
        menuWindow = this;
        final View view = LayoutInflater.from(context).inflate(R.layout.topic_detail_menu, null, false);
        menuList = view.findViewById(R.id.menuList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        menuList.setLayoutManager(mLayoutManager);
        menuAdapter = new MenuAdapter();
        menuAdapter.setOnItemClickListener(this);
        menuList.setAdapter(menuAdapter);

        List<String> menuArray = new ArrayList<>(Arrays.asList("成果稿件","成果图片","成果视频"));
        menuAdapter.replaceData(menuArray);
        menuAdapter.notifyDataSetChanged();
        menuWindow.setContentView(view);
        menuWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TopicDetailMenuWindow.this.callback != null){
                    TopicDetailMenuWindow.this.callback.menuClose();
                }
                // This check stops an older window that has already been replaced from clearing
                // the newer shared instance when it is dismissed later.
                if (menuWindow == TopicDetailMenuWindow.this) {
                    menuWindow = null;
                }
            }
        });

        menuWindow.setWidth(WIDTH);
        menuWindow.setHeight(HEIGHT);
        menuWindow.setFocusable(true);
        // A fully transparent background together with outside-touchable lets a touch outside the
        // popup dismiss it.
        menuWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        menuWindow.setOutsideTouchable(true);
        menuWindow.setTouchable(true);
        return menuWindow;

    }

    public void show(View v) {
        // The x offset moves the popup left by its width minus 30dp, so its right edge ends 30dp
        // past the anchor's left edge. For example, a 140dp width gives an offset of -110dp.
        showAsDropDown(v, -WIDTH + UiUtils.dip2px(YCApp.getInstance(),30), 0);
    }


    IClickPosition callback;

    public interface IClickPosition {
        void menuIndex(int index, String title);
        void menuClose();
    }

    public TopicDetailMenuWindow bindPosition(IClickPosition callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentPosition = position;
        if (callback != null){
            callback.menuIndex(position,menuAdapter.getItem(position));
        }
        // The callback first receives the index and label. The redraw then moves the mark to the
        // tapped row before the window closes.
        menuAdapter.notifyDataSetChanged();
        dismiss();
    }


    private class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.topic_detail_menu_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvMenuTitle = helper.getView(R.id.tvMenuTitle);
            ImageView ivSelected = helper.getView(R.id.ivSelected);
            tvMenuTitle.setText(item);
            View view = helper.getView(R.id.v_line);


            // The first row hides its divider, so lines appear only between rows.
            if (helper.getLayoutPosition() == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            if (currentPosition == helper.getLayoutPosition()){
                ivSelected.setVisibility(View.VISIBLE);
            }else {
                ivSelected.setVisibility(View.GONE);
            }

        }
    }
}
