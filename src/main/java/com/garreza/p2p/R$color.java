/*
 * Holds one int id per color name, 41 in all, sharing the high half 0x7f0a. Each value is an
 * identifier, not an encoded color, and the low halves run 0x0000 to 0x0028 with no gap or repeat.
 */
package com.garreza.p2p;

public final class R$color {
    /**
     * Declaration order does not follow id order: btn_gray_normal is listed first but holds
     * 0x7f0a0024, while login_line further down holds the lowest id, 0x7f0a0000.
     */
    public static final int btn_gray_normal = 0x7f0a0024;
    public static final int changed = 0x7f0a001a;
    public static final int circle_class_item_color = 0x7f0a0005;
    public static final int circle_class_item_pressed_color = 0x7f0a0006;
    /**
     * This field is listed out of alphabetical order, between the circle_ and color_ names, yet
     * its id 0x7f0a001c fits the sequence like the rest.
     */
    public static final int garreza_divider = 0x7f0a001c;
    public static final int color_bai = 0x7f0a000e;
    public static final int color_hei_8 = 0x7f0a0019;
    public static final int color_text_normal = 0x7f0a0010;
    public static final int color_text_selected = 0x7f0a000f;
    public static final int complete = 0x7f0a0008;
    public static final int default_ev_border_color = 0x7f0a0025;
    public static final int default_ev_password_color = 0x7f0a0026;
    public static final int focus = 0x7f0a001d;
    public static final int foucsedfont = 0x7f0a0021;
    public static final int holo_blue = 0x7f0a0020;
    public static final int login_line = 0x7f0a0000;
    public static final int me_item_click = 0x7f0a001f;
    public static final int me_item_normal = 0x7f0a001e;
    public static final int my_index_back = 0x7f0a000d;
    public static final int my_index_back_pressed = 0x7f0a000c;
    public static final int myindex_radiobutton_color = 0x7f0a0015;
    public static final int myindex_top_color = 0x7f0a0014;
    /**
     * changed and on_changed hold the adjacent ids 0x7f0a001a and 0x7f0a001b.
     */
    public static final int on_changed = 0x7f0a001b;
    public static final int personal_index_top_text_select = 0x7f0a0027;
    public static final int province_line_border = 0x7f0a0023;
    public static final int register = 0x7f0a0009;
    public static final int register_pressed = 0x7f0a0007;
    public static final int resend = 0x7f0a000a;
    public static final int see = 0x7f0a0011;
    public static final int selected = 0x7f0a0013;
    public static final int semi_transparent_w = 0x7f0a0017;
    public static final int sidebar_item_background_activated_dark = 0x7f0a000b;
    public static final int textcolor_select = 0x7f0a0028;
    public static final int theme_color = 0x7f0a0001;
    public static final int theme_color2 = 0x7f0a0002;
    public static final int theme_color_pressed = 0x7f0a0003;
    public static final int thirty_transparent_black = 0x7f0a0018;
    public static final int top_red = 0x7f0a0004;
    public static final int unfoucsfont = 0x7f0a0022;
    public static final int unsee = 0x7f0a0012;
    public static final int unselected = 0x7f0a0016;
}
