/*
 * Event holding a reassignable list of historical fault detail models.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel

class SendHistoryLogChangedEvent(var data: List<DLHistoricalFaultDetailModel>)
