/*
 * Gives fixed int values readable names and splits them into two nested groups. The fields are
 * static final compile-time constants, so every class that reads one has the number built in.
 * Changing a value here takes effect in those users only after they are recompiled.
 */
package com.renmera.android.apptracking;

/**
 * Only nested static classes of constants live here, so no instance is ever needed.
 */
public final class ResourceIds {

    /**
     * Values rise in declaration order but leave gaps; for example, action0 is 2131230726 and
     * action_bar is 2131230728. No value repeats in this group, and none matches a value in
     * LayoutIds.
     */
    public static final class ViewIds {

        public static final int action0 = 2131230726;

        public static final int action_bar = 2131230728;

        public static final int action_bar_activity_content = 2131230729;

        public static final int action_bar_container = 2131230730;

        public static final int action_bar_root = 2131230731;

        public static final int action_bar_spinner = 2131230732;

        public static final int action_bar_subtitle = 2131230733;

        public static final int action_bar_title = 2131230734;

        public static final int action_container = 2131230736;

        public static final int action_context_bar = 2131230737;

        public static final int action_divider = 2131230739;

        public static final int action_image = 2131230740;

        public static final int action_menu_divider = 2131230742;

        public static final int action_menu_presenter = 2131230743;

        public static final int action_mode_bar = 2131230744;

        public static final int action_mode_bar_stub = 2131230745;

        public static final int action_mode_close_button = 2131230746;

        public static final int action_text = 2131230754;

        public static final int actions = 2131230755;

        public static final int activity_chooser_view_content = 2131230756;

        public static final int add = 2131230757;

        public static final int adjust_height = 2131230758;

        public static final int adjust_width = 2131230759;

        public static final int alertTitle = 2131230764;

        public static final int async = 2131230769;

        public static final int auto = 2131230770;

        public static final int blocking = 2131230779;

        public static final int bottom = 2131230780;

        public static final int buttonPanel = 2131230791;

        public static final int cancel_action = 2131230793;

        public static final int checkbox = 2131230801;

        public static final int chronometer = 2131230802;

        public static final int clock_countdown = 2131230806;

        public static final int close = 2131230807;

        public static final int contentPanel = 2131230824;

        public static final int custom = 2131230829;

        public static final int customPanel = 2131230830;

        public static final int dark = 2131230831;

        public static final int decor_content_parent = 2131230832;

        public static final int default_activity_button = 2131230833;

        public static final int edit_query = 2131230848;

        public static final int end = 2131230849;

        public static final int end_padder = 2131230850;

        public static final int expand_activities_button = 2131230872;

        public static final int expanded_menu = 2131230873;

        public static final int forever = 2131230886;

        public static final int home = 2131230893;

        public static final int icon = 2131230896;

        public static final int icon_group = 2131230897;

        public static final int icon_only = 2131230898;

        public static final int image = 2131230900;

        public static final int info = 2131230903;

        public static final int italic = 2131230907;

        public static final int left = 2131230921;

        public static final int light = 2131230922;

        public static final int line1 = 2131230923;

        public static final int line3 = 2131230924;

        public static final int listMode = 2131230925;

        public static final int list_item = 2131230926;

        public static final int media_actions = 2131230930;

        public static final int message = 2131230931;

        public static final int multiply = 2131230960;

        public static final int none = 2131230970;

        public static final int normal = 2131230971;

        public static final int notification_background = 2131230972;

        public static final int notification_main_column = 2131230973;

        public static final int notification_main_column_container = 2131230974;

        public static final int parentPanel = 2131230981;

        public static final int progress_circular = 2131230993;

        public static final int progress_horizontal = 2131230994;

        public static final int radio = 2131230996;

        public static final int right = 2131231003;

        public static final int right_icon = 2131231004;

        public static final int right_side = 2131231005;

        public static final int screen = 2131231010;

        public static final int scrollIndicatorDown = 2131231012;

        public static final int scrollIndicatorUp = 2131231013;

        public static final int scrollView = 2131231014;

        public static final int search_badge = 2131231016;

        public static final int search_bar = 2131231017;

        public static final int search_button = 2131231018;

        public static final int search_close_btn = 2131231019;

        public static final int search_edit_frame = 2131231020;

        public static final int search_go_btn = 2131231021;

        public static final int search_mag_icon = 2131231022;

        public static final int search_plate = 2131231023;

        public static final int search_src_text = 2131231024;

