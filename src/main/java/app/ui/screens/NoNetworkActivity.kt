/*
 * A base screen for when there is no network. Its only control is a retry button: a tap calls the
 * subclass's launcher navigation and then closes this screen.
 */
package app.ui.screens

import android.os.Bundle
import android.widget.TextView
import app.base.LayoutIds
import app.base.ViewIds
import app.dialog.BaseActivity
import app.extensions.onClick

abstract class NoNetworkActivity: BaseActivity() {

    /**
     * Subclasses supply the destination; it runs on each retry tap, before this activity finishes.
     */
    abstract fun goToLauncher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_no_network)

        // This lookup only works after setContentView, because the TextView comes from that
        // layout.
        val retryView = findViewById<TextView>(ViewIds.retry_button)
        retryView.onClick {
            goToLauncher()
            finish()
        }
    }

}
