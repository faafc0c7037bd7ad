/*
 * A plain mutable record of four float positions, each paired with an untyped value. All fields
 * are public for direct access from Java.
 */
package items

/**
 * One entry of the span lists read by AppContext.itemAt: four positions, each with the value shown
 * there. Consecutive items follow each other, so one item covers first..fourth and the next starts
 * one step further on.
 */
class SpanItem {
    /**
     * Positions start at 0 and values at null until a caller sets them.
     */
    @JvmField
    var first = 0f

    @JvmField
    var firstValue: Any? = null

    @JvmField
    var second = 0f

    @JvmField
    var secondValue: Any? = null

    @JvmField
    var third = 0f

    @JvmField
    var thirdValue: Any? = null

    @JvmField
    var fourth = 0f

    @JvmField
    var fourthValue: Any? = null

    // Distance from one item to the next: the width this item covers.
    fun step(): Float = fourth - first
}
