/*
 * Shows the help questions in a RecyclerView, or an empty-history view when there are none. A
 * presenter is created and attached in onViewCreated and detached in onDestroyView, and
 * updateHelpHistoryList is the view callback that fills the adapter. A WriteHelpSuccessEvent on
 * the event bus asks the presenter to fetch the list again, so a request sent from
 * WriteHelpFragment shows up here.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.HelpHistoryPresenterImpl
import app.chat.adapter.HelpHistoryAdapter
import app.dialog.BaseFragment
import app.extensions.setVisible
import app.permission.EventBus
import app.ui.contract.HelpHistoryPresenter
import app.ui.contract.HelpHistoryView
import com.torroren.base.model.event.WriteHelpSuccessEvent
import com.torroren.base.model.recv.Question
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_help_history.*

class HelpHistoryFragment : BaseFragment(), HelpHistoryView {

    private var adapter: HelpHistoryAdapter? = null
    private var presenter: HelpHistoryPresenter? = null

    override fun initBus() {
        // Handled on the main thread; if no presenter exists yet, the safe call drops the refresh
        // request.
        bind(EventBus.listen(WriteHelpSuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presenter?.getHelpList() })
    }

    override fun initView() {
        // Without an attached activity nothing is set up, so adapter stays null and later setList
        // calls do nothing.
        val context = activity ?: return
        adapter = HelpHistoryAdapter(context)
        help_list.layoutManager = LinearLayoutManager(context)
        help_list.adapter = adapter
        val drawable = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(context, app.R.drawable.divider_black_a4)
        // If the drawable can't be resolved, no divider decoration is added at all.
        if (divider != null) {
            drawable.setDrawable(divider)
            help_list.addItemDecoration(drawable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(app.R.layout.fragment_help_history, container, false)
    }

    override fun onDestroyView() {
        // The presenter is detached before the superclass tears down the view.
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HelpHistoryPresenterImpl()
        presenter?.onAttach(this)
    }

    override fun updateHelpHistoryList(list: List<Question>) {
        adapter?.setList(list)
        // The two views get opposite visibility, so an empty list hides help_list and shows
        // no_history.
        help_list.setVisible(list.isNotEmpty())
        no_history.setVisible(list.isEmpty())
    }
}
