/*
 * Binds the dialog_report layout: a ConstraintLayout root holding a FrameLayout, an EditText, a
 * FlexboxLayout, an ImageView, a RecyclerView, a ShadowLayout and two TextViews. Callers get an
 * instance from one of the inflate overloads, which inflate without attaching, add the view to the
 * parent on request and call bind. Callers may also pass an existing view to bind directly. bind
 * resolves the eight ids one after another through ChildFinder and throws a NullPointerException
 * with the resource name of the first id that yields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import com.google.android.flexbox.FlexboxLayout;
import com.lihang.ShadowLayout;

import app.ui.binding.ChildFinder;

public final class ReportDialogBinding {
    public final ConstraintLayout root;
    public final FrameLayout editView;
    public final EditText etContent;
    public final FlexboxLayout flexReasonLayout;
    public final ImageView ivClose;
    public final RecyclerView listPhoto;
    public final ShadowLayout slOk;
    public final TextView tvLetterCount;
    public final TextView tvOk;

    /**
     * tvLetterCount and tvOk are both TextViews, so swapping them at the call site would compile.
     * The call in bind passes arguments in the same order as these parameters.
     */
    public ReportDialogBinding(ConstraintLayout root, FrameLayout editView, EditText etContent,
            FlexboxLayout flexReasonLayout, ImageView ivClose, RecyclerView listPhoto, ShadowLayout slOk,
            TextView tvLetterCount, TextView tvOk) {
        this.root = root;
        this.editView = editView;
        this.etContent = etContent;
        this.flexReasonLayout = flexReasonLayout;
        this.ivClose = ivClose;
        this.listPhoto = listPhoto;
        this.slOk = slOk;
        this.tvLetterCount = tvLetterCount;
        this.tvOk = tvOk;
    }

    /**
     * Lookups run in the order edit_view, et_content, flex_reason_layout, iv_close, list_photo,
     * sl_ok, tv_letter_count, tv_ok. If list_photo is absent, the four views found before it are
     * dropped, and id still holds list_photo when control reaches the throw. Casting a null result
     * is legal, so only a present view of the wrong class fails early, with ClassCastException.
     */
    public static ReportDialogBinding bind(View rootView) {
        int id = R.id.edit_view;
        FrameLayout editView = (FrameLayout) ChildFinder.findChildViewById(rootView, id);
        if (editView != null) {
            id = R.id.et_content;
            EditText etContent = (EditText) ChildFinder.findChildViewById(rootView, id);
            if (etContent != null) {
                id = R.id.flex_reason_layout;
                FlexboxLayout flexReasonLayout = (FlexboxLayout) ChildFinder.findChildViewById(rootView, id);
                if (flexReasonLayout != null) {
                    id = R.id.iv_close;
                    ImageView ivClose = (ImageView) ChildFinder.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.list_photo;
                        RecyclerView listPhoto = (RecyclerView) ChildFinder.findChildViewById(rootView, id);
                        if (listPhoto != null) {
                            id = R.id.sl_ok;
                            // The ShadowLayout class comes from an external library; bind only
                            // checks that the view exists and casts it to that class.
                            ShadowLayout slOk = (ShadowLayout) ChildFinder.findChildViewById(rootView, id);
                            if (slOk != null) {
                                id = R.id.tv_letter_count;
                                TextView tvLetterCount = (TextView) ChildFinder.findChildViewById(rootView, id);
                                if (tvLetterCount != null) {
                                    id = R.id.tv_ok;
                                    TextView tvOk = (TextView) ChildFinder.findChildViewById(rootView, id);
                                    if (tvOk != null) {
                                        // The root cast runs only after every child is found, so a
                                        // layout whose top element is not a ConstraintLayout fails
                                        // here with ClassCastException.
                                        return new ReportDialogBinding((ConstraintLayout) rootView, editView, etContent,
                                                flexReasonLayout, ivClose, listPhoto, slOk, tvLetterCount, tvOk);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing integer id into its "package:id/name" text for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ReportDialogBinding inflate(LayoutInflater inflater) {
        // A null parent means no LayoutParams are generated from the layout's root attributes and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ReportDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, which bind needs.
        // Attaching is done separately by addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
