/*
 * Reloads the fragment's stored image URL on each user change, so the blurring tracks the user's
 * images.
 */
package app.picker

import com.torroren.base.model.event.UserChangedEvent
import io.reactivex.functions.Consumer

class UserChangedListener(val fragment: ProfileFragment) : Consumer<UserChangedEvent> {

    override fun accept(t: UserChangedEvent?) {
        fragment.loadImage(fragment.imageUrl)
    }

}