        public static final int search_voice_btn = 2131231025;

        public static final int select_dialog_listview = 2131231026;

        public static final int shortcut = 2131231027;

        public static final int spacer = 2131231036;

        public static final int split_action_bar = 2131231037;

        public static final int src_atop = 2131231038;

        public static final int src_in = 2131231039;

        public static final int src_over = 2131231040;

        public static final int standard = 2131231041;

        public static final int start = 2131231042;

        public static final int status_bar_latest_event_content = 2131231044;

        public static final int submenuarrow = 2131231045;

        public static final int submit_area = 2131231046;

        public static final int tabMode = 2131231050;

        public static final int tag_transition_group = 2131231052;

        public static final int text = 2131231053;

        public static final int text2 = 2131231054;

        public static final int textSpacerNoButtons = 2131231055;

        public static final int textSpacerNoTitle = 2131231056;

        public static final int time = 2131231063;

        public static final int title = 2131231064;

        public static final int titleDividerNoCustom = 2131231065;

        public static final int title_template = 2131231066;

        public static final int top = 2131231068;

        public static final int topPanel = 2131231069;

        public static final int uniform = 2131231083;

        public static final int up = 2131231085;

        public static final int wide = 2131231103;

        public static final int wrap_content = 2131231106;
    }

    /**
     * These values form a separate, higher block that runs from 2131427328 to 2131427448, so none
     * can collide with a ViewIds value. The block has gaps, such as the jump from 2131427354 to
     * 2131427359.
     */
    public static final class LayoutIds {

        public static final int abc_action_bar_title_item = 2131427328;

        public static final int abc_action_bar_up_container = 2131427329;

        public static final int abc_action_menu_item_layout = 2131427330;

        public static final int abc_action_menu_layout = 2131427331;

        public static final int abc_action_mode_bar = 2131427332;

        public static final int abc_action_mode_close_item_material = 2131427333;

        public static final int abc_activity_chooser_view = 2131427334;

        public static final int abc_activity_chooser_view_list_item = 2131427335;

        public static final int abc_alert_dialog_button_bar_material = 2131427336;

        public static final int abc_alert_dialog_material = 2131427337;

        public static final int abc_alert_dialog_title_material = 2131427338;

        public static final int abc_dialog_title_material = 2131427339;

        public static final int abc_expanded_menu_layout = 2131427340;

        public static final int abc_list_menu_item_checkbox = 2131427341;

        public static final int abc_list_menu_item_icon = 2131427342;

        public static final int abc_list_menu_item_layout = 2131427343;

        public static final int abc_list_menu_item_radio = 2131427344;

        public static final int abc_popup_menu_header_item_layout = 2131427345;

        public static final int abc_popup_menu_item_layout = 2131427346;

        public static final int abc_screen_content_include = 2131427347;

        public static final int abc_screen_simple = 2131427348;

        public static final int abc_screen_simple_overlay_action_mode = 2131427349;

        public static final int abc_screen_toolbar = 2131427350;

        public static final int abc_search_dropdown_item_icons_2line = 2131427351;

        public static final int abc_search_view = 2131427352;

        public static final int abc_select_dialog_material = 2131427353;

        public static final int abc_tooltip = 2131427354;

        public static final int activity_fullscreen_ad = 2131427359;

        public static final int notification_action = 2131427427;

        public static final int notification_action_tombstone = 2131427428;

        public static final int notification_media_action = 2131427429;

        public static final int notification_media_cancel_action = 2131427430;

        public static final int notification_template_big_media = 2131427431;

        public static final int notification_template_big_media_custom = 2131427432;

        public static final int notification_template_big_media_narrow = 2131427433;

        public static final int notification_template_big_media_narrow_custom = 2131427434;

        public static final int notification_template_custom_big = 2131427435;

        public static final int notification_template_icon_group = 2131427436;

        public static final int notification_template_lines_media = 2131427437;

        public static final int notification_template_media = 2131427438;

        public static final int notification_template_media_custom = 2131427439;

        public static final int notification_template_part_chronometer = 2131427440;

        public static final int notification_template_part_time = 2131427441;

        public static final int select_dialog_item_material = 2131427444;

        public static final int select_dialog_multichoice_material = 2131427445;

        public static final int select_dialog_singlechoice_material = 2131427446;

        public static final int support_simple_spinner_dropdown_item = 2131427448;
    }
}
