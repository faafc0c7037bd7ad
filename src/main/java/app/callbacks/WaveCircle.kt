package app.callbacks

/**
 * One ring of the nearby screen's WaveView: its centre and its current radius, set by the view.
 */
class WaveCircle(var x: Float = 0f, var y: Float = 0f, var radius: Float = 0f)
