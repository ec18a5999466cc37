/*
 * Builds and posts chat and general notifications, using the application instance from
 * BaseApplication as the context. For a chat message, showChatNotification picks the display text
 * (image messages get a fixed string) and a back stack of launcher then chat screen, then hands
 * off to showNotification. showNotification registers the channel on Android O and later, builds
 * the tap PendingIntent, checks the user's setting for that type and posts. A chat notification's
 * id is the room id's hashCode, which is also what cancelChatNotification cancels, so both must
 * keep the same id scheme.
 */
package app.notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import app.base.BaseApplication
import app.notification.NotificationSink
import app.prefs.AppSettings

import com.torroren.base.model.recv.ChatMessage
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.ChatActivity
import com.torroren.pinkchat.ui.LauncherActivity

object NotificationHelper : NotificationSink {

    /**
     * Removes the notification that showChatNotification posted for this room; it works only
     * because both derive the id from chatRoomId.hashCode().
     */
    fun cancelChatNotification(chatRoomId: String) {
        val notificationManager =
            BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(chatRoomId.hashCode())
    }

    override fun showChatNotification(
        title: String?,
        chatRoomId: String?,
        chatMessage: ChatMessage
    ) {
        val context = BaseApplication.instance

        val message = if (chatMessage.type == ChatMessage.Type.IMAGE.value) context.getString(R.string.chat_type_image)
        else chatMessage.content

        // With no room id the list stays empty, so showNotification falls back to opening only the
        // launcher.
        val intents = if (chatRoomId == null) emptyList() else
            listOf(LauncherActivity.newIntent(context), ChatActivity.newIntent(context, chatRoomId))

        // A null room id maps to id 0, so all such notifications replace one another.
        showNotification(title, message, "NOTI_CHANNEL_CHAT", chatRoomId?.hashCode() ?: 0, intents)
    }

    override fun showNotification(
        title: String?,
        message: String?,
        notiType: String,
        notificationId: Int,
        intents: List<Intent>
    ) {
        val context = BaseApplication.instance

        // Channels exist only from API 26. The channel id is notiType, and any unknown type gets
        // the generic channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    notiType,
                    when (notiType) {
                        "NOTI_CHANNEL_NOTICE" -> context.getString(R.string.notification_channel_notice)
                        "NOTI_CHANNEL_CHAT" -> context.getString(R.string.notification_channel_chat)
                        else -> context.getString(R.string.notification_channel_etc)
                    },
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    importance = NotificationManager.IMPORTANCE_HIGH
                    enableLights(true)
                }
            )
        }

        // With no intents, request code 0 and FLAG_UPDATE_CURRENT mean all such notifications
        // share one PendingIntent, whose extras are overwritten by the latest.
        val contentIntent = if (intents.isEmpty()) {
            PendingIntent.getActivity(
                context,
                0,
                LauncherActivity.newIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            // The launcher goes first so pressing back from the chat returns to it instead of
            // leaving the app. The notification id is the request code, so each room keeps its own.
            TaskStackBuilder.create(context).apply {
                for (intent in intents) {
                    addNextIntent(intent)
                }
            }.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // A null or empty title falls back to the app name.
        val contentTitle = if (title.isNullOrEmpty()) {
            context.getString(R.string.app_name)
        } else {
            title
        }

        // show notification according to user's settings
        val notiOn = when (notiType) {
            "NOTI_CHANNEL_NOTICE" -> AppSettings.getNotiNotice()
            "NOTI_CHANNEL_CHAT" -> AppSettings.getNotiChat()
            else -> AppSettings.getNotiEtc()
        }

        // The setting is checked after the channel is created, so a disabled type still registers
        // its channel but posts nothing.
        if (!notiOn) return

        val builder = NotificationCompat.Builder(context, notiType)
            .setAutoCancel(true)
            .setOngoing(false)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setTicker(message)
            .setContentTitle(contentTitle)
            .setContentText(message)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling before notify makes a repeated id post as a fresh notification rather than an
        // in-place update.
        manager.cancel(notificationId)
        manager.notify(notificationId, builder.build())
    }
}
