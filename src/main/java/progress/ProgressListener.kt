package progress

/**
 * Told of a gift download's progress by ProgressResponseBody (mode 0); the response body's source
 * reports to it as the body is read.
 */
interface ProgressListener
