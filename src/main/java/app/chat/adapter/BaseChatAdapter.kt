/*
 * Feeds a RecyclerView with chat rows: locally added messages first, then the loaded messages,
 * then one header row at the very end. The methods that load or prepend messages group them by
 * calendar day using the yyyy.MM.dd key and splice in synthetic date entries, so the loaded list
 * holds date rows alongside real messages. getMessageAt and getItemViewType map a position onto
 * those lists, onCreateViewHolder picks a holder per view type, and onBindViewHolder fills the
 * shared bubble fields before handing off to the per-holder bind helpers. Every mutator calls
 * notifyDataSetChanged, so the whole list rebinds after each change.
 */
package app.chat.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ColorResources
import app.base.DrawableRes
import app.base.LayoutIds
import app.extensions.dpToPx
import app.extensions.inflate
import app.extensions.onClick
import app.extensions.onLongClick
import app.extensions.setVisible
import app.glide.generated.GlideHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.Partner
import com.bumptech.glide.load.MultiTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

abstract class BaseChatAdapter(
  val context: Context,
  val partner: Partner?,
  val onProfileClickListener: () -> Unit,
  val onClickListener: (ChatMessage) -> Unit,
  val onLongClickListener: (ChatMessage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Long, locale-formatted date shown on date rows.
   */
  private val dateFormat = DateFormat.getDateInstance(DateFormat.FULL)
  /**
   * Day key: two dates count as the same day when they format to equal strings in the default time
   * zone, so time of day is ignored.
   */
  private val dayFormat = SimpleDateFormat("yyyy.MM.dd")
  /**
   * Bubble time, with the AM/PM marker before a 12-hour clock.
   */
  private val timeFormat = SimpleDateFormat("a hh:mm")

  /**
   * Loaded messages with date entries mixed in; addLastMessage and addLastMessages insert at index
   * 0, while addMessages appends at the end.
   */
  private val messages = mutableListOf<ChatMessage>()
  /**
   * Messages added on this device, placed before all loaded messages in adapter positions and
   * never given date entries.
   */
  private val localMessages = mutableListOf<ChatMessage>()

  /**
   * View type ids returned by getItemViewType and turned into holders by onCreateViewHolder.
   */
  companion object {
    const val ME_TYPE = 0
    const val PARTNER_TYPE = 1
    const val DATE_TYPE = 2
    const val EMPTY_TYPE = 3
    const val HEADER_TYPE = 4
  }

  /**
   * The slot after both lists is the header, exit events become empty rows, and otherwise the
   * sender decides, with any unrecognised sender shown as ME_TYPE.
   */
  override fun getItemViewType(position: Int): Int {
    val message = getMessageAt(position)

    return if (message == null) {
      HEADER_TYPE
    } else if (message.type == ChatMessage.Type.ME_EXIT.value ||
        message.type == ChatMessage.Type.PARTNER_EXIT.value) {
      EMPTY_TYPE
    } else if (message.sender == ChatMessage.SenderType.ME.value) {
      ME_TYPE
    } else if (message.sender == ChatMessage.SenderType.PARTNER.value) {
      PARTNER_TYPE
    } else if (message.sender == ChatMessage.SenderType.DATE.value) {
      DATE_TYPE
    } else {
      ME_TYPE
    }
  }

  /**
   * Drawable used as the placeholder, error and fallback image for the partner's profile picture.
   */
  abstract val defaultProfile: Int

  /**
   * The extra slot is the header row, for which getMessageAt returns null.
   */
  override fun getItemCount(): Int {
    return messages.size + localMessages.size + 1
  }

  // Prepends the message, followed by a date entry when its day differs from the current first message
  fun addLastMessage(chatMessage: ChatMessage) {
    // The date entry carries the new message's date and sits right after it, ahead of the previous
    // first item; with nothing loaded there is nothing to compare, so no entry is added.
    val list = if (messages.isEmpty()) {
      mutableListOf(chatMessage)
    } else {
      mutableListOf<ChatMessage>().apply {
        add(chatMessage)

        if (!isSameDay(chatMessage.date, messages[0].date)) {
          add(createDateMessage(chatMessage.date))
        }
      }
    }

    messages.addAll(0, list)
    notifyDataSetChanged()
  }

  /**
   * Prepends a batch as one block, grouping its messages by day in first-seen order; for example,
   * days A, A, B prepended to an existing first message on day B give A, A, date(A), B and then
   * the old items. Because grouping is by key, messages from one day that are not adjacent in the
   * batch end up together.
   */
  fun addLastMessages(list: List<ChatMessage>) {
    val result = if (list.isEmpty()) {
      mutableListOf()
    } else {
      mutableListOf<ChatMessage>().apply {
        val map = LinkedHashMap<String, ArrayList<ChatMessage>>()
        list.forEach {
          val key = dayFormat.format(it.date)
          val dayList = map.getOrPut(key) { arrayListOf() }
          dayList.add(it)
        }

        map.keys.forEach {
          val dayList = map[it]?.toList() ?: listOf()

          addAll(dayList)
          // A date entry follows each day group unless that day matches the current first message;
          // with no messages yet, the oldest group gets none, as in insertDateHeaders.
          if (dayList.isNotEmpty() && (if (this@BaseChatAdapter.messages.isEmpty()) it != map.keys.last() else
              !isSameDay(dayList[0].date, this@BaseChatAdapter.messages.first().date))) {
            add(createDateMessage(dayList[0].date))
          }
        }
      }
    }

    this.messages.addAll(0, result)
    notifyDataSetChanged()
  }

  fun addLocalMessage(chatMessage: ChatMessage) {
    localMessages.add(chatMessage)
    notifyDataSetChanged()
  }

  /**
   * Appends a batch at the end of the loaded list; insertDateHeaders reads the current last
   * message to decide whether a date entry is needed at the join.
   */
  fun addMessages(list: List<ChatMessage>) {
    this.messages.addAll(insertDateHeaders(list))
    notifyDataSetChanged()
  }

  /**
   * None of these methods places a date entry first or last in messages, so getFirstId and
   * getLastId return ids of real messages rather than the "0" used by date entries, or null when
   * nothing is loaded.
   */
  fun getFirstId(): String? {
    return if (messages.isEmpty()) null else messages.first().id
  }

  fun getLastId(): String? {
    return if (messages.isEmpty()) null else messages.last().id
  }

  /**
   * Header rows have no message and return early. For the other rows, the shared bubble fields are
   * set for both MeViewHolder and PartnerViewHolder, and then the holder-specific helper runs;
   * empty rows match no branch and stay unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val message = getMessageAt(position)

    when (holder) {
      is HeaderViewHolder -> {
        return
      }
    }

    message ?: return

    when (holder) {
      is ChatMessageViewHolder -> {
        holder.time.text = timeFormat.format(message.date)
        holder.content.text = message.content
        holder.container.onClick {
          if (message.type != ChatMessage.SenderType.DATE.value) onClickListener(message)
        }
        holder.container.onLongClick {
          if (message.type != ChatMessage.SenderType.DATE.value) onLongClickListener(message)
        }
        holder.bottomSpace.setVisible(position == 0)
        // Every visibility is set on each bind because holders are recycled across message types,
        // and for these four types exactly one of image, text, audio or video is shown.
        holder.image.setVisible(message.type == ChatMessage.Type.IMAGE.value)
        holder.content.setVisible(message.type == ChatMessage.Type.TEXT.value)
        holder.audioWrapper.setVisible(message.type == ChatMessage.Type.AUDIO.value)
        holder.videoWrapper.setVisible(message.type == ChatMessage.Type.VIDEO.value)
        when {
          // Image and video thumbnails are center-cropped with corners rounded by 10 dp; only
          // images get the gray picture drawable when loading fails or the thumbnail is null.
          message.type == ChatMessage.Type.IMAGE.value -> GlideHelper.with(context)
              .load(message.thumbnail)
              .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(context.dpToPx(10), 0)))
              .error(DrawableRes.ic_picture_gray_300)
              .fallback(DrawableRes.ic_picture_gray_300)
              .into(holder.image)
          message.type == ChatMessage.Type.VIDEO.value -> GlideHelper.with(context)
              .load(message.thumbnail)
              .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(context.dpToPx(10), 0)))
              .into(holder.videoThumbnail)
        }
      }
    }

    when (holder) {
      is PartnerViewHolder -> bindPartnerViewHolder(holder)
      is MeViewHolder -> bindMeViewHolder(holder, message)
      is DateViewHolder -> bindDateViewHolder(holder, message)
    }
  }

  /**
   * getItemViewType returns only the five constants, so the else branch is not reached through it.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      ME_TYPE -> MeViewHolder(parent.inflate(LayoutIds.chat_list_me_item, false))
      PARTNER_TYPE -> PartnerViewHolder(parent.inflate(LayoutIds.chat_list_you_item, false))
      DATE_TYPE -> DateViewHolder(parent.inflate(LayoutIds.chat_list_date_item, false))
      EMPTY_TYPE -> EmptyViewHolder(parent.inflate(LayoutIds.chat_list_empty_item, false))
      HEADER_TYPE -> HeaderViewHolder(parent.inflate(LayoutIds.chat_list_header_item, false))
      else -> throw IllegalStateException("error")
    }
  }

  /**
   * Replaces all local messages, which are then shown in the given order ahead of the loaded ones.
   */
  fun setLocalMessages(list: List<ChatMessage>) {
    this.localMessages.clear()
    this.localMessages.addAll(0, list)
    notifyDataSetChanged()
  }

  /**
   * The list is cleared first so insertDateHeaders finds no previous last message and adds no
   * leading date entry.
   */
  fun setMessages(messages: List<ChatMessage>) {
    this.messages.clear()
    this.messages.addAll(insertDateHeaders(messages))
    notifyDataSetChanged()
  }

  /**
   * A null partner or thumbnail gives Glide a null model, which shows defaultProfile as the
   * fallback.
   */
  private fun bindPartnerViewHolder(holder: PartnerViewHolder) {
    GlideHelper.with(context)
        .load(partner?.thumbnail)
        .placeholder(defaultProfile)
        .error(defaultProfile)
        .fallback(defaultProfile)
        .into(holder.profile)

    holder.content.setLinkTextColor(ContextCompat.getColor(context, ColorResources.main_blue))

    holder.profile.onClick { onProfileClickListener() }
  }

  /**
   * The retry icon is shown only for messages flagged needRetry.
   */
  private fun bindMeViewHolder(holder: MeViewHolder, message: ChatMessage) {
    holder.retryIcon.setVisible(message.needRetry)

    holder.content.setLinkTextColor(ContextCompat.getColor(context, ColorResources.main_blue))
  }

  private fun bindDateViewHolder(holder: DateViewHolder, message: ChatMessage) {
    holder.date.text = dateFormat.format(message.date)
  }

  /**
   * With 2 local and 5 loaded messages, positions 0–1 are local, 2–6 map to messages[0..4], and 7,
   * which equals the total, is the header slot that returns null.
   */
  private fun getMessageAt(position: Int): ChatMessage? {
    return if (position == (localMessages.size + messages.size)) null
    else if (position < localMessages.size) localMessages[position]
    else messages[position - localMessages.size]
  }

  private fun isSameDay(first: Date, second: Date?): Boolean {
    return dayFormat.format(first) == dayFormat.format(second)
  }

  // Groups messages by day; each day's date entry follows that day's messages
  private fun insertDateHeaders(items: List<ChatMessage>): List<ChatMessage> {
    if (items.isEmpty()) return emptyList()

    val list = mutableListOf<ChatMessage>()

    val map = LinkedHashMap<String, ArrayList<ChatMessage>>()
    items.forEach {
      val key = dayFormat.format(it.date)
      val list = map.getOrPut(key) { arrayListOf() }
      list.add(it)
    }

    // Each date entry is placed before a group but carries the previous day's date, so it closes
    // the preceding day; days A, A, B with nothing loaded give A, A, date(A), B. For the first
    // group, the entry closes the existing last message's day when that day differs, and the final
    // group gets no entry until a later batch arrives.
    map.keys.forEachIndexed { index, day ->
      val dayList = map[day]?.toList() ?: listOf()
      if (index == 0 && messages.isNotEmpty() && !isSameDay(
              dayList[0].date,
              messages.last().date
          )
      ) list.add(createDateMessage(messages.last().date))
      else if (index != 0) list.add(createDateMessage(list.last().date))

      list.addAll(dayList)
    }

    return list
  }

  /**
   * Synthetic date row: sender DATE makes getItemViewType pick DATE_TYPE, and bindDateViewHolder
   * reads only its date.
   */
  private fun createDateMessage(date: Date): ChatMessage {
    return ChatMessage(
        id = "0",
        content = "",
        date = date,
        sender = ChatMessage.SenderType.DATE.value,
        type = ChatMessage.Type.TEXT.value,
        status = ChatMessage.Status.ACTIVE.value,
        thumbnail = "",
        needRetry = false
    )
  }
}
