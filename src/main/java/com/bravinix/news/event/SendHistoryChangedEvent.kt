/*
 * Field-less marker event; only its class type carries meaning.
 */
package com.bravinix.news.event

class SendHistoryChangedEvent
