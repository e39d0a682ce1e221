/*
 * Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner), which no registry serves:
 * only the members this app calls.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of the items' pages with a row of indicator dots over its bottom edge. Pages come
 * from holders the creator makes. startTurning moves to the next page every interval (from the
 * last back to the first) until stopTurning; a finger on the banner pauses the turning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<?> mHolderCreator;
    private int[] mIndicatorIds;
    private long mAutoTurningTime;
    private boolean mCanTurn;
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mDatas.size();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Turning from the last page back to the first jumps there without animation in
                // this stub, unlike ConvenientBanner, which by default loops its pages endlessly
                // so that this turn scrolls like any other.
                mViewPager.setCurrentItem(next, next != 0);
            }
            mHandler.postDelayed(this, mAutoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        mIndicatorContainer.setPadding(padding, padding, padding, padding);
        addView(mIndicatorContainer, indicatorParams(PageIndicatorAlign.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /**
     * Shows one page per item; the creator makes each page's holder.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicators();
        return this;
    }

    /**
     * ids[0] is the dot of the other pages, ids[1] the dot of the current page.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        mIndicatorContainer.setLayoutParams(indicatorParams(align));
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        mAutoTurningTime = autoTurningTime;
        mCanTurn = true;
        resumeTurning();
        return this;
    }

    public void stopTurning() {
        mCanTurn = false;
        pauseTurning();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pauseTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (mCanTurn) {
                resumeTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCanTurn) {
            resumeTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseTurning();
        super.onDetachedFromWindow();
    }

    private void resumeTurning() {
        pauseTurning();
        mTurning = true;
        mHandler.postDelayed(mTurnTask, mAutoTurningTime);
    }

    private void pauseTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        updateIndicators(mViewPager.getCurrentItem());
    }

    private void updateIndicators(int current) {
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(mIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private LayoutParams indicatorParams(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        switch (align) {
            case ALIGN_PARENT_LEFT:
                lp.addRule(ALIGN_PARENT_LEFT);
                break;
            case ALIGN_PARENT_RIGHT:
                lp.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                lp.addRule(CENTER_HORIZONTAL);
                break;
        }
        return lp;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Exactly one page per item in this stub, so a swipe cannot go from the last page on
            // to the first, unlike ConvenientBanner's default endless loop.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
