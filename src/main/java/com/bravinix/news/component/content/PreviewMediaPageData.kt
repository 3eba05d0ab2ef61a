/*
 * Carries a media list view, its image strings and a start index that defaults to zero.
 */
package com.bravinix.news.component.content

import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.entity.BaseModel

class PreviewMediaPageData(var view: RecyclerView, var medias: List<String>, var position:
Int = 0) : BaseModel()
