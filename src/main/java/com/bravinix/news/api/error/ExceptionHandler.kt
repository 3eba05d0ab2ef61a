/*
 * Declares ExceptionHandler as a singleton object that has no members.
 */
package com.bravinix.news.api.error

object ExceptionHandler
