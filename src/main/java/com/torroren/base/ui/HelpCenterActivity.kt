/*
 * Shows help in two tabs, one for writing a request and one for history, behind a toolbar whose
 * back button finishes the activity. When a `WriteHelpSuccessEvent` arrives on the `EventBus`, the
 * pager switches to the history tab on the main thread.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.torroren.base.R
import com.torroren.base.model.event.WriteHelpSuccessEvent
import app.chat.adapter.TabPagerAdapter
import app.dialog.BaseActivity
import app.picker.HelpHistoryFragment
import app.picker.WriteHelpFragment
import app.permission.EventBus
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.support.v7.widget.navigationClicks
import io.reactivex.android.schedulers.AndroidSchedulers

class HelpCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)

        findViewById<Toolbar>(R.id.toolbar).navigationClicks()
                .subscribe { finish() }
                .bind()

        // The order of `addFragment` sets the tab indexes, which must match `POSITION_WRITE` (0)
        // and `POSITION_HISTORY` (1). Reordering these calls would make `moveToPage` open the
        // wrong tab.
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(WriteHelpFragment(), getString(R.string.help_write_title))
        adapter.addFragment(HelpHistoryFragment(), getString(R.string.help_history_title))

        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        // `observeOn` the main thread is needed because the `ViewPager` page change must run on
        // the UI thread.
        EventBus.listen(WriteHelpSuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { moveToPage(POSITION_HISTORY) }
                .bind()
    }

    /**
     * The position must be a valid adapter index, 0 or 1 here.
     */
    fun moveToPage(position: Int) {
        findViewById<ViewPager>(R.id.view_pager).currentItem = position
    }

    companion object {
        const val POSITION_WRITE = 0
        const val POSITION_HISTORY = 1

        fun newIntent(context: Context): Intent = Intent(context, HelpCenterActivity::class.java)
    }
}
