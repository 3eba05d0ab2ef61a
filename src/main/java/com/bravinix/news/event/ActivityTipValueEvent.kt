/*
 * Event carrying an optional Int tips value, which is null by default.
 */
package com.bravinix.news.event

class ActivityTipValueEvent(var tips: Int? = null)
