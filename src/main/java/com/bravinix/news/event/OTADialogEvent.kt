/*
 * Event with no fields, so it can be told apart only by its type.
 */
package com.bravinix.news.event

class OTADialogEvent
