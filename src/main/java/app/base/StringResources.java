/*
 * Defines integer identifiers for string resources as public static final int constants, one per
 * resource name, with no methods and no mutable state. Names run in ascending character order and
 * each value is one more than the one before it, with a single skipped value noted where it
 * occurs. Every field is a compile-time constant, so Java copies its value into any class that
 * reads it when that class is compiled. A changed value only reaches a caller after that caller is
 * recompiled.
 */
package app.base;

// String resource ids.
public final class StringResources {
    /**
     * Lowest id in the class, 2131689472. The 350 constants that follow fill the range up to
     * 2131689822, which holds 351 values, so exactly one value in that range has no name. Because
     * values rise strictly from top to bottom, no two names share an id. Any switch that used two
     * of these constants as case labels therefore compiles; a duplicate value would stop it
     * compiling.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * The abc_font_family_ entries sort by their suffix, so display_1 through display_4 hold four
     * consecutive values, 2131689484 to 2131689487. In the same way, body_1 and body_2 come before
     * button, and title is the last of the twelve.
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    /**
     * The nine abc_menu_*_shortcut_label ids run from 2131689492 to 2131689500 in alphabetical
     * order of the key word. abc_prepend_shortcut_label follows them rather than sitting among
     * them, because its name continues with "p" after "abc_" while theirs continue with "m".
     */
    public static final int abc_menu_alt_shortcut_label = 2131689492;
    public static final int abc_menu_ctrl_shortcut_label = 2131689493;
    public static final int abc_menu_delete_shortcut_label = 2131689494;
    public static final int abc_menu_enter_shortcut_label = 2131689495;
    public static final int abc_menu_function_shortcut_label = 2131689496;
    public static final int abc_menu_meta_shortcut_label = 2131689497;
    public static final int abc_menu_shift_shortcut_label = 2131689498;
    public static final int abc_menu_space_shortcut_label = 2131689499;
    public static final int abc_menu_sym_shortcut_label = 2131689500;
    public static final int abc_prepend_shortcut_label = 2131689501;
    /**
     * The abc_searchview_description_ ids follow abc_search_hint. The character after "abc_search"
     * is "_" in abc_search_hint and "v" in abc_searchview_, and "_" sorts first.
     */
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * The names without the abc_ prefix continue the same numbering without a break: account is
     * 2131689511, one after abc_toolbar_collapse_description at 2131689510. "abc" sorts before
     * "acc" because "b" comes before "c".
     */
    public static final int account = 2131689511;
    public static final int account_alarm = 2131689512;
    public static final int account_app = 2131689513;
    public static final int admin = 2131689514;
    public static final int age_format = 2131689515;
    public static final int all_region = 2131689516;
    public static final int already_purchased_item = 2131689517;
    public static final int app_hide_gender_filter = 2131689518;
    public static final int app_name = 2131689519;
    public static final int appbar_scrolling_view_behavior = 2131689520;
    /**
     * Within the blocked_user_ group, character order rather than meaning decides the sequence.
     * blocked_user_message gets 2131689521, the four permanent entries come next, then the two
     * temporary ones, and blocked_user_title takes the last value, 2131689527, because "t" sorts
     * after "p".
     */
    public static final int blocked_user_message = 2131689521;
    public static final int blocked_user_permanent_message = 2131689522;
    public static final int blocked_user_permanent_title = 2131689523;
    public static final int blocked_user_permanent_warn = 2131689524;
    public static final int blocked_user_temporary_message = 2131689525;
    public static final int blocked_user_temporary_title = 2131689526;
    public static final int blocked_user_title = 2131689527;
    public static final int bottom_sheet_behavior = 2131689528;
    public static final int camera = 2131689529;
    public static final int cancel = 2131689530;
    public static final int character_counter_content_description = 2131689531;
    public static final int character_counter_pattern = 2131689532;
    /**
     * The chat_ entries from here to chat_upload_image_fail form one contiguous block of 28 ids,
     * from 2131689533 to 2131689560. Three related names, chat_retry, chat_retry_message and
     * chat_retry_message_msg, hold 2131689550, 2131689551 and 2131689552, because a name always
     * sorts before any longer name that begins with it.
     */
    public static final int chat = 2131689533;
    public static final int chat_block_already = 2131689534;
    public static final int chat_block_message = 2131689535;
    public static final int chat_block_title = 2131689536;
    public static final int chat_delete = 2131689537;
    public static final int chat_exit_message = 2131689538;
    public static final int chat_exit_title = 2131689539;
    public static final int chat_finished = 2131689540;
    public static final int chat_header = 2131689541;
    public static final int chat_message_expired = 2131689542;
    public static final int chat_message_hint = 2131689543;
    public static final int chat_no_message = 2131689544;
    public static final int chat_profile_title = 2131689545;
    public static final int chat_report_already = 2131689546;
    public static final int chat_report_message = 2131689547;
    public static final int chat_report_success = 2131689548;
    public static final int chat_report_title = 2131689549;
    public static final int chat_retry = 2131689550;
    public static final int chat_retry_message = 2131689551;
    public static final int chat_retry_message_msg = 2131689552;
    public static final int chat_room_no_history = 2131689553;
    public static final int chat_send_camera = 2131689554;
    public static final int chat_send_picture = 2131689555;
    public static final int chat_type_audio = 2131689556;
    public static final int chat_type_image = 2131689557;
    public static final int chat_type_video = 2131689558;
    public static final int chat_upload_file_limit = 2131689559;
    /**
     * Last id before the one skipped value: 2131689560. The next constant holds 2131689562.
     */
    public static final int chat_upload_image_fail = 2131689560;
    /**
     * Skips 2131689561, so from here on a constant's position in the list no longer matches its
     * offset from the first id. Here the offset is 90 but the position is 89. Code that works out
     * an id by counting entries from the top would be off by one for every name from this line
     * down.
     */
    public static final int common_google_play_services_enable_button = 2131689562;
    public static final int common_google_play_services_enable_text = 2131689563;
    public static final int common_google_play_services_enable_title = 2131689564;
    public static final int common_google_play_services_install_button = 2131689565;
    public static final int common_google_play_services_install_text = 2131689566;
    public static final int common_google_play_services_install_title = 2131689567;
    public static final int common_google_play_services_notification_channel_name = 2131689568;
    public static final int common_google_play_services_notification_ticker = 2131689569;
    public static final int common_google_play_services_unknown_issue = 2131689570;
    public static final int common_google_play_services_unsupported_text = 2131689571;
    public static final int common_google_play_services_update_button = 2131689572;
    public static final int common_google_play_services_update_text = 2131689573;
    public static final int common_google_play_services_update_title = 2131689574;
    public static final int common_google_play_services_updating_text = 2131689575;
    public static final int common_google_play_services_wear_update_text = 2131689576;
    public static final int common_open_on_phone = 2131689577;
    public static final int common_signin_button_text = 2131689578;
    public static final int common_signin_button_text_long = 2131689579;
    public static final int confirm = 2131689580;
    public static final int copied_to_clipboard = 2131689581;
    public static final int copy = 2131689582;
    public static final int copy_link = 2131689583;
    /**
     * Time-unit entries come in pairs: a bare unit name and the same name with _ago. day is
     * 2131689584 and day_ago is 2131689585. hour and hour_ago, and min and min_ago, follow the
     * same pattern further down, each pair adjacent because the _ago name extends the bare one.
     */
    public static final int day = 2131689584;
    public static final int day_ago = 2131689585;
    /**
     * Like every other field, this holds only an int id for a string entry, not the text of that
     * entry. Reading the field gives 2131689586, never the string it names.
     */
    public static final int default_web_client_id = 2131689586;
    public static final int delete = 2131689587;
    public static final int edit = 2131689588;
    public static final int edit_profile_delete_image = 2131689589;
    public static final int edit_profile_update_success = 2131689590;
    /**
     * edit_profile_warn_1 to edit_profile_warn_3 hold 2131689591 to 2131689593. With single-digit
     * suffixes, the number in the name and the id agree: warn_n equals warn_1 plus n minus 1.
     */
    public static final int edit_profile_warn_1 = 2131689591;
    public static final int edit_profile_warn_2 = 2131689592;
    public static final int edit_profile_warn_3 = 2131689593;
    public static final int error_common = 2131689594;
    public static final int event_detail = 2131689595;
    public static final int event_do_not_show_again = 2131689596;
    public static final int fab_transformation_scrim_behavior = 2131689597;
    public static final int fab_transformation_sheet_behavior = 2131689598;
    public static final int favorite = 2131689599;
    public static final int fcm_fallback_notification_channel_label = 2131689600;
    public static final int female = 2131689601;
    public static final int find = 2131689602;
    public static final int firebase_database_url = 2131689603;
    public static final int friend = 2131689604;
    public static final int friend_connected_user = 2131689605;
    public static final int friend_favorite_user = 2131689606;
    public static final int friend_no_users = 2131689607;
    public static final int gcm_defaultSenderId = 2131689608;
    public static final int gender_all = 2131689609;
    public static final int gender_filter_enable_message = 2131689610;
    public static final int gender_filter_enabled = 2131689611;
    public static final int global = 2131689612;
    public static final int google_api_key = 2131689613;
    public static final int google_app_id = 2131689614;
    public static final int google_crash_reporting_api_key = 2131689615;
    public static final int google_storage_bucket = 2131689616;
    public static final int grid_no_users = 2131689617;
    /**
     * help_category_0 to help_category_3 are consecutive, so category n can be reached as
     * help_category_0 plus n. For n equal to 2 that gives 2131689618 plus 2, which is 2131689620,
     * the value of help_category_2. This only holds while no new name sorts into the middle of the
     * block.
     */
    public static final int help_category_0 = 2131689618;
    public static final int help_category_1 = 2131689619;
    public static final int help_category_2 = 2131689620;
    public static final int help_category_3 = 2131689621;
    public static final int help_comment = 2131689622;
    public static final int help_history_title = 2131689623;
    public static final int help_init = 2131689624;
    public static final int help_no_history = 2131689625;
    public static final int help_not_reply_yet = 2131689626;
    public static final int help_replied = 2131689627;
    public static final int help_send = 2131689628;
    public static final int help_send_success = 2131689629;
    public static final int help_write_title = 2131689630;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689631;
    public static final int hour = 2131689632;
    public static final int hour_ago = 2131689633;
    public static final int icon = 2131689634;
    public static final int insufficient_point = 2131689635;
    public static final int insufficient_point_go_shop = 2131689636;
    public static final int insufficient_point_msg = 2131689637;
    public static final int invite_message = 2131689638;
    public static final int language_changed = 2131689639;
    public static final int later = 2131689640;
    public static final int legal_recommendations = 2131689641;
    public static final int listen_to_audio_file = 2131689642;
    public static final int main_go_app_review_button = 2131689643;
    public static final int main_go_app_review_msg = 2131689644;
    public static final int main_go_app_review_title = 2131689645;
    public static final int main_ticket_done = 2131689646;
    public static final int make_recover_code_message = 2131689647;
    public static final int male = 2131689648;
    public static final int me = 2131689649;
    public static final int media_picker_camera = 2131689650;
    public static final int media_picker_cancel = 2131689651;
    public static final int media_picker_gallery = 2131689652;
    public static final int media_picker_ok = 2131689653;
    /**
     * The capital W in this name does not affect its place. It is the only media_picker_ name
     * continuing with "r", so it falls between media_picker_ok and media_picker_select_from, at
     * 2131689654.
     */
    public static final int media_picker_read_Write_external_storage = 2131689654;
    public static final int media_picker_select_from = 2131689655;
    public static final int media_picker_some_permission_is_denied = 2131689656;
    public static final int media_picker_you_need_to_grant_access_to = 2131689657;
    public static final int message = 2131689658;
    public static final int min = 2131689659;
    public static final int min_ago = 2131689660;
    public static final int more = 2131689661;
    public static final int move_to_chat = 2131689662;
    /**
     * This single mtrl_ entry is placed among the app's own names purely by spelling, between
     * move_to_chat and my_info_delete_account, because "mt" sorts after "mo" and before "my".
     */
    public static final int mtrl_chip_close_icon_content_description = 2131689663;
    public static final int my_info_delete_account = 2131689664;
    public static final int my_info_delete_account_message = 2131689665;
    public static final int my_info_delete_account_success = 2131689666;
    public static final int my_info_language = 2131689667;
    public static final int my_info_recover_account = 2131689668;
    public static final int need_chat_permission_msg = 2131689669;
    public static final int need_permission = 2131689670;
    public static final int need_picture_permission_msg = 2131689671;
    public static final int need_record_permission_msg = 2131689672;
    public static final int need_storage_permission_msg = 2131689673;
    public static final int need_update_button = 2131689674;
    public static final int need_update_generate_recovery_code = 2131689675;
    public static final int need_update_guide = 2131689676;
    public static final int need_update_guide_jump = 2131689677;
    public static final int network_exception_common = 2131689678;
    public static final int new_message = 2131689679;
    public static final int no = 2131689680;
    public static final int no_network_guide = 2131689681;
    public static final int no_network_retry = 2131689682;
    public static final int no_picture = 2131689683;
    public static final int no_record_file = 2131689684;
    /**
     * The three notification_channel_ ids, 2131689685 to 2131689687, come before
     * notification_chat. "channel" and "chat" share the letters "cha", and then "n" sorts before
     * "t".
     */
    public static final int notification_channel_chat = 2131689685;
    public static final int notification_channel_etc = 2131689686;
    public static final int notification_channel_notice = 2131689687;
    public static final int notification_chat = 2131689688;
    public static final int notification_etc = 2131689689;
    public static final int notification_notice = 2131689690;
    public static final int ok = 2131689691;
    public static final int open_with = 2131689692;
    public static final int partner_detail_is_chatting = 2131689693;
    public static final int partner_detail_need_my_profile = 2131689694;
    public static final int partner_favorite_exceed_limit = 2131689695;
    public static final int partner_favorite_not_exist_user = 2131689696;
    public static final int password_toggle_content_description = 2131689697;
    public static final int path_password_eye = 2131689698;
    public static final int path_password_eye_mask_strike_through = 2131689699;
    public static final int path_password_eye_mask_visible = 2131689700;
    public static final int path_password_strike_through = 2131689701;
    public static final int permission_already_granted = 2131689702;
    public static final int picture = 2131689703;
    public static final int pink_send_message_guide = 2131689704;
    public static final int point_cannot_purchase_ticket = 2131689705;
    public static final int point_free_login = 2131689706;
    public static final int point_free_login_message = 2131689707;
    public static final int point_free_movie = 2131689708;
    public static final int point_free_movie_message = 2131689709;
    public static final int point_free_shop = 2131689710;
    /**
     * point_free_video_5_min_later and the same name with a trailing _s hold 2131689711 and
     * 2131689712. The shorter name gets the lower id because it is a prefix of the longer one.
     */
    public static final int point_free_video_5_min_later = 2131689711;
    public static final int point_free_video_5_min_later_s = 2131689712;
    public static final int point_free_video_success_1 = 2131689713;
    public static final int point_free_video_success_above_1 = 2131689714;
    public static final int point_install_1 = 2131689715;
    public static final int point_install_2 = 2131689716;
    public static final int point_mine = 2131689717;
    public static final int point_purchase_items = 2131689718;
    public static final int point_shop = 2131689719;
    public static final int point_video_not_ready = 2131689720;
    public static final int privacy = 2131689721;
    public static final int project_id = 2131689722;
    public static final int purchase_amount = 2131689723;
    public static final int purchase_best = 2131689724;
    public static final int purchase_hit = 2131689725;
    /**
     * The numbers inside purchase_ticket_24_title and purchase_ticket_72_title only decide the
     * sort order here: "2" comes before "7", giving 2131689726 and 2131689727.
     */
    public static final int purchase_ticket_24_title = 2131689726;
    public static final int purchase_ticket_72_title = 2131689727;
    public static final int record_start = 2131689728;
    public static final int recover_account = 2131689729;
    public static final int recover_account_invalid_code = 2131689730;
    public static final int recover_account_message = 2131689731;
    public static final int recover_account_success = 2131689732;
    public static final int refresh = 2131689733;
    public static final int remain_time = 2131689734;
    public static final int report_ads = 2131689735;
    public static final int report_curse = 2131689736;
    public static final int report_direct_input_hint = 2131689737;
    public static final int report_etc = 2131689738;
    public static final int report_message_1 = 2131689739;
    public static final int report_message_2 = 2131689740;
    public static final int report_my_privacy = 2131689741;
    public static final int report_name = 2131689742;
    public static final int report_other_privacy = 2131689743;
    public static final int report_select_reason = 2131689744;
    public static final int report_sexual = 2131689745;
    public static final int report_title = 2131689746;
    /**
     * s1 to s7 hold seven consecutive values, so s1 plus 6 equals 2131689753, the value of s7.
     * Adding an eighth name such as s10 would sort it between s1 and s2 and break this arithmetic.
     */
    public static final int s1 = 2131689747;
    public static final int s2 = 2131689748;
    public static final int s3 = 2131689749;
    public static final int s4 = 2131689750;
    public static final int s5 = 2131689751;
    public static final int s6 = 2131689752;
    public static final int s7 = 2131689753;
    public static final int screenshot_warn = 2131689754;
    public static final int search_menu_title = 2131689755;
    public static final int select = 2131689756;
    public static final int select_gender = 2131689757;
    public static final int selecting = 2131689758;
    public static final int send = 2131689759;
    public static final int send_message = 2131689760;
    public static final int send_message_guide = 2131689761;
    public static final int send_message_hint = 2131689762;
    public static final int send_message_success_msg = 2131689763;
    public static final int send_message_success_title = 2131689764;
    public static final int setting = 2131689765;
    public static final int setting_account = 2131689766;
    public static final int setting_alarm = 2131689767;
    public static final int setting_edit_profile = 2131689768;
    public static final int setting_help_center = 2131689769;
    public static final int setting_legal = 2131689770;
    public static final int setting_notice = 2131689771;
    public static final int setting_review = 2131689772;
    public static final int setting_share = 2131689773;
    public static final int setting_version = 2131689774;
    public static final int share_via = 2131689775;
    public static final int shop_free_install_title = 2131689776;
    public static final int shop_free_tnk_not_support = 2131689777;
    public static final int shop_get_item_success = 2131689778;
    public static final int shop_get_login_item_already = 2131689779;
    public static final int shop_purchase_upload_fail = 2131689780;
    public static final int shop_purchase_upload_success = 2131689781;
    public static final int sign_age_invalid = 2131689782;
    public static final int sign_nickname_min_length = 2131689783;
    public static final int sign_up = 2131689784;
    public static final int sign_up_age = 2131689785;
    public static final int sign_up_emulator_warn = 2131689786;
    public static final int sign_up_gender = 2131689787;
    public static final int sign_up_introduction = 2131689788;
    public static final int sign_up_introduction_hint = 2131689789;
    public static final int sign_up_limit_time = 2131689790;
    public static final int sign_up_need_region = 2131689791;
    public static final int sign_up_nickname = 2131689792;
    public static final int sign_up_nickname_hint = 2131689793;
    public static final int sign_up_region = 2131689794;
    public static final int sign_up_select = 2131689795;
    public static final int sign_up_term = 2131689796;
    public static final int status_bar_notification_info_overflow = 2131689797;
    public static final int term = 2131689798;
    /**
     * test_me sorts before every test_name_ entry because "m" comes before "n". The test_name_
     * entries then sort as text, so test_name_10 sits between test_name_1 and test_name_2. As a
     * result, test_name_1 plus 1 gives 2131689801, which is test_name_10, not test_name_2.
     */
    public static final int test_me = 2131689799;
    public static final int test_name_1 = 2131689800;
    public static final int test_name_10 = 2131689801;
    public static final int test_name_2 = 2131689802;
    public static final int test_name_3 = 2131689803;
    public static final int test_name_4 = 2131689804;
    public static final int test_name_5 = 2131689805;
    public static final int test_name_6 = 2131689806;
    public static final int test_name_7 = 2131689807;
    public static final int test_name_8 = 2131689808;
    public static final int test_name_9 = 2131689809;
    public static final int text_copied = 2131689810;
    public static final int tnkad_app_name = 2131689811;
    public static final int today = 2131689812;
    /**
     * The five ucrop_ ids, 2131689813 to 2131689817, sit between today and using_ticket, again by
     * plain character order.
     */
    public static final int ucrop_error_input_data_is_absent = 2131689813;
    public static final int ucrop_label_edit_photo = 2131689814;
    public static final int ucrop_label_original = 2131689815;
    public static final int ucrop_menu_crop = 2131689816;
    public static final int ucrop_mutate_exception_hint = 2131689817;
    public static final int using_ticket = 2131689818;
    public static final int warn_limit_record_time = 2131689819;
    public static final int write_help_hint = 2131689820;
    public static final int write_help_recommend_english = 2131689821;
    /**
     * Highest id in the class, 2131689822, and the last in the sequence. A name added after yes in
     * sort order would take the next value, 2131689823. A name added earlier would either need a
     * value out of sequence or push every later value up by one.
     */
    public static final int yes = 2131689822;
}
