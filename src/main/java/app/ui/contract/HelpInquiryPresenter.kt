/*
 * Declares a presenter, bound to HelpInquiryView, that holds a help category and sends a message.
 */
package app.ui.contract

import app.dialog.MvpPresenter
import com.torroren.base.model.local.HelpCategory

interface HelpInquiryPresenter : MvpPresenter<HelpInquiryView> {
    fun setCategory(category: HelpCategory)
    fun sendHelp(message: String)
}
