/*
 * Adds the retry icon, shown for messages flagged for retry, to the shared bubble holder.
 */
package app.chat.adapter

import android.view.View
import android.widget.ImageView
import app.base.ViewIds

class MeViewHolder(view: View) : ChatMessageViewHolder(view) {
  val retryIcon: ImageView by lazy {
    itemView.findViewById<ImageView>(ViewIds.retry_icon)
  }
}
