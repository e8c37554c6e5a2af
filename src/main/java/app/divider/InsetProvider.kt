/*
 * Computes a divider's start and end inset from the grid and the divider.
 */
package app.divider

import ep.f_2
import ep.l_2

interface InsetProvider {
    fun getStartInset(grid: l_2, divider: f_2): Int
    fun getEndInset(grid: l_2, divider: f_2): Int
}
