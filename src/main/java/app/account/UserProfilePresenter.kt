package app.account

import app.dialog.BasePresenter
import app.ui.contract.MyInfoView
import app.user.DataManager

class UserProfilePresenter : BasePresenter<MyInfoView>(), app.ui.contract.MyInfoPresenter {

    /**
     * The cached user is used when present; the server is fetched only when no user is cached.
     */
    override fun getMe() {
        val user = DataManager.getUser()
        if (user == null) {
            DataManager.userMe { view?.updateUser(it) }
            return
        }
        view?.updateUser(user)
    }

    override fun onAttach(view: MyInfoView) {
        super.onAttach(view)
        view.initView()
        view.initBus()
    }
}
