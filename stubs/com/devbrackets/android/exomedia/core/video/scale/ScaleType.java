// Stand-in for ExoMedia (com.devbrackets.android:exomedia; its runtime, androidx.media3, is not served): the scale types the app passes to VideoView.setScaleType.
package com.devbrackets.android.exomedia.core.video.scale;

/**
 * How a video is fitted into its view. Only the type the app asks for is declared.
 */
public enum ScaleType {
    /** The video centred in the view. */
    CENTER
}
