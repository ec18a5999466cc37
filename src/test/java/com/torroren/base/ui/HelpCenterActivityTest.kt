/*
 * Checks the help center reached from the settings tab. It refuses an empty question, lets the
 * user pick a category and send a question, then lists that question in the history as waiting
 * and, once the fake server answers, as answered with the reply. firstRow reads the first bound
 * row of the history list and adds the reply only when its wrapper is visible. An unanswered row
 * gives three strings; an answered, expanded row gives four.
 */
package com.torroren.base.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.friend.list.*
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.MainActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import top.defaults.view.PickerView

@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {
    private fun helpCenter(main: MainActivity): HelpCenterActivity {
        main.tab<SettingFragment>().requireView().findViewById<View>(R.id.help_center).performClick()
        return Host.follow(main) as HelpCenterActivity
    }

    /** Category, status, question and (when shown) reply of the first history row. */
    private fun firstRow(list: RecyclerView, expand: Boolean = false): List<String> {
        // Expanding clicks row 0's container first so the reply wrapper can be visible before the
        // row is read.
        if (expand) clickRow(list, 0, R.id.container)
        val h = bound(list, 0)
        return listOf(R.id.category, R.id.status, R.id.message).map { h.findViewById<TextView>(it).text.toString() } +
            listOfNotNull(h.findViewById<TextView>(R.id.comment).text.toString().takeIf { h.findViewById<View>(R.id.comment_wrapper).visibility == View.VISIBLE })
    }

    @Test
    fun aQuestionIsSentInItsCategoryAndTheHistoryListsItWithItsAnswer() {
        val (me, main) = mainAs("hc1", "Asker")
        val help = helpCenter(main)
        help.findViewById<View>(R.id.send).performClick()
        assertEquals("Please write your question.", ShadowToast.getTextOfLatestToast())

        help.findViewById<View>(R.id.select_category).performClick()
        // Picker position 2 is the category shown as "Report a user" in the default locale.
        dialogWith("Select").apply { findViewById<PickerView>(R.id.picker_view).setSelectedItemPosition(2) }.click("Select")
        assertEquals("Report a user", help.findViewById<TextView>(R.id.category_text).text)
        help.findViewById<EditText>(R.id.help_detail).setText("Someone is rude")
        Host.settle(600) // a button takes one click in half a second
        help.findViewById<View>(R.id.send).performClick()
        // After a send the screen moves its pager to the history page, and the wait ends there.
        Host.waitFor { help.findViewById<ViewPager>(R.id.view_pager).currentItem.takeIf { it == HelpCenterActivity.POSITION_HISTORY } }
        assertEquals("Your question was sent.", ShadowToast.getTextOfLatestToast())
        val history = help.findViewById<RecyclerView>(R.id.help_list)
        Host.waitFor { history.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(listOf("Report a user", "Waiting", "Someone is rude"), firstRow(history))

        // Answers on the server directly, using the question id read from the API; a new main
        // screen then reopens the help center so the list is loaded again.
        Host.server.answerQuestion(me.api.getQuestionList().blockingGet()[0].id, "We blocked them")
        val history2 = helpCenter(Host.launch() as MainActivity).findViewById<RecyclerView>(R.id.help_list)
        Host.waitFor { history2.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(listOf("Report a user", "Answered", "Someone is rude", "We blocked them"), firstRow(history2, expand = true))
    }
}
