/*
 * Forwards the Firebase instance-ID token to MainPresenter.updatePushToken when the task succeeded
 * with a non-null result.
 */
package app.account

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber

class TokenListener(private val callback: MainPresenter): OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        // Reading task.result throws when the task failed; Timber logs that as a warning.
        try {
            val result = task.result
            if (task.isSuccessful && result != null) {
                callback.updatePushToken(result.token)
            }

        } catch (ex:Throwable) {
            Timber.w(ex)
        }
    }

}
