/*
 * Binds a LinearLayout root holding a copy icon, a GradientTextView and a type icon. bind is the
 * only way in: it checks the three children by ID and throws a NullPointerException naming the
 * first absent one. Otherwise it returns the holder. There is no inflate or getRoot here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.GradientTextView;

import app.ui.binding.ChildFinder;

public final class PeanutIdBinding {
    @NonNull
    public final ImageView peanutCopyIv;
    @NonNull
    public final GradientTextView peanutIdTxt;
    @NonNull
    public final LinearLayout rootView;
    /**
     * peanutRootLl and rootView always refer to the same LinearLayout, since bind passes the bound
     * view for both arguments.
     */
    @NonNull
    public final LinearLayout peanutRootLl;
    @NonNull
    public final ImageView peanutTypeIv;

    public PeanutIdBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull GradientTextView gradientTextView, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView2) {
        this.rootView = linearLayout;
        this.peanutCopyIv = imageView;
        this.peanutIdTxt = gradientTextView;
        this.peanutRootLl = linearLayout2;
        this.peanutTypeIv = imageView2;
    }

    public static PeanutIdBinding bind(@NonNull View view) {
        int i = R.id.peanutCopyIv;
        ImageView imageView = (ImageView) ChildFinder.findChildViewById(view, R.id.peanutCopyIv);
        if (imageView != null) {
            // The ID is spelled peanutIDTxt with a capital ID, while the field is peanutIdTxt.
            i = R.id.peanutIDTxt;
            GradientTextView gradientTextView = (GradientTextView) ChildFinder.findChildViewById(view, R.id.peanutIDTxt);
            if (gradientTextView != null) {
                // The cast to LinearLayout happens between lookups. A root of another type
                // therefore throws ClassCastException only after the first two children were
                // found.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.peanutTypeIv;
                ImageView imageView2 = (ImageView) ChildFinder.findChildViewById(view, R.id.peanutTypeIv);
                if (imageView2 != null) {
                    return new PeanutIdBinding(linearLayout, imageView, gradientTextView, linearLayout, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
