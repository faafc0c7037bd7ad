package update

/**
 * An update that runs when executed.
 */
interface UpdateTask {
    fun execute()
}
