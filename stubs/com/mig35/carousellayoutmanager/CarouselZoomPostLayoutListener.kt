// Stand-in for the carousel library's zoom listener: an item shrinks with its distance, in items,
// from the centre of the carousel.
package com.mig35.carousellayoutmanager

import android.view.View
import kotlin.math.abs

class CarouselZoomPostLayoutListener {
    fun transformChild(child: View, itemsFromCentre: Float) {
        val scale = 1f / (1f + abs(itemsFromCentre) / 2f)
        child.scaleX = scale
        child.scaleY = scale
    }
}
