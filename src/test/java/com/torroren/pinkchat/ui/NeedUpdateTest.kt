/*
 * Starts the need-update flow directly through the application object and checks that the intent
 * it starts clears the task. It then opens the screen that intent names, checks its guide and
 * button texts, and checks that the update button opens the app's store page with ACTION_VIEW.
 */
package com.torroren.pinkchat.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.base.BaseApplication
import com.torroren.pinkchat.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NeedUpdateTest {
    @Test
    fun aCallAnswered1002OpensTheUpdateScreenWhoseButtonOpensTheStore() {
        Host.newDevice("update1")
        BaseApplication.instance.goToUpdate() // what ApiObserver does for any call answered 1002
        val intent = shadowOf(Host.app).nextStartedActivity
        // Masking with the flag checks only that CLEAR_TASK is set; other flags may be set as
        // well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val screen = Host.start(intent) as NeedUpdateActivity
        // The guide text is filled in after the screen starts, so the wait lasts until it is no
        // longer empty.
        Host.waitFor { screen.findViewById<TextView>(R.id.guide).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(listOf(screen.getString(R.string.need_update_guide), "Update"), Host.texts(screen))
        screen.findViewById<View>(R.id.update).performClick()
        val store = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.torroren.pinkchat", store.action to store.dataString)
    }
}
