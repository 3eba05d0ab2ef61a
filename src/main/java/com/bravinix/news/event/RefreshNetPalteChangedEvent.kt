/*
 * Event carrying an optional plate string, which is null by default.
 */
package com.bravinix.news.event

class RefreshNetPalteChangedEvent  (var plate : String? = null)
