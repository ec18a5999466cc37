/*
 * Keeps the app's locally saved user state in one preferences file named "base.pref": credentials,
 * identifiers, report and block lists, ad and event times, notification switches, and region and
 * language choices. Each accessor pairs a fixed key with a typed read or write on the shared
 * PrefStore, and each getter supplies its own default for a missing key. Id lists are updated by
 * reading a copy of the stored set, adding to it and writing the whole set back. The last-shown
 * event is kept as Gson JSON text.
 */
package app.prefs

import app.base.BaseApplication
import com.torroren.base.model.local.LastEvent

object AppSettings {
    /**
     * Created once, the first time AppSettings is accessed; every accessor below shares this
     * single store and file.
     */
    private val prefs = PrefStore.getInstance(BaseApplication.instance, "base.pref")


    /**
     * Wipes every key in base.pref, not only the login values. Afterwards the notification
     * switches read as true again, and counters and times read as 0.
     */
    fun clear() {
        prefs.clear()
    }


    // 1. Auth Token
    // 1-1. set
    fun setAuthToken(value: String?) {
        prefs.putString("key_auth_token", value)
    }

    // 1-2. get
    fun getAuthToken(): String {
        // A missing key, or one saved as null, comes back as an empty string, so this getter never
        // returns null. The id getters below return null instead.
        return prefs.getString("key_auth_token", "") ?: ""
    }


    // 2. User ID
    // 2-1. set
    fun setUserId(value: String?) {
        prefs.putString("key_user_id", value)
    }

    // 2-2. get
    fun getUserId(): String? {
        return prefs.getString("key_user_id", null)
    }


    // 3. UUID
    // 3-1. set
    fun setUUID(uuid: String?) {
        prefs.putString("key_uuid", uuid)
    }

    // 3-2. get
    fun getUUID(): String? {
        return prefs.getString("key_uuid", null)
    }


    // 4. 신고한 사용자 아이디 목록
    // 4-1. add
    fun setReportUserId(id: String) {
        // getReportUserSet returns a copy, so the add only takes effect once the whole set is
        // written back. Adding an id that is already present leaves the stored set unchanged.
        val set = getReportUserSet()
        set.add(id)
        prefs.putStringSet("key_report_user_list", set)
    }

    // 4-2. get
    fun getReportUserSet(): MutableSet<String> {
        return prefs.getStringSet("key_report_user_list")
    }


    // 5. 차단한 사용자 아이디 목록
    // 5-1. add
    fun setBlockUserId(id: String) {
        // Uses the same copy, add and write-back sequence as the report list; an id added twice is
        // stored once.
        val set = getBlockUserSet()
        set.add(id)
        prefs.putStringSet("key_block_user_list", set)
    }

    // 5-2. get
    // * 삭제/추가시 putStringSet으로 set 설정해야 함!
    fun getBlockUserSet(): MutableSet<String> {
        return prefs.getStringSet("key_block_user_list")
    }


    // 7. 보여준 이벤트 아이디 저장
    // 7-1. set
    fun setShownEventId(id: String) {
        // Marking the same event id more than once keeps a single entry, since the value is a set.
        val set = getShownEventSet()
        set.add(id)
        prefs.putStringSet("key_shown_event_id_list", set)
    }

    // 7-2. get
    fun getShownEventSet(): MutableSet<String> {
        return prefs.getStringSet("key_shown_event_id_list")
    }


    // 11. 최근에 본 Full Ad 시간
    // 11-1. set
    fun setLastSeenFullAdTime(time: Long) {
        prefs.putLong("key_last_seen_full_ad_time", time)
    }

    // 11-2. get
    fun getLastSeenFullAdTime(): Long {
        // Reads as 0 when no full ad time has been saved yet.
        return prefs.getLong("key_last_seen_full_ad_time", 0)
    }


    // 12. 최근에 본 동영상 Ad 시간
    // 12-1. set
    fun setLastSeenVideoTime(time: Long) {
        prefs.putLong("key_last_seen_video_time", time)
    }

    // 12-2. get
    fun getLastSeenVideoTime(): Long {
        return prefs.getLong("key_last_seen_video_time", 0)
    }


    // 15. 성인 공지 확인
    // 15-1. Set
    fun setReadAdultNotice(isShown: Boolean) {
        prefs.putBoolean("key_read_adult_notice", isShown)
    }

    // 15-2. Get
    fun isReadAdultNotice(): Boolean {
        return prefs.getBoolean("key_read_adult_notice", false)
    }


    // 17. 앱 실행횟수
    // 17-1. Set
    fun setAppCreateCount(count: Int) {
        // Stores the given value as is, so incrementing is left to the caller, e.g.
        // setAppCreateCount(getAppCreateCount() + 1).
        prefs.putInt("key_app_create_count", count)
    }

