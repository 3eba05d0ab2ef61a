package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.entity.BaseModel

/**
 * Success handler that deliberately ignores the response body.
 */
class GetUpdateStatusSuccess() {
    // The status report needs no handling of the response.
    suspend operator fun invoke(it: BaseModel) {

    }

}
