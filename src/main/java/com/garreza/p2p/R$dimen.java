/*
 * Holds 122 int ids for dimension names, all under the high half 0x7f06 with low halves 0x0000 to
 * 0x0079 and no gap or repeat. Fields are declared alphabetically, but the ids fall in family
 * blocks: heights, then widths, sizes, margins and paddings, each block ascending by the number in
 * the name. A field's position in the file therefore says nothing about its id.
 */
package com.garreza.p2p;

public final class R$dimen {
    /**
     * HeaderSize sorts first because uppercase letters precede lowercase in this ordering. Its id
     * 0x7f060005 sits among the indicator and header ids 0x0000 to 0x000a.
     */
    public static final int HeaderSize = 0x7f060005;
    public static final int actions_item_font = 0x7f060066;
    public static final int activity_horizontal_margin = 0x7f060006;
    public static final int activity_vertical_margin = 0x7f060007;
    /**
     * The seven ev ids form the last block, 0x7f060073 to 0x7f060079: default border width, border
     * radius, password width and password radius, then custom border width, border radius and
     * password width.
     */
    public static final int custom_ev_border_radius = 0x7f060078;
    public static final int custom_ev_border_width = 0x7f060077;
    public static final int custom_ev_password_width = 0x7f060079;
    public static final int default_ev_border_radius = 0x7f060074;
    public static final int default_ev_border_width = 0x7f060073;
    public static final int default_ev_password_radius = 0x7f060076;
    public static final int default_ev_password_width = 0x7f060075;
    public static final int edt_marginleft = 0x7f060062;
    public static final int edt_marginright = 0x7f060063;
    public static final int header_footer_left_right_padding = 0x7f060003;
    public static final int header_footer_top_bottom_padding = 0x7f060004;
    public static final int height_1 = 0x7f06000b;
    /**
     * The number in a name is not the stored value: height_100 holds the id 0x7f06001c. Because of
     * alphabetical order it is listed before height_12, yet its id is above height_12's
     * 0x7f06000f.
     */
    public static final int height_100 = 0x7f06001c;
    public static final int height_110 = 0x7f06001d;
    public static final int height_12 = 0x7f06000f;
    public static final int height_140 = 0x7f06001e;
    public static final int height_160 = 0x7f06001f;
    public static final int height_170 = 0x7f060020;
    public static final int height_2 = 0x7f06000c;
    public static final int height_205 = 0x7f060021;
    public static final int height_220 = 0x7f060022;
    public static final int height_32 = 0x7f060010;
    public static final int height_35 = 0x7f060011;
    public static final int height_36 = 0x7f060012;
    public static final int height_40 = 0x7f060013;
    public static final int height_45 = 0x7f060014;
    public static final int height_48 = 0x7f060015;
    public static final int height_5 = 0x7f06000d;
    public static final int height_50 = 0x7f060016;
    public static final int height_60 = 0x7f060017;
    public static final int height_7 = 0x7f06000e;
    public static final int height_70 = 0x7f060018;
    public static final int height_80 = 0x7f060019;
    public static final int height_85 = 0x7f06001a;
    public static final int height_90 = 0x7f06001b;
    public static final int indicator_corner_radius = 0x7f060001;
    public static final int indicator_internal_padding = 0x7f060002;
    public static final int indicator_right_padding = 0x7f060000;
    public static final int list_padding = 0x7f060009;
    /**
     * Margin ids run 0x7f06003c to 0x7f060050 in ascending order of the name's number, with
     * margin_1_5 at 0x7f06003d between margin_1 and margin_2.
     */
    public static final int margin_1 = 0x7f06003c;
    public static final int margin_10 = 0x7f060043;
    public static final int margin_12 = 0x7f060044;
    public static final int margin_15 = 0x7f060045;
    public static final int margin_16 = 0x7f060046;
    public static final int margin_1_5 = 0x7f06003d;
    public static final int margin_2 = 0x7f06003e;
    public static final int margin_20 = 0x7f060047;
    public static final int margin_25 = 0x7f060048;
    public static final int margin_3 = 0x7f06003f;
    public static final int margin_30 = 0x7f060049;
    public static final int margin_35 = 0x7f06004a;
    public static final int margin_4 = 0x7f060040;
    public static final int margin_40 = 0x7f06004b;
    public static final int margin_45 = 0x7f06004c;
    public static final int margin_5 = 0x7f060041;
    public static final int margin_50 = 0x7f06004d;
    public static final int margin_60 = 0x7f06004f;
    public static final int margin_8 = 0x7f060042;
    public static final int margin_80 = 0x7f060050;
    public static final int margin_chat_activity = 0x7f060060;
    /**
     * margin_f50's id 0x7f06004e lies between margin_50 at 0x7f06004d and margin_60 at 0x7f06004f.
     */
    public static final int margin_f50 = 0x7f06004e;
    /**
     * Padding ids follow the margins at 0x7f060051 to 0x7f06005f. After them, seven standalone
     * names such as margin_chat_activity and txtv_paddingtop take 0x7f060060 to 0x7f060066.
     */
    public static final int padding_1 = 0x7f060051;
    public static final int padding_10 = 0x7f06005a;
    public static final int padding_12 = 0x7f06005b;
    public static final int padding_15 = 0x7f06005c;
    public static final int padding_2 = 0x7f060052;
    public static final int padding_20 = 0x7f06005d;
    public static final int padding_25 = 0x7f06005e;
    public static final int padding_3 = 0x7f060053;
    public static final int padding_4 = 0x7f060054;
    public static final int padding_5 = 0x7f060055;
    public static final int padding_6 = 0x7f060056;
    public static final int padding_60 = 0x7f06005f;
    public static final int padding_7 = 0x7f060057;
    public static final int padding_8 = 0x7f060058;
    public static final int padding_9 = 0x7f060059;
    public static final int rltl_margintop = 0x7f060064;
    public static final int shadow_width = 0x7f06000a;
    /**
     * Size ids 0x7f060035 to 0x7f06003b sit between the widths and the margins, ascending with the
     * name's number.
     */
    public static final int size_1 = 0x7f060035;
    public static final int size_15 = 0x7f06003b;
    public static final int size_2 = 0x7f060036;
    public static final int size_3 = 0x7f060037;
    public static final int size_4 = 0x7f060038;
    public static final int size_5 = 0x7f060039;
    public static final int size_8 = 0x7f06003a;
    public static final int size_avatar = 0x7f060061;
    public static final int slidingmenu_offset = 0x7f060008;
    /**
     * sp10, sp11 and sp12 take 0x7f060067 to 0x7f060069, the even sp14 to sp24 follow at
     * 0x7f06006a to 0x7f06006e, and the odd sp13 to sp19 come last at 0x7f06006f to 0x7f060072, so
     * numeric name order and id order differ.
     */
    public static final int sp10 = 0x7f060067;
    public static final int sp11 = 0x7f060068;
    public static final int sp12 = 0x7f060069;
    public static final int sp13 = 0x7f06006f;
    public static final int sp14 = 0x7f06006a;
    public static final int sp15 = 0x7f060070;
    public static final int sp16 = 0x7f06006b;
    public static final int sp17 = 0x7f060071;
    public static final int sp18 = 0x7f06006c;
    public static final int sp19 = 0x7f060072;
    public static final int sp20 = 0x7f06006d;
    public static final int sp24 = 0x7f06006e;
    public static final int txtv_paddingtop = 0x7f060065;
    /**
     * Width ids 0x7f060023 to 0x7f060034 follow directly after the last height, height_220 at
     * 0x7f060022.
     */
    public static final int width_1 = 0x7f060023;
    public static final int width_100 = 0x7f06002e;
    public static final int width_12 = 0x7f060027;
    public static final int width_120 = 0x7f06002f;
    public static final int width_125 = 0x7f060030;
    public static final int width_150 = 0x7f060031;
    public static final int width_2 = 0x7f060024;
    public static final int width_200 = 0x7f060032;
    public static final int width_280 = 0x7f060033;
    public static final int width_32 = 0x7f060028;
    public static final int width_400 = 0x7f060034;
    public static final int width_5 = 0x7f060025;
    public static final int width_50 = 0x7f060029;
    public static final int width_60 = 0x7f06002a;
    public static final int width_7 = 0x7f060026;
    public static final int width_80 = 0x7f06002b;
    public static final int width_85 = 0x7f06002c;
    public static final int width_90 = 0x7f06002d;
}
