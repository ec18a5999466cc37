package app.ui.screens

import com.torroren.base.ui.ImageDetailActivity

// back action for the image detail screen
class ImageDetailBackAction(private val activity: ImageDetailActivity) : () -> Unit {
  /**
   * Delegates to the activity's normal back handling rather than calling finish directly.
   */
  override fun invoke() {
    activity.onBackPressed()
  }
}
