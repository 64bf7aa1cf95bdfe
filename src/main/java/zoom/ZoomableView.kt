package zoom

/**
 * A view whose content can be zoomed and panned.
 */
interface ZoomableView {
    /**
     * Whether the zoomed content can still pan horizontally in direction: a positive direction
     * shows more of its right side, a negative one more of its left side.
     */
    fun canScroll(direction: Int): Boolean
}
