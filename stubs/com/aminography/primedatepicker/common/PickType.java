// Stand-in for com.aminography.primedatepicker.common.PickType of the PrimeDatePicker library
// (aminography; not served to this build): what a tap on a day picks.
package com.aminography.primedatepicker.common;

public enum PickType {
    NOTHING, SINGLE, RANGE_START, RANGE_END, MULTIPLE
}
