/*
 * Exposes NotificationHelper as the sink of a NotificationHandler singleton.
 */
package app.notification2

import app.permission.NotificationHandler

object NotificationHelperProvider : NotificationHandler(NotificationHelper)
