/*
 * Base Application that publishes itself as a static instance, opens the Room database and starts
 * crash reporting in onCreate. Before any of that runs, it applies a saved language to the base
 * context.
 */
package app.base

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.extensions.wrap
import app.permission.LanguagePrefs
import androidx.room.Room
import com.torroren.base.data.database.BaseDatabase
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric
import io.fabric.sdk.android.SilentLogger

abstract class BaseApplication : Application() {

    companion object {
        var database: BaseDatabase? = null
        /**
         * Assigned in onCreate; because it is lateinit, reading it earlier throws.
         */
        lateinit var instance: BaseApplication
    }

    abstract val config: AppConfig
    abstract fun goToUpdate()
    abstract val appPackageName: String

    fun initDatabase() {
        database = Room
            .databaseBuilder(this, BaseDatabase::class.java, "chat.db")
            .build()
    }

    public override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so instance is not yet set here; when no language is saved, the
        // context is passed through unwrapped.
        super.attachBaseContext(LanguagePrefs.get(base)?.let { base.wrap(it) } ?: base)
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that anything reached from initDatabase onward can read instance.
        instance = this
        initDatabase()

        val crashlyticsKit: Crashlytics = Crashlytics.Builder()
            .core(CrashlyticsCore.Builder().build())
            .build()

        // Initialize Fabric with Crashlytics and Answers, non-debuggable and with silent logging.
        Fabric.with(Fabric.Builder(this)
            .kits(crashlyticsKit, Answers())
            .logger(SilentLogger())
            .debuggable(false)
            .build())

    }

    override fun onTerminate() {
        // Cleared after closing so that later readers of database get null rather than a closed
        // database.
        database?.close()
        database = null
        super.onTerminate()
    }
}
