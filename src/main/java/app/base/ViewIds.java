/*
 * Holds 445 named int constants that serve as view ids, with no methods and no mutable state. Each
 * field is public, static and final with a literal initializer, so it is a compile-time constant.
 * Java copies such a value into every class that reads it, so a changed value reaches those
 * readers only when they are recompiled. The fields are sorted by name in ASCII order, capitals
 * before underscores before lowercase, and their values rise in the same order, so no two share a
 * value. Every value lies between 2131296262 and 2131296750, all positive and below
 * Integer.MAX_VALUE.
 */
package app.base;

/**
 * View id constants.
 */
public final class ViewIds {

    /**
     * byte, double, float, long and short are reserved words and cannot be field names, so this
     * group takes a leading underscore, and _integer follows the same pattern. In ASCII the
     * underscore sorts before lowercase letters, which is why these six lead the list. Their
     * values step by one, from 2131296262 to 2131296267.
     */
    public static final int _byte = 2131296262;
    public static final int _double = 2131296263;
    public static final int _float = 2131296264;
    public static final int _integer = 2131296265;
    public static final int _long = 2131296266;
    public static final int _short = 2131296267;
    /**
     * Values in this block also step by one, from 2131296269 to 2131296286. Nothing here ties one
     * id to its neighbor. action_bar plus 1 equals action_bar_activity_content, 2131296270, only
     * because of where the two sit in the list, so compare against the named constant rather than
     * adding an offset.
     */
    public static final int action_bar = 2131296269;
    public static final int action_bar_activity_content = 2131296270;
    public static final int action_bar_container = 2131296271;
    public static final int action_bar_root = 2131296272;
    public static final int action_bar_spinner = 2131296273;
    public static final int action_bar_subtitle = 2131296274;
    public static final int action_bar_title = 2131296275;
    public static final int action_container = 2131296276;
    public static final int action_context_bar = 2131296277;
    public static final int action_divider = 2131296278;
    public static final int action_image = 2131296279;
    public static final int action_menu_divider = 2131296280;
    public static final int action_menu_presenter = 2131296281;
    public static final int action_mode_bar = 2131296282;
    public static final int action_mode_bar_stub = 2131296283;
    public static final int action_mode_close_button = 2131296284;
    public static final int action_text = 2131296285;
    public static final int actions = 2131296286;
    public static final int activity_chooser_view_content = 2131296287;
    /**
     * add and add_image are separate ids, 2131296288 and 2131296289. Code that handles one does
     * not cover the other.
     */
    public static final int add = 2131296288;
    public static final int add_image = 2131296289;
    public static final int adjust_height = 2131296290;
    public static final int adjust_width = 2131296291;
    public static final int ads = 2131296292;
    /**
     * The _wrapper names are separate ids from their base names: age is 2131296293 and age_wrapper
     * is 2131296295, with age_gender between them. The same pairing appears for audio, comment,
     * gender, image, introduction, message, point, region, send and video. In each pair, neither
     * constant can stand in for the other.
     */
    public static final int age = 2131296293;
    public static final int age_gender = 2131296294;
    public static final int age_wrapper = 2131296295;
    public static final int agree_term = 2131296296;
    /**
     * The names mix camelCase and underscores as they stand. Under ASCII order a capital letter
     * sorts before an underscore, so alertTitle follows agree_term and appBar comes just before
     * app_bar.
     */
    public static final int alertTitle = 2131296297;
    public static final int all = 2131296298;
    public static final int always = 2131296300;
    /**
     * appBar, 2131296302, and app_bar, 2131296303, differ only by the underscore, yet they are
     * distinct ids. Using one where the other is meant yields a different value.
     */
    public static final int appBar = 2131296302;
    public static final int app_bar = 2131296303;
    public static final int async = 2131296304;
    public static final int audio = 2131296305;
    public static final int audio_wrapper = 2131296306;
    public static final int auto = 2131296307;
    public static final int back = 2131296308;
    /**
     * These three background_style_ variants sit on consecutive values, 2131296309 to 2131296311,
     * and are ordered by the suffixes default, ripple and static.
     */
    public static final int background_style_default = 2131296309;
    public static final int background_style_ripple = 2131296310;
    public static final int background_style_static = 2131296311;
    public static final int banner = 2131296312;
    public static final int beginning = 2131296314;
    public static final int blocked_title = 2131296315;
    public static final int blocked_warn_temporary = 2131296316;
    public static final int blocking = 2131296317;
    public static final int bottom = 2131296318;
    public static final int bottomSheet = 2131296319;
    /**
     * The four bottom_navigation_bar_ names run from 2131296320 to 2131296322, followed by
     * bottom_space at 2131296323. Only the bottom_navigation_bar_ prefix groups them.
     */
    public static final int bottom_navigation_bar_container = 2131296320;
    public static final int bottom_navigation_bar_item_container = 2131296321;
    public static final int bottom_navigation_bar_overLay = 2131296322;
    public static final int bottom_space = 2131296323;
    public static final int browser_actions_header_text = 2131296324;
    public static final int browser_actions_menu_item_icon = 2131296325;
    public static final int browser_actions_menu_item_text = 2131296326;
    public static final int browser_actions_menu_items = 2131296327;
    public static final int browser_actions_menu_view = 2131296328;
    /**
     * btn_dialog_left, 2131296329, and btn_dialog_right, 2131296330, form a pair. Swapping them
     * changes which constant each caller gets.
     */
    public static final int btn_dialog_left = 2131296329;
    public static final int btn_dialog_right = 2131296330;
    public static final int buttonPanel = 2131296331;
    public static final int button_contents = 2131296332;
    public static final int camera = 2131296333;
    public static final int category = 2131296334;
    public static final int category_text = 2131296335;
    public static final int center = 2131296336;
    public static final int centerLayout = 2131296337;
    public static final int center_horizontal = 2131296338;
    public static final int center_vertical = 2131296339;
    public static final int chat_finished = 2131296341;
    public static final int chat_list = 2131296342;
    public static final int checkbox = 2131296344;
    public static final int chronometer = 2131296345;
    public static final int clip_horizontal = 2131296346;
    public static final int clip_vertical = 2131296347;
    public static final int close = 2131296348;
    public static final int collapseActionView = 2131296349;
    /**
     * Every com_tnk_ name is used as it stands. The group runs without a break from 2131296350 to
     * 2131296380, thirty-one values on thirty-one lines. 2131296380 minus 2131296350 is 30, plus
     * one for the first value.
     */
    public static final int com_tnk_ad_detail_action = 2131296350;
    public static final int com_tnk_ad_detail_campaign_type = 2131296351;
    public static final int com_tnk_ad_detail_confirm_btn = 2131296352;
    public static final int com_tnk_ad_detail_desc = 2131296353;
    public static final int com_tnk_ad_detail_description = 2131296354;
    public static final int com_tnk_ad_detail_fad = 2131296355;
    public static final int com_tnk_ad_detail_icon = 2131296356;
    public static final int com_tnk_ad_detail_info_layout = 2131296357;
    public static final int com_tnk_ad_detail_items = 2131296358;
    public static final int com_tnk_ad_detail_line = 2131296359;
    public static final int com_tnk_ad_detail_more_btn = 2131296360;
    public static final int com_tnk_ad_detail_notice = 2131296361;
    public static final int com_tnk_ad_detail_tag = 2131296362;
    public static final int com_tnk_ad_detail_title = 2131296363;
    public static final int com_tnk_ad_item_campaign_type = 2131296364;
    public static final int com_tnk_ad_item_desc = 2131296365;
    public static final int com_tnk_ad_item_image = 2131296366;
    public static final int com_tnk_ad_item_just_plus = 2131296367;
    public static final int com_tnk_ad_item_tag = 2131296368;
    public static final int com_tnk_ad_item_tag_layout = 2131296369;
    public static final int com_tnk_ad_item_tag_point = 2131296370;
    public static final int com_tnk_ad_item_title = 2131296371;
    public static final int com_tnk_ad_list = 2131296372;
    public static final int com_tnk_close_button = 2131296373;
    public static final int com_tnk_cps_ad_list_help_desk_button = 2131296374;
    public static final int com_tnk_offerwall_title = 2131296375;
    public static final int com_tnk_ppi_ad_detail_action_layout = 2131296376;
    public static final int com_tnk_ppi_ad_list_help_desk_button = 2131296377;
    public static final int com_tnk_ppi_ad_list_section_text = 2131296378;
    public static final int com_tnk_ppi_ad_list_style_button = 2131296379;
    public static final int com_tnk_top_bar_ad_title = 2131296380;
    /**
     * comment, comment_date and comment_wrapper follow the com_tnk_ group because an underscore,
     * 95 in ASCII, sorts before m, 109, at the fourth character.
     */
    public static final int comment = 2131296381;
    public static final int comment_date = 2131296382;
    public static final int comment_wrapper = 2131296383;
    public static final int container = 2131296384;
    public static final int content = 2131296385;
    /**
     * contentPanel, 2131296386, and content_panel, 2131296388, are distinct ids, and
     * content_pager, 2131296387, falls between them. Sorting on the capital P against the
     * underscore puts contentPanel first.
     */
    public static final int contentPanel = 2131296386;
    public static final int content_pager = 2131296387;
    public static final int content_panel = 2131296388;
    /**
     * coordinator, 2131296389, and coordinatorLayout, 2131296390, are separate ids. A prefix match
     * on names would treat them as one, but their values differ.
     */
    public static final int coordinator = 2131296389;
    public static final int coordinatorLayout = 2131296390;
    public static final int copy = 2131296391;
    public static final int curse = 2131296392;
    public static final int custom = 2131296393;
    public static final int customPanel = 2131296394;
    public static final int dark = 2131296395;
    /**
     * date, dateHourMinute and dateTime run from 2131296396 to 2131296398. Because H sorts before
     * T in ASCII, dateHourMinute precedes dateTime.
     */
    public static final int date = 2131296396;
    public static final int dateHourMinute = 2131296397;
    public static final int dateTime = 2131296398;
    public static final int decor_content_parent = 2131296399;
    public static final int default_activity_button = 2131296400;
    public static final int delete = 2131296401;
    public static final int delete_account = 2131296402;
    public static final int design_bottom_sheet = 2131296403;
    public static final int design_menu_item_action_area = 2131296404;
    public static final int design_menu_item_action_area_stub = 2131296405;
    public static final int design_menu_item_text = 2131296406;
    public static final int design_navigation_view = 2131296407;
    public static final int dialog_message = 2131296408;
    public static final int dialog_title = 2131296409;
    public static final int disableHome = 2131296412;
    public static final int divider = 2131296413;
    public static final int edit_button = 2131296414;
    public static final int edit_profile = 2131296415;
    public static final int edit_query = 2131296416;
    public static final int empty_list = 2131296417;
    public static final int end = 2131296418;
    public static final int enterAlways = 2131296419;
    public static final int enterAlwaysCollapsed = 2131296420;
    public static final int etc = 2131296421;
    public static final int etc_detail = 2131296422;
    public static final int exit = 2131296423;
    public static final int exitUntilCollapsed = 2131296424;
    public static final int expand_activities_button = 2131296425;
    public static final int expanded_menu = 2131296426;
    public static final int favorite = 2131296427;
    public static final int female = 2131296428;
    /**
     * Number-word names do not hold their numbers: fifteen is 2131296429, five is 2131296437, one
     * is 2131296568, ten is 2131296686, twenty is 2131296719 and thirty is 2131296702. They are
     * spread by alphabetical position, so thirty's value is smaller than twenty's.
     */
    public static final int fifteen = 2131296429;
    public static final int fill = 2131296430;
    public static final int fill_horizontal = 2131296431;
    public static final int fill_vertical = 2131296432;
    public static final int filled = 2131296433;
    /**
     * first, second, third and forth each have an _icon and a _new companion, three consecutive
     * values per word. For first these are 2131296434, 2131296435 and 2131296436.
     */
    public static final int first = 2131296434;
    public static final int first_icon = 2131296435;
    public static final int first_new = 2131296436;
    public static final int five = 2131296437;
    public static final int fixed = 2131296438;
    /**
     * The fixed_bottom_navigation_ and shifting_bottom_navigation_ groups use the same five
     * suffixes in the same order: badge, container, icon, icon_container and title. Their values
     * are 2131296439 to 2131296443 and 2131296648 to 2131296652, so matching members are 209 apart
     * in the current listing.
     */
    public static final int fixed_bottom_navigation_badge = 2131296439;
    public static final int fixed_bottom_navigation_container = 2131296440;
    public static final int fixed_bottom_navigation_icon = 2131296441;
    public static final int fixed_bottom_navigation_icon_container = 2131296442;
    public static final int fixed_bottom_navigation_title = 2131296443;
    public static final int forever = 2131296444;
    public static final int forth = 2131296445;
    public static final int forth_icon = 2131296446;
    public static final int forth_new = 2131296447;
    public static final int forward = 2131296448;
    public static final int gender = 2131296451;
    public static final int gender_wrapper = 2131296453;
    public static final int ghost_view = 2131296455;
    public static final int glide_custom_view_target_tag = 2131296456;
    public static final int gone = 2131296457;
    public static final int gradient = 2131296458;
    public static final int group_divider = 2131296459;
    public static final int guide = 2131296461;
    public static final int help_button = 2131296464;
    public static final int help_detail = 2131296466;
    public static final int help_list = 2131296467;
    public static final int help_recommend_english = 2131296468;
    /**
     * hide_gender_filter and its _switch twin are consecutive, 2131296469 and 2131296470. The
     * notification_chat, notification_etc and notification_notice names each have the same kind of
     * _switch twin one value above them.
     */
    public static final int hide_gender_filter = 2131296469;
    public static final int hide_gender_filter_switch = 2131296470;
    public static final int home = 2131296471;
    public static final int homeAsUp = 2131296472;
    public static final int horizontal = 2131296473;
    public static final int icon = 2131296474;
    public static final int icon_group = 2131296475;
    public static final int icon_only = 2131296476;
    public static final int ifRoom = 2131296477;
    public static final int image = 2131296478;
    public static final int image_view_crop = 2131296479;
    public static final int image_view_logo = 2131296480;
    /**
     * These image_view_state_ names share their suffixes with state_aspect_ratio, state_rotate and
     * state_scale further down, but carry different values. image_view_state_aspect_ratio is
     * 2131296481 while state_aspect_ratio is 2131296672.
     */
    public static final int image_view_state_aspect_ratio = 2131296481;
    public static final int image_view_state_rotate = 2131296482;
    public static final int image_view_state_scale = 2131296483;
    public static final int image_wrapper = 2131296484;
    public static final int indicator = 2131296485;
    public static final int info = 2131296486;
    public static final int introduction = 2131296489;
    public static final int introduction_wrapper = 2131296490;
    public static final int invisible = 2131296491;
    public static final int italic = 2131296492;
    public static final int item_touch_helper_previous_elevation = 2131296493;
    public static final int labeled = 2131296494;
    public static final int largeLabel = 2131296496;
    public static final int last_gap = 2131296497;
    public static final int layout_aspect_ratio = 2131296499;
    public static final int layout_rotate_wheel = 2131296500;
    public static final int layout_scale_wheel = 2131296501;
    public static final int left = 2131296502;
    public static final int light = 2131296504;
    /**
     * Digits sort before the underscore in ASCII, 49 and 51 against 95, so line1 and line3 precede
     * line_dialog.
     */
    public static final int line1 = 2131296505;
    public static final int line3 = 2131296506;
    public static final int line_dialog = 2131296507;
    public static final int list = 2131296508;
    public static final int listMode = 2131296509;
    public static final int list_item = 2131296510;
    public static final int male = 2131296511;
    public static final int masked = 2131296513;
    /**
     * Each menu name other than menuBackground, menuLayout and menu_loader pairs with a Tv twin
     * one value higher, for example menuCopyLink at 2131296515 and menuCopyLinkTv at 2131296516.
     * Every capitalized menu name sorts before the underscore names menu_crop and menu_loader.
     */
    public static final int menuBackground = 2131296514;
    public static final int menuCopyLink = 2131296515;
    public static final int menuCopyLinkTv = 2131296516;
    public static final int menuFind = 2131296517;
    public static final int menuFindTv = 2131296518;
    public static final int menuLayout = 2131296519;
    public static final int menuOpenWith = 2131296520;
    public static final int menuOpenWithTv = 2131296521;
    public static final int menuRefresh = 2131296522;
    public static final int menuRefreshTv = 2131296523;
    public static final int menuShareVia = 2131296524;
    public static final int menuShareViaTv = 2131296525;
    public static final int menu_crop = 2131296526;
    public static final int menu_loader = 2131296527;
    public static final int message = 2131296528;
    public static final int message_wrapper = 2131296529;
    public static final int middle = 2131296530;
    public static final int mini = 2131296531;
    /**
     * The five mode_ names are consecutive, from 2131296532 to 2131296536. Each _no_title name
     * sits directly after its base mode.
     */
    public static final int mode_default = 2131296532;
    public static final int mode_fixed = 2131296533;
    public static final int mode_fixed_no_title = 2131296534;
    public static final int mode_shifting = 2131296535;
    public static final int mode_shifting_no_title = 2131296536;
    public static final int more = 2131296537;
    public static final int mtrl_child_content_container = 2131296538;
    public static final int mtrl_internal_children_alpha_tag = 2131296539;
    public static final int multiply = 2131296540;
    public static final int my_privacy = 2131296542;
    public static final int navigation_header_container = 2131296544;
    public static final int never = 2131296545;
    public static final int nickname = 2131296547;
    public static final int no_history = 2131296550;
    public static final int no_image = 2131296551;
    public static final int none = 2131296553;
    public static final int normal = 2131296554;
    /**
     * notification_background and the two main_column names are interleaved with the chat, etc and
     * notice names only because of sorting, from 2131296559 to 2131296567.
     */
    public static final int notification_background = 2131296559;
    public static final int notification_chat = 2131296560;
    public static final int notification_chat_switch = 2131296561;
    public static final int notification_etc = 2131296562;
    public static final int notification_etc_switch = 2131296563;
    public static final int notification_main_column = 2131296564;
    public static final int notification_main_column_container = 2131296565;
    public static final int notification_notice = 2131296566;
    public static final int notification_notice_switch = 2131296567;
    public static final int one = 2131296568;
    public static final int other_privacy = 2131296569;
    public static final int outline = 2131296570;
    public static final int packed = 2131296571;
    public static final int page_title = 2131296572;
    public static final int parallax = 2131296573;
    public static final int parent = 2131296574;
    public static final int parentPanel = 2131296575;
    public static final int parent_matrix = 2131296576;
    public static final int percent = 2131296577;
    public static final int picker_view = 2131296578;
    public static final int picture = 2131296579;
    public static final int pin = 2131296580;
    public static final int play_button = 2131296581;
    public static final int point = 2131296582;
    public static final int point_image = 2131296583;
    public static final int point_wrapper = 2131296584;
    public static final int privacy = 2131296586;
    public static final int profile = 2131296587;
    public static final int profile_list = 2131296588;
    /**
     * progressBar, 2131296589, sorts before progress_circular and progress_horizontal because B
     * sorts before the underscore.
     */
    public static final int progressBar = 2131296589;
    public static final int progress_circular = 2131296590;
    public static final int progress_horizontal = 2131296591;
    public static final int provinceAndCity = 2131296592;
    public static final int radio = 2131296594;
    public static final int reason = 2131296595;
    public static final int recommendations = 2131296596;
    public static final int record_button = 2131296597;
    public static final int recover_account = 2131296598;
    public static final int recovery_code = 2131296599;
    public static final int region = 2131296600;
    public static final int region_wrapper = 2131296601;
    public static final int remain_time = 2131296602;
    public static final int report = 2131296603;
    public static final int report_button = 2131296604;
    public static final int report_title = 2131296605;
    public static final int retry_button = 2131296606;
    public static final int retry_icon = 2131296607;
    public static final int right = 2131296609;
    public static final int right_icon = 2131296610;
    public static final int right_side = 2131296611;
    public static final int rotate_scroll_wheel = 2131296612;
    public static final int save_image_matrix = 2131296613;
    public static final int save_non_transition_alpha = 2131296614;
    public static final int save_scale_type = 2131296615;
    public static final int scale_scroll_wheel = 2131296616;
    public static final int screen = 2131296617;
    public static final int scroll = 2131296618;
    public static final int scrollIndicatorDown = 2131296619;
    public static final int scrollIndicatorUp = 2131296620;
    public static final int scrollView = 2131296621;
    public static final int scrollable = 2131296622;
    /**
     * The ten search_ names form one run, from 2131296623 to 2131296632, ordered by suffix from
     * badge to voice_btn.
     */
    public static final int search_badge = 2131296623;
    public static final int search_bar = 2131296624;
    public static final int search_button = 2131296625;
    public static final int search_close_btn = 2131296626;
    public static final int search_edit_frame = 2131296627;
    public static final int search_go_btn = 2131296628;
    public static final int search_mag_icon = 2131296629;
    public static final int search_plate = 2131296630;
    public static final int search_src_text = 2131296631;
    public static final int search_voice_btn = 2131296632;
    public static final int second = 2131296633;
    public static final int second_icon = 2131296634;
    public static final int second_new = 2131296635;
    public static final int select_category = 2131296636;
    public static final int select_dialog_listview = 2131296637;
    public static final int selected = 2131296638;
    public static final int send = 2131296639;
    public static final int send_message = 2131296641;
    public static final int send_message_guide = 2131296642;
    public static final int send_more = 2131296643;
    public static final int send_wrapper = 2131296644;
    public static final int sexual = 2131296645;
    public static final int shadowLayout = 2131296646;
    public static final int shifting_bottom_navigation_badge = 2131296648;
    public static final int shifting_bottom_navigation_container = 2131296649;
    public static final int shifting_bottom_navigation_icon = 2131296650;
    public static final int shifting_bottom_navigation_icon_container = 2131296651;
    public static final int shifting_bottom_navigation_title = 2131296652;
    public static final int shortcut = 2131296653;
    /**
     * showCustom, showHome and showTitle follow shortcut because the fourth letter r sorts before
     * w.
     */
    public static final int showCustom = 2131296654;
    public static final int showHome = 2131296655;
    public static final int showTitle = 2131296656;
    public static final int sign_up = 2131296657;
    public static final int smallLabel = 2131296658;
    public static final int snackbar_action = 2131296659;
    public static final int snackbar_text = 2131296660;
    public static final int snap = 2131296661;
    public static final int spacer = 2131296663;
    public static final int split_action_bar = 2131296664;
    public static final int spread = 2131296665;
    public static final int spread_inside = 2131296666;
    /**
     * src_atop, src_in and src_over are consecutive, from 2131296667 to 2131296669, ordered by
     * suffix.
     */
    public static final int src_atop = 2131296667;
    public static final int src_in = 2131296668;
    public static final int src_over = 2131296669;
    public static final int standard = 2131296670;
    public static final int start = 2131296671;
    public static final int state_aspect_ratio = 2131296672;
    public static final int state_rotate = 2131296673;
    public static final int state_scale = 2131296674;
    public static final int status = 2131296675;
    public static final int stretch = 2131296676;
    public static final int submenuarrow = 2131296677;
    public static final int submit_area = 2131296678;
    public static final int swipeRefreshLayout = 2131296679;
    public static final int tabMode = 2131296681;
    public static final int tabs = 2131296682;
    /**
     * The three tag_ names, from 2131296683 to 2131296685, share a prefix with no other constant
     * here.
     */
    public static final int tag_transition_group = 2131296683;
    public static final int tag_unhandled_key_event_manager = 2131296684;
    public static final int tag_unhandled_key_listeners = 2131296685;
    public static final int ten = 2131296686;
    public static final int term = 2131296687;
    public static final int text = 2131296688;
    public static final int text2 = 2131296689;
    /**
     * The two textSpacer names sort after text2, since S, 83, comes after the digit 2, 50. They
     * come before text_input_password_toggle, since S comes before the underscore.
     */
    public static final int textSpacerNoButtons = 2131296690;
    public static final int textSpacerNoTitle = 2131296691;
    public static final int text_input_password_toggle = 2131296693;
    public static final int text_view_rotate = 2131296694;
    public static final int text_view_scale = 2131296695;
    /**
     * The textinput_ names have no underscore after text, so they sort after text_view_scale and
     * run from 2131296696 to 2131296698.
     */
    public static final int textinput_counter = 2131296696;
    public static final int textinput_error = 2131296697;
    public static final int textinput_helper_text = 2131296698;
    public static final int third = 2131296699;
    public static final int third_icon = 2131296700;
    public static final int third_new = 2131296701;
    public static final int thirty = 2131296702;
    public static final int time = 2131296704;
    public static final int title = 2131296705;
    public static final int titleDividerNoCustom = 2131296706;
    public static final int title_template = 2131296707;
    public static final int toolbar = 2131296708;
    public static final int toolbarLayout = 2131296709;
    public static final int toolbar_title = 2131296710;
    public static final int top = 2131296711;
    public static final int topPanel = 2131296712;
    public static final int touch_outside = 2131296713;
    /**
     * The five transition_ names are consecutive, from 2131296714 to 2131296718.
     */
    public static final int transition_current_scene = 2131296714;
    public static final int transition_layout_save = 2131296715;
    public static final int transition_position = 2131296716;
    public static final int transition_scene_layoutid_cache = 2131296717;
    public static final int transition_transform = 2131296718;
    public static final int twenty = 2131296719;
    /**
     * ucrop, ucrop_frame and ucrop_photobox run from 2131296720 to 2131296722. The names are used
     * as they stand.
     */
    public static final int ucrop = 2131296720;
    public static final int ucrop_frame = 2131296721;
    public static final int ucrop_photobox = 2131296722;
    public static final int uniform = 2131296723;
    public static final int unlabeled = 2131296724;
    public static final int up = 2131296725;
    public static final int url = 2131296727;
    public static final int useLogo = 2131296728;
    public static final int vertical = 2131296730;
    public static final int video = 2131296731;
    public static final int video_thumbnail = 2131296733;
    public static final int video_wrapper = 2131296734;
    public static final int view_offset_helper = 2131296735;
    public static final int view_overlay = 2131296736;
    public static final int view_pager = 2131296737;
    /**
     * visible, 2131296738, gone, 2131296457, and invisible, 2131296491, are separate ids scattered
     * by alphabetical position. Their order of value carries no meaning.
     */
    public static final int visible = 2131296738;
    public static final int webLayout = 2131296739;
    public static final int web_view = 2131296740;
    public static final int wide = 2131296741;
    public static final int withText = 2131296742;
    /**
     * wrap_content precedes the wrapper_ names because the underscore, 95, sorts before p, 112, at
     * the fifth character. The four wrapper_ names follow consecutively, from 2131296745 to
     * 2131296748.
     */
    public static final int wrap = 2131296743;
    public static final int wrap_content = 2131296744;
    public static final int wrapper_controls = 2131296745;
    public static final int wrapper_reset_rotate = 2131296746;
    public static final int wrapper_rotate_by_angle = 2131296747;
    public static final int wrapper_states = 2131296748;
    /**
     * yearMonthDayHourMinute, 2131296750, is the largest value. It leaves 16186897 below
     * Integer.MAX_VALUE, 2147483647, and lies 488 above _byte. Since every value is positive and
     * the span is small, subtracting one id from another cannot overflow an int.
     */
    public static final int yearMonthDay = 2131296749;
    public static final int yearMonthDayHourMinute = 2131296750;
}
