/*
 * Holds integer identifiers for animation resources as public static final int fields, which other
 * code passes wherever an animation id is expected. The values run without a gap from 2130771968
 * to 2130772038, rising with the names in character-code order, so each of the 71 fields has a
 * distinct value. Two fields are left blank at declaration and assigned in the static initializer
 * at the end, which changes how the compiler treats them.
 */
package app.base;

/**
 * Final, so it cannot be subclassed; every member is a static constant and no instance state
 * exists.
 */
public final class AnimRes {
    /**
     * Each field given a literal at declaration is a compile-time constant, so javac copies its
     * value into every class that reads it. A renumbered value therefore only reaches those
     * callers after they are recompiled as well.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int accelerate_cubic = 2130771980;
    public static final int accelerate_quart = 2130771981;
    public static final int accelerate_quint = 2130771982;
    /**
     * This field and the next have no initializer and are assigned in the static block, so they
     * are not constant variables. Reads happen at run time after class initialization, and they
     * cannot appear as switch case labels or annotation values.
     */
    public static final int activity_alpha_in;
    public static final int activity_alpha_out;
    /**
     * Numbering resumes at 2130771985 because the two fields above take 2130771983 and 2130771984
     * from the static block, which keeps the sequence unbroken.
     */
    public static final int activity_close_enter = 2130771985;
    public static final int activity_close_exit = 2130771986;
    public static final int activity_in = 2130771987;
    public static final int activity_open_enter = 2130771988;
    public static final int activity_open_exit = 2130771989;
    public static final int activity_out = 2130771990;
    public static final int decelerate_cubic = 2130771991;
    public static final int decelerate_quart = 2130771992;
    public static final int decelerate_quint = 2130771993;
    public static final int design_bottom_sheet_slide_in = 2130771994;
    public static final int design_bottom_sheet_slide_out = 2130771995;
    public static final int design_snackbar_in = 2130771996;
    public static final int design_snackbar_out = 2130771997;
    public static final int fade_in = 2130771998;
    public static final int fade_in_fast = 2130771999;
    public static final int fade_in_medium = 2130772000;
    public static final int fade_out = 2130772001;
    public static final int fade_out_fast = 2130772002;
    public static final int fade_out_medium = 2130772003;
    public static final int fade_out_slow = 2130772004;
    public static final int fragment_close_enter = 2130772005;
    public static final int fragment_close_exit = 2130772006;
    public static final int fragment_close_exit_reverse = 2130772007;
    public static final int fragment_open_enter = 2130772008;
    public static final int fragment_open_enter_reverse = 2130772009;
    public static final int fragment_open_exit = 2130772010;
    public static final int hold = 2130772011;
    public static final int modal_activity_close_enter = 2130772012;
    public static final int modal_activity_close_exit = 2130772013;
    public static final int modal_activity_open_enter = 2130772014;
    public static final int modal_activity_open_exit = 2130772015;
    public static final int no_anim = 2130772016;
    public static final int none = 2130772017;
    public static final int popup_flyout_hide = 2130772018;
    public static final int popup_flyout_show = 2130772019;
    public static final int slide_down = 2130772020;
    public static final int slide_left_in = 2130772021;
    public static final int slide_right_out = 2130772022;
    public static final int slide_up = 2130772023;
    public static final int splash_out = 2130772024;
    public static final int top_defaults_view_pickerview_slide_in_from_bottom = 2130772025;
    public static final int top_defaults_view_pickerview_slide_out_to_bottom = 2130772026;
    public static final int ucrop_loader_circle_path = 2130772027;
    public static final int ucrop_loader_circle_scale = 2130772028;
    public static final int view_blink = 2130772029;
    public static final int view_bounce = 2130772030;
    public static final int view_fade_in = 2130772031;
    public static final int view_fade_out = 2130772032;
    public static final int view_move = 2130772033;
    public static final int view_rotate = 2130772034;
    public static final int view_slide_down = 2130772035;
    public static final int view_slide_up = 2130772036;
    public static final int view_zoom_in = 2130772037;
    public static final int view_zoom_out = 2130772038;

    static {
        // Runs once when the class is initialized. Java requires each blank final field to be
        // assigned exactly once here, or compilation fails. These two values fill the slot between
        // accelerate_quint at 2130771982 and activity_close_enter at 2130771985.
        activity_alpha_in = 2130771983;
        activity_alpha_out = 2130771984;
    }
}
