/*
 * Maps names to fixed 32-bit integer identifiers, grouped into two nested holder classes: every
 * value in a_2 starts with 0x7f08 and every value in b with 0x7f0f. No logic runs except a static
 * initializer in each nested class, which assigns a few fields declared without an initializer.
 * Those fields are read at run time, while every other field is a compile-time constant that Java
 * copies into any class reading it. In each nested class, values rise in declaration order, the
 * declarations are sorted by character code, and no value repeats. There is no shared mutable
 * state and no call order to follow.
 */
package android.support.v7.f;

/**
 * Pure namespace with no fields or methods of its own, only the two static nested holders. Being
 * final, it can't be subclassed. Because it declares no constructor, Java gives it an implicit
 * public no-argument one, but an instance carries no data.
 */
public final class a {
    /**
     * Every constant here has 0x7f08 in its upper 16 bits. Under the usual Android resource-id
     * layout 0xPPTTEEEE, that means all share package byte 0x7f and type byte 0x08 and differ only
     * in the 16-bit entry number. Two fields near the end are blank finals set in the static
     * block, and other classes see them differently, as explained there.
     */
    public static final class a_2 {
        /**
         * Worked split of the first value: 0x7f080006 gives package 0x7f, type 0x08 and entry
         * 0x0006. From here through abc_vector_test the run is unbroken: 83 fields with entries
         * 0x0006 to 0x0058, each one above the last, in name order by character code, so '_' sorts
         * before letters.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        public static final int abc_action_bar_item_background_material = 0x7f080007;
        public static final int abc_btn_borderless_material = 0x7f080008;
        public static final int abc_btn_check_material = 0x7f080009;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
        public static final int abc_btn_colored_material = 0x7f08000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
        public static final int abc_btn_radio_material = 0x7f08000e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
        public static final int abc_cab_background_internal_bg = 0x7f080013;
        public static final int abc_cab_background_top_material = 0x7f080014;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
        public static final int abc_control_background_material = 0x7f080016;
        public static final int abc_dialog_material_background = 0x7f080017;
        public static final int abc_edit_text_material = 0x7f080018;
        public static final int abc_ic_ab_back_material = 0x7f080019;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
        public static final int abc_ic_clear_material = 0x7f08001b;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
        public static final int abc_ic_go_search_api_material = 0x7f08001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
        public static final int abc_ic_menu_overflow_material = 0x7f080020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_search_api_material = 0x7f080024;
        public static final int abc_ic_star_black_16dp = 0x7f080025;
        public static final int abc_ic_star_black_36dp = 0x7f080026;
        public static final int abc_ic_star_black_48dp = 0x7f080027;
        public static final int abc_ic_star_half_black_16dp = 0x7f080028;
        public static final int abc_ic_star_half_black_36dp = 0x7f080029;
        public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
        public static final int abc_ic_voice_search_api_material = 0x7f08002b;
        public static final int abc_item_background_holo_dark = 0x7f08002c;
        public static final int abc_item_background_holo_light = 0x7f08002d;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        public static final int abc_list_focused_holo = 0x7f08002f;
        public static final int abc_list_longpressed_holo = 0x7f080030;
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        public static final int abc_list_selector_holo_light = 0x7f080038;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        public static final int abc_ratingbar_material = 0x7f08003c;
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        public static final int abc_seekbar_track_material = 0x7f080045;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        public static final int abc_switch_thumb_material = 0x7f080048;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
        public static final int abc_tab_indicator_material = 0x7f08004a;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        public static final int abc_text_cursor_material = 0x7f08004c;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_material = 0x7f080057;
        public static final int abc_vector_test = 0x7f080058;
        /**
         * Entries jump here from 0x0058 to 0x00b0, so values across the class are ascending but
         * not contiguous, and an added entry can't be assumed to take the number after its
         * neighbour. The four fields from here to ic_dialog_close_light form two dark/light pairs,
         * each light value exactly one above its dark partner.
         */
        public static final int ic_audiotrack_dark = 0x7f0800b0;
        public static final int ic_audiotrack_light = 0x7f0800b1;
        public static final int ic_dialog_close_dark = 0x7f0800b2;
        public static final int ic_dialog_close_light = 0x7f0800b3;
        /**
         * Sixteen consecutive entries, 0x00bb through 0x00ca, one per two-digit suffix from 00 to
         * 15, so suffix n maps to 0x7f0800bb + n. For n = 15 that is 0x7f0800bb + 0x0f =
         * 0x7f0800ca, the last field of the run.
         */
        public static final int ic_group_collapse_00 = 0x7f0800bb;
        public static final int ic_group_collapse_01 = 0x7f0800bc;
        public static final int ic_group_collapse_02 = 0x7f0800bd;
        public static final int ic_group_collapse_03 = 0x7f0800be;
        public static final int ic_group_collapse_04 = 0x7f0800bf;
        public static final int ic_group_collapse_05 = 0x7f0800c0;
        public static final int ic_group_collapse_06 = 0x7f0800c1;
        public static final int ic_group_collapse_07 = 0x7f0800c2;
        public static final int ic_group_collapse_08 = 0x7f0800c3;
        public static final int ic_group_collapse_09 = 0x7f0800c4;
        public static final int ic_group_collapse_10 = 0x7f0800c5;
        public static final int ic_group_collapse_11 = 0x7f0800c6;
        public static final int ic_group_collapse_12 = 0x7f0800c7;
        public static final int ic_group_collapse_13 = 0x7f0800c8;
        public static final int ic_group_collapse_14 = 0x7f0800c9;
        public static final int ic_group_collapse_15 = 0x7f0800ca;
        /**
         * The expand run follows with no gap: suffix n maps to 0x7f0800cb + n. Suffix 00 therefore
         * sits one above collapse_15 (0x00ca), and suffix 15 gives 0x7f0800cb + 0x0f = 0x7f0800da.
         */
        public static final int ic_group_expand_00 = 0x7f0800cb;
        public static final int ic_group_expand_01 = 0x7f0800cc;
        public static final int ic_group_expand_02 = 0x7f0800cd;
        public static final int ic_group_expand_03 = 0x7f0800ce;
        public static final int ic_group_expand_04 = 0x7f0800cf;
        public static final int ic_group_expand_05 = 0x7f0800d0;
        public static final int ic_group_expand_06 = 0x7f0800d1;
        public static final int ic_group_expand_07 = 0x7f0800d2;
        public static final int ic_group_expand_08 = 0x7f0800d3;
        public static final int ic_group_expand_09 = 0x7f0800d4;
        public static final int ic_group_expand_10 = 0x7f0800d5;
        public static final int ic_group_expand_11 = 0x7f0800d6;
        public static final int ic_group_expand_12 = 0x7f0800d7;
        public static final int ic_group_expand_13 = 0x7f0800d8;
        public static final int ic_group_expand_14 = 0x7f0800d9;
        public static final int ic_group_expand_15 = 0x7f0800da;
        /**
         * Three dark/light pairs at 0x00dd to 0x00e2, after a jump of three from 0x00da. Dark
         * comes first in each pair and light is the next integer.
         */
        public static final int ic_media_pause_dark = 0x7f0800dd;
        public static final int ic_media_pause_light = 0x7f0800de;
        public static final int ic_media_play_dark = 0x7f0800df;
        public static final int ic_media_play_light = 0x7f0800e0;
        public static final int ic_media_stop_dark = 0x7f0800e1;
        public static final int ic_media_stop_light = 0x7f0800e2;
        /**
         * Thirty-one numbered dark/light pairs, suffixes 00 to 30, packed into 62 consecutive
         * entries from 0x00e4 to 0x0121. Dark for suffix n is 0x7f0800e4 + 2n and light is that
         * plus one. For n = 30, 2n = 0x3c gives dark 0x7f080120 and light 0x7f080121, matching the
         * last two fields.
         */
        public static final int ic_mr_button_connected_00_dark = 0x7f0800e4;
        public static final int ic_mr_button_connected_00_light = 0x7f0800e5;
        public static final int ic_mr_button_connected_01_dark = 0x7f0800e6;
        public static final int ic_mr_button_connected_01_light = 0x7f0800e7;
        public static final int ic_mr_button_connected_02_dark = 0x7f0800e8;
        public static final int ic_mr_button_connected_02_light = 0x7f0800e9;
        public static final int ic_mr_button_connected_03_dark = 0x7f0800ea;
        public static final int ic_mr_button_connected_03_light = 0x7f0800eb;
        public static final int ic_mr_button_connected_04_dark = 0x7f0800ec;
        public static final int ic_mr_button_connected_04_light = 0x7f0800ed;
        public static final int ic_mr_button_connected_05_dark = 0x7f0800ee;
        public static final int ic_mr_button_connected_05_light = 0x7f0800ef;
        public static final int ic_mr_button_connected_06_dark = 0x7f0800f0;
        public static final int ic_mr_button_connected_06_light = 0x7f0800f1;
        public static final int ic_mr_button_connected_07_dark = 0x7f0800f2;
        public static final int ic_mr_button_connected_07_light = 0x7f0800f3;
        public static final int ic_mr_button_connected_08_dark = 0x7f0800f4;
        public static final int ic_mr_button_connected_08_light = 0x7f0800f5;
        public static final int ic_mr_button_connected_09_dark = 0x7f0800f6;
        public static final int ic_mr_button_connected_09_light = 0x7f0800f7;
        public static final int ic_mr_button_connected_10_dark = 0x7f0800f8;
        public static final int ic_mr_button_connected_10_light = 0x7f0800f9;
        public static final int ic_mr_button_connected_11_dark = 0x7f0800fa;
        public static final int ic_mr_button_connected_11_light = 0x7f0800fb;
        public static final int ic_mr_button_connected_12_dark = 0x7f0800fc;
        public static final int ic_mr_button_connected_12_light = 0x7f0800fd;
        public static final int ic_mr_button_connected_13_dark = 0x7f0800fe;
        public static final int ic_mr_button_connected_13_light = 0x7f0800ff;
        public static final int ic_mr_button_connected_14_dark = 0x7f080100;
        public static final int ic_mr_button_connected_14_light = 0x7f080101;
        public static final int ic_mr_button_connected_15_dark = 0x7f080102;
        public static final int ic_mr_button_connected_15_light = 0x7f080103;
        public static final int ic_mr_button_connected_16_dark = 0x7f080104;
        public static final int ic_mr_button_connected_16_light = 0x7f080105;
        public static final int ic_mr_button_connected_17_dark = 0x7f080106;
        public static final int ic_mr_button_connected_17_light = 0x7f080107;
        public static final int ic_mr_button_connected_18_dark = 0x7f080108;
        public static final int ic_mr_button_connected_18_light = 0x7f080109;
        public static final int ic_mr_button_connected_19_dark = 0x7f08010a;
        public static final int ic_mr_button_connected_19_light = 0x7f08010b;
        public static final int ic_mr_button_connected_20_dark = 0x7f08010c;
        public static final int ic_mr_button_connected_20_light = 0x7f08010d;
        public static final int ic_mr_button_connected_21_dark = 0x7f08010e;
        public static final int ic_mr_button_connected_21_light = 0x7f08010f;
        public static final int ic_mr_button_connected_22_dark = 0x7f080110;
        public static final int ic_mr_button_connected_22_light = 0x7f080111;
        public static final int ic_mr_button_connected_23_dark = 0x7f080112;
        public static final int ic_mr_button_connected_23_light = 0x7f080113;
        public static final int ic_mr_button_connected_24_dark = 0x7f080114;
        public static final int ic_mr_button_connected_24_light = 0x7f080115;
        public static final int ic_mr_button_connected_25_dark = 0x7f080116;
        public static final int ic_mr_button_connected_25_light = 0x7f080117;
        public static final int ic_mr_button_connected_26_dark = 0x7f080118;
        public static final int ic_mr_button_connected_26_light = 0x7f080119;
        public static final int ic_mr_button_connected_27_dark = 0x7f08011a;
        public static final int ic_mr_button_connected_27_light = 0x7f08011b;
        public static final int ic_mr_button_connected_28_dark = 0x7f08011c;
        public static final int ic_mr_button_connected_28_light = 0x7f08011d;
        public static final int ic_mr_button_connected_29_dark = 0x7f08011e;
        public static final int ic_mr_button_connected_29_light = 0x7f08011f;
        public static final int ic_mr_button_connected_30_dark = 0x7f080120;
        public static final int ic_mr_button_connected_30_light = 0x7f080121;
        /**
         * Continues straight on from connected_30_light (0x0121) with the same two-per-suffix
         * layout: dark for suffix n is 0x7f080122 + 2n, and light is one more. Check with n = 30:
         * 0x122 + 0x3c = 0x15e, which matches the dark field at the end of the run, and 0x15f for
         * light.
         */
        public static final int ic_mr_button_connecting_00_dark = 0x7f080122;
        public static final int ic_mr_button_connecting_00_light = 0x7f080123;
        public static final int ic_mr_button_connecting_01_dark = 0x7f080124;
        public static final int ic_mr_button_connecting_01_light = 0x7f080125;
        public static final int ic_mr_button_connecting_02_dark = 0x7f080126;
        public static final int ic_mr_button_connecting_02_light = 0x7f080127;
        public static final int ic_mr_button_connecting_03_dark = 0x7f080128;
        public static final int ic_mr_button_connecting_03_light = 0x7f080129;
        public static final int ic_mr_button_connecting_04_dark = 0x7f08012a;
        public static final int ic_mr_button_connecting_04_light = 0x7f08012b;
        public static final int ic_mr_button_connecting_05_dark = 0x7f08012c;
        public static final int ic_mr_button_connecting_05_light = 0x7f08012d;
        public static final int ic_mr_button_connecting_06_dark = 0x7f08012e;
        public static final int ic_mr_button_connecting_06_light = 0x7f08012f;
        public static final int ic_mr_button_connecting_07_dark = 0x7f080130;
        public static final int ic_mr_button_connecting_07_light = 0x7f080131;
        public static final int ic_mr_button_connecting_08_dark = 0x7f080132;
        public static final int ic_mr_button_connecting_08_light = 0x7f080133;
        public static final int ic_mr_button_connecting_09_dark = 0x7f080134;
        public static final int ic_mr_button_connecting_09_light = 0x7f080135;
        public static final int ic_mr_button_connecting_10_dark = 0x7f080136;
        public static final int ic_mr_button_connecting_10_light = 0x7f080137;
        public static final int ic_mr_button_connecting_11_dark = 0x7f080138;
        public static final int ic_mr_button_connecting_11_light = 0x7f080139;
        public static final int ic_mr_button_connecting_12_dark = 0x7f08013a;
        public static final int ic_mr_button_connecting_12_light = 0x7f08013b;
        public static final int ic_mr_button_connecting_13_dark = 0x7f08013c;
        public static final int ic_mr_button_connecting_13_light = 0x7f08013d;
        public static final int ic_mr_button_connecting_14_dark = 0x7f08013e;
        public static final int ic_mr_button_connecting_14_light = 0x7f08013f;
        public static final int ic_mr_button_connecting_15_dark = 0x7f080140;
        public static final int ic_mr_button_connecting_15_light = 0x7f080141;
        public static final int ic_mr_button_connecting_16_dark = 0x7f080142;
        public static final int ic_mr_button_connecting_16_light = 0x7f080143;
        public static final int ic_mr_button_connecting_17_dark = 0x7f080144;
        public static final int ic_mr_button_connecting_17_light = 0x7f080145;
        public static final int ic_mr_button_connecting_18_dark = 0x7f080146;
        public static final int ic_mr_button_connecting_18_light = 0x7f080147;
        public static final int ic_mr_button_connecting_19_dark = 0x7f080148;
        public static final int ic_mr_button_connecting_19_light = 0x7f080149;
        public static final int ic_mr_button_connecting_20_dark = 0x7f08014a;
        public static final int ic_mr_button_connecting_20_light = 0x7f08014b;
        public static final int ic_mr_button_connecting_21_dark = 0x7f08014c;
        public static final int ic_mr_button_connecting_21_light = 0x7f08014d;
        public static final int ic_mr_button_connecting_22_dark = 0x7f08014e;
        public static final int ic_mr_button_connecting_22_light = 0x7f08014f;
        public static final int ic_mr_button_connecting_23_dark = 0x7f080150;
        public static final int ic_mr_button_connecting_23_light = 0x7f080151;
        public static final int ic_mr_button_connecting_24_dark = 0x7f080152;
        public static final int ic_mr_button_connecting_24_light = 0x7f080153;
        public static final int ic_mr_button_connecting_25_dark = 0x7f080154;
        public static final int ic_mr_button_connecting_25_light = 0x7f080155;
        public static final int ic_mr_button_connecting_26_dark = 0x7f080156;
        public static final int ic_mr_button_connecting_26_light = 0x7f080157;
        public static final int ic_mr_button_connecting_27_dark = 0x7f080158;
        public static final int ic_mr_button_connecting_27_light = 0x7f080159;
        public static final int ic_mr_button_connecting_28_dark = 0x7f08015a;
        public static final int ic_mr_button_connecting_28_light = 0x7f08015b;
        public static final int ic_mr_button_connecting_29_dark = 0x7f08015c;
        public static final int ic_mr_button_connecting_29_light = 0x7f08015d;
        public static final int ic_mr_button_connecting_30_dark = 0x7f08015e;
        public static final int ic_mr_button_connecting_30_light = 0x7f08015f;
        /**
         * These five fields close the ic_mr_button block with entries 0x0160 to 0x0164, right
         * after the last connecting field. ic_mr_button_grey has no dark/light partner, unlike
         * every other field in the block.
         */
        public static final int ic_mr_button_disabled_dark = 0x7f080160;
        public static final int ic_mr_button_disabled_light = 0x7f080161;
        public static final int ic_mr_button_disconnected_dark = 0x7f080162;
        public static final int ic_mr_button_disconnected_light = 0x7f080163;
        public static final int ic_mr_button_grey = 0x7f080164;
        /**
         * Six entries, 0x016c to 0x0171, after a jump from 0x0164. Unlike the earlier pairs, name
         * order puts speaker_dark first, then both speaker_group fields, then speaker_light. So
         * dark and light of one name are not adjacent here: speaker_dark is 0x016c and
         * speaker_light is 0x016f.
         */
        public static final int ic_vol_type_speaker_dark = 0x7f08016c;
        public static final int ic_vol_type_speaker_group_dark = 0x7f08016d;
        public static final int ic_vol_type_speaker_group_light = 0x7f08016e;
        public static final int ic_vol_type_speaker_light = 0x7f08016f;
        public static final int ic_vol_type_tv_dark = 0x7f080170;
        public static final int ic_vol_type_tv_light = 0x7f080171;
        /**
         * From here the mr_ names run from 0x0177 to 0x018a without a gap. That includes the two
         * blank finals below, which fill 0x0181 and 0x0182 through their static-block assignments.
         */
        public static final int mr_button_connected_dark = 0x7f080177;
        public static final int mr_button_connected_light = 0x7f080178;
        public static final int mr_button_connecting_dark = 0x7f080179;
        public static final int mr_button_connecting_light = 0x7f08017a;
        public static final int mr_button_dark = 0x7f08017b;
        public static final int mr_button_light = 0x7f08017c;
        public static final int mr_dialog_close_dark = 0x7f08017d;
        public static final int mr_dialog_close_light = 0x7f08017e;
        public static final int mr_dialog_material_background_dark = 0x7f08017f;
        public static final int mr_dialog_material_background_light = 0x7f080180;
        /**
         * Declared without an initializer, so this field and the next are blank finals rather than
         * constant variables. Java requires the static block at the end of a_2 to assign each
         * exactly once, and compilation fails if either assignment is removed or repeated.
         */
        public static final int mr_group_collapse;
        public static final int mr_group_expand;
        /**
         * Resumes at 0x0183, directly above the value the static block gives mr_group_expand, so
         * ascending order holds across the blank finals.
         */
        public static final int mr_media_pause_dark = 0x7f080183;
        public static final int mr_media_pause_light = 0x7f080184;
        public static final int mr_media_play_dark = 0x7f080185;
        public static final int mr_media_play_light = 0x7f080186;
        public static final int mr_media_stop_dark = 0x7f080187;
        public static final int mr_media_stop_light = 0x7f080188;
        public static final int mr_vol_type_audiotrack_dark = 0x7f080189;
        public static final int mr_vol_type_audiotrack_light = 0x7f08018a;
        /**
         * Twelve contiguous entries, 0x018c to 0x0197, after a skip of one from 0x018a. Names
         * starting with notification sort before notify because 'i' precedes 'y', which is why
         * notify_panel_notification_icon_bg ends the run.
         */
        public static final int notification_action_background = 0x7f08018c;
        public static final int notification_bg = 0x7f08018d;
        public static final int notification_bg_low = 0x7f08018e;
        public static final int notification_bg_low_normal = 0x7f08018f;
        public static final int notification_bg_low_pressed = 0x7f080190;
        public static final int notification_bg_normal = 0x7f080191;
        public static final int notification_bg_normal_pressed = 0x7f080192;
        public static final int notification_icon_background = 0x7f080193;
        public static final int notification_template_icon_bg = 0x7f080194;
        public static final int notification_template_icon_low_bg = 0x7f080195;
        public static final int notification_tile_bg = 0x7f080196;
        public static final int notify_panel_notification_icon_bg = 0x7f080197;
        /**
         * The last two entries of a_2, 0x01ce and 0x01cf, are the largest values in the class and
         * form another dark/light pair one apart.
         */
        public static final int tooltip_frame_dark = 0x7f0801ce;
        public static final int tooltip_frame_light = 0x7f0801cf;

