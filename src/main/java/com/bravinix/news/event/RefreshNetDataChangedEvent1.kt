/*
 * Second event with no fields, distinct from RefreshNetDataChangedEvent only by its type.
 */
package com.bravinix.news.event

class RefreshNetDataChangedEvent1
