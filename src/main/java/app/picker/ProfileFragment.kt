/*
 * Shows one profile image from a URL passed in the fragment arguments, or a placeholder view when
 * that URL is null or empty. The image is blurred while the current user has no images of their
 * own. Tapping it opens ImageDetailActivity, or for such users a dialog that leads to profile
 * editing. A UserChangedEvent on the bus runs UserChangedListener, which reloads the image so the
 * blur follows changes to the current user.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import com.torroren.base.model.event.UserChangedEvent
import com.torroren.base.ui.EditProfileActivity
import com.torroren.base.ui.ImageDetailActivity
import com.bumptech.glide.load.MultiTransformation
import app.dialog.BaseFragment
import app.extensions.dialog
import app.extensions.onClick
import app.extensions.setVisible
import app.permission.EventBus
import app.user.UserManager
import app.glide.generated.GlideHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_profile.*

class ProfileFragment : BaseFragment() {

    var imageUrl: String? = null

    companion object {

        /**
         * Values go through arguments, which Android restores when it recreates the fragment.
         */
        fun newInstance(imageUrl: String?, position: Int): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString("image_url", imageUrl)
            args.putInt("image_position", position)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(app.R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageUrl = arguments?.getString("image_url")

        no_image.setVisible(imageUrl.isNullOrEmpty())
        image.setVisible(!imageUrl.isNullOrEmpty())

        if (!imageUrl.isNullOrEmpty()) {
            loadImage(imageUrl)
        }

        // A null URL makes the click do nothing. The profile check comes before the empty-URL
        // check, so a user without images gets the dialog even when this page's URL is empty.
        container.onClick {
            imageUrl?.let {
                val context = activity ?: return@onClick
                val user = UserManager.user
                if (user?.images.isNullOrEmpty()) {
                    showNeedProfileDialog()
                    return@onClick
                } else {
                    if (it.isEmpty()) return@onClick
                    startActivity(ImageDetailActivity.newIntent(context, it))
                }
            }
        }

        bind(EventBus.listen(UserChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserChangedListener(this))
        )
    }

    fun loadImage(url: String?) {
        val user = UserManager.user
        val images = user?.images
        // A null user counts as having no images, so the image is blurred as well as
        // centre-cropped.
        val multiTransformation = if (images.isNullOrEmpty()) {
            MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), jp.wasabeef.glide.transformations.BlurTransformation())
        } else {
            MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop())
        }
        GlideHelper.with(this)
                .load(url)
                .fitCenter()
                .transform(multiTransformation)
                .into(image)
    }

    fun showNeedProfileDialog() {
        dialog {
            message(R.string.partner_detail_need_my_profile)
            negative(R.string.cancel)
            positive(R.string.confirm) {
                // The fragment may be detached by the time the button is pressed; then nothing is
                // started.
                val context = activity ?: return@positive
                startActivity(EditProfileActivity.newIntent(context))
            }
        }
    }

}
