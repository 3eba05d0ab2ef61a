/*
 * Stand-in for GTTransmitMessage of the Getui push SDK (com.igexin.sdk.message; com.getui:gtsdk comes
 * from Getui's own repository, which is not served here): a pass-through message as it reaches
 * GTIntentService.onReceiveMessageData.
 */
package com.igexin.sdk.message

class GTTransmitMessage(
    val taskId: String?,
    val messageId: String?,
    val payload: ByteArray?
)
