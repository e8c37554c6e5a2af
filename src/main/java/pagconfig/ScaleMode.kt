package pagconfig

import org.libpag.PAGScaleMode

/**
 * How a PAG animation is fitted into its view; value is the matching PAGScaleMode.
 */
enum class ScaleMode(val value: Int) {
    NONE(PAGScaleMode.None),
    STRETCH(PAGScaleMode.Stretch),
    LETTER_BOX(PAGScaleMode.LetterBox),
    ZOOM(PAGScaleMode.Zoom)
}
