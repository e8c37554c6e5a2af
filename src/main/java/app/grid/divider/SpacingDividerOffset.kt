/*
 * Computes offsets like CellDividerOffset, but takes the edge index from the divider itself. If
 * any of the four divider checks holds, index is returned unchanged. Orientation-aligned sides
 * give 0 or index. All remaining sides go to computeOffset, with grid.e() as the size.
 */
package app.grid.divider

import ep.f_2
import ep.l_2
import ep.u_2

class SpacingDividerOffset(
    private val includeEdges: Boolean
) : GridDividerOffset {

    override fun offset(
        grid: l_2,
        divider: f_2,
        dividerSide: u_2,
        index: Int
    ): Int {
        if (divider.l() || divider.c() || divider.k() || divider.d()) {
            return index
        }
        val orientation = grid.d()
        return when {
            orientation.d() && dividerSide == u_2.TOP
                    || orientation.b() && dividerSide == u_2.START ->
                0

            orientation.d() && dividerSide == u_2.BOTTOM
                    || orientation.b() && dividerSide == u_2.END ->
                index

            else -> computeOffset(
                dividerSide,
                index,
                grid.e(),
                getEdgeIndex(divider, dividerSide),
                includeEdges
            )
        }
    }

    fun getEdgeIndex(
        divider: f_2,
        dividerSide: u_2
    ): Int {
        // START and TOP use divider.a() as the edge index, while END and BOTTOM use one less; for
        // example, an a() of 3 gives 3 or 2.
        return when (dividerSide) {
            u_2.START,
            u_2.TOP -> divider.a()

            u_2.END,
            u_2.BOTTOM -> divider.a() - 1
        }
    }
}
