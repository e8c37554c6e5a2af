/*
 * Binds a view tree the caller has already inflated, whose root must be a FrameLayout holding
 * three WheelView children found by id. bind looks up day, month and year in that order, with the
 * root cast between the month and year lookups. It returns a binding only when all three are
 * present, and otherwise throws an exception naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.wheel.WheelView;

import app.ui.binding.ChildFinder;

/**
 * 日期选择控件
 * <br>此控件内部使用三个Wheel分别实现年和月和日期的选择
 */
public final class DatePickerBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WheelView yearWheel;

  public DatePickerBinding(@NonNull FrameLayout rootView, @NonNull WheelView dayWheel,
      @NonNull WheelView monthWheel, @NonNull FrameLayout container,
      @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.container = container;
    this.yearWheel = yearWheel;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id last tried, so breaking out of this labeled block lets
    // the code after it name exactly that view; with day and month both absent, only day is
    // reported.
    missingId: {
      id = R.id.day;
      WheelView dayWheel = (WheelView) ChildFinder.findChildView(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthWheel = (WheelView) ChildFinder.findChildView(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      // This cast runs after day and month are found, so a root that is not a FrameLayout throws
      // ClassCastException at this point; container and rootView end up as the same object.
      FrameLayout container =  (FrameLayout) rootView;

      id = R.id.year;
      WheelView yearWheel = (WheelView) ChildFinder.findChildView(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      return new DatePickerBinding((FrameLayout) rootView, dayWheel, monthWheel, container,
          yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
