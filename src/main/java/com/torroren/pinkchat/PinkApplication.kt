package com.torroren.pinkchat

import app.base.BaseApplication
import app.config.AppConfig
import com.app.chat.config.AdConfig
import com.torroren.pinkchat.ui.NeedUpdateActivity

class PinkApplication : BaseApplication() {
    /**
     * AdConfig supplies this app's AppConfig to the shared base application.
     */
    override fun getConfig(): AppConfig = AdConfig
    override fun getAppPackageName(): String  = "com.torroren.pinkchat"
    /**
     * Called by the base application to open the forced-update screen.
     */
    override fun goToUpdate() {
        startActivity(NeedUpdateActivity.newIntent(this))
    }
}
