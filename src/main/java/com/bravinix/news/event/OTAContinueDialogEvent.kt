/*
 * Event holding two required read-only strings, address and fileName.
 */
package com.bravinix.news.event

class OTAContinueDialogEvent(val address: String,val fileName : String)
