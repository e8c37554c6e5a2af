package app.util.shapes

/**
 * A simple immutable data class for holding three primitive float arguments.
 */
class FloatTriple(val first: Float, val second: Float, val third: Float)
