/*
 * Collects Android extension helpers that UI code calls directly: density conversion, language
 * lookup and storage, view visibility, hiding the keyboard, toasts, dialog creation, RxBinding
 * click and text listeners, Phrase text formatting, and saving images to external storage.
 * Language lookup reads AppSettings first. When nothing is stored, it builds a code from the
 * device locale and writes it back, so later calls return the stored value. Each image saver
 * writes a file named by timestamp, then registers it through addToGallery before calling the
 * success callback. Callers with a null context or a detached fragment get a no-op, null or empty
 * result instead of an exception.
 */
package app.extensions

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.base.R
import app.prefs.AppSettings

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.squareup.phrase.Phrase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

/**
 * Converts dp to px
 */
fun Context.dpToPx(dp: Int): Int {
    // Converts to Float and delegates, so both overloads share one conversion path.
    return dpToPx(dp.toFloat())
}

fun Context.dpToPx(dp: Float): Int {
    // applyDimension multiplies by the display density, and toInt truncates toward zero; for
    // example, 10 dp at density 2.75 gives 27.5, which is returned as 27.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
    ).toInt()
}

val Context.screenSize: Size
    get() {
        // Both values are pixels, taken from this context's resources.
        val metrics = resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

fun Context.getDisplayLanguage(languageCode: String?): String {
    // equals with ignoreCase true accepts any casing, so "ZH_TW" matches. A null code matches none
    // of these branches.
    val language = if (languageCode.equals("zh_cn", true)) {
        // The Chinese variants return the full display name (language plus region), while other
        // codes return only the language name.
        Locale("zh", "cn").displayName
    } else if (languageCode.equals("zh_tw", true)) {
        Locale("zh", "tw").displayName
    } else {
        if (languageCode.equals("GLOBAL", true)) {
            // The pseudo-code GLOBAL maps to a localized string resource instead of a Locale.
            getString(R.string.global)
        } else {
            // Any other code goes to the Locale constructor as it is; null is read as "".
            Locale(languageCode.orEmpty()).displayLanguage
        }
    }
    return language
}

val deviceLanguage: String
    get() {
        var language = Locale.getDefault().language

        if (language.equals("zh", true)) {
            // Only Chinese gets a region suffix, which produces codes such as "zh_CN" that
            // getDisplayLanguage matches without regard to case; other languages stay as bare
            // codes like "en".
            language += "_${Locale.getDefault().country}"
        }

        return language
    }

/**
 * Retrieve current saved language. When no language is saved, obtain the language from the device settings.
 * @param languageList support languages. Default global languages.
 */
fun getSelectedLanguage(languageList: List<String>): String {
    // A non-empty stored value is returned as it is, even if it is not in languageList.
    var selectedLanguage = AppSettings.getLanguage()

    if (selectedLanguage.isNullOrEmpty()) {
        selectedLanguage = deviceLanguage
        // contains uses exact, case-sensitive matching. A device code that is not listed falls
        // back to the literal "global".
        if (!languageList.contains(selectedLanguage))
            selectedLanguage = "global"
        // Because the result is persisted, the device locale is read only while the setting is
        // empty; later locale changes don't affect the stored value.
        AppSettings.setLanguage(selectedLanguage)
    }

    return selectedLanguage
}

fun String.createDirectory() {
    val folder = File(this)
    // An existing path is left alone. mkdirs also creates missing parents, and its Boolean result
    // is not checked here.
    if (!folder.exists()) {
        File("$this/").mkdirs()
    }
}

fun Activity.transitionFadeIn() {
    overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
}

fun Activity.transitionWithoutAnimation() {
    // Passing zero for both resource ids turns off the enter and exit animations of the pending
    // transition.
    overridePendingTransition(0, 0)
}

var View.visible
    get() = visibility == View.VISIBLE
    set(value) {
        // Hiding uses GONE, so the view also gives up its layout space. The getter returns false
        // for INVISIBLE as well as GONE.
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * JvmName gives Java callers separate names, so these functions don't clash with the JVM accessors
 * generated for the visible property.
 */
@JvmName("setVisibleCall")
fun View.setVisible(visible: Boolean) { this.visible = visible }

@JvmName("getVisibleCall")
fun View.getVisible(): Boolean = visible

/**
 * When nothing has focus, a new View created for this activity supplies the window token.
 */
fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

/**
 * The cast is unchecked. When attachToParent is true, inflate returns this parent, not the
 * inflated root, so T must match the ViewGroup.
 */
fun <T : View> ViewGroup.inflate(resource: Int, attachToParent: Boolean = true): T =
        LayoutInflater.from(context).inflate(resource, this, attachToParent) as T

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
        Toast.makeText(this, text, duration).show()

fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) =
        Toast.makeText(this, resId, duration).show()

fun Fragment.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // A null activity drops the toast without any error.
    activity?.toast(text, duration)
}

