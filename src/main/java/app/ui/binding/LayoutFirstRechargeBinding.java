/*
 * Gives typed access to the views of R.layout.layout_first_recharge. The inflate overloads create
 * the tree and pass its root to bind, and bind alone serves trees inflated elsewhere. bind looks
 * up nine children by id and stops at the first one that is missing, throwing with that id's
 * resource name. Otherwise it wraps the root and the children in a binding whose fields never
 * change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class LayoutFirstRechargeBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. It is not the same field as layoutCl,
     * which comes from its own lookup by id.
     */
    public final ConstraintLayout rootView;

    public final RoundedImageView closeIv;
    public final RoundedImageView giftBgIv;
    public final TextView giftHintTv;
    public final RoundedImageView giftIconIv;
    public final TextView giftNameTv;
    /**
     * Found by id layout_cl like any other child, so it has to be present even though it has the
     * same type as the root.
     */
    public final ConstraintLayout layoutCl;
    public final TextView myObtainTv;
    public final RoundedImageView timeBgIv;
    public final TextView timeTv;

    /**
     * Assigns the references without checks; only bind makes sure they are non-null.
     */
    public LayoutFirstRechargeBinding(ConstraintLayout rootView,
                                      RoundedImageView closeIv,
                                      RoundedImageView giftBgIv,
                                      TextView giftHintTv,
                                      RoundedImageView giftIconIv,
                                      TextView giftNameTv,
                                      ConstraintLayout layoutCl,
                                      TextView myObtainTv,
                                      RoundedImageView timeBgIv,
                                      TextView timeTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.giftBgIv = giftBgIv;
        this.giftHintTv = giftHintTv;
        this.giftIconIv = giftIconIv;
        this.giftNameTv = giftNameTv;
        this.layoutCl = layoutCl;
        this.myObtainTv = myObtainTv;
        this.timeBgIv = timeBgIv;
        this.timeTv = timeTv;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller adds getRootView() to a
     * hierarchy.
     */
    public static LayoutFirstRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false and then added by hand, so bind always receives the
     * layout root rather than the parent that inflate would return on attach. If attachToParent is
     * true, parent must not be null.
     */
    public static LayoutFirstRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.layout_first_recharge, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * The id local is updated before each lookup. A null result skips all deeper checks and lands
     * on the throw with that id. For example, if only time_bg_iv is absent, the eight lookups
     * before it succeed and the message names time_bg_iv.
     */
    public static LayoutFirstRechargeBinding bind(View view) {
        int id = R.id.close_iv;
        RoundedImageView closeIv = ChildFinder.findChild(view, id);
        if (closeIv != null) {
            id = R.id.gift_bg_iv;
            RoundedImageView giftBgIv = ChildFinder.findChild(view, id);
            if (giftBgIv != null) {
                id = R.id.gift_hint_tv;
                TextView giftHintTv = ChildFinder.findChild(view, id);
                if (giftHintTv != null) {
                    id = R.id.gift_icon_iv;
                    RoundedImageView giftIconIv = ChildFinder.findChild(view, id);
                    if (giftIconIv != null) {
                        id = R.id.gift_name_tv;
                        TextView giftNameTv = ChildFinder.findChild(view, id);
                        if (giftNameTv != null) {
                            id = R.id.layout_cl;
                            ConstraintLayout layoutCl = ChildFinder.findChild(view, id);
                            if (layoutCl != null) {
                                id = R.id.my_obtain_tv;
                                TextView myObtainTv = ChildFinder.findChild(view, id);
                                if (myObtainTv != null) {
                                    id = R.id.time_bg_iv;
                                    RoundedImageView timeBgIv = ChildFinder.findChild(view, id);
                                    if (timeBgIv != null) {
                                        id = R.id.time_tv;
                                        TextView timeTv = ChildFinder.findChild(view, id);
                                        if (timeTv != null) {
                                            // This is reached only when all nine lookups returned
                                            // non-null. The cast happens here, so a root that is
                                            // not a ConstraintLayout throws ClassCastException.
                                            return new LayoutFirstRechargeBinding((ConstraintLayout) view,
                                                    closeIv,
                                                    giftBgIv,
                                                    giftHintTv,
                                                    giftIconIv,
                                                    giftNameTv,
                                                    layoutCl,
                                                    myObtainTv,
                                                    timeBgIv,
                                                    timeTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view id whose lookup failed
        String missingId = view.getResources().getResourceName(id);
        // getResourceName converts the failed numeric id into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
