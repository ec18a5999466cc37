/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged and its data map is
 * passed to NotificationHelperProvider. Each new push token is sent to the server through
 * UserManager.apiService, with the request run on the IO scheduler and its result observed on the
 * main thread. On success, the auth token from the response is stored in AppSettings.
 */
package com.torroren.pinkchat.service

import android.util.Log
import app.api.subscribeApi
import app.user.UserManager
import app.prefs.AppSettings
import app.notification2.NotificationHelperProvider
import com.torroren.base.model.send.RequestUpdatePushToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "MyFCMService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "====== FCM =======")
        Log.d(TAG, "FCM Message Id: ${remoteMessage.messageId}")
        Log.d(TAG, "FCM Notification Message: ${remoteMessage.notification}")
        Log.d(TAG, "FCM Data Message: ${remoteMessage.data}")

        // Only the data payload is passed on, while the notification part is only logged.
        NotificationHelperProvider
            .handle(remoteMessage.data)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null token returns after the superclass call, so no request is sent.
        token ?: return

        // Nothing is sent until subscribeApi subscribes. subscribeOn keeps the network call off
        // the main thread.
        UserManager.apiService.updatePushToken(RequestUpdatePushToken(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeApi(
            init = {
                success {
                    AppSettings.setAuthToken(it.authToken)
                }
                httpException {
                    // Both error handlers return true; what that value means is decided inside
                    // subscribeApi.
                    true
                }
                nonHttpException {
                    true
                }
            }
        )
    }

}
