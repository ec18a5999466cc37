/*
 * Stateless helpers that mostly join strings, integers and objects with StringBuilder. They also
 * cover small arithmetic mappings, shortcuts for filling maps, a parcel-to-binder reader, and
 * logging through third-party ad SDK loggers. Nothing is shared between calls; apart from the
 * logging and parcel side effects, each result depends only on its arguments.
 */
package app.util

import android.os.Parcel
import android.os.RemoteException
import android.util.Pair
import android.util.SparseArray
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzaxi
import com.tapjoy.TapjoyLog
import com.tnkfactory.ad.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

object CommonUtils {

    /**
     * Linear remap with a precomputed scale: value 3, oldMin 1, scale 2 and newMin 10 give
     * (3-1)*2+10 = 14.
     */
    fun mapRange(value: Float, oldMin: Float, scale: Float, newMin: Float) =
        (value - oldMin) * scale + newMin

    /**
     * Multiplies before the integer division to keep precision: value 5, valueRange 10,
     * scaledRange 4 and newMin 1 give 50/4 = 12, plus 1 = 13. A scaledRange of 0 throws
     * ArithmeticException, and a large product can overflow Int.
     */
    fun scaleInt(value: Int, valueRange: Int, scaledRange: Int, newMin: Int) =
        value * valueRange / scaledRange + newMin

    /**
     * Passes message and cause to zzaxi.zzc, then returns a new RemoteException that carries
     * neither of them.
     */
    fun toRemoteException(message: String, cause: Throwable): RemoteException {
        zzaxi.zzc(message, cause)
        return RemoteException()
    }

    fun createLayoutParams(width: Int, height: Int, rule: Int) =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }

    /**
     * Recycles the parcel after reading the binder, so the caller must not use it again.
     */
    fun readBinder(parcel: Parcel): IObjectWrapper =
        parcel.run {
            IObjectWrapper.Stub.asInterface(readStrongBinder()).apply { recycle() }
        }

    fun observeOnMainThread(flowable: Single<*>, name: String) =
        flowable.observeOn(AndroidSchedulers.mainThread())

    /**
     * Throws IndexOutOfBoundsException when index lies outside seq.
     */
    fun mapCharAt(seq: CharSequence, index: Int, mapping: (Char) -> Any?) = mapping(seq[index])

    fun joinStringInt(sz: Int, s: String, i: Int): String =
        StringBuilder(sz).append(s).append(i).toString()

    fun joinStringIntString(sz: Int, s: String, i: Int, t: String): String =
        StringBuilder(sz).append(s).append(i).append(t).toString()

    fun joinStringIntStringInt(sz: Int, s: String, i: Int, t: String, u: Int): String =
        StringBuilder(sz).append(s).append(i).append(t).append(u).toString()

    fun joinCapacity3(sz: Int, a: String, b: String): String =
        StringBuilder(sz).append(a).append(b).toString()

    fun joinCapacity4(sz: Int, a: String, b: String, c: String): String =
        StringBuilder(sz).append(a).append(b).append(c).toString()

    fun joinCapacity5(sz: Int, a: String, b: String, c: String, d: String): String =
        StringBuilder(sz).append(a).append(b).append(c).append(d).toString()

    fun appendViewInfo(view: RecyclerView, sb: StringBuilder): String =
        sb.append(view.toString()).toString()

    fun concatWithInt(s: String, i: Int): String = s + i

    fun concatWithIntAndSuffix(s: String, i: Int, tail: String): String = s + i + tail

    fun concatWithLong(s: String, l: Long): String = s + l

    /**
     * The fragment contributes its toString output.
     */
    fun concatWithFragment(s: String, fragment: Fragment, tail: String): String =
        s + fragment + tail

    fun concat(a: String, b: String): String = a + b

    fun concat3(a: String, b: String, c: String): String = a + b + c

    fun appendIntAndString(sb: StringBuilder, i: Int, s: String): String =
        sb.append(i).append(s).toString()

    fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String =
        sb.append(a).append(b).toString()

    fun newBuilderWith(s: String): StringBuilder = StringBuilder().append(s)

    fun buildStringBuilder5(s1: String, n: Int, s2: String, m: Int, s3: String): StringBuilder =
        StringBuilder().append(s1).append(n).append(s2).append(m).append(s3)

    /**
     * Appends text to sb1, copies all of sb1 into dst, then returns a new builder holding only
     * tail; sb1 keeps the appended text.
     */
    fun appendAndFlush(sb1: StringBuilder, text: String, dst: StringBuffer, tail: String): StringBuilder =
        sb1.append(text).also { dst.append(it.toString()) }.let { StringBuilder().append(tail) }

    /**
     * Replaces any list already stored under key with a new empty one and returns that new list.
     */
    fun putNewListLinked(map: LinkedHashMap<Any, ArrayList<Any?>>, key: Any): ArrayList<Any?> =
        ArrayList<Any?>().also { map.put(key, it) }

    fun putNewList(map: MutableMap<Any, ArrayList<Any?>>, key: Any): ArrayList<Any?> =
        ArrayList<Any?>().also { map.put(key, it) }

    /**
     * Appends the exception text to sb, so the caller's builder is changed as well as logged.
     */
    fun logException(e: Exception, sb: StringBuilder) {
        sb.append(e.toString())
        Logger.e(sb.toString())
    }

    fun putPair(clsName: String, funcName: String, map: SparseArray<Pair<String, String>>, key: Int) {
        map.put(key, Pair(clsName, funcName))
    }

    fun appendAndCopy(sb: StringBuilder, text: String, dst: StringBuffer) {
        sb.append(text)
        dst.append(sb.toString())
    }

    /**
     * A null a becomes the text "null", so lengthPlus(null, 2) is 6.
     */
    fun lengthPlus(a: String?, n: Int): Int = a.toString().length + n

    fun buildString4(sz: Int, a: String, b: String, c: String, d: String): StringBuilder =
        StringBuilder(sz).append(a).append(b).append(c).append(d)

    fun buildStringIntSuffix(prefix: String, i: Int, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(i).append(suffix)

    fun buildString2(a: String, b: String): StringBuilder =
        StringBuilder().append(a).append(b)

    fun buildString3(a: String, b: String, c: String): StringBuilder =
        StringBuilder().append(a).append(b).append(c)

    /**
     * tag is only the prefix of the message; logTag is the tag passed to TapjoyLog.
     */
    fun logTapjoyDebug(tag: String, msg: String, logTag: String) {
        TapjoyLog.d(logTag, StringBuilder(tag).append(msg).toString())
    }
}
