/*
 * Shows a sectioned friend list in a RecyclerView: a Me section with the signed-in user, a
 * Favorite section from the cached favorite list, then a User section of partners. items is the
 * flat list the RecyclerView reads, mixing SectionHeader, User and Partner objects, while partners
 * keeps only the partners callers supplied. setList rebuilds items through updateFriendList;
 * addList, deleteFriend and updateMe edit items in place. The class of each item picks its view
 * type, which picks the holder and the binding branch.
 */
package app.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getAgoTime
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toPartner
import app.glide.generated.GlideHelper
import app.ui.dialog.getGenderColor
import app.user.UserManager
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.User
import com.torroren.pinkchat.R
import de.hdodenhof.circleimageview.CircleImageView

class FriendListAdapter(
    val context: Context,
    val onClickListener: (Partner) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Feeds the User section and decides whether its header shows the no-users note.
     */
    private var partners = mutableListOf<Partner>()
    private var items = mutableListOf<Any>()

    fun getGenderPlaceholder(gender: String?): Int {
        return when(gender) {
            Gender.MAN.value -> R.drawable.pink_man_50dp
            else -> R.drawable.pink_woman_50dp
        }
    }

    /**
     * New partners go to the end of items, which is the User section because that section comes
     * last.
     */
    fun addList(list: List<Partner>) {
        partners.addAll(list)
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * When no partner has the id, nothing is removed but the list is still redrawn.
     */
    fun deleteFriend(userId: String) {
        val index = partners.indexOfFirst {
            userId == it.id
        }
        if (index >= 0) {
            items.remove(partners[index])
            partners.removeAt(index)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything of another class falls back to TYPE_HEADER, and its bind then does nothing because
     * the cast to SectionHeader fails.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is SectionHeader -> TYPE_HEADER
            item is Partner -> TYPE_PARTNER
            item is User -> TYPE_ME
            else -> TYPE_HEADER
        }
    }

    /**
     * Returns null when the last item is not a Partner, e.g. items [Me header, me, User header]
     * end in a header.
     */
    fun getLastPartner(): Partner? {
        return items.lastOrNull() as? Partner
    }

    /**
     * With 5 items only position 4 is the last object.
     */
    fun isLastObject(position: Int): Boolean = position == itemCount - 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts with as?, so an item of an unexpected class is left unbound.
        if (holder is FriendViewHolder) {
            val partner = items[position] as? Partner
            partner?.let { friend ->
                holder.itemView.apply {
                    findViewById<TextView>(R.id.name).text = friend.nickName
                    findViewById<TextView>(R.id.age).text = "(${friend.age})"
                    findViewById<TextView>(R.id.introduction).text = friend.introduction
                    findViewById<TextView>(R.id.introduction).setVisible(!friend.introduction.isNullOrEmpty())
                    findViewById<TextView>(R.id.date).text = getAgoTime(friend.accessAt)
                    findViewById<TextView>(R.id.age).setTextColor(context.getGenderColor(friend.gender))
                    findViewById<TextView>(R.id.name).setTextColor(context.getGenderColor(friend.gender))
                    findViewById<RelativeLayout>(R.id.container).onClick {
                        onClickListener.invoke(friend)
                    }
                    GlideHelper.with(this)
                        .load(friend.thumbnail)
                        .placeholder(getGenderPlaceholder(friend.gender))
                        .error(getGenderPlaceholder(friend.gender))
                        .fallback(getGenderPlaceholder(friend.gender))
                        .into(findViewById<CircleImageView>(R.id.profile))
                }
            }
        } else if (holder is HeaderViewHolder) {
            val section = items[position] as? SectionHeader
            section?.let { item ->
                holder.itemView.apply {
                    findViewById<TextView>(R.id.header).apply {
                        text = when (item.type) {
                            SectionType.Me -> this@FriendListAdapter.context.getString(R.string.me)
                            SectionType.Favorite -> this@FriendListAdapter.context.getString(R.string.friend_favorite_user)
                            SectionType.User -> this@FriendListAdapter.context.getString(R.string.friend_connected_user)
                        }
                    }
                    findViewById<TextView>(R.id.no_result).text = "(${this.context.getString(R.string.friend_no_users)})"
                    // The note shows only under the User header and only while partners is empty;
                    // Me and Favorite headers always hide it.
                    findViewById<TextView>(R.id.no_result).setVisible(item.type == SectionType.User && partners.isEmpty())
                }
            }
        } else if (holder is UserViewHolder) {
            val user = items[position] as? User
            user?.let {
                // The user is converted to a Partner, so the row reads the same fields and the
                // click callback receives a Partner.
                val friend = user.toPartner()
                holder.itemView.apply {
                    findViewById<TextView>(R.id.name).text = friend.nickName
                    findViewById<TextView>(R.id.age).text = "(${friend.age})"
                    findViewById<TextView>(R.id.introduction).text = friend.introduction
                    findViewById<TextView>(R.id.introduction).setVisible(!friend.introduction.isNullOrEmpty())
                    findViewById<TextView>(R.id.age).setTextColor(context.getGenderColor(friend.gender))
                    findViewById<TextView>(R.id.name).setTextColor(context.getGenderColor(friend.gender))
                    // This second call overrides the getGenderColor colour set just above for the
                    // age text.
                    findViewById<TextView>(R.id.age).setTextColor(
                        ContextCompat.getColor(
                            context, when(friend.gender) {
                                Gender.MAN.value -> R.color.main_blue
                                else -> R.color.main_red
                            }
                        ))
                    findViewById<RelativeLayout>(R.id.container).onClick {
                        onClickListener.invoke(friend)
                    }
                    GlideHelper.with(this)
                        .load(friend.thumbnail)
                        .placeholder(getGenderPlaceholder(friend.gender))
                        .error(getGenderPlaceholder(friend.gender))
                        .fallback(getGenderPlaceholder(friend.gender))
                        .into(findViewById<CircleImageView>(R.id.profile))
                }
            }
        }
    }

    /**
     * Only the three constants reach here from getItemViewType, so the throw covers any other
     * value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(parent)
            TYPE_PARTNER -> FriendViewHolder(parent)
            TYPE_ME -> UserViewHolder(parent)
            else -> throw IllegalStateException("error")
        }
    }

    /**
     * Replaces the partners, then rebuilds every section from them.
     */
    fun setList(list: List<Partner>) {
        partners.clear()
        partners.addAll(list)
        updateFriendList()
    }

    /**
     * Example: partners [p1, p2], favorites [f1] and a user me give [User header, p1, p2], then
     * [Favorite header, f1, User header, p1, p2], then the Me header and me at the front.
     */
    fun updateFriendList() {
        // Sections are prepended, so the final order is Me, Favorite, User.
        items.clear()
        items.addAll(partners)
        items.add(0, SectionHeader(SectionType.User))
        // The Favorite section, header included, is left out when the cached list is empty; the
        // User header is always present.
        if (UserManager.cacheDataHelper.localFavoriteList.isNotEmpty()) {
            items.addAll(0, UserManager.cacheDataHelper.localFavoriteList)
            items.add(0, SectionHeader(SectionType.Favorite))
        }
        // The Me section appears only while UserManager.user is non-null.
        UserManager.user?.let { me ->
            items.add(0, me)
            items.add(0, SectionHeader(SectionType.Me))
        }
        notifyDataSetChanged()
    }

    /**
     * The language argument is not read; redrawing makes the headers fetch their strings from the
     * context again.
     */
    fun updateLanguage(language: String) {
        notifyDataSetChanged()
    }

    /**
     * Replaces the first User item in place; if there is none, a Me header and the user are put at
     * the top.
     */
    fun updateMe(user: User) {
        val index = items.indexOfFirst {
            it is User
        }
        if (index >= 0) {
            items[index] = user
        } else {
            items.add(0, user)
            items.add(0, SectionHeader(SectionType.Me))
        }
        notifyDataSetChanged()
    }

    /**
     * Both this holder and UserViewHolder inflate friend_list_item; the separate classes only
     * steer onBindViewHolder to its branch.
     */
    inner class FriendViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.friend_list_item, parent, false)
    )

    inner class UserViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.friend_list_item, parent, false)
    )

    inner class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.friend_header_list_item, parent, false)
    )

    /**
     * A plain marker class, so two headers of the same type are still unequal objects.
     */
    inner class SectionHeader(val type: SectionType)

    enum class SectionType {
        Me,
        Favorite,
        User,
    }

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_PARTNER = 1
        const val TYPE_ME = 2
    }
}
