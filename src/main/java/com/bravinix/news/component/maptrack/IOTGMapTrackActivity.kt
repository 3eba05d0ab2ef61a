/*
 * Makes IOTGMapTrackActivity another name for IOTAMapTrackActivity; both refer to one class.
 */
package com.bravinix.news.component.maptrack

typealias IOTGMapTrackActivity = IOTAMapTrackActivity
