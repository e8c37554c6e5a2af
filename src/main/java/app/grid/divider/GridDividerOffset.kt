/*
 * Declares the offset contract that SpacingDividerOffset implements for a divider on a grid.
 */
package app.grid.divider

import ep.f_2
import ep.l_2
import ep.u_2

interface GridDividerOffset {
    fun offset(
        grid: l_2,
        divider: f_2,
        dividerSide: u_2,
        index: Int
    ): Int
}
