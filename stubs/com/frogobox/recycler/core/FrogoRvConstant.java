// Stand-in for com.frogobox.recycler.core.FrogoRvConstant of the frogo-recycler-view library
// (JitPack only): names of the layout-manager options.
package com.frogobox.recycler.core;

public final class FrogoRvConstant {
    public static final String LAYOUT_LINEAR_VERTICAL = "LAYOUT_LINEAR_VERTICAL";
    public static final String LAYOUT_LINEAR_HORIZONTAL = "LAYOUT_LINEAR_HORIZONTAL";
    public static final String LAYOUT_GRID = "LAYOUT_GRID";
    public static final String LAYOUT_STAGGERED_GRID = "LAYOUT_STAGGERED_GRID";

    private FrogoRvConstant() {
    }
}
