/*
 * Holds a skin's numeric id and its display name, as listed and reported by SkinManager.
 */
package com.bravinix.news.component.skin

data class SkinData(val skinId: Int, val skinName: String)
