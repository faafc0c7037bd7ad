/*
 * Appends integers to a growable array, doubling its size whenever it is full.
 */
package events

/**
 * Keeps, in order, the indexes passed to record (CompatWrapper.setItemActive records each position
 * that becomes active). The storage starts at initialCapacity slots and doubles when full.
 */
class IndexRecorder(initialCapacity: Int) {
    /**
     * maxOf keeps at least one slot; with zero slots the doubling would stay at zero and the write
     * in record would throw. Starting at 2, a third record grows the array to 4.
     */
    private var indexes = IntArray(maxOf(initialCapacity, 1))
    private var count = 0

    fun record(index: Int) {
        if (count == indexes.size) {
            indexes = indexes.copyOf(indexes.size * 2)
        }
        indexes[count++] = index
    }
}
