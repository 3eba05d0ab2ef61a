/*
 * Field-less marker event; receivers tell it apart only by type.
 */
package com.bravinix.news.event

class SendHeatingAppointEvent
