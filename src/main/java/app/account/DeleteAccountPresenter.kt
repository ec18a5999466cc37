package app.account

import app.api.subscribeApi
import app.dialog.BasePresenter
import app.prefs.AppSettings
import app.ui.contract.DeleteAccountMvpPresenter
import app.ui.contract.DeleteAccountView
import app.user.DataManager

class DeleteAccountPresenter : BasePresenter<DeleteAccountView>(), DeleteAccountMvpPresenter {


    override fun deleteAccount() {
        DataManager.apiService.deleteMe().subscribeApi {
            success {
                // Local settings and cached data are wiped only after the server confirms
                // deletion, then the user is sent back to the launcher.
                AppSettings.clear()
                DataManager.removeAll()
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
