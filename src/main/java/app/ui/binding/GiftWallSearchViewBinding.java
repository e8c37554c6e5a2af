/*
 * Gives typed access to the views of the gift_wall_search_view layout. inflate builds the tree
 * from the layout resource and forwards its root to bind. bind casts the root, then walks ten
 * child IDs in a fixed order, guarding each lookup with a null check, and returns a holder only
 * when all ten were found. When one is missing, the ID recorded last names it in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class GiftWallSearchViewBinding {

    public final ConstraintLayout root;
    /**
     * Refers to the same view as root, because bind hands the cast root view to both parameters.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView giveGiftStatusIv;
    public final TypeFontTextView giveGiftTxt;
    /**
     * Typed only as View because its lookup result is not cast; its ID comes from another
     * library's R class.
     */
    public final View line1;
    public final ImageView receiveGiftStatusIv;
    public final TypeFontTextView receiveGiftTxt;
    public final TypeFontTextView searchLightUpTxt;
    public final TypeFontTextView searchMoneyTxt;
    public final TypeFontTextView searchNotLightTxt;
    public final TypeFontTextView searchTimerTxt;
    public final ConstraintLayout searchTypeCl;

    public GiftWallSearchViewBinding(
            ConstraintLayout root,
            ConstraintLayout contentLayout,
            ImageView giveGiftStatusIv,
            TypeFontTextView giveGiftTxt,
            View line1,
            ImageView receiveGiftStatusIv,
            TypeFontTextView receiveGiftTxt,
            TypeFontTextView searchLightUpTxt,
            TypeFontTextView searchMoneyTxt,
            TypeFontTextView searchNotLightTxt,
            TypeFontTextView searchTimerTxt,
            ConstraintLayout searchTypeCl
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.giveGiftStatusIv = giveGiftStatusIv;
        this.giveGiftTxt = giveGiftTxt;
        this.line1 = line1;
        this.receiveGiftStatusIv = receiveGiftStatusIv;
        this.receiveGiftTxt = receiveGiftTxt;
        this.searchLightUpTxt = searchLightUpTxt;
        this.searchMoneyTxt = searchMoneyTxt;
        this.searchNotLightTxt = searchNotLightTxt;
        this.searchTimerTxt = searchTimerTxt;
        this.searchTypeCl = searchTypeCl;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static GiftWallSearchViewBinding inflate(LayoutInflater inflater) {
        // Shortcut for inflating without a parent: no layout parameters from a parent and no
        // attaching.
        return inflate(inflater, null, false);
    }

    public static GiftWallSearchViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the return value the layout's root rather than the parent, so bind
        // receives the view it expects. The parent must be non-null when attachToParent is true,
        // or addView throws.
        View root = inflater.inflate(R.layout.gift_wall_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftWallSearchViewBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before a missing child could be reported.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        int id;
        // The labeled block lets any failed null check fall through to a single break and one
        // error path after the block, instead of a throw in every branch.
        missingId:
        {
            id = R.id.giveGiftStatusIv;
            ImageView giveGiftStatusIv = (ImageView) ChildFinder.findChild(rootView, R.id.giveGiftStatusIv);
            if (giveGiftStatusIv != null) {
                id = R.id.giveGiftTxt;
                TypeFontTextView giveGiftTxt = (TypeFontTextView) ChildFinder.findChild(rootView, R.id.giveGiftTxt);
                if (giveGiftTxt != null) {
                    // The ID constant comes from com.alipay.sdk.R rather than the app's own R
                    // class. It is stored in id like the others, so a missing line1 is reported by
                    // its resource name.
                    id = com.alipay.sdk.R.id.line1;
                    View line1 = ChildFinder.findChild(rootView, com.alipay.sdk.R.id.line1);
                    if (line1 != null) {
                        id = R.id.receiveGiftStatusIv;
                        ImageView receiveGiftStatusIv = (ImageView) ChildFinder.findChild(rootView, R.id.receiveGiftStatusIv);
                        if (receiveGiftStatusIv != null) {
                            id = R.id.receiveGiftTxt;
                            TypeFontTextView receiveGiftTxt = (TypeFontTextView) ChildFinder.findChild(rootView, R.id.receiveGiftTxt);
                            if (receiveGiftTxt != null) {
                                id = R.id.searchLightUpTxt;
                                TypeFontTextView searchLightUpTxt = (TypeFontTextView) ChildFinder.findChild(rootView, R.id.searchLightUpTxt);
                                if (searchLightUpTxt != null) {
                                    id = R.id.searchMoneyTxt;
                                    TypeFontTextView searchMoneyTxt = (TypeFontTextView) ChildFinder.findChild(rootView, R.id.searchMoneyTxt);
                                    if (searchMoneyTxt != null) {
                                        id = R.id.searchNotLightTxt;
                                        TypeFontTextView searchNotLightTxt = (TypeFontTextView) ChildFinder.findChild(rootView, R.id.searchNotLightTxt);
                                        if (searchNotLightTxt != null) {
                                            id = R.id.searchTimerTxt;
                                            TypeFontTextView searchTimerTxt = (TypeFontTextView) ChildFinder.findChild(rootView, R.id.searchTimerTxt);
                                            if (searchTimerTxt != null) {
                                                id = R.id.searchTypeCl;
                                                // Last of the ten lookups; reaching the constructor
                                                // below means every child was non-null.
                                                ConstraintLayout searchTypeCl = (ConstraintLayout) ChildFinder.findChild(rootView, R.id.searchTypeCl);
                                                if (searchTypeCl != null) {
                                                    // rootView is cast a second time here for root,
                                                    // while contentLayout carries the earlier cast of
                                                    // the same object.
                                                    return new GiftWallSearchViewBinding((ConstraintLayout) rootView, contentLayout, giveGiftStatusIv,
                                                            giveGiftTxt, line1, receiveGiftStatusIv,
                                                            receiveGiftTxt, searchLightUpTxt, searchMoneyTxt,
                                                            searchNotLightTxt, searchTimerTxt, searchTypeCl);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached after the break, with id naming the first lookup that returned null; for
        // example, a missing searchMoneyTxt after six earlier hits yields its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
