/*
 * Works out the offset of a divider on one side of a cell. A divider on the cell's edge returns
 * the full index when includeEdges is set and 0 otherwise. Otherwise, the leading side for the
 * grid's orientation returns 0 and the trailing side returns index. Every other side is passed to
 * computeOffset with grid.c() and cell.a().
 */
package app.grid.divider

import ep.b0_2
import ep.u_2
import ep.w_2
import ep.x_2

class CellDividerOffset(
    private val includeEdges: Boolean
) {
    fun offset(
        grid: b0_2,
        cell: x_2,
        dividerSide: u_2,
        index: Int
    ): Int {
        val isDividerOnEdge = w_2.a(grid, cell).contains(dividerSide)
        if (isDividerOnEdge && includeEdges) {
            return index
        }
        if (isDividerOnEdge) {
            return 0
        }
        val orientation = grid.b()
        // Exactly one branch applies: leading sides pin to 0, trailing sides to index, and
        // cross-axis sides are scaled.
        return when {
            orientation.d() && dividerSide == u_2.TOP
                    || orientation.b() && dividerSide == u_2.START -> {
                0
            }
            orientation.d() && dividerSide == u_2.BOTTOM
                    || orientation.b() && dividerSide == u_2.END -> {
                index
            }
            else -> {
                computeOffset(
                    dividerSide,
                    index,
                    grid.c(),
                    cell.a(),
                    includeEdges
                )
            }
        }
    }
}
