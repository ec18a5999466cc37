/*
 * Lets the user pick a help category and send a written help request through a presenter. The
 * presenter starts with category 0. initView and updateCategory are the view callbacks that show a
 * category, and the picker dialog passes a new choice to presenter.setCategory. On sendHelpSuccess
 * the text box is cleared and a WriteHelpSuccessEvent is posted, which HelpHistoryFragment uses to
 * refresh its list.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.account.HelpPresenter
import app.dialog.BaseFragment
import app.dialog.CustomDialog
import app.extensions.deviceLanguage
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toast
import app.permission.EventBus
import app.ui.contract.HelpInquiryPresenter
import app.ui.contract.HelpInquiryView
import com.torroren.base.model.event.WriteHelpSuccessEvent
import com.torroren.base.model.local.HelpCategory
import kotlinx.android.synthetic.main.fragment_write_help.*
import kotlinx.android.synthetic.main.picker_dialog.view.*
import top.defaults.view.PickerView

class WriteHelpFragment : BaseFragment(), HelpInquiryView {

    private var presenter: HelpInquiryPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(app.R.layout.fragment_write_help, container, false)
    }

    override fun onDestroyView() {
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default category has id 0, matching the first picker entry.
        presenter = HelpPresenter(HelpCategory(0, getString(app.R.string.help_category_0)))
        presenter?.onAttach(this)
    }

    override fun initView(category: HelpCategory) {
        select_category.onClick {
            val context = activity ?: return@onClick
            // The list is rebuilt on each tap, with ids 0 to 3 in picker order.
            val list = ArrayList<HelpCategory>()
            list.add(HelpCategory(0, getString(R.string.help_category_0)))
            list.add(HelpCategory(1, getString(R.string.help_category_1)))
            list.add(HelpCategory(2, getString(R.string.help_category_2)))
            list.add(HelpCategory(3, getString(R.string.help_category_3)))
            val view = LayoutInflater.from(context).inflate(app.R.layout.picker_dialog, null)
            CustomDialog.Builder(context)
                    .setCustomView(view)
                    .setPositiveButton(app.R.string.selecting) {
                        // Reads the picker's current item when the button is pressed and hands
                        // only its HelpCategory to the presenter.
                        presenter?.setCategory(view.picker_view.getSelectedItem(PickerCategoryItem::class.java).category)
                    }.show()

            // Items are set after show(); the picker lives in the inflated view, which already
            // exists before the dialog is built.
            view.picker_view.setItems(list.map { PickerCategoryItem(it) }, ItemSelectedListener)
        }

        send.onClick {
            // Trimming turns input of only spaces into an empty string, so it shows the hint toast
            // and nothing is sent.
            val text = help_detail.text.toString().trim()
            if (text.isEmpty()) {
                toast(app.R.string.write_help_hint)
                return@onClick
            }
            presenter?.sendHelp(text)
        }
        category_text.text = category.category

        val lang = deviceLanguage
        // The English recommendation is shown only when the language code is one of these seven,
        // and is hidden for every other language.
        help_recommend_english.setVisible(lang == "ar" || lang == "bn" || lang == "ms" || lang == "fa" ||
                lang == "jv" || lang == "pa" || lang == "ur")

    }

    override fun sendHelpSuccess() {
        toast(app.R.string.help_send_success)
        help_detail.setText(null)
        /* update history list */
        EventBus.post(WriteHelpSuccessEvent())
    }

    override fun updateCategory(category: HelpCategory) {
        category_text.text = category.category
    }

    /**
     * Wraps a HelpCategory so the picker can show its display string; as a data class, two items
     * with equal categories compare equal.
     */
    data class PickerCategoryItem(val category: HelpCategory) : PickerView.PickerItem {
        override fun getText(): String {
            return category.category
        }
    }

}
