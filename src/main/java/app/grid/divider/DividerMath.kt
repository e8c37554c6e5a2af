/*
 * Turns an index into a rounded offset. computeOffset divides the index by the grid size to get a
 * ratio. It then measures either the span of cells up to the edge or the span from the edge
 * onward, depending on includeEdges. roundOffset then turns that float into an Int, using a
 * side-dependent rule for exact halves.
 */
package app.grid.divider

import ep.u_2
import kotlin.math.roundToInt

// True when the value lies exactly halfway between two whole numbers.
internal fun isHalfStep(offset: Float): Boolean {
    // Example: 2.5 gives toInt 2 and (2*2+1)/2.0 = 2.5, so it matches; 2.4 gives 2.5 and does not.
    return offset == (offset.toInt() * 2 + 1) / 2.0f
}

internal fun roundOffset(
    dividerSide: u_2,
    offset: Float
): Int {
    // An exact half rounds down for TOP and START and up for END and BOTTOM, so 2.5 gives 2 or 3.
    // Every other value goes to roundToInt.
    return if (isHalfStep(offset)) {
        when (dividerSide) {
            u_2.TOP,
            u_2.START -> offset.toInt()

            else -> offset.toInt() + 1
        }
    } else {
        offset.roundToInt()
    }
}

internal fun computeOffset(
    dividerSide: u_2,
    index: Int,
    gridSize: Int,
    edgeIndex: Int,
    includeEdges: Boolean
): Int {
    // Example: index 10 on gridSize 4 gives ratio 2.5.
    val ratio = index.toFloat() / gridSize.toFloat()
    return roundOffset(
        dividerSide,
        if (includeEdges) {
            computeEndOffset(dividerSide, ratio, gridSize, edgeIndex)
        } else {
            computeStartOffset(dividerSide, ratio, gridSize, edgeIndex)
        }
    )
}

fun offsetAfterSpan(
    edgeIndex: Int,
    ratio: Float,
    gridSize: Int,
    afterPosition: Float
): Float {
    return afterPosition - spanOfCells(edgeIndex, ratio, gridSize)
}

fun offsetBeforeSpan(
    edgeIndex: Int,
    ratio: Float,
    beforePosition: Float
): Float {
    return beforePosition - spanUpTo(edgeIndex, ratio)
}

fun spanOfCells(
    edgeIndex: Int,
    ratio: Float,
    gridSize: Int
): Float {
    return ratio * (gridSize - edgeIndex)
}

fun spanUpTo(
    edgeIndex: Int,
    ratio: Float
): Float {
    return ratio * edgeIndex
}

fun computeEndOffset(
    dividerSide: u_2,
    ratio: Float,
    gridSize: Int,
    edgeIndex: Int
): Float {
    // With gridSize 4, ratio 2.5 and edgeIndex 1: START and TOP give 2.5 * 3 = 7.5. END and BOTTOM
    // give 12.5 - 7.5 = 5.0.
    val afterPosition = (gridSize + 1) * ratio

    return when (dividerSide) {
        u_2.START,
        u_2.TOP ->
            spanOfCells(edgeIndex, ratio, gridSize)

        u_2.END,
        u_2.BOTTOM ->
            offsetAfterSpan(edgeIndex, ratio, gridSize, afterPosition)
    }
}

fun computeStartOffset(
    dividerSide: u_2,
    ratio: Float,
    gridSize: Int,
    edgeIndex: Int
): Float {
    // With the same inputs: START and TOP give 2.5 * 1 = 2.5. END and BOTTOM give 7.5 - 2.5 = 5.0.
    val beforePosition = (gridSize - 1) * ratio
    return when (dividerSide) {
        u_2.START,
        u_2.TOP ->
            spanUpTo(edgeIndex, ratio)

        u_2.END,
        u_2.BOTTOM ->
            offsetBeforeSpan(edgeIndex, ratio, beforePosition)
    }
}
