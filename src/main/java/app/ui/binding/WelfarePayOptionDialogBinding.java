/*
 * Binds dialog_welfare_pay_option, a ConstraintLayout root holding two check boxes, two option
 * rows with their texts, a recharge button, and title and privacy texts. inflate creates the tree
 * and passes it to bind. bind finds nine children by id in a fixed order and throws, naming the
 * first one missing. The root is stored twice, once as rootView and once as contentLayout, so both
 * fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

/**
 * UI 视图绑定类
 */
public final class WelfarePayOptionDialogBinding {
    public final ConstraintLayout rootView;
    public final CheckBox alipayCheckBox;
    public final CheckBox wechatCheckBox;
    /**
     * Not looked up by id: bind fills it with the root view itself.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout alipayOptionLayout;
    public final LinearLayout wechatOptionLayout;
    public final TextView alipayText;
    /**
     * The tvRecharge lookup casts to Button, so the view with that id must be a Button or a
     * subclass of it.
     */
    public final Button rechargeButton;
    public final TextView rechargePrivacyText;
    public final TextView rechargeTitleText;
    public final TextView wechatText;

    /**
     * Both ConstraintLayout parameters receive the same root from bind. The many TextView
     * parameters can be swapped without a compile error, so the argument order must follow the
     * fields.
     */
    public WelfarePayOptionDialogBinding(
            ConstraintLayout rootView,
            CheckBox alipayCheckBox,
            CheckBox wechatCheckBox,
            ConstraintLayout contentLayout,
            LinearLayout alipayOptionLayout,
            LinearLayout wechatOptionLayout,
            TextView alipayText,
            Button rechargeButton,
            TextView rechargePrivacyText,
            TextView rechargeTitleText,
            TextView wechatText) {
        this.rootView = rootView;
        this.alipayCheckBox = alipayCheckBox;
        this.wechatCheckBox = wechatCheckBox;
        this.contentLayout = contentLayout;
        this.alipayOptionLayout = alipayOptionLayout;
        this.wechatOptionLayout = wechatOptionLayout;
        this.alipayText = alipayText;
        this.rechargeButton = rechargeButton;
        this.rechargePrivacyText = rechargePrivacyText;
        this.rechargeTitleText = rechargeTitleText;
        this.wechatText = wechatText;
    }

    /**
     * The checks nest in field order. Example: both check boxes and llAlipay are found but
     * llWechat is absent. Then id holds R.id.llWechat and the exception names it, while the five
     * text and button lookups after it never run.
     */
    public static WelfarePayOptionDialogBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.cbAlipay;
        CheckBox alipayCheckBox = ViewBindings.findChildViewById(view, R.id.cbAlipay);
        if (alipayCheckBox != null) {
            id = R.id.cbWechat;
            CheckBox wechatCheckBox = ViewBindings.findChildViewById(view, R.id.cbWechat);
            if (wechatCheckBox != null) {
                // the root view doubles as the content layout
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                // The root cast above runs before the remaining lookups. A root of another type
                // therefore throws ClassCastException at that point, even if later ids are
                // missing.
                id = R.id.llAlipay;
                LinearLayout alipayOptionLayout = ViewBindings.findChildViewById(view, R.id.llAlipay);
                if (alipayOptionLayout != null) {
                    id = R.id.llWechat;
                    LinearLayout wechatOptionLayout = ViewBindings.findChildViewById(view, R.id.llWechat);
                    if (wechatOptionLayout != null) {
                        id = R.id.tv_alipay;
                        TextView alipayText = ViewBindings.findChildViewById(view, R.id.tv_alipay);
                        if (alipayText != null) {
                            id = R.id.tvRecharge;
                            Button rechargeButton = ViewBindings.findChildViewById(view, R.id.tvRecharge);
                            if (rechargeButton != null) {
                                id = R.id.tvRechargePrivacy;
                                TextView rechargePrivacyText = ViewBindings.findChildViewById(view, R.id.tvRechargePrivacy);
                                if (rechargePrivacyText != null) {
                                    id = R.id.tvRechargeTitle;
                                    TextView rechargeTitleText = ViewBindings.findChildViewById(view, R.id.tvRechargeTitle);
                                    if (rechargeTitleText != null) {
                                        id = R.id.tv_wechat;
                                        TextView wechatText = ViewBindings.findChildViewById(view, R.id.tv_wechat);
                                        if (wechatText != null) {
                                            return new WelfarePayOptionDialogBinding(contentLayout,
                                                    alipayCheckBox, wechatCheckBox, contentLayout,
                                                    alipayOptionLayout, wechatOptionLayout, alipayText,
                                                    rechargeButton, rechargePrivacyText, rechargeTitleText,
                                                    wechatText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every successful path returns before this line; id names the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WelfarePayOptionDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WelfarePayOptionDialogBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets the layout's own root. Attaching happens below
        // only on request and requires a non-null parent.
        View view = layoutInflater.inflate(R.layout.dialog_welfare_pay_option, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Same object as contentLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
