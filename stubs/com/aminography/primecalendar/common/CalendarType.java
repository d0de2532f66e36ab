// Stand-in for com.aminography.primecalendar.common.CalendarType of the PrimeCalendar library
// (aminography; not served to this build).
package com.aminography.primecalendar.common;

public enum CalendarType {
    CIVIL, PERSIAN, HIJRI, JAPANESE
}
