/*
 * An immutable row model that pairs a unit with its selection flag and its label string resource.
 */
package setting.temperaturetype

import androidx.annotation.StringRes

data class TemperatureTypeData(val type: TemperatureType, val isSelected: Boolean, @StringRes val nameResId: Int)
