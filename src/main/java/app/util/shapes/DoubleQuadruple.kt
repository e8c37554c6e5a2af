package app.util.shapes

/**
 * A simple immutable data class for holding four primitive double arguments.
 */
class DoubleQuadruple(
    val first: Double,
    val second: Double,
    val third: Double,
    val fourth: Double
)
