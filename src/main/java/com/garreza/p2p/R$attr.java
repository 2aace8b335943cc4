/*
 * Holds one int id per attribute name, all sharing the high half 0x7f01. They are compile-time
 * constants, so referring code embeds the numbers directly.
 */
package com.garreza.p2p;

public final class R$attr {
    /**
     * Fields are declared alphabetically, with the leading underscore placing this name before the
     * lowercase ones, not by value. The 32 low halves still cover 0x0000 to 0x001f with no gap or
     * repeat; for example, ptrRefreshableViewBackground takes 0x0000 although it is listed near
     * the end.
     */
    public static final int _fadeEnabled = 0x7f010014;
    public static final int borderColor = 0x7f01001a;
    public static final int borderRadius = 0x7f01001b;
    public static final int borderWidth = 0x7f010019;
    public static final int itemMargin = 0x7f010018;
    public static final int numColumns = 0x7f010017;
    public static final int outlineColor = 0x7f010016;
    public static final int outlineEnabled = 0x7f010015;
    public static final int passwordColor = 0x7f01001e;
    public static final int passwordLength = 0x7f01001c;
    public static final int passwordRadius = 0x7f01001f;
    public static final int passwordWidth = 0x7f01001d;
    public static final int ptrAdapterViewBackground = 0x7f010010;
    public static final int ptrAnimationStyle = 0x7f01000c;
    public static final int ptrDrawable = 0x7f010006;
    public static final int ptrDrawableBottom = 0x7f010012;
    public static final int ptrDrawableEnd = 0x7f010008;
    public static final int ptrDrawableStart = 0x7f010007;
    public static final int ptrDrawableTop = 0x7f010011;
    public static final int ptrHeaderBackground = 0x7f010001;
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    public static final int ptrHeaderTextColor = 0x7f010002;
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    public static final int ptrMode = 0x7f010004;
    public static final int ptrOverScroll = 0x7f010009;
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static final int ptrShowIndicator = 0x7f010005;
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    /**
     * style is an ordinary field name here, holding 0x7f010013 like any other entry.
     */
    public static final int style = 0x7f010013;
}
