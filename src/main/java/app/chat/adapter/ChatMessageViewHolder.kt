/*
 * Holds the child views of a chat message row (time, text, image, video thumbnail, audio and video
 * wrappers, spacing) for binding. Each property is looked up by ID on its first read and then
 * cached for the life of the holder. The class is open and can be subclassed.
 */
package app.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.ViewIds

open class ChatMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The lookup runs on first access, not at construction, so views that a given row never
     * touches are never searched for.
     */
    val time: TextView by lazy { itemView.findViewById(ViewIds.time) }
    val content: TextView by lazy { itemView.findViewById(ViewIds.content) }
    val image: ImageView by lazy { itemView.findViewById(ViewIds.image) }
    val videoThumbnail: ImageView by lazy { itemView.findViewById(ViewIds.video_thumbnail) }
    val container: LinearLayout by lazy { itemView.findViewById(ViewIds.container) }
    val bottomSpace: Space by lazy { itemView.findViewById(ViewIds.bottom_space) }
    val audioWrapper: LinearLayout by lazy { itemView.findViewById(ViewIds.audio_wrapper) }
    val videoWrapper: RelativeLayout by lazy { itemView.findViewById(ViewIds.video_wrapper) }
}
