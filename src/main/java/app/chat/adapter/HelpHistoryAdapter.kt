/*
 * Shows help questions as rows with category, message, status and reply, and lets at most one row
 * be expanded at a time. setList replaces the items and addList appends to them; both then refresh
 * the whole list. onBindViewHolder turns the numeric category and status into strings and picks
 * which timestamp to show. It also reads expandedPosition to set the line limit and whether the
 * reply is visible, and a click rewrites expandedPosition and rebinds the affected rows.
 */
package app.chat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.LayoutIds
import app.base.StringResources
import app.base.ViewIds
import app.extensions.getAgoTime
import app.extensions.inflate
import app.extensions.onClick
import app.extensions.setVisible

import com.torroren.base.model.recv.Question

class HelpHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<HelpHistoryAdapter.HelpHistoryViewHolder>() {
    var helpList: MutableList<Question> = mutableListOf()
    /**
     * -1 means no row is expanded. Only one position is stored, so expanding a row replaces the
     * one before it.
     */
    private var expandedPosition: Int = -1

    class HelpHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val category: TextView by lazy { itemView.findViewById(ViewIds.category) }
        val time: TextView by lazy { itemView.findViewById(ViewIds.time) }
        val message: TextView by lazy { itemView.findViewById(ViewIds.message) }
        val status: TextView by lazy { itemView.findViewById(ViewIds.status) }
        val comment: TextView by lazy { itemView.findViewById(ViewIds.comment) }
        val commentDate: TextView by lazy { itemView.findViewById(ViewIds.comment_date) }
        val container: LinearLayout by lazy { itemView.findViewById(ViewIds.container) }
        val commentWrapper: LinearLayout by lazy { itemView.findViewById(ViewIds.comment_wrapper) }
    }

    fun setList(list: List<Question>) {
        helpList.clear()
        helpList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * New items go after the existing ones, but the whole list is still redrawn, not just the
     * added range.
     */
    fun addList(list: List<Question>) {
        helpList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return helpList.size
    }

    override fun onBindViewHolder(holder: HelpHistoryViewHolder, position: Int) {
        val question: Question = helpList[position]

        // Categories 1 to 3 get their own strings. Any other value, including 0, uses the
        // category-0 text.
        when (question.category) {
            1 -> holder.category.text = context.getString(StringResources.help_category_1)
            2 -> holder.category.text = context.getString(StringResources.help_category_2)
            3 -> holder.category.text = context.getString(StringResources.help_category_3)
            else -> holder.category.text = context.getString(StringResources.help_category_0)
        }

        holder.message.text = question.question

        // Replied questions show the age of the reply, or the creation time if repliedAt is null.
        // All other statuses show the creation time.
        val date = if(question.status == Question.Status.REPLIED.value) {
            question.repliedAt ?: question.createdAt
        } else {
            question.createdAt
        }

        holder.time.text = date.getAgoTime()
        holder.commentDate.text = question.repliedAt?.getAgoTime()

        when (question.status) {
            Question.Status.REPLIED.value -> holder.status.text = context.getString(StringResources.help_replied)
            Question.Status.INIT.value -> holder.status.text = context.getString(StringResources.help_init)
            else -> holder.status.text = ""
        }

        holder.comment.text = question.reply

        // 10000 lifts the line limit in practice for the expanded row, while collapsed rows show
        // two lines.
        holder.message.maxLines = if (position == expandedPosition) {
            10000
        } else {
            2
        }

        // Collapse the previously expanded item and toggle this one
        holder.container.onClick {
            // For example, with row 3 expanded, clicking row 5 rebinds row 3 as collapsed, sets
            // expandedPosition to 5 and rebinds row 5 as expanded. Clicking row 5 again sets -1
            // and rebinds only row 5.
            val lastPosition = expandedPosition

            if (lastPosition != position) {
                notifyItemChanged(lastPosition)
            }

            expandedPosition = if (position == expandedPosition) -1 else position
            notifyItemChanged(position)
        }

        // The reply block is shown only on the expanded row, and only when the reply is non-null
        // and non-empty.
        holder.commentWrapper.setVisible(position == expandedPosition && !question.reply.isNullOrEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpHistoryViewHolder {
        return HelpHistoryViewHolder(parent.inflate(LayoutIds.help_history_list_item, false))
    }
}
