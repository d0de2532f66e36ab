// Stand-in for com.aminography.primecalendar.PrimeCalendar of the PrimeCalendar library
// (aminography; not served to this build): a date in one calendar system (month 0-based).
package com.aminography.primecalendar;

import com.aminography.primecalendar.common.CalendarType;

public abstract class PrimeCalendar {
    public abstract CalendarType getCalendarType();

    public abstract int getYear();

    /** 0..11 */
    public abstract int getMonth();

    public abstract int getDayOfMonth();
}
