/*
 * Declares a presenter, bound to ReportView, that exposes the reported user and sends a report.
 */
package app.ui.contract

import app.dialog.MvpPresenter

interface ReportPresenter : MvpPresenter<ReportView> {
    val userId: String
    val userName: String
    fun sendReport(reportType: Int, message: String)
}
