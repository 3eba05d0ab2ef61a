/*
 * Event carrying a required, mutable DLNetDeviceRealDataModel named realData.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel

class NetDeviceRealDataChangedEvent(var realData : DLNetDeviceRealDataModel )
