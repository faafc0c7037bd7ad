/*
 * Declares one method only; the item argument may be null.
 */
package codec

/**
 * Scores an item; items are ordered by their score, higher first.
 */
interface ScoreProvider {
    fun getScore(item: Any?): Int
}
