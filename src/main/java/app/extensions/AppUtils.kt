/*
 * Shared helpers for formatting numbers and times, checking strings, comparing calendar days,
 * opening a store page, converting a User to a Partner and building a locale-specific Context. The
 * relative-time functions compare against the current clock and pick localized strings from the
 * application singleton's resources. They fall back to the shared medium date format once the gap
 * reaches a week.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Patterns
import app.base.BaseApplication
import app.base.StringResources
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.User
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * Created once, with the default locale at first use, and reused by getAgoTime and getRemainTime
 * for gaps of a week or more.
 */
val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)


/**
 * The "#,##0" pattern groups thousands and shows no decimals, so 1234567 becomes "1,234,567" with
 * the locale's separator.
 */
fun formatNumber(number: Int) : String  {
    return DecimalFormat("#,##0").format(number.toLong())
}

/**
 * Pads to at least three digits, so 7 gives "007" while 1234 stays "1234".
 */
fun formatThreeNumber(number: Long) : String {
    return String.format("%03d", number)
}

fun formatThreeNumber(number: Int) : String {
    return String.format("%03d", number)
}

fun formatNumber(number: Long) : String  {
    return DecimalFormat("#,##0").format(number)
}

fun Date.getAgoTime() : CharSequence {
    return getAgoTime(this.time)
}

/**
 * Example: a gap of 5,400,000 ms (90 minutes) fails the hour test and gives hour_ago with 1. A gap
 * under a minute still reports 1 minute through max. A future time has a negative gap and also
 * lands in the minutes branch with 1. With withToday set, every gap under a day returns the today
 * string instead.
 */
fun getAgoTime(time: Long, withToday: Boolean = false) : CharSequence {
    val diff = System.currentTimeMillis() - time
    return if (withToday && diff < 86400000) BaseApplication.instance.getString(StringResources.today)
    else if (diff < 3600000) BaseApplication.instance.getString(StringResources.min_ago, max(diff / 60000, 1))
    else if (diff < 86400000) BaseApplication.instance.getString(StringResources.hour_ago, max(diff / 3600000, 1))
    else if (diff < 604800000) BaseApplication.instance.getString(StringResources.day_ago, max(diff / 86400000, 1))
    else dateFormat.format(time)
}

fun Date.getRemainTime() : CharSequence {
    // A date already past gives a negative gap, which falls into the minutes branch and shows 1.
    val diff = this.time - System.currentTimeMillis()
    return if (diff < 3600000) BaseApplication.instance.getString(StringResources.min, max(diff / 60000, 1))
    else if (diff < 86400000) BaseApplication.instance.getString(StringResources.hour, max(diff / 3600000, 1))
    else if (diff < 604800000) BaseApplication.instance.getString(StringResources.day, max(diff / 86400000, 1))
    else dateFormat.format(this)
}

fun String.isEmailValid() : Boolean = !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isTicket() : Boolean {
    return this == "ticket_24" || this == "ticket_72" ||
            this == "ticket_24_2020" || this == "ticket_72_2020"
}


/**
 * Only year and day-of-year are compared, each read in its own calendar's time zone.
 */
fun Calendar.sameDay(other: Calendar): Boolean {
    return get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}

fun Context.showPlayStore(applicationId: String) {
    startActivity(
        Intent(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=$applicationId".toUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Image and thumbnail come from the first image entry and are null when the list is null or empty.
 * The timestamp field is set to the moment of conversion.
 */
fun User.toPartner() : Partner =
    Partner(id, age, gender, introduction,
        this.images?.let { if (it.isEmpty()) null else it[0].image },
        nickName,
        this.images?.let {  if (it.isEmpty())  null else  it[0].thumbnail },
        System.currentTimeMillis(),
        regionId
    )


fun String.toUri() : Uri = Uri.parse(this)


/**
 * Besides returning a new context, this changes the process-wide default Locale and, on N and
 * above, the default LocaleList. The new Configuration carries only the locale.
 */
fun Context.wrap(locale: Locale) : Context {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val configuration = Configuration()
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        val localeList =  LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.locales =  localeList;
        createConfigurationContext(configuration)
    } else {
        val configuration = Configuration()
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        createConfigurationContext(configuration)
    }
}
