package app.ui.snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps the gift wall's tab ring to the tab nearest its centre. */
class BiuSnapHelper : LinearSnapHelper()
