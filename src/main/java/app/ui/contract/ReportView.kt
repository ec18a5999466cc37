/*
 * Declares the callbacks for a report screen: setup with a user name, success and loading.
 */
package app.ui.contract

import app.dialog.MvpView

interface ReportView : MvpView {
    fun initView(userName: String)
    fun showReportSuccess()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
