/*
 * Wraps a (User) -> Unit function in a class and passes each user straight to it.
 */
package app.account

import com.torroren.base.model.recv.User

class UserCallbackAdapter(private val callback: (User) -> Unit) : (User) -> Unit {

    override fun invoke(user: User) {
        callback(user)
    }
}
