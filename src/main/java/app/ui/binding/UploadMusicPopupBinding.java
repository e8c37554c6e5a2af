/*
 * Binds popup_window_upload_music, a LinearLayout root holding two TextViews. The binding is
 * created either by inflating the layout or by calling bind on a root inflated elsewhere, and bind
 * throws naming the first of the two IDs it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class UploadMusicPopupBinding {
    /**
     * The root here is a LinearLayout, so bind casts to LinearLayout and fails with
     * ClassCastException on any other root type.
     */
    public final LinearLayout rootView;

    public final TextView uploadLocalTxt;
    public final TextView uploadWebTxt;

    public UploadMusicPopupBinding(LinearLayout rootView, TextView uploadLocalTxt, TextView uploadWebTxt) {
        this.rootView = rootView;
        this.uploadLocalTxt = uploadLocalTxt;
        this.uploadWebTxt = uploadWebTxt;
    }
    public static UploadMusicPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only when attach is true; attach true
     * needs a non-null parent.
     */
    public static UploadMusicPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.popup_window_upload_music, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static UploadMusicPopupBinding bind(View view) {
        // If upload_local_txt is found but upload_web_txt is not, viewId has already moved on and
        // the exception names upload_web_txt.
        int viewId = R.id.upload_local_txt;
        TextView uploadLocalTxt = ViewBindings.findChildViewById(view, R.id.upload_local_txt);
        if (uploadLocalTxt != null) {
            viewId = R.id.upload_web_txt;
            TextView uploadWebTxt = ViewBindings.findChildViewById(view, R.id.upload_web_txt);
            if (uploadWebTxt != null) {
                return new UploadMusicPopupBinding((LinearLayout) view, uploadLocalTxt, uploadWebTxt);
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public LinearLayout getRootView() { return rootView; }
}
