package com.galravo.datetime.util.snapper

import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.sequences.Sequence

/**
 * Abstraction over a scrollable layout so snapping logic can query items, bounds and targets
 * without depending on a concrete list type.
 */
internal abstract class SnapperLayoutInfo {

    /**
     * Returns the [SnapperLayoutItemInfo] about the current item.
     */
    internal abstract val currentItem: SnapperLayoutItemInfo?

    /**
     * whether the scroll can be scrolled towards start
     */
    internal abstract fun canScrollTowardsStart(): Boolean

    /**
     * whether the scroll can be scrolled towards end
     */
    internal abstract fun canScrollTowardsEnd(): Boolean

    /**
     * Start scroll bound.
     */
    internal abstract val startScrollOffset: Int

    /**
     * End scroll bound.
     */
    internal abstract val endScrollOffset: Int

    /**
     * Returns the index of the item that should be snapped to.
     */
    internal abstract fun determineTargetIndex(
        velocity: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>,
        maximumFlingDistance: Float
    ): Int

    /**
     * Returns the distance to scroll to snap to the item at [index].
     */
    internal abstract fun distanceToIndexSnap(index: Int): Int

    /**
     * @return a [Sequence] containing the visible items as per [SnapperLayoutItemInfo]
     */
    internal abstract val visibleItems: Sequence<SnapperLayoutItemInfo>

    /**
     * @return the total items being displayed by the layout
     */
    internal abstract val totalItemsCount: Int
}
