// Stand-in for com.aminography.primedatepicker.calendarview.dataholder.MonthDataHolder of the
// PrimeDatePicker library (aminography; not served to this build): one month (0-based) of a
// calendar system, as the month pages of the picker hold it.
package com.aminography.primedatepicker.calendarview.dataholder;

import com.aminography.primecalendar.common.CalendarType;

public class MonthDataHolder {
    private final CalendarType calendarType;
    private final int year;
    private final int month;

    public MonthDataHolder(CalendarType calendarType, int year, int month) {
        this.calendarType = calendarType;
        this.year = year;
        this.month = month;
    }

    public CalendarType getCalendarType() {
        return calendarType;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MonthDataHolder)) return false;
        MonthDataHolder other = (MonthDataHolder) o;
        return calendarType == other.calendarType && year == other.year && month == other.month;
    }

    @Override
    public int hashCode() {
        return (calendarType.hashCode() * 31 + year) * 31 + month;
    }

    @Override
    public String toString() {
        return "MonthDataHolder(calendarType=" + calendarType + ", year=" + year + ", month=" + month + ")";
    }
}
