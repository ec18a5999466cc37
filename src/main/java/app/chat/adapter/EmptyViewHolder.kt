/*
 * Holder for exit-event rows, which bind no data.
 */
package app.chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
