/*
 * Shows the user's friends in a three-column grid, with swipe-to-refresh, paging at the bottom and
 * a bottom-sheet language picker. A presenter is created in onViewCreated and detached in
 * onDestroyView. It is asked for friends with null to reload, or with the adapter's last partner
 * to get the next page. It answers through setFriendList, which replaces the list, or
 * addFriendList, which appends to it. Bus events for language, gender and friend deletion either
 * reload the grid or remove one cell.
 */
package app.friend.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torroren.base.model.event.FriendDeleteEvent
import com.torroren.base.model.event.GenderChangedEvent
import com.torroren.base.model.event.LanguageChangedEvent
import com.torroren.base.model.event.MainTabMoveEvent
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatActivity
import com.torroren.pinkchat.ui.MainActivity
import com.torroren.pinkchat.ui.SendMessagePartnerDetailActivity
import app.account.ProfileImagePresenterImpl
import app.chat.adapter.LanguageAdapter
import app.chat.list.PartnerAdapter
import app.config.AppConstants
import app.dialog.BaseFragment
import app.prefs.AppSettings
import app.extensions.dialog
import app.extensions.getDisplayLanguage
import app.extensions.getSelectedLanguage
import app.extensions.onClick
import app.extensions.setVisible
import app.permission.EventBus
import app.ui.contract.ProfileImagePresenter
import app.ui.contract.SendMessageView
import app.ui.dialog.showInsufficientPointDialog
import app.ui.ids.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class FriendListFragment : BaseFragment(), SendMessageView {

	companion object {
		/**
		 * The grid spacing decoration divides positions by this column count too.
		 */
		const val GRID_COLUMN_COUNT = 3
	}

	/**
	 * Nullable, so requests made before onViewCreated or after detaching do nothing.
	 */
	private var presenter: ProfileImagePresenter? = null
	private var adapter: PartnerAdapter? = null
	/**
	 * The scroll stream in initView reads this with !!, so it must be assigned before that stream
	 * subscribes.
	 */
	private var layoutManager: GridLayoutManager? = null
	/**
	 * Kept so the sheet can be dismissed when it is reopened, when a language is picked and when
	 * the view is destroyed.
	 */
	private var languageDialog: BottomSheetDialog? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_grid, container, false)
	}

	override fun onDestroyView() {
		// Dismissed before the view goes away so the sheet does not outlive the fragment's window.
		languageDialog?.dismiss()
		presenter?.onDetach()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter = ProfileImagePresenterImpl()
		presenter?.onAttach(this)
	}

	override fun initView() {
		val context = activity
		if (context != null) {
			requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_layout).setOnRefreshListener {
				// Reloads with null rather than the last partner, so the result replaces the grid
				// through setFriendList.
				presenter?.getFriendList(null)
				// The spinner is cleared at once instead of waiting for the presenter's reply.
				requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_layout).isRefreshing = false
			}

			requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_layout).setColorSchemeResources(R.color.main_blue)

			// The spacing decoration uses the same column count to work out each cell's column and
			// row.
			layoutManager = GridLayoutManager(context, GRID_COLUMN_COUNT)
			requireView().findViewById<RecyclerView>(ResourceIds.friend_list).layoutManager = layoutManager
			requireView().findViewById<RecyclerView>(ResourceIds.friend_list).addItemDecoration(GridSpacingDecoration(context))

			// A tap on a cell opens that partner's detail screen through showDetail.
			adapter = PartnerAdapter(context, this::showDetail)
			requireView().findViewById<RecyclerView>(ResourceIds.friend_list).adapter = adapter

			// Loads the next page once the last item has scrolled into view
			bind(
				RxRecyclerView.scrollEvents(requireView().findViewById<RecyclerView>(ResourceIds.friend_list))
					.map { layoutManager!! }
					.flatMap { lm ->
						Observable.just(lm.findLastVisibleItemPosition())
					}
					.filter { lastVisiblePosition ->
						lastVisiblePosition == ((adapter?.itemCount ?: 0) - 1)
					}
					.subscribe {
						// Runs when the last visible position equals itemCount - 1; with 30 items
						// that is position 29. The request passes the adapter's last partner so
						// the presenter can continue after it.
						presenter?.getFriendList(adapter?.getLastPartner())
					}
			)
		}

		// Shows the display name of the saved language from LANGUAGE_LIST; if there is no activity
		// the text is set to null.
		requireView().findViewById<TextView>(ResourceIds.language).text = (activity)?.let { it.getDisplayLanguage(getSelectedLanguage(AppConstants.LANGUAGE_LIST)) }
		requireView().findViewById<TextView>(ResourceIds.language).onClick {
			showLanguageList()
		}
	}

	override fun initBus() {
		bind(
			EventBus.listen(LanguageChangedEvent::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { language ->
					requireView().findViewById<TextView>(ResourceIds.language).text = language.displayLangauge

					// onLanguageSelected posts this same event, so a choice made here also reloads
					// this grid from the start.
					presenter?.getFriendList(null)
				}
		)

		// Removes only the deleted user's cell from the adapter, with no reload from the
		// presenter.
		bind(
			EventBus.listen(FriendDeleteEvent::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { event ->
					adapter?.deleteFriend(event.userId)
				}
		)

		bind(
			EventBus.listen(GenderChangedEvent::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					// The event's payload is not used; any gender change reloads the list from the
					// start.
					presenter?.getFriendList(null)
				}
		)
	}


	override fun setFriendList(list: List<Partner>) {
		adapter?.setList(list)

		// An empty result hides the grid and shows the no_friend layout; any other result does the
		// reverse.
		requireView().findViewById<RecyclerView>(ResourceIds.friend_list).setVisible(list.isNotEmpty())
		requireView().findViewById<LinearLayout>(ResourceIds.no_friend).setVisible(list.isEmpty())
	}

	override fun addFriendList(list: List<Partner>) {
		// Appends a page without touching visibility, since the grid is already showing.
		adapter?.addList(list)
	}

	private fun showDetail(partner: Partner) {
		// Does nothing once the fragment is detached from its activity.
		val context = activity ?: return

		startActivity(SendMessagePartnerDetailActivity.newIntent(context, partner))
	}

	override fun showInsufficientPoint() {
		activity?.showInsufficientPointDialog()
	}

	override fun sendMessageSuccess(chatRoom: ChatRoom) {
		// The negative button only closes the dialog. The positive button switches the main screen
		// to the chat tab and then opens the new room.
		dialog {
			title(R.string.send_message_success_title)
			message(R.string.send_message_success_msg)
			negative(R.string.confirm)
			positive(R.string.move_to_chat) {
				EventBus.post(MainTabMoveEvent(MainActivity.POSITION_CHAT))

				val context = activity
				if (context != null) {
					startActivity(ChatActivity.newIntent(context, chatRoom))
				}
			}
		}
	}

	private fun showLanguageList() {
		val context = activity ?: return

		// Any sheet that is already open is closed before a new one replaces it in languageDialog.
		languageDialog?.dismiss()

		languageDialog = BottomSheetDialog(context)
		val view = LayoutInflater.from(context).inflate(R.layout.bottom_list_dialog, null)

		val adapter = LanguageAdapter(context, this::onLanguageSelected)
		adapter.setList(AppConstants.LANGUAGE_LIST)
		// The saved language is marked as selected in the list.
		adapter.setSelectedLanguage(getSelectedLanguage(AppConstants.LANGUAGE_LIST))

		view.findViewById<RecyclerView>(ResourceIds.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		view.findViewById<RecyclerView>(ResourceIds.list).adapter = adapter

		languageDialog?.setContentView(view)
		languageDialog?.show()
	}

	/**
	 * first is the display name and second is the language code. A null code closes the sheet and
	 * changes nothing.
	 */
	fun onLanguageSelected(language: Pair<String, String?>) {
		val displayLangauge = language.first
		val langauge = language.second
		languageDialog?.dismiss()

		if (langauge == null) {
			return
		}

		// The setting is saved before the event is posted, so listeners that reload will see the
		// new language.
		AppSettings.setLanguage(langauge)

		requireView().findViewById<TextView>(ResourceIds.language).text = displayLangauge

		EventBus.post(LanguageChangedEvent(displayLangauge))
	}
}
