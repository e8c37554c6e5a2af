/*
 * Year, month and day picker on three wheels showing three rows each, placed at the bottom of the
 * screen. bindContent builds the year and month adapters from the configured range and links the
 * wheels so the day wheel is rebuilt whenever the year or month changes. It then applies the date
 * given to setSelectedDate. Day counts come from getDaysInMonth, which follows Gregorian leap
 * years. The preset date and the year range are read only in bindContent, so they take effect only
 * when set before it runs. getClickData returns the three displayed labels joined together.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DatePickerBinding;
import picker.ListWheelAdapter;
import app.util.DensityUtils;
import app.lantaren.dialog.DialogDismissEvent;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.wheel.WheelView;

import wheel.WheelTextConfig;

import ui2.RoomUtilsKt;

/**
 * 日期选择dialog
 */
public class SelectDateDialog extends BaseDialog {
    DatePickerBinding binding2;
    private final int visibleCount = 3;
    /**
     * Field initializers run after the superclass constructor, so they read the context that
     * constructor has set.
     */
    private final String yearUnit = context.getString(R.string.years);
    private final String monthUnit = context.getString(R.string.month);
    private final String dayUnit = context.getString(R.string.day);

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean showUnits = true;
    /**
     * Default range is 1940 to 2010; a year wheel index equals the year minus minYear.
     */
    private int minYear = 1940;
    private int maxYear = 2010;

    /**
     * Subclasses can restyle wheel text by overriding getCustomStyle; a null config falls back to
     * the adapter default.
     */
    public class DateWheelAdapter extends ListWheelAdapter {

        public DateWheelAdapter(Context context, int begin, int end, String unit) {
            super(context, begin, end, unit);
        }

        @Override
        public WheelTextConfig buildTextConfig() {
            WheelTextConfig config = getCustomStyle();
            if (config == null) {
                return super.buildTextConfig();
            }
            return config;
        }
    }

