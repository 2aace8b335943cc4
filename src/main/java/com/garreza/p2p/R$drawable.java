/*
 * Holds one public static final int for each drawable resource name, each an Android resource
 * identifier that code passes to APIs such as Resources.getDrawable or View.setBackgroundResource
 * to pick an image or drawable. The class has no methods and no mutable state, so callers only
 * read these constants and no call order matters. Every value shares the high 16 bits 0x7f02.
 * Under the Android resource ID layout, the top byte is the package id and the next byte is the
 * resource type. The low 16 bits are the entry index within that type.
 */
package com.garreza.p2p;

/**
 * Each field is a compile-time constant, a static final int with a constant initializer. javac
 * copies the number straight into any class that reads it, so a value changed here stays stale in
 * readers that are not recompiled. The same rule lets these fields serve as switch case labels.
 * Reading such a constant does not trigger initialization of this class under the Java language
 * rules. The final modifier keeps the class from being subclassed.
 */
public final class R$drawable {
    /**
     * Worked decode of this value: 0x7f020000 >>> 16 gives 0x7f02, the prefix every field here
     * carries, and 0x7f020000 & 0xFFFF gives 0, the lowest entry index in the class. No field
     * holds 0, because the smallest value is 0x7f020000 = 2130837504. So a zero int can never
     * compare equal to any of these identifiers.
     */
    public static final int ablum_ic=0x7f020000;
    public static final int action_item_btn=0x7f020001;
    public static final int add_garreza_tag1=0x7f020002;
    public static final int add_garreza_tag_press=0x7f020003;
    public static final int add_focus=0x7f020004;
    public static final int add_focused=0x7f020005;
    public static final int add_focused_both=0x7f020006;
    /**
     * All values stay positive ints. Even the largest index the 16-bit field can hold, 0x7f02ffff,
     * equals 2130903039, which is below Integer.MAX_VALUE (2147483647). So signed comparison and
     * sorting of these ids behave like unsigned ones, and no value overflows into a negative
     * number.
     */
    public static final int addfriend_ic=0x7f020007;
    public static final int addresslist=0x7f020008;
    public static final int addresslist_ic=0x7f020009;
    public static final int addresslist_unfocus=0x7f02000a;
    public static final int agree_checked2=0x7f02000b;
    public static final int agree_selector=0x7f02000c;
    public static final int agree_unchecked2=0x7f02000d;
    public static final int agreement_selector=0x7f02000e;
    public static final int aini=0x7f02000f;
    public static final int aini2=0x7f020010;
    public static final int aixinchuandi=0x7f020011;
    public static final int aotuman=0x7f020012;
    /**
     * The numeric suffixes in names do not map to offsets. No app_ic2 field exists, and app_ic3
     * sits directly after app_ic1 at 0x7f020015. Adding 2 to app_ic1 therefore gives 0x7f020016,
     * which is arrow_down, not app_ic3. Each resource should be referenced through its own field.
     */
    public static final int app_ic=0x7f020013;
    public static final int app_ic1=0x7f020014;
    public static final int app_ic3=0x7f020015;
    public static final int arrow_down=0x7f020016;
    public static final int arrow_up=0x7f020017;
    public static final int back=0x7f020018;
    public static final int back2=0x7f020019;
    public static final int back2_focus=0x7f02001a;
    public static final int back_focus=0x7f02001b;
    public static final int baibai=0x7f02001c;
    public static final int beishang=0x7f02001d;
    public static final int bg_edit_text=0x7f02001e;
    public static final int bg_font=0x7f02001f;
    public static final int bg_popupwindows=0x7f020020;
    public static final int bgd_relatly_line=0x7f020021;
    public static final int binggun=0x7f020022;
    public static final int bishi=0x7f020023;
    public static final int bizui=0x7f020024;
    public static final int blacklist_ic=0x7f020025;
    public static final int bt_add_pic=0x7f020026;
    public static final int bt_nobgd=0x7f020027;
    public static final int bt_queding=0x7f020028;
    public static final int bt_quxiao=0x7f020029;
    public static final int bt_shanchu=0x7f02002a;
    public static final int button_style2=0x7f02002b;
    public static final int button_style3=0x7f02002c;
    public static final int buyao2=0x7f02002d;
    public static final int cancel_btn_select=0x7f02002e;
    public static final int cb_style2=0x7f02002f;
    public static final int chai=0x7f020030;
    public static final int chat_bottombar_btn_selector=0x7f020031;
    public static final int chat_bottombar_icon_face=0x7f020032;
    /**
     * Fields whose names differ only by a suffix often get neighbouring values here:
     * chat_bottombar_icon_face is 0x7f020032 and its _pressed form is 0x7f020033. This adjacency
     * comes from the value assignment, not from any rule in the class. Code that needs both should
     * name both fields rather than deriving one from the other by adding one.
     */
    public static final int chat_bottombar_icon_face_pressed=0x7f020033;
    public static final int chat_bottombar_input=0x7f020034;
    public static final int chat_file_normal=0x7f020035;
    public static final int chat_file_pressed=0x7f020036;
    public static final int chat_file_selector=0x7f020037;
    public static final int chat_from=0x7f020038;
    public static final int chat_image_normal=0x7f020039;
    public static final int chat_image_pressed=0x7f02003a;
    public static final int chat_image_selector=0x7f02003b;
    public static final int chat_item_icon_bg_selector=0x7f02003c;
    public static final int chat_l_selector=0x7f02003d;
    public static final int chat_location_noraml=0x7f02003e;
    public static final int chat_location_pressed=0x7f02003f;
    public static final int chat_r_selector=0x7f020040;
    public static final int chat_send_btn_selector=0x7f020041;
    public static final int chat_takepic_normal=0x7f020042;
    public static final int chat_takepic_pressed=0x7f020043;
    public static final int chat_takepic_selector=0x7f020044;
    public static final int chat_time_block=0x7f020045;
    public static final int chat_to=0x7f020046;
    public static final int chat_video_call_normal=0x7f020047;
    public static final int chat_video_normal=0x7f020048;
    public static final int chat_video_pressed=0x7f020049;
    public static final int chatfrom_bg=0x7f02004a;
    public static final int chatfrom_bg_focused=0x7f02004b;
    public static final int chatfrom_bg_normal=0x7f02004c;
    /**
     * The three _f1 to _f3 fields follow chatfrom_voice_playing at 0x7f02004d with 0x7f02004e,
     * 0x7f02004f and 0x7f020050. Inside this short run, adding 1 moves from one suffix to the
     * next. Past _f3 the next value, 0x7f020051, is chatting_biaoqing_btn_enable, so arithmetic
     * beyond the run leaves the group.
     */
    public static final int chatfrom_voice_playing=0x7f02004d;
    public static final int chatfrom_voice_playing_f1=0x7f02004e;
    public static final int chatfrom_voice_playing_f2=0x7f02004f;
    public static final int chatfrom_voice_playing_f3=0x7f020050;
    public static final int chatting_biaoqing_btn_enable=0x7f020051;
    public static final int chatting_biaoqing_btn_normal=0x7f020052;
    public static final int chatting_setmode_keyboard_btn=0x7f020053;
    public static final int chatting_setmode_keyboard_btn_normal=0x7f020054;
    public static final int chatting_setmode_keyboard_btn_pressed=0x7f020055;
    public static final int chatting_setmode_voice_btn_normal=0x7f020056;
    public static final int chatting_setmode_voice_btn_pressed=0x7f020057;
    public static final int chatto_bg=0x7f020058;
    public static final int chatto_bg_focused=0x7f020059;
    public static final int chatto_bg_normal=0x7f02005a;
    public static final int chatto_voice_playing=0x7f02005b;
    public static final int chatto_voice_playing_f1=0x7f02005c;
    public static final int chatto_voice_playing_f2=0x7f02005d;
    public static final int chatto_voice_playing_f3=0x7f02005e;
    public static final int check=0x7f02005f;
    public static final int check_selecter=0x7f020060;
    public static final int chijing=0x7f020061;
    public static final int circle_class_selector=0x7f020062;
    public static final int circle_said_ic=0x7f020063;
    public static final int circle_textview=0x7f020064;
    public static final int circle_textview2=0x7f020065;
    public static final int circledata_modify=0x7f020066;
    /**
     * The garreza_ entries sit between circledata_modify (0x7f020066) and click_change_bg
     * (0x7f020082), so the values do not follow plain alphabetical order of the Java names. A
     * field's position in a sorted list of names is not a reliable way to compute its number; read
     * the declared constant instead.
     */
    public static final int garreza_operation_comment2=0x7f020067;
    public static final int garreza_operation_comment_check2=0x7f020068;
    public static final int garreza_operation_praise2=0x7f020069;
    public static final int garreza_operation_praise_check2=0x7f02006a;
    public static final int garreza_public_image_expression_ic=0x7f02006b;
    public static final int garreza_publish_addpic_focused=0x7f02006c;
    public static final int garreza_publish_addpic_unfocused=0x7f02006d;
    public static final int garreza_publish_cancel_focused=0x7f02006e;
    public static final int garreza_publish_cancel_unfocused=0x7f02006f;
    public static final int garreza_publish_delete_focused=0x7f020070;
    public static final int garreza_publish_delete_unfocused=0x7f020071;
    public static final int garreza_publish_enter_focused=0x7f020072;
    public static final int garreza_publish_enter_unfocused=0x7f020073;
    public static final int garreza_publish_ic=0x7f020074;
    public static final int garreza_publish_image_expression_ic=0x7f020075;
    public static final int garreza_publish_image_expression_ic_focus=0x7f020076;
    public static final int garreza_publish_image_selected_ic=0x7f020077;
    public static final int garreza_publish_qqkj_focus_ic=0x7f020078;
    public static final int garreza_publish_qqkj_ic=0x7f020079;
    public static final int garreza_publish_sina_focus_ic=0x7f02007a;
    public static final int garreza_publish_sina_ic=0x7f02007b;
    public static final int garreza_publish_weixin_focus_ic=0x7f02007c;
    public static final int garreza_publish_weixin_ic=0x7f02007d;
    public static final int garreza_tag_selector=0x7f02007e;
    public static final int garreza_tag_text_bg=0x7f02007f;
    public static final int garreza_tag_text_selector=0x7f020080;
    public static final int garreza_tag_text_selector1=0x7f020081;
    public static final int click_change_bg=0x7f020082;
    public static final int click_me_item=0x7f020083;
    public static final int commen_editview_style=0x7f020084;
    public static final int comment_message=0x7f020085;
    public static final int common_loading=0x7f020086;
    /**
     * In this run the values follow the string order of the names, not the numeric order of the
     * suffixes. common_loading3_1 is 0x7f020088, common_loading3_10 is 0x7f020089,
     * common_loading3_11 is 0x7f02008a, and only then common_loading3_2 at 0x7f02008b. So
     * common_loading3_0 + 2 gives the _10 entry, not the _2 entry. Indexing the series by suffix
     * needs an explicit table of these fields.
     */
    public static final int common_loading3_0=0x7f020087;
    public static final int common_loading3_1=0x7f020088;
    public static final int common_loading3_10=0x7f020089;
    public static final int common_loading3_11=0x7f02008a;
    public static final int common_loading3_2=0x7f02008b;
    public static final int common_loading3_3=0x7f02008c;
    public static final int common_loading3_4=0x7f02008d;
    public static final int common_loading3_5=0x7f02008e;
    public static final int common_loading3_6=0x7f02008f;
    public static final int common_loading3_7=0x7f020090;
    public static final int common_loading3_8=0x7f020091;
    public static final int common_loading3_9=0x7f020092;
    /**
     * The same string ordering holds for the common_loading_ series. common_loading_0 is
     * 0x7f020093, _1 is 0x7f020094, _10 is 0x7f020095 and _11 is 0x7f020096, before _2 at
     * 0x7f020097. Through _9 at 0x7f02009e the twelve values are consecutive, but suffix n is not
     * at common_loading_0 + n once n reaches 2.
     */
    public static final int common_loading_0=0x7f020093;
    public static final int common_loading_1=0x7f020094;
    public static final int common_loading_10=0x7f020095;
    public static final int common_loading_11=0x7f020096;
    public static final int common_loading_2=0x7f020097;
    public static final int common_loading_3=0x7f020098;
    public static final int common_loading_4=0x7f020099;
    public static final int common_loading_5=0x7f02009a;
    public static final int common_loading_6=0x7f02009b;
    public static final int common_loading_7=0x7f02009c;
    public static final int common_loading_8=0x7f02009d;
    public static final int common_loading_9=0x7f02009e;
    public static final int complete_bg_selector=0x7f02009f;
    public static final int confirm_btn_select=0x7f0200a0;
    public static final int contact_default=0x7f0200a1;
    public static final int contact_list_normal=0x7f0200a2;
    public static final int contact_list_selected=0x7f0200a3;
    public static final int conversation_normal=0x7f0200a4;
    public static final int conversation_selected=0x7f0200a5;
    public static final int createcircle_ic=0x7f0200a6;
    public static final int cricle_headbg_border=0x7f0200a7;
    public static final int cricle_rb_four_btn_selector=0x7f0200a8;
    public static final int cricle_rb_one_btn_selector=0x7f0200a9;
    public static final int cricle_rb_three_btn_selector=0x7f0200aa;
    public static final int cricle_rb_two_btn_selector=0x7f0200ab;
    public static final int custemcheck_selector=0x7f0200ac;
    public static final int dahaqian=0x7f0200ad;
    public static final int dangao=0x7f0200ae;
    /**
     * Worked decode: 0x7f0200af & 0xFFFF = 0xaf = 175, so default_avatar is entry 175 of the
     * drawable type. Any field can be decoded this way. Because the prefix is fixed, comparing two
     * of these ids as ints orders them exactly as their entry indices.
     */
    public static final int default_avatar=0x7f0200af;
    public static final int default_bg=0x7f0200b0;
    public static final int default_image=0x7f0200b1;
    public static final int default_pic_loading_back=0x7f0200b2;
    public static final int default_ptr_flip=0x7f0200b3;
    public static final int default_ptr_flip2=0x7f0200b4;
    public static final int default_ptr_rotate=0x7f0200b5;
    public static final int default_quanzi=0x7f0200b6;
    public static final int delete_dialog_style=0x7f0200b7;
    public static final int dialog_bg=0x7f0200b8;
    public static final int dialog_l_select=0x7f0200b9;
    public static final int dialog_l_select_foucs=0x7f0200ba;
    public static final int dialog_l_selector=0x7f0200bb;
    public static final int dialog_r_select=0x7f0200bc;
    public static final int dialog_r_select_foucs=0x7f0200bd;
    public static final int dialog_r_selector=0x7f0200be;
    public static final int dialogborder_style=0x7f0200bf;
    public static final int dianying=0x7f0200c0;
    public static final int ding=0x7f0200c1;
    public static final int emotion_bg_style=0x7f0200c2;
    public static final int favorite_ic=0x7f0200c3;
    public static final int feec=0x7f0200c4;
    public static final int feec_bg_selector=0x7f0200c5;
    public static final int feiji=0x7f0200c6;
    public static final int female=0x7f0200c7;
    public static final int fengshan=0x7f0200c8;
    public static final int fennu=0x7f0200c9;
    public static final int focus=0x7f0200ca;
    public static final int focus_ic=0x7f0200cb;
    public static final int friend_ic=0x7f0200cc;
    public static final int friends_ic=0x7f0200cd;
    public static final int fuyun=0x7f0200ce;
    public static final int ganbei=0x7f0200cf;
    public static final int ganmao=0x7f0200d0;
    public static final int geili=0x7f0200d1;
    public static final int gender_border=0x7f0200d2;
    public static final int genderbg=0x7f0200d3;
    public static final int gg=0x7f0200d4;
    public static final int good=0x7f0200d5;
    public static final int groups_icon=0x7f0200d6;
    /**
     * With single-digit suffixes, string order and numeric order agree, so guid_1 through guid_6
     * run 0x7f0200d7 to 0x7f0200dc in suffix order. guid_1 + 5 = 0x7f0200dc = guid_6. Adding a
     * seventh name such as guid_10 would sort before guid_2 under the ordering seen elsewhere in
     * this class.
     */
    public static final int guid_1=0x7f0200d7;
    public static final int guid_2=0x7f0200d8;
    public static final int guid_3=0x7f0200d9;
    public static final int guid_4=0x7f0200da;
    public static final int guid_5=0x7f0200db;
    public static final int guid_6=0x7f0200dc;
    public static final int guzhang=0x7f0200dd;
    public static final int haha=0x7f0200de;
    public static final int haixiu=0x7f0200df;
    public static final int han=0x7f0200e0;
    public static final int header=0x7f0200e1;
    public static final int hehe=0x7f0200e2;
    public static final int heixian=0x7f0200e3;
    public static final int heng=0x7f0200e4;
    public static final int hongsidai=0x7f0200e5;
    public static final int hot_circle_ic=0x7f0200e6;
    public static final int huatong=0x7f0200e7;
    public static final int huaxin=0x7f0200e8;
    public static final int hufen=0x7f0200e9;
    public static final int ic_alipay=0x7f0200ea;
    public static final int ic_chat1=0x7f0200eb;
    public static final int ic_chat2=0x7f0200ec;
    public static final int ic_close=0x7f0200ed;
    public static final int ic_default_image=0x7f0200ee;
    /**
     * ic_launcher decodes to entry 0xef = 239. Its value is only meaningful inside the package
     * whose id byte is 0x7f. Passing it to a Resources object built for another package resolves
     * against that package's table instead.
     */
    public static final int ic_launcher=0x7f0200ef;
    public static final int ic_location=0x7f0200f0;
    public static final int ic_location1=0x7f0200f1;
    public static final int ic_location2=0x7f0200f2;
    public static final int ic_navbar_browse_selected=0x7f0200f3;
    public static final int ic_navbar_browse_unselected=0x7f0200f4;
    public static final int ic_open=0x7f0200f5;
    public static final int image=0x7f0200f6;
    public static final int image_address2=0x7f0200f7;
    public static final int image_intesting2=0x7f0200f8;
    public static final int image_school2=0x7f0200f9;
    public static final int index_cricle2=0x7f0200fa;
    public static final int index_cricle_ablum2=0x7f0200fb;
    public static final int index_cricle_ablum_focus2=0x7f0200fc;
    public static final int index_cricle_data2=0x7f0200fd;
    public static final int index_cricle_data_focus2=0x7f0200fe;
    public static final int index_cricle_focus2=0x7f0200ff;
    public static final int index_cricle_main2=0x7f020100;
    public static final int index_cricle_main_focus2=0x7f020101;
    public static final int index_cricle_member2=0x7f020102;
    /**
     * This value, 0x7f020103, decodes to entry 0x103 = 259, past one byte. The entry index
     * therefore uses both of the low two bytes, and masking with 0xFF instead of 0xFFFF would
     * wrongly give 3. That is the value of index 3, add_garreza_tag_press's slot at 0x7f020003.
     */
    public static final int index_cricle_member_focus2=0x7f020103;
    public static final int index_find2=0x7f020104;
    public static final int index_find_focus2=0x7f020105;
    public static final int index_me2=0x7f020106;
    public static final int index_me_focus2=0x7f020107;
    public static final int index_msg=0x7f020108;
    public static final int index_msg_focus=0x7f020109;
    public static final int index_write2=0x7f02010a;
    public static final int index_write3=0x7f02010b;
    public static final int index_write_focus2=0x7f02010c;
    public static final int indicator_arrow=0x7f02010d;
    public static final int indicator_arrow2=0x7f02010e;
    public static final int indicator_bg_bottom=0x7f02010f;
    public static final int indicator_bg_top=0x7f020110;
    public static final int input=0x7f020111;
    public static final int input_voice_selecter=0x7f020112;
    public static final int invitation1=0x7f020113;
    public static final int invitation2=0x7f020114;
    public static final int invitationfriend_selector=0x7f020115;
    public static final int iocn_hot_clicre2=0x7f020116;
    public static final int iocn_near_clicresaid2=0x7f020117;
    public static final int jiong=0x7f020118;
    public static final int kafei=0x7f020119;
    public static final int keai=0x7f02011a;
    public static final int kelian=0x7f02011b;
    public static final int know_circlesaid_ic=0x7f02011c;
    public static final int ku=0x7f02011d;
    public static final int kun=0x7f02011e;
    public static final int lai2=0x7f02011f;
    public static final int landeli=0x7f020120;
    public static final int lazhu=0x7f020121;
    public static final int lei=0x7f020122;
    public static final int line_bottom=0x7f020123;
    public static final int liwu=0x7f020124;
    /**
     * The zero-padded names loading01 to loading12 keep string order equal to numeric order, so
     * the twelve values are consecutive from 0x7f020125. loading01 + 11 = 0x7f020125 + 0xb =
     * 0x7f020130, which is loading12. This run can be indexed by offset, unlike the unpadded
     * common_loading series.
     */
    public static final int loading01=0x7f020125;
    public static final int loading02=0x7f020126;
    public static final int loading03=0x7f020127;
    public static final int loading04=0x7f020128;
    public static final int loading05=0x7f020129;
    public static final int loading06=0x7f02012a;
    public static final int loading07=0x7f02012b;
    public static final int loading08=0x7f02012c;
    public static final int loading09=0x7f02012d;
    public static final int loading10=0x7f02012e;
    public static final int loading11=0x7f02012f;
    public static final int loading12=0x7f020130;
    public static final int location=0x7f020131;
    public static final int location2=0x7f020132;
    public static final int location_bg=0x7f020133;
    public static final int login_register_bg_select=0x7f020134;
    public static final int login_regs_select=0x7f020135;
    public static final int loginbutton_style=0x7f020136;
    public static final int loginbutton_style2=0x7f020137;
    public static final int loginbutton_style3=0x7f020138;
    public static final int loginbutton_style4=0x7f020139;
    public static final int loginbutton_style5=0x7f02013a;
    public static final int loginlog_icon=0x7f02013b;
    public static final int lvsidai=0x7f02013c;
    public static final int male=0x7f02013d;
    public static final int maozi=0x7f02013e;
    public static final int map_pin=0x7f02013f;
    public static final int max_screen_seletor=0x7f020140;
    public static final int member_ic=0x7f020141;
    public static final int meng=0x7f020142;
    public static final int message_ic=0x7f020143;
    public static final int middle=0x7f020144;
    public static final int min_screen_seletor=0x7f020145;
    public static final int mm_title_back=0x7f020146;
    public static final int mm_title_remove=0x7f020147;
    public static final int modifydata=0x7f020148;
    public static final int modifydata_selector=0x7f020149;
    public static final int more2=0x7f02014a;
    public static final int more_select_btn=0x7f02014b;
    public static final int more_white=0x7f02014c;
    public static final int msg_state_fail_resend=0x7f02014d;
    public static final int msg_state_fail_resend_pressed=0x7f02014e;
    public static final int msg_state_failed_resend=0x7f02014f;
    public static final int mybg=0x7f020150;
    public static final int myindex_back_bg=0x7f020151;
    public static final int myinfo_praise=0x7f020152;
    public static final int nanhai=0x7f020153;
    public static final int near_ic=0x7f020154;
    public static final int nearby_circle_ic=0x7f020155;
    public static final int new_friends_icon=0x7f020156;
    public static final int next=0x7f020157;
    public static final int next_black_right=0x7f020158;
    /**
     * next_white_left decodes to 0x159 = 345. It is declared between next_black_right (0x7f020158)
     * and next_white_right (0x7f02015a). Declaration order matches value order for most of the
     * file, but not for the four fields at the end.
     */
    public static final int next_white_left=0x7f020159;
    public static final int next_white_right=0x7f02015a;
    public static final int nu=0x7f02015b;
    public static final int nvhai=0x7f02015c;
    public static final int ok2=0x7f02015d;
    public static final int open_redpacket=0x7f02015e;
    public static final int other_bgbottom_select=0x7f02015f;
    public static final int other_btn_select2_blue=0x7f020160;
    public static final int other_btn_select_blue=0x7f020161;
    public static final int other_btn_select_gray=0x7f020162;
    public static final int other_btn_select_light=0x7f020163;
    public static final int other_btn_select_light2=0x7f020164;
    public static final int other_btnbottom_select=0x7f020165;
    public static final int other_btntop_select=0x7f020166;
    public static final int other_btntop_select_blue=0x7f020167;
    public static final int other_comment_selecter=0x7f020168;
    public static final int other_praise_selecter=0x7f020169;
    public static final int otherbutton_style=0x7f02016a;
    public static final int others_headbg_border=0x7f02016b;
    public static final int over=0x7f02016c;
    public static final int pack_redpacket_bg=0x7f02016d;
    public static final int pack_redpacket_bg1=0x7f02016e;
    public static final int pack_redpacket_bg2=0x7f02016f;
    public static final int page_index_selected=0x7f020170;
    public static final int person_diver=0x7f020171;
    public static final int person_headbg_border=0x7f020172;
    public static final int person_rb_four_selector=0x7f020173;
    public static final int person_rb_one_selector=0x7f020174;
    public static final int person_rb_three_selector=0x7f020175;
    public static final int person_rb_two_selector=0x7f020176;
    public static final int personal_index_bottonfont_select=0x7f020177;
    public static final int personal_index_button_select=0x7f020178;
    public static final int personal_index_top_select=0x7f020179;
    public static final int pop_btn_face_selector=0x7f02017a;
    public static final int popup_background=0x7f02017b;
    public static final int praise_message=0x7f02017c;
    public static final int praise_number=0x7f02017d;
    public static final int progress_receivepic=0x7f02017e;
    public static final int public_cancel_select=0x7f02017f;
    public static final int public_ok_select=0x7f020180;
    public static final int pulltorefresh_down_arrow=0x7f020181;
    public static final int pulltorefresh_up_arrow=0x7f020182;
    public static final int qian=0x7f020183;
    public static final int qiche=0x7f020184;
    public static final int qinqin=0x7f020185;
    public static final int qq_logo=0x7f020186;
    public static final int qq_logo_focus=0x7f020187;
    public static final int qqlogin_bg_selector=0x7f020188;
    public static final int quantou2=0x7f020189;
    public static final int quick_action_division=0x7f02018a;
    /**
     * radio_colorleft_blue_selector decodes to 0x18b = 395. The blue and plain radio_ fields
     * alternate by name rather than forming two blocks. For example, radio_colorleft_selector
     * follows at 0x7f02018c, so a blue variant is not a fixed distance from its plain form.
     */
    public static final int radio_colorleft_blue_selector=0x7f02018b;
    public static final int radio_colorleft_selector=0x7f02018c;
    public static final int radio_colorright_blue_selector=0x7f02018d;
    public static final int radio_colorright_selector=0x7f02018e;
    public static final int radio_left_blue_selector=0x7f02018f;
    public static final int radio_left_selector=0x7f020190;
    public static final int radio_right_blue_selector=0x7f020191;
    public static final int radio_right_selector=0x7f020192;
    public static final int radio_selector=0x7f020193;
    public static final int recomm=0x7f020194;
    public static final int recommend_friend_ic=0x7f020195;
    /**
     * The zero-padded suffixes keep record_animate_01 to record_animate_14 in numeric order, with
     * consecutive values from 0x7f020196. record_animate_01 + 13 = 0x7f020196 + 0xd = 0x7f0201a3 =
     * record_animate_14. The field after the run, recording_hint_bg at 0x7f0201a4, is not part of
     * the series.
     */
    public static final int record_animate_01=0x7f020196;
    public static final int record_animate_02=0x7f020197;
    public static final int record_animate_03=0x7f020198;
    public static final int record_animate_04=0x7f020199;
    public static final int record_animate_05=0x7f02019a;
    public static final int record_animate_06=0x7f02019b;
    public static final int record_animate_07=0x7f02019c;
    public static final int record_animate_08=0x7f02019d;
    public static final int record_animate_09=0x7f02019e;
    public static final int record_animate_10=0x7f02019f;
    public static final int record_animate_11=0x7f0201a0;
    public static final int record_animate_12=0x7f0201a1;
    public static final int record_animate_13=0x7f0201a2;
    public static final int record_animate_14=0x7f0201a3;
    public static final int recording_hint_bg=0x7f0201a4;
    public static final int recording_text_hint_bg=0x7f0201a5;
    public static final int red_message=0x7f0201a6;
    public static final int reg_phone_ic2=0x7f0201a7;
    public static final int reg_step3_camera2=0x7f0201a8;
    public static final int reg_step3_camera2_pressed=0x7f0201a9;
    public static final int reg_step3_gender_checked2=0x7f0201aa;
    public static final int reg_step3_gender_unchecked2=0x7f0201ab;
    public static final int reg_step3_password_ic=0x7f0201ac;
    public static final int reg_step3_password_ic2=0x7f0201ad;
    public static final int reg_step3_password_seeable_ic=0x7f0201ae;
    public static final int reg_step3_password_unsee_ic=0x7f0201af;
    public static final int reg_step3_user_ic=0x7f0201b0;
    public static final int reg_step3_user_ic2=0x7f0201b1;
    public static final int relevance_ic=0x7f0201b2;
    public static final int ruo2=0x7f0201b3;
    public static final int s_btn_max_hover=0x7f0201b4;
    public static final int s_btn_max_nor=0x7f0201b5;
    public static final int s_btn_min_hover=0x7f0201b6;
    public static final int s_btn_min_nor=0x7f0201b7;
    public static final int saidmore=0x7f0201b8;
    public static final int saidmore_focus=0x7f0201b9;
    public static final int saidscount=0x7f0201ba;
    public static final int savedata=0x7f0201bb;
    public static final int sd=0x7f0201bc;
    /**
     * search decodes to 0x1bd = 445. The next two fields, search_ic and search_l2, take 0x7f0201be
     * and 0x7f0201bf. Fields that share a name prefix share neighbouring values only while no
     * other name sorts between them.
     */
    public static final int search=0x7f0201bd;
    public static final int search_ic=0x7f0201be;
    public static final int search_l2=0x7f0201bf;
    public static final int send_bg=0x7f0201c0;
    public static final int send_focus_bg=0x7f0201c1;
    public static final int send_redxx_button_style=0x7f0201c2;
    public static final int send_redxx_button_style2=0x7f0201c3;
    public static final int send_redxx_button_style3=0x7f0201c4;
    public static final int sendpacket=0x7f0201c5;
    public static final int setting_ic=0x7f0201c6;
    public static final int settings_normal=0x7f0201c7;
    public static final int settings_selected=0x7f0201c8;
    public static final int shachenbao=0x7f0201c9;
    public static final int shadow=0x7f0201ca;
    public static final int shape_bg=0x7f0201cb;
    public static final int share_qqkj_bg_selector=0x7f0201cc;
    public static final int share_sina_bg_selector=0x7f0201cd;
    public static final int share_weixin_bg_selector=0x7f0201ce;
    public static final int shengbing=0x7f0201cf;
    public static final int shenma=0x7f0201d0;
    public static final int shiwang=0x7f0201d1;
    public static final int shizhong=0x7f0201d2;
    public static final int shouji=0x7f0201d3;
    public static final int shoutao=0x7f0201d4;
    public static final int shuai=0x7f0201d5;
    public static final int shuai4=0x7f0201d6;
    public static final int shudaizi=0x7f0201d7;
    public static final int shuijiao=0x7f0201d8;
    public static final int shuye=0x7f0201d9;
    public static final int signin_local_gallry=0x7f0201da;
    public static final int sikao=0x7f0201db;
    public static final int sina_logo=0x7f0201dc;
    public static final int sina_logo_focus=0x7f0201dd;
    public static final int sinalogin_bg_selector=0x7f0201de;
    public static final int small_redpacket=0x7f0201df;
    /**
     * The smssdk_ fields here run 0x7f0201e0 to 0x7f0201e5. Two more fields with the same prefix
     * are declared at the bottom with values 0x7f02022a and 0x7f02022b, so this prefix does not
     * map to one contiguous range.
     */
    public static final int smssdk_corners_bg=0x7f0201e0;
    public static final int smssdk_corners_bg_nor=0x7f0201e1;
    public static final int smssdk_corners_bg_pre=0x7f0201e2;
    public static final int smssdk_dialog_back=0x7f0201e3;
    public static final int smssdk_dialog_bg=0x7f0201e4;
    public static final int smssdk_dialog_btn_back=0x7f0201e5;
    public static final int split=0x7f0201e6;
    public static final int start_uri=0x7f0201e7;
    public static final int tab_selected_pressed_holo=0x7f0201e8;
    public static final int taikaixin=0x7f0201e9;
    public static final int taiyang=0x7f0201ea;
    public static final int text_input=0x7f0201eb;
    public static final int text_while=0x7f0201ec;
    public static final int timestampe_bg=0x7f0201ed;
    public static final int tip2=0x7f0201ee;
    /**
     * tips decodes to 0x1ef = 495 and tip2 to 0x1ee = 494. tip2 comes first because the character
     * '2' sorts before 's' in string order, which shows again that values follow name strings
     * rather than meaning.
     */
    public static final int tips=0x7f0201ef;
    public static final int to_group_details_normal=0x7f0201f0;
    public static final int toggle_off=0x7f0201f1;
    public static final int toggle_on=0x7f0201f2;
    public static final int toptitle_blue_style=0x7f0201f3;
    public static final int touxiao=0x7f0201f4;
    public static final int tu=0x7f0201f5;
    public static final int tuggle_button_selecter=0x7f0201f6;
    public static final int tuzi=0x7f0201f7;
    public static final int type_select_btn_nor=0x7f0201f8;
    public static final int type_select_btn_pressed=0x7f0201f9;
    public static final int uncheck=0x7f0201fa;
    public static final int unread_count_bg=0x7f0201fb;
    public static final int upload_image_canclebtn_style=0x7f0201fc;
    public static final int uploadimage_bg_selector=0x7f0201fd;
    /**
     * Worked carry across a byte boundary: v5 is 0x7f0201fe (510), voice_unread is 0x7f0201ff
     * (511), and wabi is 0x7f020200 (512). The step from 0x...1ff to 0x...200 carries into the
     * upper index byte while the 0x7f02 prefix stays unchanged, so byte-level math on the index
     * must handle the carry.
     */
    public static final int v5=0x7f0201fe;
    public static final int voice_unread=0x7f0201ff;
    public static final int wabi=0x7f020200;
    public static final int wallet=0x7f020201;
    public static final int weibo=0x7f020202;
    public static final int weifeng=0x7f020203;
    public static final int weiguan=0x7f020204;
    public static final int weiqu=0x7f020205;
    public static final int welcome=0x7f020206;
    public static final int wellcome=0x7f020207;
    public static final int wheel_bg=0x7f020208;
    public static final int wheel_val=0x7f020209;
    public static final int woshou2=0x7f02020a;
    public static final int xi=0x7f02020b;
    public static final int xiangji=0x7f02020c;
    public static final int xianhua=0x7f02020d;
    public static final int xiaozhu=0x7f02020e;
    public static final int xiayu=0x7f02020f;
    public static final int xigua=0x7f020210;
    public static final int xin=0x7f020211;
    public static final int xinsui=0x7f020212;
    public static final int xiongmao=0x7f020213;
    public static final int xixi=0x7f020214;
    public static final int xu=0x7f020215;
    public static final int xuehua=0x7f020216;
    public static final int xueren=0x7f020217;
    public static final int xxx=0x7f020218;
    public static final int ye2=0x7f020219;
    public static final int yinxian=0x7f02021a;
    public static final int yinyue=0x7f02021b;
    public static final int yiwen=0x7f02021c;
    public static final int youhengheng=0x7f02021d;
    public static final int yueliang=0x7f02021e;
    public static final int yun=0x7f02021f;
    public static final int zan2=0x7f020220;
    public static final int zhi=0x7f020221;
    public static final int zhouma=0x7f020222;
    public static final int zhuakuang=0x7f020223;
    public static final int zixingche=0x7f020224;
    public static final int zuicha2=0x7f020225;
    public static final int zuichan=0x7f020226;
    public static final int zuoguilian=0x7f020227;
    public static final int zuohengheng=0x7f020228;
    /**
     * zuqiu at 0x7f020229 is entry 553, the highest value in the alphabetical run that begins with
     * ablum_ic at entry 0. The four fields below take entries 554 to 557 and do not continue the
     * name ordering.
     */
    public static final int zuqiu=0x7f020229;
    /**
     * Declaration order and value order part here. exit_dialog_btn_pre is 0x7f02022c and
     * exit_dialog_btn_nor is 0x7f02022d, yet both are declared before the smssdk_dialog_btn_ pair
     * at 0x7f02022a and 0x7f02022b. exit_dialog_btn_nor holds the largest value in the class,
     * entry 0x22d = 557. Code scanning these fields by reflection gets them in declaration order,
     * not sorted by id.
     */
    public static final int exit_dialog_btn_pre=0x7f02022c;
    public static final int exit_dialog_btn_nor=0x7f02022d;
    /**
     * smssdk_dialog_btn_nor decodes to 0x22a = 554, the first index after zuqiu. Within the pair,
     * _nor precedes _pre in value. In the exit_dialog_btn_ pair above, _pre has the smaller value,
     * so suffixes such as _nor and _pre carry no fixed value order.
     */
    public static final int smssdk_dialog_btn_nor=0x7f02022a;
    public static final int smssdk_dialog_btn_pre=0x7f02022b;
}
