// Stand-in for com.aminography.primedatepicker.common.Direction of the PrimeDatePicker library
// (aminography; not served to this build): layout direction of a calendar.
package com.aminography.primedatepicker.common;

public enum Direction {
    LTR, RTL
}
