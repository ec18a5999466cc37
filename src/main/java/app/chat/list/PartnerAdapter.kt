/*
 * Keeps a mutable list of Partner items and shows each one as a grid cell with its last-access
 * time and a Glide-loaded thumbnail. addList appends only partners that have an image, setList
 * replaces the whole list, and deleteFriend removes one partner by id; each ends with
 * notifyDataSetChanged, so the whole grid rebinds. Taps on a cell's image go to the optional
 * imageClickListener.
 */
package app.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getAgoTime
import app.extensions.onClick
import app.glide.generated.GlideHelper
import com.torroren.base.model.recv.Partner
import com.torroren.base.ui.view.SquareImageView
import com.torroren.pinkchat.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PartnerAdapter(
    var context: Context?,
    private var imageClickListener: ((Partner) -> Unit)? = null
) : RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder>() {

    var partnerList = arrayListOf<Partner>()

    inner class PartnerViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder (
        LayoutInflater.from(viewGroup.context).inflate(R.layout.grid_list_item, viewGroup,false)
    ) {

    }

    /**
     * Filters into a separate list first so only kept partners are appended; for example, three
     * inputs where one image is null and one is empty append a single partner.
     */
    fun addList(addList: List<Partner>) {
        // 이미지 없는 경우 제외..
        val newList = arrayListOf<Partner>().apply {
            addList.forEach { p ->
                if (!p.image.isNullOrEmpty()) {
                    this.add(p)
                }
            }
        }
        partnerList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Only the first partner with a matching id is removed, and the grid refreshes even when
     * nothing matched.
     */
    fun deleteFriend(userId: String) {
        val index = partnerList.indexOfFirst { userId == it.id }
        if (index >= 0) {
            partnerList.removeAt(index)
        }
        notifyDataSetChanged()
    }

    fun getLastPartner(): Partner? {
        // The guard avoids last(), which throws on an empty list.
        if (partnerList.isEmpty()) return null
        return partnerList.last()
    }

    /**
     * Unlike addList, this keeps partners that have no image.
     */
    fun setList(list: List<Partner>) {
        partnerList.clear()
        partnerList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return partnerList.size
    }

    override fun onBindViewHolder(viewHolder: PartnerViewHolder, position: Int) {
        if (itemCount < position) return
        val obj = partnerList[position]
        val itemView = viewHolder.itemView
        itemView.findViewById<TextView>(R.id.date).apply {
            text = getAgoTime(obj.accessAt)
        }
        itemView.findViewById<SquareImageView>(R.id.image).apply {
            onClick {
                imageClickListener?.invoke(obj)
            }
        }
        // Error and fallback both show the gray user icon, so a failed load and a null thumbnail
        // look the same.
        GlideHelper.with(itemView)
            .load(obj.thumbnail)
            .fitCenter()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .error(R.drawable.ic_user_gray_300)
            .fallback(R.drawable.ic_user_gray_300)
            .into(itemView.findViewById<SquareImageView>(R.id.image))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        return PartnerViewHolder(parent)
    }
}
