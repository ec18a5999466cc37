/*
 * Shows a paged, pull-to-refresh list of partners and acts as the view half of a friend-list
 * presenter, which it creates and attaches in onViewCreated and detaches in onDestroyView. The
 * presenter answers through setFriendList, addFriendList and the dialog methods below. EventBus
 * events for favorites, the user, deletions, language and gender either patch the adapter or ask
 * the presenter for the list again from the start. Scrolling to the adapter's last item requests
 * the next page, using the last partner as the cursor. The language bottom sheet saves the choice
 * to AppSettings and posts LanguageChangedEvent, which this fragment's own subscription then uses
 * to reload.
 */
package app.friend.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torroren.base.model.event.FavoriteUpdatedEvent
import com.torroren.base.model.event.FriendDeleteEvent
import com.torroren.base.model.event.GenderChangedEvent
import com.torroren.base.model.event.LanguageChangedEvent
import com.torroren.base.model.event.UserChangedEvent
import com.torroren.base.model.local.DeepLink
import com.torroren.base.model.local.Gender
import com.torroren.base.model.event.MainTabMoveEvent
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.EventNotice
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatActivity
import com.torroren.pinkchat.ui.MainActivity
import com.torroren.pinkchat.ui.SendMessagePartnerDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView

import app.dialog.BaseFragment
import app.chat.adapter.LanguageAdapter
import app.chat.list.FriendListAdapter
import app.config.AppConstants
import app.extensions.dialog
import app.extensions.getDisplayLanguage
import app.extensions.getSelectedLanguage
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toast
import app.extensions.toUri
import app.permission.EventBus
import app.prefs.AppSettings
import app.ui.contract.FriendListPresenter
import app.ui.contract.FriendListView
import app.ui.dialog.showInsufficientPointDialog
import app.ui.dialog.startDeepLink
import app.ui.ids.ResourceIds
import app.account.FriendListPresenter as FriendListPresenterImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class FriendFragment : BaseFragment(), FriendListView {
    var adapter: FriendListAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var presenter: FriendListPresenter? = null
    /**
     * Kept as a field so an open sheet can be dismissed before a new one replaces it, and again
     * when the view is destroyed.
     */
    private var languageDialog: BottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_friend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made for each view; onAttach hands it this fragment so its results
        // come back through the FriendListView methods.
        presenter = FriendListPresenterImpl()
        presenter?.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the favorites and the gender selector's visibility pick up
        // changes made while another screen was in front.
        presenter?.getFavoriteList()
        view?.findViewById<LinearLayout>(ResourceIds.gender_selector)?.setVisible(AppSettings.isHiddenGenderFilter().not())
    }

    override fun onDestroyView() {
        // The sheet is dismissed first so it cannot outlive the view it was opened from; the
        // presenter is then detached before the base teardown.
        languageDialog?.dismiss()
        presenter?.onDetach()
        super.onDestroyView()
    }

    /**
     * Each handler is moved to the main thread because it touches the adapter or views, and each
     * subscription is handed to bind.
     */
    override fun initBus() {
        EventBus.listen(FavoriteUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter?.updateFriendList()
                }
                .let(::bind)

        EventBus.listen(UserChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter?.updateMe(it.user)
                }
                .let(::bind)

        EventBus.listen(FriendDeleteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter?.deleteFriend(it.userId)
                }
                .let(::bind)

        EventBus.listen(LanguageChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This event is also posted by onLanguageSelected, so a choice made here sets
                    // the label a second time and triggers the reload below.
                    view?.findViewById<TextView>(ResourceIds.language)?.text = it.displayLangauge
                    // Passing null rather than a partner asks for the list from the start, unlike
                    // the paging call that passes the last partner.
                    presenter?.getFriendList(null)
                }
                .let(::bind)

        EventBus.listen(GenderChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    presenter?.getFriendList(null)
                }
                .let(::bind)
    }

    override fun initView() {
        activity?.let {
            // showDetailProfile is passed as the item-click callback, so tapping a partner opens
            // the detail screen.
            adapter = FriendListAdapter(it, ::showDetailProfile)
            adapter?.updateLanguage(it.getDisplayLanguage(getSelectedLanguage(AppConstants.LANGUAGE_LIST)))
            layoutManager = LinearLayoutManager(it)

            view?.findViewById<RecyclerView>(ResourceIds.friend_list)?.setLayoutManager(layoutManager)
            view?.findViewById<RecyclerView>(ResourceIds.friend_list)?.adapter = adapter
            view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_layout)?.setOnRefreshListener(FriendListRefreshListener(this))
            view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_layout)?.setColorSchemeResources(R.color.main_blue)

            // Paging pipeline: every scroll event reads the current last visible position, and
            // only a position the adapter reports as its last object lets a request through.
            view?.findViewById<RecyclerView>(ResourceIds.friend_list)
                ?.let { recyclerView -> RxRecyclerView.scrollEvents(recyclerView) }
                ?.map {
                    // The nullable field is cast here, so the pipeline relies on layoutManager
                    // having been set a few lines above.
                    layoutManager as LinearLayoutManager
                }
                ?.flatMap { layoutManager: LinearLayoutManager ->
                    Observable.just(layoutManager.findLastVisibleItemPosition())
                }
                ?.filter { lastVisibleItem: Int ->
                    adapter?.isLastObject(lastVisibleItem) ?: false
                }
                ?.subscribe {
                    // getLastPartner serves as the cursor, and the presenter's reply arrives
                    // through addFriendList.
                    presenter?.getFriendList(adapter?.getLastPartner())
                }
                ?.let(::bind)
        }
        // 성별
        view?.findViewById<TextView>(ResourceIds.male)?.onClick { presenter?.changeGender(Gender.MAN) }
        // A null gender stands for all genders.
        view?.findViewById<TextView>(ResourceIds.all_gender)?.onClick { presenter?.changeGender(null) }
        view?.findViewById<TextView>(ResourceIds.female)?.onClick { presenter?.changeGender(Gender.WOMAN) }
        // 언어
        view?.findViewById<TextView>(ResourceIds.language)?.text = activity?.getDisplayLanguage(getSelectedLanguage(AppConstants.LANGUAGE_LIST))
        view?.findViewById<TextView>(ResourceIds.language)?.onClick {
            activity?.let {
                // Any sheet that is still open is closed first, so taps never stack more than one
                // sheet.
                languageDialog?.dismiss()
                languageDialog = BottomSheetDialog(it)

                // This local view shadows the fragment's view; everything up to setContentView
                // works on the sheet's layout.
                val view = LayoutInflater.from(it).inflate(R.layout.bottom_list_dialog, null)
                val adapter = LanguageAdapter(it, ::onLanguageSelected).apply {
                    setList(AppConstants.LANGUAGE_LIST)
                    setSelectedLanguage(getSelectedLanguage(AppConstants.LANGUAGE_LIST))
                }
                view.findViewById<RecyclerView>(ResourceIds.list).apply {
                    // Inside apply, layoutManager and this.adapter are the RecyclerView's own
                    // properties, and adapter on the right is the local LanguageAdapter, not the
                    // fragment's fields.
                    layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                    this.adapter = adapter
                }
                languageDialog?.setContentView(view)
                languageDialog?.show()
            }
        }
        // 이벤트
        view?.findViewById<LinearLayout>(ResourceIds.notice_wrapper)?.onClick {
            presenter?.onClickNotice()
        }
        view?.findViewById<TextView>(ResourceIds.notice_content)?.onClick {
            presenter?.onClickNotice()
        }
    }

    fun showDetailProfile(partner: Partner) {
        val activity = activity ?: return
        startActivity(SendMessagePartnerDetailActivity.newIntent(activity, partner))
    }

    /**
     * Interface members this screen has no use for are left empty.
     */
    override fun changeGender(gender: Gender?) {
        // NO-OP
    }

    override fun setGender(gender: Gender?) {
        // NO-OP
    }

    override fun showRegionList(selectedRegion: Region?, list: List<Region>) {
        // NO-OP
    }

    override fun updateAdapterRegionList(list: List<Region>) {
        // NO-OP
    }

    override fun updateRegion(selectedRegion: Region) {
        // NO-OP
    }

    override fun setFriendList(list: List<Partner>) {
        adapter?.setList(list)
    }

    override fun addFriendList(list: List<Partner>) {
        adapter?.addList(list)
    }

    override fun sendMessageSuccess(chatRoom: ChatRoom) {
        dialog {
            title(R.string.send_message_success_title)
            message(R.string.send_message_success_msg)
            negative(R.string.confirm)
            // The main screen is told to switch to its chat tab before the chat room opens on top.
            positive(R.string.move_to_chat) {
                EventBus.post(MainTabMoveEvent(MainActivity.POSITION_CHAT))
                activity?.let {
                    startActivity(ChatActivity.newIntent(it, chatRoom))
                }
            }
        }
    }

    override fun showEventPopup(event: EventNotice) {
        // When the event has no content, no popup is shown at all.
        event.content?.let { content ->
            dialog {
                message(content)
                // Without a URL the button reads as a plain confirm, and the early return below
                // makes it just close the dialog.
                positive(if (event.url.isNullOrEmpty()) R.string.confirm else R.string.event_detail) {
                    val link = event.url?.takeIf { it.isNotEmpty() } ?: return@positive

                    val uri = link.toUri()
                    uri?.let {
                        // A scheme that begins with "bm" is handled as an in-app deep link; any
                        // other URI, including a null result from toUri, goes to showWebPage.
                        if (it.scheme?.startsWith("bm") == true) {
                            showDeepLink(it)
                            return@positive
                        }
                    }
                    showWebPage(uri)
                }
                negative(R.string.event_do_not_show_again) {
                    // Records this event's id in AppSettings as the "do not show again" choice.
                    AppSettings.setShownEventId(event.id)
                }
            }
        }
    }

    override fun updateNotice(notice: EventNotice?) {
        // A null notice hides the banner and clears its text.
        view?.findViewById<LinearLayout>(ResourceIds.notice_wrapper)?.setVisible(notice != null)
        view?.findViewById<TextView>(ResourceIds.notice_content)?.text = notice?.content
    }

    override fun showNeedGenderFilter() {
        dialog {
            message(R.string.gender_filter_enable_message)
            negative(R.string.no)
            positive(R.string.yes) {
                presenter?.enableGenderFilter()
            }
        }
    }

    override fun enableGenderFilterSuccess() {
        toast(R.string.gender_filter_enabled)
    }

    override fun showDeepLink(uri: Uri) {
        activity?.startDeepLink(DeepLink.fromUri(uri))
    }

    override fun showWebPage(uri: Uri?) {
        uri ?: return
        // FLAG_ACTIVITY_NEW_TASK lets the viewer open as its own task instead of inside this app's
        // task.
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun showAlreadyPurchasedItem() {
        dialog {
            message(R.string.already_purchased_item)
            positive(R.string.confirm)
        }
    }

    override fun showInsufficientPoint() {
        activity?.showInsufficientPointDialog()
    }

    /**
     * The pair holds the display text and the stored value; the sheet closes in every case, but a
     * null value changes nothing else.
     */
    fun onLanguageSelected(selectedLanguage: Pair<String, String?>) {
        val (display, value) = selectedLanguage
        languageDialog?.dismiss()
        value ?: return
        AppSettings.setLanguage(value)
        view?.findViewById<TextView>(ResourceIds.language)?.text = display
        // Posted so that every listener, this fragment included, reloads with the new language.
        EventBus.post(LanguageChangedEvent(display))
    }

    companion object
}