        static {
            // Runs once, when a_2 is initialized, and gives the two blank finals 0x7f080181 and
            // 0x7f080182. These slot between mr_dialog_material_background_light (0x0180) and
            // mr_media_pause_dark (0x0183). Because the fields are not constant expressions, a
            // class that reads them fetches the value at run time, which triggers this
            // initialization first, rather than having the number copied in at compile time. For
            // the same reason they cannot serve as case labels in a switch.
            mr_group_collapse = 0x7f080181;
            mr_group_expand = 0x7f080182;
        }
    }

    /**
     * Same layout as a_2, but every constant has 0x7f0f in its upper 16 bits, so the type byte is
     * 0x0f instead of 0x08. A value from this class can therefore never equal a value from a_2.
     */
    public static final class b {
        /**
         * Entries 0x0003 through 0x001f run without a gap: 29 fields in name order. For example,
         * abc_action_bar_home_description splits into package 0x7f, type 0x0f and entry 0x0003.
         */
        public static final int abc_action_bar_home_description = 0x7f0f0003;
        public static final int abc_action_bar_up_description = 0x7f0f0004;
        public static final int abc_action_menu_overflow_description = 0x7f0f0005;
        public static final int abc_action_mode_done = 0x7f0f0006;
        public static final int abc_activity_chooser_view_see_all = 0x7f0f0007;
        public static final int abc_activitychooserview_choose_application = 0x7f0f0008;
        public static final int abc_capital_off = 0x7f0f0009;
        public static final int abc_capital_on = 0x7f0f000a;
        /**
         * Twelve fields, entries 0x000b to 0x0016, inside the unbroken run. The numbered display_1
         * to display_4 take 0x000f to 0x0012 in suffix order, so suffix k maps to 0x7f0f000e + k.
         */
        public static final int abc_font_family_body_1_material = 0x7f0f000b;
        public static final int abc_font_family_body_2_material = 0x7f0f000c;
        public static final int abc_font_family_button_material = 0x7f0f000d;
        public static final int abc_font_family_caption_material = 0x7f0f000e;
        public static final int abc_font_family_display_1_material = 0x7f0f000f;
        public static final int abc_font_family_display_2_material = 0x7f0f0010;
        public static final int abc_font_family_display_3_material = 0x7f0f0011;
        public static final int abc_font_family_display_4_material = 0x7f0f0012;
        public static final int abc_font_family_headline_material = 0x7f0f0013;
        public static final int abc_font_family_menu_material = 0x7f0f0014;
        public static final int abc_font_family_subhead_material = 0x7f0f0015;
        public static final int abc_font_family_title_material = 0x7f0f0016;
        public static final int abc_search_hint = 0x7f0f0017;
        public static final int abc_searchview_description_clear = 0x7f0f0018;
        public static final int abc_searchview_description_query = 0x7f0f0019;
        public static final int abc_searchview_description_search = 0x7f0f001a;
        public static final int abc_searchview_description_submit = 0x7f0f001b;
        public static final int abc_searchview_description_voice = 0x7f0f001c;
        public static final int abc_shareactionprovider_share_with = 0x7f0f001d;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0f001e;
        public static final int abc_toolbar_collapse_description = 0x7f0f001f;
        /**
         * Entries jump from 0x001f to 0x007f. From here through mr_user_route_category_name they
         * are contiguous up to 0x0093, once the four static-block assignments are counted.
         */
        public static final int mr_button_content_description = 0x7f0f007f;
        public static final int mr_cast_button_connected = 0x7f0f0080;
        public static final int mr_cast_button_connecting = 0x7f0f0081;
        public static final int mr_cast_button_disconnected = 0x7f0f0082;
        public static final int mr_chooser_searching = 0x7f0f0083;
        public static final int mr_chooser_title = 0x7f0f0084;
        public static final int mr_controller_album_art = 0x7f0f0085;
        public static final int mr_controller_casting_screen = 0x7f0f0086;
        public static final int mr_controller_close_description = 0x7f0f0087;
        /**
         * Blank final whose value, 0x7f0f0088, comes from the static block below. It fills the
         * slot between mr_controller_close_description (0x0087) and mr_controller_disconnect
         * (0x0089), and mr_controller_expand_group fills 0x008a the same way.
         */
        public static final int mr_controller_collapse_group;
        public static final int mr_controller_disconnect = 0x7f0f0089;
        public static final int mr_controller_expand_group;
        public static final int mr_controller_no_info_available = 0x7f0f008b;
        public static final int mr_controller_no_media_selected = 0x7f0f008c;
        public static final int mr_controller_pause = 0x7f0f008d;
        public static final int mr_controller_play = 0x7f0f008e;
        public static final int mr_controller_stop = 0x7f0f008f;
        public static final int mr_controller_stop_casting = 0x7f0f0090;
        public static final int mr_controller_volume_slider = 0x7f0f0091;
        /**
         * Two more blank finals, assigned 0x0092 and 0x0093 in the static block, directly after
         * mr_controller_volume_slider at 0x0091.
         */
        public static final int mr_system_route_name;
        public static final int mr_user_route_category_name;
        /**
         * The final two fields jump to 0x00ad and 0x00b1, leaving gaps before and between them.
         * They stay in name order, search before status, like the rest of the class.
         */
        public static final int search_menu_title = 0x7f0f00ad;
        public static final int status_bar_notification_info_overflow = 0x7f0f00b1;

        static {
            // Assigns all four blank finals of b, each once, as Java requires for a static final
            // field without an initializer. Another class reading one of them loads the value at
            // run time after b is initialized, whereas the inline constants above are copied into
            // the reading class at compile time. So a change to one of these four reaches existing
            // readers without recompiling them, while a change to an inline constant does not.
            mr_controller_collapse_group = 0x7f0f0088;
            mr_controller_expand_group = 0x7f0f008a;
            // These two extend the contiguous run right after 0x0091, keeping the class-wide
            // ascending order that the inline declarations follow.
            mr_system_route_name = 0x7f0f0092;
            mr_user_route_category_name = 0x7f0f0093;
        }
    }
}
