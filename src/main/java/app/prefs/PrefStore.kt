/*
 * Wraps one Android SharedPreferences file per file name and caches one PrefStore per name, so
 * callers using the same name share an instance. Typed put methods write through a single
 * long-lived Editor and apply() each change. This updates memory at once and writes to disk in the
 * background. Get methods read directly from SharedPreferences with a default supplied by the
 * caller. String maps and lists are stored as Gson JSON strings, and string sets are handed out as
 * mutable copies.
 */
package app.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PrefStore private constructor(context: Context, private val fileName: String) {
    companion object {
        /**
         * The cache is keyed by file name. Entries are never removed, so each instance lives for
         * the rest of the process.
         */
        private val instances = HashMap<String, PrefStore>()
        fun getInstance(context: Context, prefFileName: String): PrefStore {
            // The outer check skips the lock once an instance exists. The inner check, done under
            // the lock, stops two threads that both missed from creating two stores for one file.
            if (!instances.containsKey(prefFileName)) {
                synchronized(PrefStore::class.java) {
                    if (!instances.containsKey(prefFileName)) {
                        // Storing applicationContext means the cached instance keeps no reference
                        // to an Activity or other short-lived context.
                        instances[prefFileName] = PrefStore(context.applicationContext, prefFileName)
                    }
                }
            }
            // This is non-null here because the entry was either already present or was just
            // inserted above.
            return instances[prefFileName]!!
        }
    }

    private val sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    val gson = Gson()
    /**
     * One Editor is reused for every write. Each put, remove or clear is applied immediately, so
     * changes do not build up across calls.
     */
    private val editor = sharedPreferences.edit()



    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }


    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }


    fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value).apply()
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }


    fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }


    fun putString(key: String, value: String?) {
        editor.putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }


    fun putStringSet(key: String, value: Set<String>) {
        editor.putStringSet(key, value).apply()
    }

    // Returns a copy, since the set held by SharedPreferences must not be modified
    fun getStringSet(key: String): MutableSet<String> {
        // A missing key yields a new empty set. Because that default is non-null, the !! does not
        // fail for a missing key.
        return sharedPreferences.getStringSet(key, mutableSetOf<String>())!!.toMutableSet()
    }


    /**
     * Subclassing TypeToken keeps the generic HashMap<String, String> type at runtime, so Gson
     * builds a map of the right type.
     */
    internal class StringMapToken : TypeToken<HashMap<String, String>>()
    fun putStringHashMap(key: String, value: HashMap<String, String>) {
        val stringValue = gson.toJson(value)
        editor.putString(key, stringValue).apply()
    }

    fun getStringHashMap(key: String): HashMap<String, String> {
        val json = sharedPreferences.getString(key, null)
        val type = StringMapToken().type

        // For a missing key, null reaches Gson, which returns null, so the result falls back to an
        // empty HashMap.
        return gson.fromJson(json, type) ?: HashMap()
    }


    internal class StringListToken : TypeToken<List<String>>()
    fun putStringList(key: String, value: List<String>) {
        val stringValue = gson.toJson(value)
        editor.putString(key, stringValue).apply()
    }

    fun getStringList(key: String): List<String> {
        val json = sharedPreferences.getString(key, null)
        val type = StringListToken().type

        // A missing key likewise ends in an empty ArrayList; malformed stored JSON makes fromJson
        // throw.
        return gson.fromJson(json, type) ?: ArrayList()
    }


    fun remove(key: String) {
        editor.remove(key).apply()
    }

    fun clear() {
        // Removes every key in this file only; stores for other file names are untouched.
        editor.clear().apply()
    }


    override fun toString(): String {
        // The output looks like "base.pref/key_uuid:abc, key_noti_chat:false, ", with a separator
        // also left after the last entry.
        val builder = StringBuilder(fileName)
        builder.append('/')
        val all = sharedPreferences.all
        for (entry in all.entries) {
            builder.append(entry.key)
            builder.append(":")
            builder.append(entry.value)
            builder.append(", ")
        }
        return builder.toString()
    }
}
