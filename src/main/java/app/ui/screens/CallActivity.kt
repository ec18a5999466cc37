package app.ui.screens

import app.dialog.BaseActivity

/**
 * Call screen type the notification handler checks for; the app has no call feature.
 */
abstract class CallActivity : BaseActivity()
