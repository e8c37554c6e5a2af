/*
 * Returns fixed start and end insets for every divider, ignoring the grid and divider arguments.
 */
package app.divider

import ep.f_2
import ep.l_2

class ConstantInsetProvider(
    private val startInset: Int,
    private val endInset: Int,
) : InsetProvider {
    override fun getStartInset(grid: l_2, divider: f_2): Int {
        return startInset
    }

    override fun getEndInset(grid: l_2, divider: f_2): Int {
        return endInset
    }
}
