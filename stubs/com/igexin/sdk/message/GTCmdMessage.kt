/*
 * Stand-in for GTCmdMessage of the Getui push SDK (com.igexin.sdk.message, not served here): the result
 * of a command sent to the push service, as it reaches GTIntentService.onReceiveCommandResult.
 */
package com.igexin.sdk.message

class GTCmdMessage(val action: Int)
