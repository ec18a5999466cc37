/*
 * Checks that choosing an app language in LanguageSettingsActivity stores it in LanguagePrefs and
 * that the next launched screen uses it, while the language entry on the settings tab stays
 * hidden. The Locale and LocaleList defaults are global, so the default captured when the test is
 * built is restored after it, and the stored preference is cleared.
 */
package com.torroren.base.ui

import android.os.LocaleList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.deviceLanguage
import app.friend.list.SettingFragment
import app.friend.list.clickRow
import app.friend.list.mainAs
import app.friend.list.tab
import app.permission.LanguagePrefs
import com.torroren.pinkchat.R
import host.Host
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageSettingsActivityTest {
    private val locale = Locale.getDefault()

    @After
    fun systemLanguageAgain() {
        LanguagePrefs.set(Host.app, null)
        Locale.setDefault(locale)
        LocaleList.setDefault(LocaleList(locale))
    }

    @Test
    fun theChosenAppLanguageIsKeptAndAppliedToTheScreensWhileItsEntryStaysHidden() {
        val (_, main) = mainAs("lg1", "Melg")
        assertEquals(View.GONE, main.tab<SettingFragment>().requireView().findViewById<View>(R.id.language).visibility)

        val screen = Host.start(LanguageSettingsActivity.newIntent(Host.app))
        val restart = TestScheduler() // held: the restart ends the process
        // Every request for the computation scheduler gets the held TestScheduler, whose time is
        // never advanced, so work the row tap schedules there does not run.
        RxJavaPlugins.setComputationSchedulerHandler { restart }
        try {
            // Row 1 is the Korean entry, as the stored Locale("ko") confirms.
            clickRow(screen.findViewById<RecyclerView>(R.id.list), 1, R.id.container)
        } finally {
            // Reset in finally so the normal scheduler comes back even if the click throws.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        assertEquals(Locale("ko", ""), LanguagePrefs.get(Host.app))

        val next = Host.launch()
        // Both the new screen's configuration and deviceLanguage report ko.
        assertEquals("ko", next.resources.configuration.locales[0].language)
        assertEquals("ko", deviceLanguage)
    }
}
