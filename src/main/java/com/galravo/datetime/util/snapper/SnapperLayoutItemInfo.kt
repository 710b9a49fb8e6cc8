package com.galravo.datetime.util.snapper

/**
 * The object containing information about a composable in the layout.
 */
internal abstract class SnapperLayoutItemInfo {

    /**
     * Position of the item in the layout's full item list, not among the visible items only.
     */
    internal abstract val index: Int

    /**
     * Offset of the item's start from the layout's start in pixels; may be negative when partly
     * scrolled out.
     */
    internal abstract val offset: Int

    internal abstract val size: Int

    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
    }
}
