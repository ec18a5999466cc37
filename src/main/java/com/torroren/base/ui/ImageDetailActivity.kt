/*
 * Shows one image full screen in a zoomable PhotoView and shows a toast whenever a screenshot is
 * detected while the screen is in front. The image reference arrives as the "image" extra set by
 * newIntent and is saved again in onSaveInstanceState, so it survives recreation. The screenshot
 * watcher is started in onResume and stopped in onPause, so warnings appear only while the screen
 * is visible.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.torroren.base.R
import app.extensions.onClick
import app.extensions.toast
import app.dialog.BaseActivity
import app.permission.ScreenshotObserver
import app.glide.generated.GlideHelper
import com.github.chrisbanes.photoview.PhotoView

class ImageDetailActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context, image: String): Intent {
            return Intent(context, ImageDetailActivity::class.java).putExtra("image", image)
        }
    }

    private var imageUrl: String? = null

    private val screenshotObserver = ScreenshotObserver(this) {
        showScreenshotWarning()
    }

    fun showScreenshotWarning() {
        toast(R.string.screenshot_warn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_detail)

        // Saved state is read before the intent, so a recreated screen uses the value it stored
        // itself. If neither holds an image, the screen closes at once.
        imageUrl = savedInstanceState?.getString("image") ?: intent.getStringExtra("image")
        if (imageUrl == null) {
            finish()
            return
        }

        findViewById<ImageView>(R.id.back).onClick { finish() }
        GlideHelper.with(this).load(imageUrl).fitCenter().centerInside().into(findViewById<PhotoView>(R.id.image))
    }

    override fun onPause() {
        screenshotObserver.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        screenshotObserver.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("image", imageUrl)
    }
}
