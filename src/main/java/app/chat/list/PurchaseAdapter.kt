/*
 * Shows in-app product SkuDetails as purchase rows with an icon, an amount label, a price and an
 * optional badge, and sends a tapped row to clickListener. Assigning purchaseList does not call
 * any notify method by itself.
 */
package app.chat.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import app.extensions.isTicket
import app.extensions.onClick
import app.extensions.setVisible
import com.anjlab.android.iab.v3.SkuDetails
import com.torroren.pinkchat.R

class PurchaseAdapter(
    var context: Context,
    private var clickListener: ((SkuDetails) -> Unit)? = null
) : RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {

    var purchaseList: List<SkuDetails> = emptyList()
    var testList: List<Any> = emptyList()

    /**
     * Each view lookup runs once, on first access, and is reused whenever this holder is bound
     * again.
     */
    class PurchaseViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon by lazy {  itemView.findViewById<ImageView>(R.id.icon) }
        val amount by lazy { itemView.findViewById<TextView>(R.id.amount) }
        val price by lazy { itemView.findViewById<TextView>(R.id.price) }
        val mark by lazy { itemView.findViewById<TextView>(R.id.mark) }
        val container by lazy { itemView.findViewById<RelativeLayout>(R.id.container) }
    }

    override fun getItemCount(): Int {
        return purchaseList.size
    }

    override fun onBindViewHolder(viewHolder: PurchaseViewHolder, position: Int) {
        if (itemCount < position) return
        val obj = purchaseList[position]
        viewHolder.icon.apply {
            // Products whose id passes isTicket get the ticket icon, and all others get the key
            // icon.
            setImageResource(if (obj.productId.isTicket()) R.drawable.pink_ticket_20dp else R.drawable.pink_key_20dp)
        }
        viewHolder.amount.apply {
            // Cuts the title at the first parenthesis, so "100 Keys (App)" is shown as "x 100 Keys
            // ". A parenthesis at index 0, or no parenthesis, leaves the title whole.
            val descriptionIndex = obj.title.indexOf("(")
            var title = obj.title
            if (descriptionIndex > 0) {
                title = title.substring(0, descriptionIndex) // 일단 괄호부터 제거하고
            }
            // The two ticket products use localized titles instead of the trimmed store title.
            text = when (obj.productId) {
                "ticket_72" -> {
                    this@PurchaseAdapter.context.getString(R.string.purchase_ticket_72_title)
                }
                "ticket_24" -> {
                    this@PurchaseAdapter.context.getString(R.string.purchase_ticket_24_title)
                }
                else -> {
                    "x $title"
                }
            }
        }
        viewHolder.price.apply {
            text = obj.priceText
        }
        viewHolder.mark.apply {
            // charge_3000 shows purchase_best on a blue box and ticket_24 shows purchase_hit on a
            // red box. All other rows are hidden, with empty text and the red box.
            setVisible(obj.productId == "charge_3000" || obj.productId == "ticket_24")
            text = when(obj.productId) {
                "charge_3000" -> this@PurchaseAdapter.context.getString(R.string.purchase_best)
                "ticket_24" -> this@PurchaseAdapter.context.getString(R.string.purchase_hit)
                else -> ""
            }
            setBackgroundResource(if (obj.productId == "charge_3000") R.drawable.round_box_40_blue_fill else R.drawable.round_box_40_red_fill)
        }
        viewHolder.container.apply {
            onClick {
                clickListener?.invoke(obj)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        return PurchaseViewHolder(parent.inflate(R.layout.purchase_list_item, false))
    }
}
