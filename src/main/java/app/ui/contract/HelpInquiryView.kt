/*
 * Declares the callbacks for a help inquiry screen: category display, send success, errors and
 * loading state.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.local.HelpCategory

interface HelpInquiryView : MvpView {
    fun initView(category: HelpCategory)
    fun updateCategory(category: HelpCategory)
    fun sendHelpSuccess()
    fun showErrorToast()
    fun showLoadingDialog()
    fun dismissLoadingDialog()

}
