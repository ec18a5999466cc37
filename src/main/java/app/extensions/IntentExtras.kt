/*
 * Each delegate implements ReadOnlyProperty with Intent as the receiver, so it is meant for
 * extension properties on Intent built through the factory functions at the end. Every property
 * read queries the Intent again, and nothing is cached. When no name is passed, the Kotlin
 * property name is used as the extra key.
 */
package app.extensions

import android.content.Intent
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Property delegates that read Intent extras; the extra key defaults to the property name.
object IntentExtras {


    /**
     * Returns null when the key is absent or holds no Serializable.
     */
    class SerializableExtra<T : Serializable>(
        private val name: String?
    ) : ReadOnlyProperty<Intent, T?> {

        override fun getValue(thisRef: Intent, property: KProperty<*>): T? {
            val key = name ?:  property.name
            @Suppress("UNCHECKED_CAST")
            return thisRef.getSerializableExtra(key) as? T
        }
    }

    class StringExtra(
        private val name: String?
    ) : ReadOnlyProperty<Intent, String?> {

        override fun getValue(thisRef: Intent, property: KProperty<*>): String? {
            val key = name ?:  property.name
            return thisRef.getStringExtra(key)
        }
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    class BooleanExtra(
        private val name: String?,
        private val defaultValue: Boolean
    ) : ReadOnlyProperty<Intent, Boolean> {

        override fun getValue(thisRef: Intent, property: KProperty<*>): Boolean {
            val key = name ?:  property.name
            return thisRef.getBooleanExtra(key, defaultValue)
        }
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    class IntExtra(
        private  val name: String?,
        private  val defaultValue: Int
    ) : ReadOnlyProperty<Intent, Int> {

        override fun getValue(thisRef: Intent, property: KProperty<*>): Int {
            val key = name ?:  property.name
            return thisRef.getIntExtra(key, defaultValue)
        }
    }

    /**
     * The factories' defaults are a null name (use the property name), false for booleans and 0
     * for ints.
     */
    fun <T : Serializable> serializable(name: String? = null): ReadOnlyProperty<Intent, T?> = SerializableExtra(name)
    fun        string(name: String? = null): ReadOnlyProperty<Intent, String?> = StringExtra(name)
    fun        boolean(name: String? = null, defaultValue: Boolean = false): ReadOnlyProperty<Intent, Boolean > = BooleanExtra(name, defaultValue)
    fun        int(name: String? = null, defaultValue: Int = 0): ReadOnlyProperty<Intent, Int> = IntExtra(name, defaultValue)

}
