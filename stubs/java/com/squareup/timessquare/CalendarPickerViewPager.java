// Stand-in for the app's fork of times-square's CalendarPickerView: a scrolling grid of months (day cells) from
// init's min date to its max date (exclusive); a tapped day goes through the interceptor, then the filter, then is selected.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class CalendarPickerViewPager extends FrameLayout {
	private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
	private final LinearLayout months;
	private CellClickInterceptor cellClickInterceptor;
	private DateSelectableFilter dateSelectableFilter;
	private Date minDate, maxDate, selectedDate;
	private final Set<Integer> highlightedDays = new HashSet<Integer>();
	private Set<Integer> selectableDays;

	public interface CellClickInterceptor {
		/** True when the click is handled here and the date is not to be selected. */
		boolean onCellClicked(Date date);
	}

	public interface DateSelectableFilter {
		boolean isDateSelectable(Date date);
	}

	public enum SelectionMode {
		SINGLE
	}

	public class FluentInitializer {
		public FluentInitializer inMode(SelectionMode mode) {
			return this;
		}

		public FluentInitializer withHighlightedDates(Collection<Date> dates) {
			highlightedDays.clear();
			highlightedDays.addAll(days(dates));
			render();
			return this;
		}

		/** Only these dates (and those the filter passes) can be selected. */
		public FluentInitializer withSelectableDates(Collection<Date> dates) {
			selectableDays = days(dates);
			render();
			return this;
		}
	}

	public CalendarPickerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScrollView scroll = new ScrollView(context);
		months = new LinearLayout(context);
		months.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(months);
		addView(scroll);
	}

	/**
	 * times-square's init throws IllegalArgumentException on a null date or a min date after the
	 * max date; this stub checks neither, and a null min date just leaves the grid empty.
	 */
	public FluentInitializer init(Date minDate, Date maxDate) {
		this.minDate = minDate;
		this.maxDate = maxDate;
		selectedDate = null;
		highlightedDays.clear();
		selectableDays = null;
		render();
		return new FluentInitializer();
	}

	public void setDateSelectableFilter(DateSelectableFilter filter) {
		dateSelectableFilter = filter;
		render();
	}

	public void setCellClickInterceptor(CellClickInterceptor interceptor) {
		cellClickInterceptor = interceptor;
	}

	public Date getSelectedDate() {
		return selectedDate;
	}

	private boolean isSelectable(Date date) {
		return !date.before(minDate) && date.before(maxDate)
				&& (selectableDays == null || selectableDays.contains(day(date)))
				&& (dateSelectableFilter == null || dateSelectableFilter.isDateSelectable(date));
	}

	private void onCellClicked(Date date) {
		if (cellClickInterceptor != null && cellClickInterceptor.onCellClicked(date)) {
			return;
		}
		if (isSelectable(date)) {
			selectedDate = date;
			render();
		}
	}

	/** One block per month: a title, the week-day row and rows of seven day cells (blank before the 1st). */
	private void render() {
		months.removeAllViews();
		if (minDate == null) {
			return;
		}
		Calendar month = Calendar.getInstance();
		month.setTime(minDate);
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		while (month.getTime().before(maxDate)) {
			TextView title = new TextView(getContext());
			title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
			title.setGravity(Gravity.CENTER);
			months.addView(title);
			LinearLayout header = newRow();
			for (String label : WEEK) {
				header.addView(newCell(label));
			}
			LinearLayout row = newRow();
			Calendar cell = (Calendar) month.clone();
			for (int i = 1; i < cell.get(Calendar.DAY_OF_WEEK); i++) {
				row.addView(newCell(""));
			}
			while (cell.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
				if (row.getChildCount() == 7) {
					row = newRow();
				}
				final Date date = cell.getTime();
				TextView tv = newCell(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)));
				boolean selected = selectedDate != null && day(selectedDate) == day(date);
				tv.setTextColor(selected ? Color.WHITE : !isSelectable(date) ? Color.LTGRAY
						: highlightedDays.contains(day(date)) ? Color.rgb(0xff, 0x66, 0x00) : Color.BLACK);
				if (selected) {
					tv.setBackgroundColor(Color.rgb(0xff, 0x66, 0x00));
				}
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onCellClicked(date);
					}
				});
				row.addView(tv);
				cell.add(Calendar.DATE, 1);
			}
			while (row.getChildCount() < 7) {
				row.addView(newCell(""));
			}
			month.add(Calendar.MONTH, 1);
		}
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		months.addView(row);
		return row;
	}

	private TextView newCell(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 16, 0, 16);
		tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return tv;
	}

	private static Set<Integer> days(Collection<Date> dates) {
		Set<Integer> days = new HashSet<Integer>();
		for (Date date : dates) {
			days.add(day(date));
		}
		return days;
	}

	/** The calendar day of a date, as yyyyMMdd. */
	private static int day(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}
}
