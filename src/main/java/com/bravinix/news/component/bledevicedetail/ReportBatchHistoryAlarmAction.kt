package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.entity.BaseModel

/**
 * 上报一批历史告警成功后的回调，不做处理
 */
suspend fun reportBatchHistoryAlarmAction(model: BaseModel) {
}
