/*
 * Shows chat rooms in a RecyclerView, one row per ChatRoom, with the partner's nickname, a preview
 * of the last message, a relative time, a new-message badge and the partner's avatar. Callers
 * replace the rows with setList or append with addList, and each change redraws the whole list.
 * Tapping a row's container hands its ChatRoom to onClickListener.
 */
package app.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getAgoTime
import app.extensions.onClick
import app.extensions.setVisible
import app.glide.generated.GlideHelper
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.Partner
import com.torroren.pinkchat.R
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat

class ChatRoomAdapter(
    val context: Context,
    val onClickListener: (ChatRoom) -> Unit,
) : RecyclerView.Adapter<ChatRoomAdapter.ChatRoomViewHolder>() {
    /**
     * Rows keep the order callers give, so the first and last timestamps follow that order.
     */
    private var rooms: MutableList<ChatRoom> = mutableListOf()
    private val timeFormat = SimpleDateFormat("a hh:mm")
    private val dateFormat = SimpleDateFormat("yy/mm/dd")

    /**
     * Only an exact match with Gender.MAN.value gives the man drawable; null or any other string
     * gives the woman drawable.
     */
    fun getGenderPlaceholder(gender: String?): Int {
        return when(gender) {
            Gender.MAN.value -> R.drawable.pink_man_50dp
            else -> R.drawable.pink_woman_50dp
        }
    }

    /**
     * Appends without checking for duplicates, so a room passed twice shows twice.
     */
    fun addList(list: List<ChatRoom>) {
        rooms.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns null when the list is empty, as does getLastTimeStamp.
     */
    fun getFirstTimeStamp(): Long? {
        return rooms.firstOrNull()?.timestamp
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    fun getLastTimeStamp(): Long? {
        return rooms.lastOrNull()?.timestamp
    }

    /**
     * Clearing first makes this a full replacement, unlike addList.
     */
    fun setList(list: List<ChatRoom>) {
        rooms.clear()
        rooms.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChatRoomViewHolder, position: Int) {
        val room = rooms[position]
        holder.itemView.apply {
            // A room with no last chat falls back to lastUpdatedAt for its time label.
            val date = room.lastChat?.date ?: room.lastUpdatedAt
            findViewById<TextView>(R.id.name).text = room.partner?.nickName
            // Branches are checked in order: an image, video or audio last message shows its type
            // label even when the partner has exited, the exit text appears only otherwise, and
            // the raw content (null without a last chat) is the last resort.
            findViewById<TextView>(R.id.last_message).text = when {
                room.lastChat?.type == ChatMessage.Type.IMAGE.value -> this@ChatRoomAdapter.context.getString(R.string.chat_type_image)
                room.lastChat?.type == ChatMessage.Type.VIDEO.value -> this@ChatRoomAdapter.context.getString(R.string.chat_type_video)
                room.lastChat?.type == ChatMessage.Type.AUDIO.value -> this@ChatRoomAdapter.context.getString(R.string.chat_type_audio)
                room.status == ChatRoom.Status.PARTNER_EXIT.value -> this@ChatRoomAdapter.context.getString(R.string.chat_finished)
                else -> room.lastChat?.content
            }
            findViewById<TextView>(R.id.date).text = date.getAgoTime()
            // The listener is set again on each bind, so a recycled view reports the room now at
            // its position.
            findViewById<RelativeLayout>(R.id.container).onClick {
                onClickListener.invoke(room)
            }
            findViewById<TextView>(R.id.new_badge).setVisible(room.hasNewMessage())
            // The same gender drawable is shown while loading, on a load error, and when the
            // thumbnail is null.
            GlideHelper.with(this)
                .load(room.partner?.thumbnail)
                .placeholder(getGenderPlaceholder(room.partner?.gender))
                .error(getGenderPlaceholder(room.partner?.gender))
                .fallback(getGenderPlaceholder(room.partner?.gender))
                .into(findViewById<CircleImageView>(R.id.profile))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRoomViewHolder {
        return ChatRoomViewHolder(parent)
    }

    inner class ChatRoomViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.chat_room_list_item, parent, false),
    )
}
