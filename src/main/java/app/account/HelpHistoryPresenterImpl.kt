/*
 * Loads the user's list of help questions as soon as a view attaches and hands the list to that
 * view. Attaching first prepares the view and its bus, then starts the fetch. The request runs on
 * the IO scheduler and its result is delivered on the main thread.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.ui.contract.HelpHistoryPresenter
import app.ui.contract.HelpHistoryView
import app.user.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HelpHistoryPresenterImpl : BasePresenter<HelpHistoryView>(), HelpHistoryPresenter {

    override fun onAttach(view: HelpHistoryView) {
        super.onAttach(view)
        view.initView()
        view.initBus()
        // The fetch starts only after initView and initBus, so the view is set up before any list
        // can reach it.
        getHelpList()
    }

    override fun getHelpList() {
        UserManager.apiService.getQuestionList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi {
                success {
                    // Nothing happens when no view is set at the moment the response arrives.
                    view?.updateHelpHistoryList(it)
                }
            }
    }
}
