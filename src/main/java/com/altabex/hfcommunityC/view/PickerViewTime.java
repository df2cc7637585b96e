/*
 * Builds a bottom-sheet dialog holding five WheelViews for year, month, day, hour and minute,
 * hiding the ones the chosen Type does not show. Confirm turns the current wheel indexes into a
 * Date through getDate; cancel, back or an outside tap reaches the cancel listener instead. Year
 * and month changes rebuild the day wheel through updateDays so it lists the days of the selected
 * month. setRange must run before setTime, because the year wheel is empty until then and year
 * indexes are counted from startYear.
 */
package com.altabex.hfcommunityC.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.altabex.hfcommunityC.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器: 底部弹框里的年/月/日/时/分滚轮. YEAR_MONTH_DAY 只显示年月日,
 * MONTH_DAY_HOUR_MIN 只显示月日时分(年份取 setTime 的值).
 */
public class PickerViewTime {

    public enum Type {
        YEAR_MONTH_DAY, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnCancelListener {
        void onCancelSelect(boolean isCancel);
    }

    private final Dialog dialog;
    private final WheelView wvYear, wvMonth, wvDay, wvHour, wvMin;
    /**
     * First year on the year wheel; year index 0 maps to it, and it stays 0 until setRange.
     */
    private int startYear;
    private OnTimeSelectListener timeSelectListener;
    private OnCancelListener cancelListener;

    public PickerViewTime(Context context, Type type) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null);
        LinearLayout llWheels = view.findViewById(R.id.ll_wheels);
        // Hidden wheels are still created and still read by getDate. In MONTH_DAY_HOUR_MIN the
        // year comes from the hidden year wheel, and in YEAR_MONTH_DAY hour and minute come from
        // their hidden wheels.
        wvYear = addWheel(llWheels, type == Type.YEAR_MONTH_DAY);
        wvMonth = addWheel(llWheels, true);
        wvDay = addWheel(llWheels, true);
        wvHour = addWheel(llWheels, type == Type.MONTH_DAY_HOUR_MIN);
        wvMin = addWheel(llWheels, type == Type.MONTH_DAY_HOUR_MIN);
        // Month items 01 to 12 sit at indexes 0 to 11, matching Calendar.MONTH; the hour and
        // minute lists start at 0, so index equals value.
        wvMonth.setItems(numbers(1, 12));
        wvHour.setItems(numbers(0, 23));
        wvMin.setItems(numbers(0, 59));
        // 年或月变了, 重算当月天数
        WheelView.OnItemSelectedListener daysListener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        // WheelView calls these after a scroll settles, not on setCurrentItem, so code that sets
        // indexes must call updateDays itself.
        wvYear.setOnItemSelectedListener(daysListener);
        wvMonth.setOnItemSelectedListener(daysListener);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so a confirmed pick never also
                // reports a cancel.
                if (timeSelectListener != null) timeSelectListener.onTimeSelect(getDate());
                dialog.dismiss();
            }
        });
        // 取消按钮, 返回键和点外部都走这里
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) cancelListener.onCancelSelect(true);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private WheelView addWheel(LinearLayout parent, boolean visible) {
        WheelView wheel = WheelView.addTo(parent);
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        return wheel;
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        // Locale.US keeps ASCII digits; %02d pads single digits and leaves four-digit years
        // unchanged.
        for (int i = from; i <= to; i++) list.add(String.format(Locale.US, "%02d", i));
        return list;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps set from rolling into the next month; getActualMaximum then gives, for
        // example, 29 for February of a leap year. When the list shrinks, WheelView.setItems
        // clamps a selected 31 to the new last day.
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // The day wheel index is one less than the day; seconds and milliseconds are zeroed so
        // equal picks give equal Dates.
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1,
                wvHour.getCurrentItem(), wvMin.getCurrentItem(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 可选年份 startYear..endYear
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        wvYear.setItems(numbers(startYear, endYear));
        updateDays();
    }

    /**
     * month 从0开始(同 Calendar.MONTH)
     */
    public void setTime(int year, int month, int day, int hour, int minute) {
        wvYear.setCurrentItem(Math.max(0, year - startYear));
        wvMonth.setCurrentItem(month);
        // Year and month are set first so the day list has the right length before day - 1 is
        // selected.
        updateDays();
        wvDay.setCurrentItem(day - 1);
        wvHour.setCurrentItem(hour);
        wvMin.setCurrentItem(minute);
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        wvHour.setCyclic(cyclic);
        wvMin.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 每个滚轮是否在数字后显示单位(年/月/日/时/分)
     */
    public void setLable(Context context, boolean year, boolean month, boolean day, boolean hours, boolean mins) {
        // An empty label means no suffix; WheelView appends the label to every item it draws.
        wvYear.setLabel(year ? context.getString(R.string.picker_year) : "");
        wvMonth.setLabel(month ? context.getString(R.string.picker_month) : "");
        wvDay.setLabel(day ? context.getString(R.string.picker_day) : "");
        wvHour.setLabel(hours ? context.getString(R.string.picker_hours) : "");
        wvMin.setLabel(mins ? context.getString(R.string.picker_mins) : "");
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
