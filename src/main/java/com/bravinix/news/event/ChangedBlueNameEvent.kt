/*
 * Event carrying a required, mutable DLBleDeviceRealDataModel named realData.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel

class ChangedBlueNameEvent(var  realData :  DLBleDeviceRealDataModel)
