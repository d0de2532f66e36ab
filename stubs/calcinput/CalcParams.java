// Stand-in for the location input of the prayer-time calculator library the app calls (packages
// prayercalc/calcinput/calcresult; not served by any registry). Coordinates in degrees, timezone
// offset from GMT in hours, dst in hours; altitude (m), pressure (mbar) and temperature (°C) are kept
// for the interface but do not change the result of the adhan calculation behind it.
package calcinput;

public class CalcParams {
    public double latitude;
    public double longitude;
    public double timezone;
    public int dst;
    public double altitude;
    public double pressure = 1010;
    public double temperature = 10;
}
