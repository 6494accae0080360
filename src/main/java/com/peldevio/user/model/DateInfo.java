/*
 * Keys a year and month, with two counters and a lazily created list of schedule items for that
 * month. compareTo, equals and hashCode each look only at year and month, so sorting, sets and
 * maps treat two instances for the same month as the same key whatever their counters or lists
 * hold.
 */
package com.peldevio.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 *    @标签 :     日期信息类
 */
public class DateInfo implements Comparable<DateInfo> {
	private int year;
	private int month;
	private int beforeCount;
	private int currentCount;
	
	private List<ScheduleItemModel> list;
	
	public DateInfo(){
		
	}
	
	public DateInfo(int year, int month) {
		this.year = year;
		this.month = month;
	}

	/**
	 * Orders by year first, then by month; e.g. months 3 and 11 of the same year give -1, and
	 * month 11 of an earlier year still sorts before month 3 of a later one.
	 */
	@Override
	public int compareTo(DateInfo another) {
		if (this.year > another.year) {
			return 1;
		} else if (this.year < another.year) {
			return -1;
		} else if (this.month > another.month) {
			return 1;
		} else if (this.month < another.month) {
			return -1;
		} else
			return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DateInfo other = (DateInfo) obj;
		if (month != other.month)
			return false;
		if (year != other.year)
			return false;
		return true;
	}

	public int getBeforeCount() {
		return beforeCount;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	/**
	 * Creates an empty list on first read, so this never returns null, even after setList(null);
	 * items added to the returned list stay in this object.
	 */
	public List<ScheduleItemModel> getList() {
		if(list == null){
			list = new ArrayList<ScheduleItemModel>();
		}
		return list;
	}
	
	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	/**
	 * The result works out to 961 + 31 * month + year; e.g. month 2 gives 1023 + year, in step
	 * with equals, which also compares only these two fields.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + month;
		result = prime * result + year;
		return result;
	}

	public void setBeforeCount(int beforeCount) {
		this.beforeCount = beforeCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public void setList(List<ScheduleItemModel> list) {
		this.list = list;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Prints the list field directly, so it shows null when getList has not yet been called.
	 */
	@Override
	public String toString() {
		return "DateInfo [year=" + year + ", month=" + month + ", beforeCount="
				+ beforeCount + ", currentCount=" + currentCount + ", list="
				+ list + "]";
	}

	
	

}
