/*
 * Declares the callbacks that show a list of past help questions or an error.
 */
package app.ui.contract

import app.dialog.MvpView
import com.torroren.base.model.recv.Question

interface HelpHistoryView : MvpView {
    fun initView()
    fun updateHelpHistoryList(questionList: List<Question>)
    fun showErrorToast()
    fun initBus()
}
