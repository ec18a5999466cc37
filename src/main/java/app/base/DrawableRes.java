/*
 * Holds integer identifiers for drawable resources as public static final int fields, which other
 * code passes wherever a drawable id is expected. Names are sorted by character code and values
 * rise with them, from 2131230726 to 2131231027. The sequence has gaps, so the range is wider than
 * the number of fields. Six fields are left blank at declaration and assigned in the static
 * initializer at the end. Their values fall exactly into the holes the declarations leave around
 * them.
 */
package app.base;

/**
 * Final, so it cannot be subclassed; all members are static and no per-instance state exists.
 */
public final class DrawableRes {
    /**
     * Like every field given a literal here, this is a compile-time constant that javac inlines
     * into each class that reads it. A renumbered value only reaches callers once they are
     * recompiled. If two fields shared a value, code comparing ids could not tell them apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    /**
     * The blank lines only split the list visually. Values carry on from 2131230741 to 2131230742
     * across the break, so the groups are not numbered separately.
     */
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    /**
     * From here to the next break the values stay consecutive. They run from 2131230773 on this
     * line to 2131230802 on abc_text_select_handle_right_mtrl_dark.
     */
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    /**
     * Consecutive from 2131230803 on this line through 2131230842 on com_tnk_tag_red, forty fields
     * with no hole.
     */
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    public static final int avd_hide_password = 2131230810;
    public static final int avd_show_password = 2131230811;
    public static final int back = 2131230812;
    public static final int back_vector = 2131230813;
    public static final int base_toolbar_foreground = 2131230814;
    public static final int box_gray_300_border_trans_fill = 2131230815;
    public static final int btn_favorite = 2131230816;
    public static final int button_blue = 2131230817;
    public static final int button_pink = 2131230818;
    public static final int circle_black_a15 = 2131230819;
    public static final int circle_gray_100 = 2131230820;
    public static final int circle_gray_200 = 2131230821;
    public static final int circle_gray_300 = 2131230822;
    public static final int circle_gray_400 = 2131230823;
    public static final int circle_main_blue = 2131230824;
    public static final int circle_red_500 = 2131230825;
    public static final int circle_white = 2131230826;
    public static final int circle_white_fill_gray_border = 2131230827;
    public static final int circle_white_with_shadow = 2131230828;
    public static final int close = 2131230829;
    public static final int close_vector = 2131230830;
    /**
     * The com_tnk_ entries sit inside the same rising sequence as their neighbours rather than in
     * a range of their own.
     */
    public static final int com_tnk_btn_close_black = 2131230831;
    public static final int com_tnk_btn_close_white = 2131230832;
    public static final int com_tnk_icon_feed = 2131230833;
    public static final int com_tnk_icon_help = 2131230834;
    public static final int com_tnk_icon_list = 2131230835;
    public static final int com_tnk_ppi_ad_blue_btn = 2131230836;
    public static final int com_tnk_ppi_ad_check_btn = 2131230837;
    public static final int com_tnk_ppi_ad_default_btn = 2131230838;
    public static final int com_tnk_ppi_ad_item_bg = 2131230839;
    public static final int com_tnk_tag_blue = 2131230840;
    public static final int com_tnk_tag_grey = 2131230841;
    public static final int com_tnk_tag_red = 2131230842;

    /**
     * The nineteen common_ entries continue the sequence without a gap, from 2131230843 to
     * 2131230861.
     */
    public static final int common_full_open_on_phone = 2131230843;
    public static final int common_google_signin_btn_icon_dark = 2131230844;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230845;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230846;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230847;
    public static final int common_google_signin_btn_icon_disabled = 2131230848;
    public static final int common_google_signin_btn_icon_light = 2131230849;
    public static final int common_google_signin_btn_icon_light_focused = 2131230850;
    public static final int common_google_signin_btn_icon_light_normal = 2131230851;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230852;
    public static final int common_google_signin_btn_text_dark = 2131230853;
    public static final int common_google_signin_btn_text_dark_focused = 2131230854;
    public static final int common_google_signin_btn_text_dark_normal = 2131230855;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230856;
    public static final int common_google_signin_btn_text_disabled = 2131230857;
    public static final int common_google_signin_btn_text_light = 2131230858;
    public static final int common_google_signin_btn_text_light_focused = 2131230859;
    public static final int common_google_signin_btn_text_light_normal = 2131230860;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230861;

