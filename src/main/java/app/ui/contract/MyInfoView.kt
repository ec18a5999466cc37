/*
 * Declares the callbacks that set up and refresh a screen showing the current user.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.User

interface MyInfoView : MvpView {
    fun initView()
    fun updateUser(user: User)
    fun initBus()
}
