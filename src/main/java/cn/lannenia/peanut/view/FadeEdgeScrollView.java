/*
 * ScrollView that reports a full-strength bottom fading edge whenever it has a child, whatever the
 * scroll position, and none when it is empty.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FadeEdgeScrollView extends ScrollView {
    public FadeEdgeScrollView(Context context) {
        super(context);
    }

    public FadeEdgeScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FadeEdgeScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return getChildCount() == 0 ? 0.0f : 1.0f;
    }
}
