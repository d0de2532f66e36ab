/*
 * Single-method callback delivering a picker result: the PickType, three PrimeCalendar values and
 * a list of them.
 */
package app.callback;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primedatepicker.common.PickType;

import java.util.List;

@FunctionalInterface
public interface ResultCallback {
    void onResult(PickType source, PrimeCalendar first, PrimeCalendar second, PrimeCalendar third, List<PrimeCalendar> items);
}