fun Fragment.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    activity?.toast(resId, duration)
}

fun View.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
        context.toast(text, duration)

fun View.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) =
        context.toast(resId, duration)

fun dialog(context: Context, init: DialogBuilder.() -> Unit): Dialog {
    // The dialog is built, shown through showSafely, then returned so the caller can dismiss it
    // later.
    val dialog = DialogBuilder(context, init).build()
    dialog.showSafely()
    return dialog
}

fun nonTransparentDialog(context: Context, init: DialogBuilder.() -> Unit): Dialog {
    // The only difference from dialog is the false third argument passed to DialogBuilder.
    val dialog = DialogBuilder(context, init, false).build()
    dialog.showSafely()
    return dialog
}

fun Activity.dialog(init: DialogBuilder.() -> Unit): Dialog =
        dialog(this, init)

fun Activity.nonTransparentDialog(init: DialogBuilder.() -> Unit): Dialog =
        nonTransparentDialog(this, init)

fun Fragment.dialog(init: DialogBuilder.() -> Unit): Dialog? =
        context?.let { dialog(it, init) }

fun Fragment.nonTransparentDialog(init: DialogBuilder.() -> Unit): Dialog? =
        context?.let { nonTransparentDialog(it, init) }

/**
 * throttleSec treats sec as milliseconds: the first click passes and further clicks are dropped
 * for that window.
 */
fun View.onClick(sec: Long = 500, listener: () -> Unit) {
    RxView.clicks(this)
            .throttleSec(sec)
            .subscribe({ listener() })
}

/**
 * For example, with the default, clicks at 0, 200 and 600 ms emit the first and the third, because
 * the window opens at the first item that is emitted.
 */
fun <T> Observable<T>.throttleSec(sec: Long = 500): Observable<T> =
        this.throttleFirst(sec, TimeUnit.MILLISECONDS)

fun View.onLongClick(listener: () -> Unit) {
    RxView.longClicks(this)
            .subscribe({ listener() })
}

fun EditText.onTextChanged(listener: () -> Unit) {
    // afterTextChangeEvents also emits the current state on subscribe, so the listener runs once
    // right away.
    RxTextView.afterTextChangeEvents(this)
            .subscribe({ listener() })
}

/**
 * JvmOverloads adds a Java overload that takes only the file and defaults to octet-stream.
 */
@JvmOverloads
fun File.createRequestBody(contentType: MediaType? = MediaType.parse("application/octet-stream")): RequestBody =
        RequestBody.create(contentType, this)

fun Int.format(context: Context?, vararg dictionary: Pair<String, Any>): CharSequence {
    if (context == null) return ""
    // The receiver Int is used as a string resource id. getText returns it as a CharSequence,
    // which Phrase then formats.
    return context.getText(this).format(*dictionary)
}

fun CharSequence.format(vararg dictionary: Pair<String, Any>): CharSequence {
    val phrase = Phrase.from(this)

    dictionary.forEach {
        val (key, value) = it
        // Values that are not CharSequence are converted to strings; for example, the Int 3
        // becomes "3".
        val charSequence = value as? CharSequence ?: value.toString()
        // putOptional skips keys the pattern doesn't contain, so extra pairs are harmless. A
        // pattern key with no matching pair still makes format throw.
        phrase.putOptional(key, charSequence)
    }

    return phrase.format()
}

