/*
 * Holds the date row's text view, looked up once on first access.
 */
package app.chat.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds

class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  val date: TextView by lazy {
    itemView.findViewById<TextView>(ViewIds.date)
  }
}
