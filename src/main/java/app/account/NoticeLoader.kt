/*
 * Applies a list of event notices to the friend-list presenter. Text banners with content replace
 * the presenter's banner list, and the first of them goes to the view. Popup notices whose ids are
 * not in the stored shown set are displayed. HTTP and other failures return true and take no
 * visible action.
 */
package app.account

import app.api.ResultBuilder
import app.prefs.AppSettings
import com.torroren.base.model.recv.EventNotice

class NoticeLoader(private val presenter: FriendListPresenter) : (ResultBuilder<List<EventNotice>>) -> Unit {

    override fun invoke(builder: ResultBuilder<List<EventNotice>>) {
        builder.success { eventList ->

            presenter.noticeBannerList.clear()
            // The list is cleared first, so a response with no qualifying banner leaves it empty
            // and updateNotice receives null.
            with(eventList.filter { it.type == EventNotice.Type.BANNER_TEXT.value && !it.content.isNullOrEmpty() }) {
                forEach {
                    presenter.noticeBannerList.add(it)
                }
                presenter.view?.updateNotice(presenter.noticeBannerList.firstOrNull())
            }

            with(AppSettings.getShownEventSet()) {
                eventList.forEach {
                    // Only the stored set is checked here; this loader never adds ids to it.
                    if (it.type == EventNotice.Type.POPUP_TEXT.value && !contains(it.id)) {
                        presenter.view?.showEventPopup(it)
                    }
                }
            }
        }
        builder.httpException {
            true
        }
        builder.nonHttpException {
            true
        }
    }
}
