/*
 * Supplies what BaseApplication asks for: AdConfig as its config, the package name, and
 * NeedUpdateActivity as the target of goToUpdate.
 */
package com.torroren.pinkchat

import app.base.BaseApplication
import app.config.AppConfig
import app.ads.AdConfig
import com.torroren.pinkchat.ui.NeedUpdateActivity

class PinkApplication : BaseApplication() {
    override val config: AppConfig get() = AdConfig
    override val appPackageName: String get() = "com.torroren.pinkchat"
    override fun goToUpdate() {
        startActivity(NeedUpdateActivity.newIntent(this))
    }
}
