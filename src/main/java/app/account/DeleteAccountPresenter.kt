/*
 * Deletes the account through the API. On success it wipes local settings and user data, then
 * tells the view and returns to the launcher.
 */
package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.prefs.AppSettings
import app.ui.contract.DeleteAccountPresenter as DeleteAccountMvpPresenter
import app.ui.contract.DeleteAccountView
import app.user.UserManager

class DeleteAccountPresenter : BasePresenter<DeleteAccountView>(), DeleteAccountMvpPresenter {


    override fun deleteAccount() {
        UserManager.apiService.deleteMe().subscribeApi {
            success {
                // Clearing runs only inside success, so a failed request keeps local data.
                AppSettings.clear()
                UserManager.removeAll()
                view?.showDeleteAccountSuccess()
                view?.goToLauncher()
            }
        }
    }

    override fun onAttach(view: DeleteAccountView) {
        super.onAttach(view)
        view.initView()
    }
}