    public static final int design_bottom_navigation_item_background = 2131230862;
    public static final int design_fab_background = 2131230863;
    public static final int design_ic_visibility = 2131230864;
    public static final int design_ic_visibility_off = 2131230865;
    public static final int design_password_eye = 2131230866;
    public static final int design_snackbar_background = 2131230867;
    /**
     * Has no initializer; it is assigned 2131230868 in the static block, the value between
     * design_snackbar_background at 2131230867 and divider_gray_100 at 2131230869. It is therefore
     * not a constant variable. It is read at run time, first use triggers class initialization,
     * and it cannot serve as a switch case label or annotation value.
     */
    public static final int divider_black_a4;
    public static final int divider_gray_100 = 2131230869;
    public static final int divider_gray_200 = 2131230870;
    public static final int forward = 2131230871;
    public static final int forward_vector = 2131230872;
    public static final int googleg_disabled_color_18 = 2131230873;
    public static final int googleg_standard_color_18 = 2131230874;
    public static final int half_circle_black_a40 = 2131230875;
    public static final int ic_add_black = 2131230876;
    public static final int ic_add_small = 2131230877;
    public static final int ic_audio_play_black = 2131230878;
    public static final int ic_back = 2131230879;
    public static final int ic_block = 2131230880;
    public static final int ic_chat_black = 2131230881;
    public static final int ic_chat_blue = 2131230882;
    public static final int ic_check_off = 2131230883;
    public static final int ic_check_on = 2131230884;
    public static final int ic_circle_red_40dp = 2131230885;
    public static final int ic_close_black = 2131230886;
    public static final int ic_close_black_20dp = 2131230887;
    /**
     * Numbering jumps from 2131230887 to 2131230889 here and then to 2131230893 on the next line.
     * No field in this class holds 2131230888 or 2131230890 through 2131230892.
     */
    public static final int ic_error_small = 2131230889;
    public static final int ic_gem_blue = 2131230893;
    public static final int ic_gem_blue_20dp = 2131230894;
    public static final int ic_grid_black = 2131230895;
    public static final int ic_grid_blue = 2131230896;
    /**
     * The value after ic_grid_blue at 2131230896 is 2131230898, so 2131230897 belongs to no field
     * here.
     */
    public static final int ic_more_black = 2131230898;
    public static final int ic_more_blue = 2131230899;
    public static final int ic_more_vertical_black = 2131230900;

    public static final int ic_mtrl_chip_checked_black = 2131230901;
    public static final int ic_mtrl_chip_checked_circle = 2131230902;
    public static final int ic_mtrl_chip_close_circle = 2131230903;
    public static final int ic_no_wifi = 2131230904;
    /**
     * This field and the next are assigned 2131230905 and 2131230906 in the static block. That
     * fills the hole between ic_no_wifi at 2131230904 and ic_plus_black_24dp at 2131230907.
     */
    public static final int ic_picture_gray_300;
    public static final int ic_play_gray_700;
    public static final int ic_plus_black_24dp = 2131230907;
    public static final int ic_report_black = 2131230908;
    public static final int ic_setting_black = 2131230909;
    public static final int ic_setting_blue = 2131230910;
    public static final int ic_star_black_20dp = 2131230911;
    public static final int ic_star_empty_black = 2131230912;
    public static final int ic_star_fill_yellow = 2131230913;
    /**
     * Assigned 2131230914 in the static block, between ic_star_fill_yellow at 2131230913 and
     * ic_update at 2131230915.
     */
    public static final int ic_stop_gray_700;
    public static final int ic_update = 2131230915;
    public static final int ic_user_black = 2131230916;
    public static final int ic_user_blue = 2131230917;
    /**
     * Numbering steps from ic_user_blue at 2131230917 straight to 2131230919, leaving 2131230918
     * without a field.
     */
    public static final int ic_user_profile_gray_200_50dp = 2131230919;
    public static final int ic_user_profile_gray_300_50dp = 2131230920;
    public static final int ic_user_profile_gray_50dp = 2131230921;
    public static final int ic_user_profile_gray_80dp = 2131230922;
    public static final int ic_wifi = 2131230923;
    public static final int icon_arrow_01 = 2131230924;
    /**
     * This field and the next get 2131230925 and 2131230926 in the static block. Those values sit
     * between icon_arrow_01 at 2131230924 and logo_watermark at 2131230927.
     */
    public static final int indicator_dot_off;
    public static final int indicator_dot_on;
    public static final int logo_watermark = 2131230927;
    public static final int more = 2131230928;
    public static final int more_vector = 2131230929;
    public static final int mtrl_snackbar_background = 2131230930;
    public static final int mtrl_tabs_default_indicator = 2131230931;
    public static final int navigation_empty_icon = 2131230932;
    public static final int notification_action_background = 2131230933;
    public static final int notification_bg = 2131230934;
    public static final int notification_bg_low = 2131230935;

