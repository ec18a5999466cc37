/*
 * Chat adapter whose default profile image follows the partner's gender.
 */
package app.chat.list

import android.content.Context
import app.chat.adapter.BaseChatAdapter
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.Partner
import com.torroren.pinkchat.R

class GenderProfileChatMessage(
    context: Context,
    partner: Partner?,
    onProfileClickListener: () -> Unit,
    onClickListener: (ChatMessage) -> Unit,
    onLongClickListener: (ChatMessage) -> Unit,
) : BaseChatAdapter(context, partner, onProfileClickListener, onClickListener, onLongClickListener) {
    /**
     * Picked once at construction: MAN gives the man drawable, while a null partner or any other
     * gender gives the woman drawable.
     */
    private val defaultProfileRes: Int = when(partner?.gender) {
        Gender.MAN.value -> R.drawable.pink_man_50dp
        else -> R.drawable.pink_woman_50dp
    }

    /**
     * Returns the value cached at construction instead of checking the gender again.
     */
    override val defaultProfile: Int get() {
        return defaultProfileRes
    }
}
