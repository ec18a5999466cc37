/*
 * Draws a fixed row of PROFILE_MAX_SIZE slots. The first slots show images from the stored
 * UserImage list and the rest show an add icon. setList replaces the list and redraws every slot.
 * Each tap reports that slot's image to the callback, or null for an empty slot.
 */
package app.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.extensions.onClick
import app.extensions.setVisible
import app.glide.generated.GlideHelper
import com.torroren.base.model.recv.UserImage
import de.hdodenhof.circleimageview.CircleImageView

class ProfileImageAdapter(val context: Context, val onClickListener: (UserImage?) -> Unit): RecyclerView.Adapter<ProfileImageAdapter.ProfileViewHolder>() {

    var profileList = mutableListOf<UserImage?>()
    /**
     * The count ignores the list size, so empty slots follow the images. With 2 images, positions
     * 2 to 4 show the add icon, and images past the fifth are never shown.
     */
    override fun getItemCount(): Int = PROFILE_MAX_SIZE

    fun setList(list: List<UserImage>) {
        profileList.clear()
        profileList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // Positions past the list bind null, which drives both the empty-slot look and the null
        // sent on click.
        val profile = if(position < profileList.size) profileList[position] else null
        val item = holder.itemView
        item.findViewById<ImageView>(R.id.add_image).setVisible(profile == null)
        item.findViewById<CircleImageView>(R.id.profile).setVisible(profile != null)
        // Only the final slot, index 4, shows the trailing gap.
        item.findViewById<Space>(R.id.last_gap).setVisible(position == PROFILE_MAX_SIZE -1 )
        profile?.let {
            GlideHelper.with(item).load(it.image).fitCenter().centerCrop()
                .into(item.findViewById<CircleImageView>(R.id.profile))
        }

        item.findViewById<RelativeLayout>(R.id.container).onClick {
            onClickListener(profile)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileViewHolder(parent)
    }

    inner class ProfileViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_profile_list_item, parent, false)) {

    }

    companion object {
        const val PROFILE_MAX_SIZE = 5
    }
}
