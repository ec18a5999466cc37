/*
 * Gives code in app.base the layout ids of the app's generated R under the same names, so a layout
 * that aapt no longer generates makes this class fail to compile.
 */
package app.base;

/**
 * Layout resource ids read through this class, taken from the generated R.
 */
public final class LayoutIds {
    /**
     * Each field holds the same int as the R.layout field it names, so either can be used wherever
     * a layout id is expected.
     */
    public static final int activity_launcher = com.torroren.pinkchat.R.layout.activity_launcher;
    public static final int activity_no_network = com.torroren.pinkchat.R.layout.activity_no_network;
    public static final int activity_report = com.torroren.pinkchat.R.layout.activity_report;
    public static final int activity_send_message_partner_detail = com.torroren.pinkchat.R.layout.activity_send_message_partner_detail;
    public static final int base_web_view_activity = com.torroren.pinkchat.R.layout.base_web_view_activity;
    public static final int chat_list_date_item = com.torroren.pinkchat.R.layout.chat_list_date_item;
    public static final int chat_list_empty_item = com.torroren.pinkchat.R.layout.chat_list_empty_item;
    public static final int chat_list_header_item = com.torroren.pinkchat.R.layout.chat_list_header_item;
    public static final int chat_list_me_item = com.torroren.pinkchat.R.layout.chat_list_me_item;
    public static final int chat_list_you_item = com.torroren.pinkchat.R.layout.chat_list_you_item;
    public static final int help_history_list_item = com.torroren.pinkchat.R.layout.help_history_list_item;
    public static final int picker_dialog = com.torroren.pinkchat.R.layout.picker_dialog;

    /**
     * No instances are made; the class only holds constants.
     */
    private LayoutIds() {
    }
}
