/*
 * Subclasses the push SDK's PushService without adding any behaviour.
 */
package com.bravinix.news.service

import com.igexin.sdk.PushService

class DLPushService: PushService() {
}
