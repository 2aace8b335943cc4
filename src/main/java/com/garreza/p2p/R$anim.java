/*
 * Holds one public static final int id per animation entry. Being compile-time constants, each use
 * is inlined into the referring class, and the class itself has no state or behavior.
 */
package com.garreza.p2p;

public final class R$anim {
    /**
     * The sixteen ids share the high half 0x7f04, and their low halves run 0x0000 to 0x000f in
     * declared order, so none repeats.
     */
    public static final int animation_add = 0x7f040000;
    public static final int animation_subtraction = 0x7f040001;
    public static final int fade_in = 0x7f040002;
    public static final int hold = 0x7f040003;
    public static final int loading = 0x7f040004;
    public static final int loading2 = 0x7f040005;
    public static final int myloading = 0x7f040006;
    public static final int push_bottom_in = 0x7f040007;
    public static final int push_bottom_in_1 = 0x7f040008;
    public static final int push_up_out = 0x7f040009;
    public static final int slide_in_from_bottom = 0x7f04000a;
    public static final int slide_in_from_top = 0x7f04000b;
    public static final int slide_out_to_bottom = 0x7f04000c;
    public static final int slide_out_to_top = 0x7f04000d;
    public static final int voice_from_icon = 0x7f04000e;
    public static final int voice_to_icon = 0x7f04000f;
}
