/*
 * Event with no fields, so only its type carries any meaning.
 */
package com.bravinix.news.event

class LanguageChangedEvent
