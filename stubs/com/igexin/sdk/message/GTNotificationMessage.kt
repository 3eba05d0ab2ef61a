/*
 * Stand-in for GTNotificationMessage of the Getui push SDK (com.igexin.sdk.message, not served here):
 * a notification as shown or clicked, as it reaches GTIntentService.onNotificationMessageArrived and
 * onNotificationMessageClicked.
 */
package com.igexin.sdk.message

class GTNotificationMessage(
    val taskId: String?,
    val messageId: String?,
    val title: String?,
    val content: String?
)