    // 17-2. Get
    fun getAppCreateCount(): Int {
        return prefs.getInt("key_app_create_count", 0)
    }


    // 22. 리뷰창을 보여줬는지
    // 22-1. Set
    fun setShownAppReview(isShown: Boolean) {
        prefs.putBoolean("key_shown_app_review", isShown)
    }

    // 22-2. Get
    fun getShownAppReview(): Boolean {
        return prefs.getBoolean("key_shown_app_review", false)
    }


    // 23. 알림 설정
    // 23-1-1. 채팅 알림
    // Set
    fun setNotiChat(isAllowed: Boolean) {
        prefs.putBoolean("key_noti_chat", isAllowed)
    }

    // 23-1-2. 채팅 알림
    // Get
    fun getNotiChat(): Boolean {
        // The notification switches default to true, so each category counts as allowed until it
        // is explicitly turned off.
        return prefs.getBoolean("key_noti_chat", true)
    }

    // 23-2-1. 공지 알림
    // Set
    fun setNotiNotice(isAllowed: Boolean) {
        prefs.putBoolean("key_noti_notice", isAllowed)
    }

    // 23-2-2. 공지 알림
    // Get
    fun getNotiNotice(): Boolean {
        return prefs.getBoolean("key_noti_notice", true)
    }

    // 23-3-1. 기타 알림
    // Set
    fun setNotiEtc(isAllowed: Boolean) {
        prefs.putBoolean("key_noti_etc", isAllowed)
    }

    // 23-3-2. 기타 알림
    // Get
    fun getNotiEtc(): Boolean {
        return prefs.getBoolean("key_noti_etc", true)
    }


    // 24. 채팅방 입장 횟수
    // 24-1. Set
    fun setChatEnterCount(count: Int) {
        // The value is stored under "key_exit_chat_count". getChatEnterCount reads the same key,
        // so the pair stays consistent.
        prefs.putInt("key_exit_chat_count", count)
    }

    // 24-2. Get
    fun getChatEnterCount(): Int {
        return prefs.getInt("key_exit_chat_count", 0)
    }


    // 25. 마지막으로 본 event 정보 저장
    // 25-1. Set
    fun setLastShownEvent(event: LastEvent?) {
        // In SharedPreferences, putString with null acts as a removal of the key, so
        // getLastShownEvent then returns null.
        if (event == null) {
            prefs.putString("key_last_show_event", null)
        } else {
            // Serialises LastEvent into a JSON string using the store's single shared Gson
            // instance.
            val json = prefs.gson.toJson(event)
            prefs.putString("key_last_show_event", json)
        }
    }

    // 25-2. Get
    fun getLastShownEvent(): LastEvent? {
        val json = prefs.getString("key_last_show_event", null)
        if (json != null) {
            // Gson rebuilds the object from the stored text; malformed JSON makes fromJson throw
            // rather than return null.
            return prefs.gson.fromJson(json, LastEvent::class.java)
        }
        return null
    }


    // 30. Ticket 구입 여부
    // 30-1. Set
    fun setIsTicketPurchased(isPurchased: Boolean) {
        prefs.putBoolean("key_is_ticket_purchased", isPurchased)
    }

    // 30-2. Get
    fun isTicketPurchased(): Boolean {
        return prefs.getBoolean("key_is_ticket_purchased", false)
    }


    // 성별 필터 감춤 여부
    // Set
    fun setHideGenderFilter(isAllowed: Boolean) {
        prefs.putBoolean("key_hide_gender_filter", isAllowed)
    }

    // Get
    fun isHiddenGenderFilter(): Boolean {
        return prefs.getBoolean("key_hide_gender_filter", false)
    }


    // adlib language 보내기 여부
    // Set
    fun setIsSentAdlibLanguage(isSent: Boolean) {
        prefs.putBoolean("key_is_sent_adlib_language", isSent)
    }

    // Get
    fun isSentAdlibLanguage(): Boolean {
        return prefs.getBoolean("key_is_sent_adlib_language", false)
    }


    /*-----------------------------------------------------------------------------------------------------------------------*/
    /* Region & Language */
    /*-----------------------------------------------------------------------------------------------------------------------*/
    // Set
    fun setLanguage(language:String?){
        prefs.putString("key_language", language)
    }

    // Get
    fun getLanguage(): String? {
        // There is no default language, so null means none has been saved.
        return prefs.getString("key_language", null)

    }

    // Set
    fun setSelectedRegion(region: String?) {
        prefs.putString("key_region", region)
    }
    // Get
    fun getSelectedRegion(): String? {
        return prefs.getString("key_region", null)
    }
}
