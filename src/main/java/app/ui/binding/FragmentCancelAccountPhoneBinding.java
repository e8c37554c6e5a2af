/*
 * Binds the fragment_cancel_account_phone layout: four TextViews, a LinearLayout and an EditText
 * under a ConstraintLayout root. inflate creates the layout and hands its root to bind, which
 * checks the six children by ID in the order modify_txt, password_new_txt, phone_tv, top_content,
 * verify_edt, verify_txt. Only when every lookup returns non-null does it cast the root and build
 * the binding. Otherwise it throws a NullPointerException naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import app.ui.binding.ChildFinder;

public final class FragmentCancelAccountPhoneBinding {
    public final TextView modifyTxt;
    public final TextView passwordNewTxt;
    public final TextView phoneTv;
    public final ConstraintLayout rootView;
    public final LinearLayout topContent;
    public final EditText verifyEdt;
    public final TextView verifyTxt;

    /**
     * After the root, arguments follow the field order: modifyTxt, passwordNewTxt, phoneTv,
     * topContent, verifyEdt, verifyTxt. No checks are made here.
     */
    public FragmentCancelAccountPhoneBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, EditText editText, TextView textView4) {
        this.rootView = constraintLayout;
        this.modifyTxt = textView;
        this.passwordNewTxt = textView2;
        this.phoneTv = textView3;
        this.topContent = linearLayout;
        this.verifyEdt = editText;
        this.verifyTxt = textView4;
    }

    public static FragmentCancelAccountPhoneBinding bind(View view) {
        // i always names the lookup in progress; with the first four children found and verify_edt
        // missing, getResourceName(i) reports verify_edt.
        int i = R.id.modify_txt;
        TextView textView = (TextView) ChildFinder.find(view, R.id.modify_txt);
        if (textView != null) {
            i = R.id.password_new_txt;
            TextView textView2 = (TextView) ChildFinder.find(view, R.id.password_new_txt);
            if (textView2 != null) {
                i = R.id.phone_tv;
                TextView textView3 = (TextView) ChildFinder.find(view, R.id.phone_tv);
                if (textView3 != null) {
                    i = R.id.top_content;
                    LinearLayout linearLayout = (LinearLayout) ChildFinder.find(view, R.id.top_content);
                    if (linearLayout != null) {
                        i = R.id.verify_edt;
                        // The found view is cast to EditText, so a verify_edt of another type
                        // throws ClassCastException instead of the missing-view exception.
                        EditText editText = (EditText) ChildFinder.find(view, R.id.verify_edt);
                        if (editText != null) {
                            i = R.id.verify_txt;
                            TextView textView4 = (TextView) ChildFinder.find(view, R.id.verify_txt);
                            if (textView4 != null) {
                                return new FragmentCancelAccountPhoneBinding((ConstraintLayout) view, textView, textView2, textView3, linearLayout, editText, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentCancelAccountPhoneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentCancelAccountPhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind gets this layout's root. When z is true, the
        // root is then added to viewGroup, which must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.fragment_cancel_account_phone, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
