/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, with its wheel view
 * com.contrarywind), which no registry serves: only the members this app calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * A time picker: the layout given to the builder with one wheel per chosen field in its
 * "timepicker" container. The wheels hold a time; {@link #returnData()} hands that time to the
 * builder's listener. The fields without a wheel keep the values of the date last set.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    private Dialog dialog;
    private Calendar date;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new FrameLayout(options.context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View layout = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer, true);
        int containerId = options.context.getResources().getIdentifier("timepicker", "id", options.context.getPackageName());
        LinearLayout timePicker = layout.findViewById(containerId);
        // This stub builds each chosen wheel itself and adds it to the "timepicker" container,
        // unlike the library, whose layout must already hold all six wheels under their own ids
        // and which hides the ones setType leaves out.
        for (int i = 0; i < wheels.length; i++) {
            if (options.type[i]) {
                wheels[i] = createWheel(i);
                timePicker.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        if (wheels[0] != null || wheels[1] != null) {
            // the days of the month follow the year and the month
            for (int i = 0; i < 2; i++) {
                if (wheels[i] != null) {
                    wheels[i].setOnItemSelectedListener(index -> updateDays());
                }
            }
        }
        if (options.customListener != null) {
            options.customListener.customLayout(layout);
        }
        if (options.dialog) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private WheelView createWheel(int field) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(options.cyclic);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTextXOffset(options.textXOffsets[field]);
        wheel.setLabel(options.labels[field]);
        switch (field) {
            case 0:
                wheel.setAdapter(new NumberAdapter(1900, 2100));
                break;
            case 1:
                wheel.setAdapter(new NumberAdapter(1, 12));
                break;
            case 2:
                wheel.setAdapter(new NumberAdapter(1, 31));
                break;
            case 3:
                wheel.setAdapter(new NumberAdapter(0, 23));
                break;
            default:
                wheel.setAdapter(new NumberAdapter(0, 59));
                break;
        }
        return wheel;
    }

    /** Shows the date on the wheels. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                NumberAdapter adapter = (NumberAdapter) wheels[i].getAdapter();
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i].setCurrentItem(Math.max(0, Math.min(value - adapter.first, adapter.getItemsCount() - 1)));
            }
        }
        updateDays();
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = selectedTime();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setAdapter(new NumberAdapter(1, days));
    }

    /** The time the wheels hold. */
    private Calendar selectedTime() {
        Calendar time = (Calendar) date.clone();
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < wheels.length; i++) {
            int value;
            if (wheels[i] != null) {
                NumberAdapter adapter = (NumberAdapter) wheels[i].getAdapter();
                value = adapter.getItem(wheels[i].getCurrentItem()) - (i == 1 ? 1 : 0);
            } else {
                value = date.get(FIELDS[i]);
            }
            if (i == 2) {
                value = Math.min(value, time.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            time.set(FIELDS[i], value);
        }
        return time;
    }

    /** Hands the time the wheels hold to the listener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selectedTime().getTime(), null);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null && options.context instanceof Activity) {
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The dialog it shows in; null when it shows over the activity's content. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The view that holds the picker's layout, at the bottom of the picker's frame. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** The whole numbers from first to last. */
    private static final class NumberAdapter implements WheelAdapter<Integer> {
        final int first;
        private final int last;

        NumberAdapter(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public Integer getItem(int index) {
            return first + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - first;
        }
    }
}
