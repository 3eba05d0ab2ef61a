/*
 * Stand-in for OnConfirmeListener of limxing's DatePicker library (com.limxing.library, a JCenter-era
 * artifact that no registry here serves): the callback a date dialog calls with the chosen date as
 * text. The app only implements it.
 */
package com.limxing.library

interface OnConfirmeListener {
    fun result(result: String?)
}
