package support

import java.util.Random

/**
 * One random source shared by the nearby page (head positions, counts and delays).
 */
object RandomHolder {
    val random = Random()
}
