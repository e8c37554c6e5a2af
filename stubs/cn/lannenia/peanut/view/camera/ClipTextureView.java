// Stand-in for the app's camera preview view (a device's picture): a plain TextureView.
package cn.lannenia.peanut.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class ClipTextureView extends TextureView {

    public ClipTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
