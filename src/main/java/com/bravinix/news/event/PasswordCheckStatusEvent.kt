/*
 * Event carrying an isCheckPwd flag that defaults to false.
 */
package com.bravinix.news.event

class PasswordCheckStatusEvent( var isCheckPwd : Boolean =false) {
}
