/*
 * Shows a panel that slides up from the bottom for picking one of up to six text-size steps. The
 * steps are offered both as a grid row of labels and as a seek bar. Seek bar drags and grid taps
 * both go to upPosition, which snaps the bar to a fixed stop, highlights the chosen label, reports
 * the index to an optional callback and saves it through RUtils. setItems must run before any
 * selection, because it creates the adapter that upPosition refreshes. show slides the panel in, a
 * touch on it slides it out, and isShow tells the shared animation listener which slide just
 * ended.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RUtils;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public class HorizontalFontBar extends FrameLayout {
    private Context mContext;
    private GridView gvFont;
    private SeekBar seekBar;
    String[] mItems;
    private FontAdapter adapter;
    private Animation animbottomOut, animBottomIn;
    private View parentView;
    private IFontSizeCallBack callBack;
    private int index = 0;
    private int size = 1;
    private int width = 0;
    /**
     * Seek bar stop for each font index on a 0–100 scale; upPosition multiplies by 10 to match the
     * max of 1000, so index 2 lands at 400. The array length of six also bounds the indexes
     * upPosition accepts.
     */
    private float[] progressArr = {2f, 22f, 40f, 58.7f, 78.5f, 98.5f};
    private boolean isShow = false;
    private RelativeLayout rlFontContain;
    private String appcolor;

    public HorizontalFontBar(Context context) {
        super(context);
        init(context);
    }

    public HorizontalFontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalFontBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        // Inflated without a parent and then added, so any layout params on the XML root are
        // dropped and FrameLayout's defaults apply; the panel stays hidden until show is called.
        parentView = LayoutInflater.from(this.mContext).inflate(R.layout.horizontal_font_bar, null);
        addView(parentView);
        parentView.setVisibility(GONE);
        width = DeviceUtils.getScreenWidth(this.mContext);
        animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // Fill-after keeps the panel at its end position once the slide finishes. Both animations
        // use the same listener logic, which reads isShow to decide what to do.
        animbottomOut.setFillAfter(true);
        animbottomOut.setAnimationListener(new AnimListener());
        animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());
        seekBar = findViewById(R.id.fontSeekBar);
        rlFontContain = findViewById(R.id.rlFontContain);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps a free drag to a band: below 150 is index 0, below 300 is 1, below 500
                    // is 2, below 680 is 3, below 880 is 4, and anything else is 5. Dragging to
                    // 420, for example, calls upPosition(2), which snaps the bar back to 400.
                    // setProgress calls made from code arrive with fromUser false and are ignored,
                    // so upPosition does not loop back into itself.
                    if (progress < 0.15 * 1000) {
                        upPosition(0);
                    } else if (progress < 0.3 * 1000) {
                        upPosition(1);
                    } else if (progress < 0.5 * 1000) {
                        upPosition(2);
                    } else if (progress < 0.68 * 1000) {
                        upPosition(3);
                    } else if (progress < 0.88 * 1000) {
                        upPosition(4);
                    } else {
                        upPosition(5);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Both the bands above and progressArr times 10 assume this max of 1000.
        seekBar.setMax(1000);
        gvFont = findViewById(R.id.gvFont);
        gvFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                upPosition(position);
            }
        });
        // A touch that no child handles lands here, is consumed, and starts the slide-out; the
        // view only becomes GONE when that animation ends.
        parentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rlFontContain.startAnimation(animbottomOut);
                isShow = false;
                return true;
            }
        });
    }

    /**
     * Applies a custom progress track and tints the thumb with appcolor, which also colors the
     * selected label. appcolor is cleared first, so if the color string cannot be parsed it stays
     * null and the selected label keeps the layout's color. The exception is swallowed. The thumb
     * is tinted only on API 16 and up, where SeekBar.getThumb exists.
     */
    public void setProgressBg(Drawable drawable, String appcolor) {
        try {
            this.appcolor = null;
            seekBar.setProgressDrawable(drawable);
            int color = Color.parseColor(appcolor);
            this.appcolor = appcolor;
            if (Build.VERSION.SDK_INT >= 16) {
                seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                seekBar.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * isShow is set before the slide-in starts, so when that animation ends the listener keeps the
     * panel visible and only clears the flag.
     */
    public void show() {
        isShow = true;
        rlFontContain.startAnimation(animBottomIn);
        parentView.setVisibility(VISIBLE);
    }

    /**
     * Null or empty arrays are ignored. The grid gets one column per label, and the saved font
     * index from RUtils is applied only after the adapter exists, because upPosition refreshes it.
     */
    public void setItems(String[] mItems) {
        if (mItems != null && mItems.length > 0) {
            this.mItems = mItems;
            size = mItems.length;
            gvFont.setNumColumns(this.mItems.length);
            adapter = new FontAdapter();
            gvFont.setAdapter(adapter);
            upPosition(RUtils.getFontSize(mContext));
        }
    }


    /**
     * Indexes outside 0–5 are dropped silently. A valid index drives the grid highlight, the bar
     * stop, the callback and the saved setting.
     */
    public void upPosition(int index) {
        if (index < 0 || index >= progressArr.length) {
            return;
        }
        this.index = index;
        int progress = (int) (progressArr[index] * 10);
        seekBar.setProgress(progress);
        if (callBack != null) {
            callBack.upFontSize(index);
        }
        adapter.notifyDataSetChanged();
        RUtils.setFontSize(mContext, index);
    }

    /**
     * Supplies the grid's labels; the count comes from size, which setItems sets to the label
     * count.
     */
    public class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new view on every call and does not reuse covertView. The label at the
         * selected index takes appcolor when one was set, and otherwise keeps the layout's color;
         * every other label is gray.
         */
        @Override
        public View getView(int position, View covertView, ViewGroup parent) {
            View items = LayoutInflater.from(getContext()).inflate(R.layout.horizontal_font_item_layout, null);
            TextView itemsTxt = items.findViewById(R.id.tvItemTitle);
            itemsTxt.setText(mItems[position]);
            if (position == index) {
                if (!TextUtils.isEmpty(appcolor)) {
                    itemsTxt.setTextColor(Color.parseColor(appcolor));
                }
            } else {
                itemsTxt.setTextColor(Color.parseColor("#666666"));
            }
            return items;
        }
    }

    /**
     * Shared by both animations. When the slide-in ends, isShow is true and is simply reset to
     * false. When the slide-out ends, isShow is already false, so the panel is hidden.
     */
    private class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (isShow) {
                isShow = !isShow;
            } else {
                parentView.setVisibility(GONE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Receives the index each time upPosition accepts one, including the saved index restored in
     * setItems.
     */
    public interface IFontSizeCallBack {
        void upFontSize(int index);
    }

    public void setIFontSizeCallBack(IFontSizeCallBack callBack) {
        this.callBack = callBack;
    }


}
