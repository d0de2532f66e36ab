// Stand-in for the calculation-method type of the prayer-time calculator library the app calls
// (not served by any registry): which twilight angles (and madhab for asr) are used. It maps onto
// the method tables of the served adhan library (com.batoulapps.adhan).
package prayercalc;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Madhab;

public class CalcMethod {
    /** Muslim World League angles (fajr 18°, isha 17°), Shafi'i asr. */
    public static final CalcMethod defaultMethod = new CalcMethod(CalculationMethod.MUSLIM_WORLD_LEAGUE, Madhab.SHAFI);

    final CalculationMethod method;
    final Madhab madhab;

    public CalcMethod(CalculationMethod method, Madhab madhab) {
        this.method = method;
        this.madhab = madhab;
    }

    CalculationParameters parameters() {
        CalculationParameters params = method.getParameters();
        params.madhab = madhab;
        return params;
    }
}
