/*
 * Shows the user's chat rooms in a list and keeps that list current. A ChatRoomListPresenter is
 * attached in onViewCreated and reports back through the ChatRoomListView callbacks. The refresh
 * call is always given the adapter's last timestamp, and it runs from four triggers: resume,
 * pull-to-refresh, and the two chat events on EventBus. Scrolling to the end of the list feeds a
 * helper chain that can load more rows. Picking a room launches ChatActivity for a result.
 */
package app.friend.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torroren.base.model.event.ChatEndEvent
import com.torroren.base.model.event.ChatReceivedEvent
import com.torroren.base.model.recv.ChatRoom
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatActivity

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView

import app.account.ChatRoomListPresenter as ChatRoomListPresenterImpl
import app.chat.list.ChatRoomAdapter
import app.dialog.BaseFragment
import app.extensions.setVisible
import app.permission.EventBus
import app.ui.contract.ChatRoomListPresenter
import app.ui.contract.ChatRoomListView

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_chat_room.*

class ChatListFragment : BaseFragment(), ChatRoomListView {

    // Set in onViewCreated and detached in onDestroyView, so it is null outside that span and
    // every use goes through ?. calls. It is internal so ChatListRefreshListener and the scroll
    // helpers can reach it.
    internal var presenter: ChatRoomListPresenter? = null
    // Only set when initView runs while an activity is attached; until then getLastTimeStamp calls
    // pass null to the presenter.
    internal var adapter: ChatRoomAdapter? = null
    internal var layoutManager: LinearLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is given this fragment as its view, so list results come back through
        // updateChatRoomList.
        presenter = ChatRoomListPresenterImpl().apply {
            onAttach(this@ChatListFragment)
        }
    }

    override fun initView() {
        // The listener reloads through the presenter and clears the refreshing flag straight away,
        // without waiting for the result.
        swipe_layout.setOnRefreshListener(ChatListRefreshListener(this))
        swipe_layout.setColorSchemeResources(R.color.main_blue)
        activity?.let {
            adapter = ChatRoomAdapter(
                it,
                ShowChatReference(this)
            )
            layoutManager = LinearLayoutManager(it)
            chat_room_list.layoutManager = layoutManager
            chat_room_list.adapter = adapter
            // Each scroll event is mapped to the last visible position and kept only when
            // IsLastItemPredicate accepts it; only then does LoadMoreConsumer run. The
            // subscription is passed to bind().
            RxRecyclerView.scrollEvents(chat_room_list)
                .map(ScrollEventToLayoutManagerBase(this))
                .flatMap(LastVisiblePositionMapper)
                .filter(IsLastItemPredicate(this))
                .subscribe(LoadMoreConsumer(this)).bind()
        }
    }

    override fun initBus() {
        // Incoming and ended chats trigger the same refresh. Events that arrive while the fragment
        // is not resumed are dropped, because onResume refreshes anyway when the screen returns.
        EventBus.listen(ChatReceivedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isResume) {
                    presenter?.getChatRoomListRefresh(adapter?.getLastTimeStamp())
                }
            }
            .bind()
        EventBus.listen(ChatEndEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isResume) {
                    presenter?.getChatRoomListRefresh(adapter?.getLastTimeStamp())
                }
            }
            .bind()
    }

    // Redraws the rows already held by the adapter; it does not reload them from the presenter.
    override fun updateNewBadge() {
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, which also covers any bus events skipped while paused.
        presenter?.getChatRoomListRefresh(adapter?.getLastTimeStamp())
    }

    override fun updateChatRoomList(chatRoomList: List<ChatRoom>) {
        adapter?.setList(chatRoomList)
        // An empty list hides the RecyclerView and shows the no_chat_room view; a non-empty list
        // does the reverse.
        chat_room_list.setVisible(!chatRoomList.isNullOrEmpty())
        no_chat_room.setVisible(chatRoomList.isNullOrEmpty())
    }

    internal fun showChat(room: ChatRoom) {
        activity?.let {
            // Nothing happens if the fragment is detached from its activity; otherwise the local
            // room record is updated right after the chat screen is launched.
            startActivityForResult(ChatActivity.newIntent(it, room), REQUEST_CHAT)
            presenter?.updateLocalChatRoom(room.id)
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before super tears down the views, so its callbacks stop
        // before the views are gone.
        presenter?.onDetach()
        super.onDestroyView()
    }

    companion object {
        /**
         * Request code used when ChatActivity is started from showChat.
         */
        const val REQUEST_CHAT = 1001
    }
}
