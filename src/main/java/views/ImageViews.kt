package views

import android.widget.ImageView
import app.image.ImageLoaderHolder

/** Stops the image load into this view (and clears what it showed), e.g. when its screen goes. */
fun ImageView.cancel() {
    ImageLoaderHolder.getInstance().clear(context, this)
}
