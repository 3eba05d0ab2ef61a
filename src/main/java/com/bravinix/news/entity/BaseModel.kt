package com.bravinix.news.entity

/**
 * Base of the app's payload and list models. Also used as-is where the cloud returns no useful
 * data (DetailResponse<BaseModel>).
 */
open class BaseModel {
    companion object {
        const val ITEM_TYPE_NORMAL = 0
    }

    /**
     * Models that do not override this report ITEM_TYPE_NORMAL (0).
     */
    open fun getItemType(): Int = ITEM_TYPE_NORMAL

    open fun getViewType(): Int = 0

    open fun getData(): Any? = null
}
