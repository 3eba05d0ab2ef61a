/*
 * Makes IOTGMapLocationActivity another name for IOTAMapLocationActivity, so both names mean one
 * class.
 */
package com.bravinix.news.component.maplocation

typealias IOTGMapLocationActivity = IOTAMapLocationActivity