fun showProgressDialog(context: Context?): Dialog? {
    if (context == null) return null

    val dialog = Dialog(context, R.style.ProgressDialog)
    // The dialog can't be cancelled, so the back key doesn't close it. The caller must dismiss the
    // returned dialog.
    dialog.setCancelable(false)
    dialog.addContentView(
            ProgressBar(context),
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    )
    dialog.showSafely()
    return dialog
}

fun ViewPager.setOnPageSelectedListener(listener: ((Int) -> Unit)?) {
    val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // Only page selection reaches the listener. A null listener still installs a wrapper
            // that replaces the previous one.
            listener?.invoke(position)
        }
    }

    // The previously set listener is kept in the tag so it can be replaced
    (tag as? ViewPager.OnPageChangeListener)?.let(::removeOnPageChangeListener)
    // This overwrites anything else stored in the view's tag.
    tag = pageListener
    addOnPageChangeListener(pageListener)
}

fun ByteArray.saveToFile(context: Context?,
                         successCallback: (() -> Unit)? = null,
                         failCallback: (() -> Unit)? = null) {
    if (context == null) return

    try {
        val fileName = "${System.currentTimeMillis()}.gif"
        val savePath = "${Environment.getExternalStorageDirectory()}/topdol"
        val file = File("$savePath/", fileName)
        // The directory is created before the stream opens, because FileOutputStream fails when
        // the parent directory is missing.
        savePath.createDirectory()

        // The stream is closed whether or not write throws; a failure goes to failCallback.
        BufferedOutputStream(FileOutputStream(file)).use { bos ->
            bos.write(this)
            bos.flush()
        }

        // Gallery registration runs before successCallback. If insert throws, the failure goes to
        // failCallback even though the file has already been written.
        addToGallery(file.absolutePath, context, true)
        successCallback?.invoke()
    } catch (e: Exception) {
        // Any Exception, such as a storage permission failure, is caught here and reported only
        // through failCallback.
        failCallback?.invoke()
    }
}

fun Bitmap.saveToFile(context: Context?,
                      successCallback: (() -> Unit)? = null,
                      failCallback: (() -> Unit)? = null) {
    if (context == null) return

    try {
        val fileName = "${System.currentTimeMillis()}.jpg"
        val savePath = "${Environment.getExternalStorageDirectory()}/topdol"
        val file = File("$savePath/", fileName)
        savePath.createDirectory()

        // Quality 90 on the 0..100 JPEG scale.
        FileOutputStream(file).use { compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // false selects the JPEG MIME type in addToGallery.
        addToGallery(file.absolutePath, context, false)
        successCallback?.invoke()
    } catch (e: Exception) {
        failCallback?.invoke()
    }
}

// Registers the saved image with the media store
fun addToGallery(filePath: String,
                 context: Context,
                 isGif: Boolean) {
    val values = ContentValues()
    val type = if (isGif) "image/gif" else "image/jpeg"

    with(values) {
        // DATE_TAKEN takes epoch milliseconds, the unit currentTimeMillis returns.
        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        put(MediaStore.Images.Media.MIME_TYPE, type)
        // DATA points the media entry at the path of the file already written to disk; no bytes
        // are copied.
        put(MediaStore.MediaColumns.DATA, filePath)
    }

    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
}

fun Context.copyText(text: String?) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the current primary clip, then confirms with a toast.
    clipboard.primaryClip = ClipData.newPlainText("label", text)
    toast(R.string.text_copied)
}

// Invokes the listener once, on the first pre-draw pass where the view has a size
fun View.setOnDrawListener(listener: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Passes where the view has no size are skipped, and the listener stays registered
            // until layout gives the view a size.
            if (width > 0 && height > 0) {
                // The listener is removed before it runs, so a draw that the callback triggers
                // doesn't run it again.
                viewTreeObserver.removeOnPreDrawListener(this)
                listener.invoke()
            }
            // Returning true lets every pass draw, including the skipped ones.
            return true
        }
    })
}

fun EditText.textChanging(listener: (CharSequence) -> Unit) {
    RxTextView.textChanges(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener(it) })
}
