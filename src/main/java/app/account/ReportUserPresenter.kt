/*
 * Reports the user given at construction, with the reason and an optional free-text detail. On
 * success it posts a FriendDeleteEvent for that user and shows a success message. Attaching a view
 * passes the user name into initView.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.permission.EventBus
import app.ui.contract.ReportPresenter
import app.ui.contract.ReportView
import app.user.UserManager
import com.torroren.base.model.event.FriendDeleteEvent
import com.torroren.base.model.local.ReportType
import com.torroren.base.model.send.RequestReportUser

class ReportUserPresenter(override val userId: String, override val userName: String) :
    BasePresenter<ReportView>(), ReportPresenter {

    override fun sendReport(reason: Int, etc_detail: String) {
        view?.showLoadingDialog()
        UserManager.apiService.reportUser(
            RequestReportUser(
                userId,
                reason,
                if (reason == ReportType.Etc.category) etc_detail else null
            )
        )
            .subscribeApi(init = {
                success {
                    // The event is posted before the success message, so subscribers learn about
                    // the reported user even if the view is already detached.
                    EventBus.post(FriendDeleteEvent(userId))
                    view?.showReportSuccess()
                }
            }, onTerminate = { view?.dismissLoadingDialog() })
    }

    override fun onAttach(view: ReportView) {
        super.onAttach(view)
        view.initView(userName)
    }
}
