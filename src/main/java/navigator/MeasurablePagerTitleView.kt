/*
 * The navigator drives the progress calls while the pager scrolls and the selection calls when the
 * selected page changes. The four getContent edges describe the box of the text.
 */
package navigator

/**
 * A title of the common navigator's tab strip. The navigator tells it how far the pager has moved
 * toward or away from its page and whether its page is selected; the title tells where its text
 * lies, so the indicator can be drawn under the text alone.
 */
interface MeasurablePagerTitleView {

    /** The pager moves toward this title's page: enterPercent runs from 0 (away) to 1 (on it). */
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)

    /** The pager moves away from this title's page: leavePercent runs from 0 (on it) to 1 (away). */
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)

    /**
     * Called for the title whose page becomes selected, with its index among totalCount titles.
     */
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)

    /** Left edge of the text, in the coordinates of the title's parent. */
    fun getContentLeft(): Int

    /**
     * Top and bottom edges of the text, in the same coordinates as the left and right edges.
     */
    fun getContentTop(): Int

    /** Right edge of the text, in the coordinates of the title's parent. */
    fun getContentRight(): Int

    fun getContentBottom(): Int
}
