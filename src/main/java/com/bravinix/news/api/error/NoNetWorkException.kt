/*
 * IOException whose errCode is copied from the given ERROR's numeric code.
 */
package com.bravinix.news.api.error

import java.io.IOException

class NoNetWorkException(error: ERROR) : IOException() {

    var errCode: Int = error.code

}