    public static final int notification_bg_low_normal = 2131230936;
    public static final int notification_bg_low_pressed = 2131230937;
    public static final int notification_bg_normal = 2131230938;
    public static final int notification_bg_normal_pressed = 2131230939;
    public static final int notification_icon_background = 2131230940;
    public static final int notification_template_icon_bg = 2131230941;
    public static final int notification_template_icon_low_bg = 2131230942;
    public static final int notification_tile_bg = 2131230943;
    public static final int notify_panel_notification_icon_bg = 2131230944;

    /**
     * The widest gap in the class: after notify_panel_notification_icon_bg at 2131230944 the next
     * value is 2131230975. The thirty numbers 2131230945 through 2131230974 have no field here.
     */
    public static final int progress_drawable = 2131230975;
    public static final int round_box_10_black_a15_fill = 2131230976;
    public static final int round_box_10_gray_500_fill = 2131230977;
    /**
     * Values skip 2131230978 before this line and 2131230980 before the next, so the round_box_10_
     * and round_box_20_ entries are not contiguous.
     */
    public static final int round_box_10_sky_blue_fill = 2131230979;
    public static final int round_box_10_white_fill = 2131230981;
    public static final int round_box_20_white_fill = 2131230982;
    /**
     * Sorting is by character code, so round_box_40_ names come before round_box_4_ names because
     * the digit 0 sorts before the underscore.
     */
    public static final int round_box_40_blue_fill = 2131230983;
    public static final int round_box_40_red_fill = 2131230984;

    /**
     * The round_box_4_ and round_box_8_ entries run consecutively from 2131230985 to 2131230997.
     */
    public static final int round_box_4_blue_fill = 2131230985;
    public static final int round_box_4_gray_300_fill = 2131230986;
    public static final int round_box_4_mint_fill = 2131230987;
    public static final int round_box_4_pink_fill = 2131230988;
    public static final int round_box_4_purple_fill = 2131230989;
    public static final int round_box_4_red_fill = 2131230990;
    public static final int round_box_4_trans_fill_black_border = 2131230991;
    public static final int round_box_4_trans_fill_blue_border = 2131230992;
    public static final int round_box_4_trans_fill_gray_300_border = 2131230993;
    public static final int round_box_4_white_fill = 2131230994;
    public static final int round_box_4_yellow_fill = 2131230995;
    public static final int round_box_8_gray_200_fill = 2131230996;
    public static final int round_box_8_white_fill = 2131230997;

    /**
     * Jumps from 2131230997 to 2131231007, leaving the nine numbers 2131230998 to 2131231006
     * unused here. From this line on the values are consecutive again.
     */
    public static final int selector_dark_theme = 2131231007;
    public static final int selector_dark_theme_holo = 2131231008;
    public static final int selector_light_theme = 2131231009;
    public static final int selector_light_theme_holo = 2131231010;
    public static final int selector_report = 2131231011;
    public static final int tooltip_frame_dark = 2131231012;
    public static final int tooltip_frame_light = 2131231013;
    public static final int top_defaults_view_pickerview_selected_item = 2131231014;
    public static final int ucrop_ic_angle = 2131231015;
    public static final int ucrop_ic_crop = 2131231016;
    public static final int ucrop_ic_cross = 2131231017;
    public static final int ucrop_ic_done = 2131231018;
    public static final int ucrop_ic_next = 2131231019;
    public static final int ucrop_ic_reset = 2131231020;
    public static final int ucrop_ic_rotate = 2131231021;
    public static final int ucrop_ic_scale = 2131231022;
    public static final int ucrop_shadow_upside = 2131231023;
    public static final int ucrop_vector_ic_crop = 2131231024;
    public static final int ucrop_vector_loader = 2131231025;
    public static final int ucrop_vector_loader_animated = 2131231026;
    /**
     * Last declared field and the highest value in the class, 2131231027.
     */
    public static final int white_radius = 2131231027;

    static {
        // Runs once at class initialization. Each blank final field must be assigned exactly once
        // here, and a missing or repeated assignment fails compilation. None of these statements
        // reads another field, so their order does not affect the result.
        divider_black_a4 = 2131230868;
        ic_picture_gray_300 = 2131230905;
        ic_play_gray_700 = 2131230906;
        ic_stop_gray_700 = 2131230914;
        // The two indicator dot fields take consecutive values, off before on, matching their
        // declaration order.
        indicator_dot_off = 2131230925;
        indicator_dot_on = 2131230926;
    }
}
