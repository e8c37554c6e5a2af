// Stand-in for PanelSwitchHelper's PanelView (com.effective.android:panelSwitchHelper-androidx, not served): one panel
// of a page, opened and closed by the view that its panel_trigger names. The library inflates the panel from
// panel_layout; here the panel is the view's child.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.effective.android.panel.R;

public class PanelView extends FrameLayout implements IPanelView {

    private final int triggerViewId;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PanelView);
        triggerViewId = array.getResourceId(R.styleable.PanelView_panel_trigger, View.NO_ID);
        array.recycle();
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }
}
