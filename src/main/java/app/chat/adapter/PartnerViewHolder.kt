/*
 * Adds the round profile image, which loads the partner thumbnail and opens the profile on click.
 */
package app.chat.adapter

import android.view.View
import app.base.ViewIds
import de.hdodenhof.circleimageview.CircleImageView

class PartnerViewHolder(view: View) : ChatMessageViewHolder(view) {
  val profile: CircleImageView by lazy {
    itemView.findViewById<CircleImageView>(ViewIds.profile)
  }
}
