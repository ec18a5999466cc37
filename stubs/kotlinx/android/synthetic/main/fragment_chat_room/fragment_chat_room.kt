// Stands in for the Kotlin Android Extensions synthetic accessors of layout/fragment_chat_room.xml.
package kotlinx.android.synthetic.main.fragment_chat_room

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torroren.pinkchat.R

/**
 * Throws without a Fragment view, where the real synthetic gives null.
 */
val Fragment.swipe_layout: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipe_layout)
val Fragment.chat_room_list: RecyclerView get() = view!!.findViewById(R.id.chat_room_list)
val Fragment.no_chat_room: TextView get() = view!!.findViewById(R.id.no_chat_room)
