/*
 * Holds a tool menu title and an optional, nullable click listener.
 */
package lantaren.ui

import android.view.View

class ToolMenuItem(val title: String, val listener: View.OnClickListener?)