    public SelectDateDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_anim, null);
    }

    private void onMonthChanged(
            ListWheelAdapter yearAdapter,
            Context finalContext,
            WheelView wheelView,
            int oldValue,
            int newValue
    ) {
        // The year is read from the year wheel's current position, because this event carries only
        // the month index.
        int selectedYear = (Integer) yearAdapter.getItem(
                binding2.yearWheel.getCurrentItem()
        );
        int selectedMonth = (Integer) ((ListWheelAdapter) binding2.monthWheel.getAdapter()).getItem(newValue);
        binding2.dayWheel.setAdapter(new DateWheelAdapter(
                finalContext,
                1,
                getDaysInMonth(selectedYear, selectedMonth),
                showUnits ? dayUnit : ""
        ));
        // A month change always moves the day back to the first day, unlike a year change, which
        // keeps the chosen day where possible.
        binding2.dayWheel.scroll(0, 100);
        binding2.dayWheel.setCurrentItem(0);
    }

    @Override
    public void bindContent(DialogDismissEvent dismissEvent) {
        binding2 = DatePickerBinding.bind(
                customView.findViewById(R.id.selectDataRootView)
        );
        TextView confirmBtn = findViewById(R.id.tv_confirm);
        if (confirmBtn != null) {
            ViewGroup.LayoutParams lp = confirmBtn.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
                // Constraining start and end both to the parent (id 0) centres the confirm button
                // horizontally.
                clp.startToStart = 0;
                clp.endToEnd = 0;
            }
            confirmBtn.setTextColor(0xFFFFFFFF);
            confirmBtn.setBackgroundResource(R.drawable.shape_gradient_button_r25);
        }
        binding2.yearWheel.setVisibleItems(visibleCount);
        binding2.monthWheel.setVisibleItems(visibleCount);
        binding2.dayWheel.setVisibleItems(visibleCount);
        Context finalContext = getContext();
        ListWheelAdapter yearAdapter = new DateWheelAdapter(
                finalContext,
                minYear,
                maxYear,
                showUnits ? yearUnit : ""
        );
        binding2.yearWheel.setAdapter(yearAdapter);
        ListWheelAdapter monthAdapter = new DateWheelAdapter(
                finalContext,
                1,
                12,
                showUnits ? monthUnit : ""
        );
        binding2.monthWheel.setAdapter(monthAdapter);
        binding2.monthWheel.addChangingListener(
                (wheel, oldValue, newValue) -> {
                    onMonthChanged(yearAdapter, finalContext,
                            wheel, oldValue, newValue);
                }
        );
        binding2.yearWheel.addChangingListener(
                (wheel, oldValue, newValue) -> {
                    // Only February depends on the year. For example, day index 28 (the 29th) in
                    // February 2000, moved to 2001 with 28 days, becomes min(28, 27) = 27, the
                    // 28th.
                    int year = (Integer) yearAdapter.getItem(newValue);
                    int month = (Integer) monthAdapter.getItem(binding2.monthWheel.getCurrentItem());
                    int dayIndex = binding2.dayWheel.getCurrentItem();
                    int days = getDaysInMonth(year, month);
                    binding2.dayWheel.setAdapter(new DateWheelAdapter(
                            finalContext,
                            1,
                            days,
                            showUnits ? dayUnit : ""
                    ));
                    binding2.dayWheel.setCurrentItem(Math.min(dayIndex, days - 1));
                }
        );
        // Order matters: updateDayWheel reads the year and month wheel positions set by the two
        // calls before it.
        setYearSelection();
        setMonthSelection();
        updateDayWheel();
    }

    public WheelTextConfig getCustomStyle() {
        return null;
    }

    /**
     * Month is 1-based, and any value not in the two lists takes the February branch. Leap years:
     * 1996 and 2000 give 29, and 1900 gives 28 because it is divisible by 100 but not by 400.
     */
    public final int getDaysInMonth(int year, int month) {
        if (month == 1 || month == 3 || month == 5 || month == 7 ||
                month == 8 || month == 10 || month == 12) {
            return 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else {
            // 闰年判断逻辑
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                return 29;
            } else {
                return 28;
            }
        }
    }

    public final void updateDayWheel() {
        int selectedYear = (Integer) ((ListWheelAdapter) binding2.yearWheel.getAdapter()).getItem(
                binding2.yearWheel.getCurrentItem()
        );
        int selectedMonth = (Integer) ((ListWheelAdapter) binding2.monthWheel.getAdapter()).getItem(
                binding2.monthWheel.getCurrentItem()
        );
        binding2.dayWheel.setAdapter(new DateWheelAdapter(
                context,
                1,
                getDaysInMonth(selectedYear, selectedMonth),
                showUnits ? dayUnit : ""
        ));
        // The preset day is checked against the length of the preset month. An unset (0) or
        // out-of-range day selects the first day.
        if (selectedDay > 0 && selectedDay <= getDaysInMonth(this.selectedYear, this.selectedMonth)) {
            binding2.dayWheel.setCurrentItem(selectedDay - 1);
        } else {
            binding2.dayWheel.setCurrentItem(0);
        }
    }

    public final void setMonthSelection() {
        if (selectedMonth > 0 && selectedMonth <= 12) {
            // Month 5 maps to index 4; 0, a negative value or anything past 12 selects January.
            binding2.monthWheel.setCurrentItem(selectedMonth - 1);
        } else {
            binding2.monthWheel.setCurrentItem(0);
        }
    }

    public final void setYearSelection() {
        // For example, 1990 with minYear 1940 gives index 50; an unset or out-of-range year
        // selects minYear.
        if (selectedYear != 0 && selectedYear >= minYear && selectedYear <= maxYear) {
            binding2.yearWheel.setCurrentItem(selectedYear - minYear);
        } else {
            binding2.yearWheel.setCurrentItem(0);
        }
    }

    public SelectDateDialog setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        return this;
    }

    public SelectDateDialog setYearRange(int min, int max) {
        this.minYear = min;
        this.maxYear = max;
        return this;
    }

    @Override
    public Object getClickData() {
        // Joins each wheel's displayed text, so the result is a CharSequence that includes any
        // unit suffixes, not plain numbers.
        return TextUtils.concat(
                ((ListWheelAdapter) binding2.yearWheel.getAdapter()).getItemText(binding2.yearWheel.getCurrentItem()),
                ((ListWheelAdapter) binding2.monthWheel.getAdapter()).getItemText(binding2.monthWheel.getCurrentItem()),
                ((ListWheelAdapter) binding2.dayWheel.getAdapter()).getItemText(binding2.dayWheel.getCurrentItem())
        );
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.dialog_select_date;
    }

    @Override
    public void onInitialize() {
        setDialogGravity(Gravity.BOTTOM);
        setSize(-1, -2);
        withShowLeftButton(false);
        withShowCloseButton(true);
        // The passed width is the smaller of 250dp and 70% of the screen width. On a 1000px screen
        // where 250dp is 750px, that gives min(750, 700) = 700px. The height is 50dp.
        int screenWidth = DensityUtils.getScreenWidth(context);
        setCustomSize(new Size((int) Math.min(
                        RoomUtilsKt.dpToPx(250),
                        screenWidth * 0.7),
                RoomUtilsKt.dpToPx(50)
        ));
    }
}
