/*
 * Declares a presenter, bound to SignUpView, for sign-up with nickname, gender and age plus region
 * choice.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Region

interface SignUpPresenter : MvpPresenter<SignUpView> {
    fun signUp(nickname: String, gender: Gender?, age: Int)
    fun setSelectedRegion(region: Region)
    fun getAndShowRegionList()
}
