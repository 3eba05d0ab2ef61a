/*
 * Login result whose accessToken the login view model saves as the token.
 */
package com.bravinix.news.component.operations.login

class OperationLoinModel {
    var accessToken: String? = null
    val expiresIn = 0
}
