/*
 * getMe shows the cached current user when there is one; otherwise it fetches the user through
 * UserManager.userMe and updates the view in the callback. Attaching a view initialises the view
 * and then its bus.
 */
package app.account

import app.dialog.BasePresenter
import app.ui.contract.MyInfoView
import app.user.UserManager

class UserProfilePresenter : BasePresenter<MyInfoView>(), app.ui.contract.MyInfoPresenter {

    override fun getMe() {
        val user = UserManager.user
        if (user == null) {
            UserManager.userMe({ view?.updateUser(it) })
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
