/*
 * An RxJava Consumer that finishes the edit-profile activity whenever it receives a Unit signal.
 */
package app.ui.screens

import com.torroren.base.ui.EditProfileActivity
import io.reactivex.functions.Consumer
import kotlin.Unit

class EditProfileFinishConsumer(val activity: EditProfileActivity): Consumer<Unit> {

    override fun accept(t: Unit?) {
        activity.finish()
    }

}
