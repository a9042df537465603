/*
 * Supplies the header row of weekday names for a calendar grid, one cell per day of the week,
 * starting from the locale's first day. Positions map to Calendar.DAY_OF_WEEK values by adding the
 * first-day offset and wrapping past the week's length; getItem and getView share that mapping and
 * one Calendar.
 */
package garteto;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import da.bangla.literature.R;

import java.util.Calendar;
import java.util.Locale;

public class DayOfWeekAdapter extends BaseAdapter {
  
  /**
   * Calendar style 4 (NARROW_FORMAT) on Android O and later, otherwise 1 (SHORT).
   */
  public static final int CELL_TEXT_STYLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 4 : 1;
  
  public final Calendar calendar = Calendar.getInstance();
  
  public final int dayCount;
  
  public final int firstDayOffset;
  
  public DayOfWeekAdapter() {
    super();
    dayCount = calendar.getMaximum(7);
    firstDayOffset = calendar.getFirstDayOfWeek();
  }
  
  @Override
  public int getCount() {
    return dayCount;
  }
  
  @Override
  public Object getItem(final int i) {
    Integer n;
    if (i >= dayCount) {
      n = null;
    } else {
      // Example: with Monday (2) as first day, position 6 gives 8, which wraps to 1, Sunday;
      // positions at or past dayCount yield null.
      n = i + firstDayOffset;
      if (n > dayCount) {
        n -= dayCount;
      }
    }
    return n;
  }
  
  @Override
  public long getItemId(final int i) {
    return 0L;
  }
  
  @SuppressLint({"WrongConstant"})
  @Override
  public View getView(final int i, final View view, final ViewGroup viewGroup) {
    TextView textView = (TextView)view;
    if (view == null) {
      textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
    }
    calendar.set(7, (i + firstDayOffset > dayCount) ? i + firstDayOffset - dayCount : (i + firstDayOffset));
    final Locale locale = textView.getResources().getConfiguration().locale;
    textView.setText(calendar.getDisplayName(7, DayOfWeekAdapter.CELL_TEXT_STYLE, locale));
    // The spoken label uses the long day name in the default locale, while the visible text uses
    // the resources' locale.
    textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
    return textView;
  }
}
