/*
 * Binds R.layout.dialog_fragment_webview, holding six child views and the ConstraintLayout root in
 * final fields. inflate builds the layout detached, attaches it to parent when asked, and calls
 * bind. bind looks up each child by id through ChildFinder in a fixed order and throws with the
 * resource name of the first one that is missing. The webView field is filled from the view with
 * id webView1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.webview.RoseWebView;

import com.lannenia.base.view.IconButtonTextView;

import app.ui.binding.ChildFinder;

public final class WebViewDialogBinding {

    @NonNull
    public final ConstraintLayout clWebView;

    @NonNull
    public final IconButtonTextView ivBack;

    @NonNull
    public final IconButtonTextView ivClose;

    @NonNull
    public final LinearLayout llNodata;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RoseWebView webView;

    public final ConstraintLayout root;

    /**
     * Only assigns the values it is given; ivBack and ivClose share a type, so their positions
     * must not be swapped.
     */
    public WebViewDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clWebView, @NonNull IconButtonTextView ivBack,
            @NonNull IconButtonTextView ivClose, @NonNull LinearLayout llNodata,
            @NonNull TextView textView, @NonNull RoseWebView webView) {
        this.root = rootView;
        this.clWebView = clWebView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.llNodata = llNodata;
        this.textView = textView;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * There is only a three-argument inflate here, so every caller states the parent and the
     * attach choice explicitly; attachToParent true needs a non-null parent.
     */
    @NonNull
    public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks to the code after this block, with id still set to that
        // lookup's id for the message.
        missingId: {
            id = R.id.cl_webView;
            ConstraintLayout clWebView = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (clWebView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            // IconButtonTextView is a custom type; a view with this id but of a different class
            // throws ClassCastException rather than the missing-view message.
            IconButtonTextView ivBack = (IconButtonTextView) ChildFinder.findChild(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            IconButtonTextView ivClose = (IconButtonTextView) ChildFinder.findChild(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_nodata;
            LinearLayout llNodata = (LinearLayout) ChildFinder.findChild(rootView, id);
            if (llNodata == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ChildFinder.findChild(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The id name differs from the field name: the layout's webView1 becomes the webView
            // field.
            id = R.id.webView1;
            RoseWebView webView = (RoseWebView) ChildFinder.findChild(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout with a different top element
            // type fails only after all six lookups have succeeded.
            return new WebViewDialogBinding((ConstraintLayout) rootView, clWebView, ivBack, ivClose,
                    llNodata, textView, webView);
        }
        // Converts the failing id into its resource name for the message, for example naming
        // ll_nodata if that view was the first missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
