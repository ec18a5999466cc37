/*
 * Presents the help inquiry screen. It holds the selected category, shows it to the view on attach
 * and whenever it changes, and sends the question text with that category's id. A loading dialog
 * stays open for the length of the request.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.HelpInquiryPresenter
import app.ui.contract.HelpInquiryView
import app.user.UserManager
import com.torroren.base.model.local.HelpCategory
import com.torroren.base.model.send.RequestSendQuestion
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class HelpPresenter(var selectedCategory: HelpCategory) : BasePresenter<HelpInquiryView>(), HelpInquiryPresenter {

    override fun setCategory(category: HelpCategory) {
        this.selectedCategory = category
        view?.updateCategory(category)
    }

    /**
     * Uses whichever category was set last. On success the view is told, and onTerminate closes
     * the dialog whether the request succeeds or fails.
     */
    override fun sendHelp(text: String) {
        view?.showLoadingDialog()
        UserManager.apiService.sendQuestion(RequestSendQuestion(selectedCategory.id, text))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(onTerminate = {
                view?.dismissLoadingDialog()
            }) {
                success {
                    view?.sendHelpSuccess()
                }
            }
    }

    override fun onAttach(view: HelpInquiryView) {
        super.onAttach(view)
        view.initView(selectedCategory)
    }

}
