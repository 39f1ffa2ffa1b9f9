// Stand-in for the carousel layout manager library (not served here): a horizontal row of items
// with the scrolled-to item in the centre; its post-layout listener scales each item by its
// distance from the centre.
package com.mig35.carousellayoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CarouselLayoutManager : RecyclerView.LayoutManager() {
    private var postLayoutListener: CarouselZoomPostLayoutListener? = null
    private var pendingPosition = RecyclerView.NO_POSITION
    private var scrollOffset = 0
    private var itemWidth = 0

    fun setPostLayoutListener(listener: CarouselZoomPostLayoutListener) {
        postLayoutListener = listener
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = true

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    /**
     * This stub jumps straight to the position through scrollToPosition, with no animation,
     * whereas a RecyclerView smooth scroll normally animates there.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) =
        scrollToPosition(position)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) return
        if (itemWidth == 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(first).coerceAtLeast(1)
            recycler.recycleView(first)
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition.coerceIn(0, state.itemCount - 1) * itemWidth
            pendingPosition = RecyclerView.NO_POSITION
        }
        fill(recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = (scrollOffset + dx).coerceIn(0, (state.itemCount - 1).coerceAtLeast(0) * itemWidth) - scrollOffset
        scrollOffset += consumed
        detachAndScrapAttachedViews(recycler)
        fill(recycler, state)
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        return consumed
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val centre = width / 2
        for (position in 0 until state.itemCount) {
            val left = centre - itemWidth / 2 + position * itemWidth - scrollOffset
            if (left + itemWidth < 0 || left > width) continue
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            layoutDecoratedWithMargins(
                child, left, 0, left + getDecoratedMeasuredWidth(child), getDecoratedMeasuredHeight(child)
            )
            postLayoutListener?.transformChild(child, (left + itemWidth / 2f - centre) / itemWidth)
        }
    }
}
