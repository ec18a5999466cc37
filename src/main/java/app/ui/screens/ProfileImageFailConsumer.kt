/*
 * An error consumer that tells the edit-profile activity an image send failed; the throwable is
 * ignored.
 */
package app.ui.screens

import com.torroren.base.ui.EditProfileActivity
import io.reactivex.functions.Consumer

class ProfileImageFailConsumer(val activity: EditProfileActivity): Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        activity.sendImageFail()
    }

}
