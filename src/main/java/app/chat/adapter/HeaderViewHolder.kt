/*
 * Holder for the trailing header row, which binds no data.
 */
package app.chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
