/*
 * Receives clicks from many views through one method, telling them apart by a number.
 */
package callback

/**
 * A binding that handles the clicks of its views itself: every [ClickListenerImpl] it creates
 * forwards a click here with the source id it was created with, which tells the views apart.
 */
interface ClickListenerCallback {
    fun onClick(sourceId: Int)
}
