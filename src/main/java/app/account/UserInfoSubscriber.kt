/*
 * Handles a PartnerDetail response for PartnerPresenter: the image strings go to the view and the
 * full image objects go to the presenter.
 */
package app.account

import app.api.ResultBuilder
import com.torroren.base.model.local.ApiError
import com.torroren.base.model.recv.PartnerDetail

class UserInfoSubscriber(
        private val presenter: PartnerPresenter
) : (ResultBuilder<PartnerDetail>) -> Unit {
    /**
     * True only for a non-null error whose code is 3003.
     */
    object UserInfoErrorFilter : (ApiError?) -> Boolean {
        override fun invoke(error: ApiError?): Boolean =
                error != null && error.code == 3003
    }

    override fun invoke(builder: ResultBuilder<PartnerDetail>) {
        builder.success {
            val orderedList: ArrayList<String> = arrayListOf()
            it.images.mapTo(orderedList) { image -> image.image }

            presenter.view?.updateImageList(orderedList)
            // Assigned after the view update, so imageList still returns the old list while
            // updateImageList runs.
            presenter.userImageList = it.images
        }
        builder.httpException(UserInfoErrorFilter)
    }
}
