/*
 * Wraps the buy-VIP layout, a FrameLayout holding a goods list, a page indicator with its
 * ViewPager, payment radio buttons, a buy button and loading and background views. inflate builds
 * the layout and delegates to bind. bind resolves eleven children in a fixed order and throws a
 * NullPointerException naming the first missing id. An instance is created only when all eleven
 * have been found, so its fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutBuyVipBinding {
    public final FrameLayout root;

    public final HorizontalScrollView goodsList;

    public final LinearLayout goodsParent;

    public final MagicIndicator indicator;

    public final ImageView ivClose;

    public final LoadingView loadView;

    /**
     * rbAlipay and rbWechat are looked up by their own ids. bind does not check that they sit
     * inside rgPayWay.
     */
    public final RadioButton rbAlipay;

    public final RadioButton rbWechat;

    public final RadioGroup rgPayWay;

    public final TextView tvBuyButton;

    /**
     * Typed as a plain View, so bind stores whatever view carries view_bg without casting it.
     */
    public final View viewBg;

    public final ViewPager viewPager;

    /**
     * Arguments follow the order used in bind. Swapping same-typed pairs such as the two
     * RadioButtons would compile silently.
     */
    public LayoutBuyVipBinding(FrameLayout root, HorizontalScrollView goodsList,
            LinearLayout goodsParent, MagicIndicator indicator, ImageView ivClose,
            LoadingView loadView, RadioButton rbAlipay, RadioButton rbWechat,
            RadioGroup rgPayWay, TextView tvBuyButton, View viewBg,
            ViewPager viewPager) {
        this.root = root;
        this.goodsList = goodsList;
        this.goodsParent = goodsParent;
        this.indicator = indicator;
        this.ivClose = ivClose;
        this.loadView = loadView;
        this.rbAlipay = rbAlipay;
        this.rbWechat = rbWechat;
        this.rgPayWay = rgPayWay;
        this.tvBuyButton = tvBuyButton;
        this.viewBg = viewBg;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutBuyVipBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and leaves the result detached.
        return inflate(inflater, null, false);
    }

    public static LayoutBuyVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached. If attachToParent is true, parent must be non-null for the addView
        // call below.
        View root = inflater.inflate(R.layout.layout_buy_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBuyVipBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks here. id then still holds the id that failed, which is used for
        // the message.
        missingId:
        {
            id = R.id.goods_list;
            final HorizontalScrollView goodsList = (HorizontalScrollView) ChildFinder.find(rootView, id);
            if (goodsList == null) {
                break missingId;
            }

            id = R.id.goods_parent;
            final LinearLayout goodsParent = (LinearLayout) ChildFinder.find(rootView, id);
            if (goodsParent == null) {
                break missingId;
            }

            id = R.id.indicator;
            // A view under this id that is not a MagicIndicator causes a ClassCastException, not
            // the missing-view error.
            final MagicIndicator indicator = (MagicIndicator) ChildFinder.find(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_close;
            final ImageView ivClose = (ImageView) ChildFinder.find(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.load_view;
            final LoadingView loadView = (LoadingView) ChildFinder.find(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.rb_alipay;
            final RadioButton rbAlipay = (RadioButton) ChildFinder.find(rootView, id);
            if (rbAlipay == null) {
                break missingId;
            }

            id = R.id.rb_wechat;
            final RadioButton rbWechat = (RadioButton) ChildFinder.find(rootView, id);
            if (rbWechat == null) {
                break missingId;
            }

            id = R.id.rg_pay_way;
            final RadioGroup rgPayWay = (RadioGroup) ChildFinder.find(rootView, id);
            if (rgPayWay == null) {
                break missingId;
            }

            id = R.id.tv_buy_button;
            final TextView tvBuyButton = (TextView) ChildFinder.find(rootView, id);
            if (tvBuyButton == null) {
                break missingId;
            }

            id = R.id.view_bg;
            // There is no cast, so any view type carrying this id is accepted.
            final View viewBg = ChildFinder.find(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_pager;
            final ViewPager viewPager = (ViewPager) ChildFinder.find(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all eleven checks pass. rootView must be a FrameLayout for the
            // cast to succeed.
            return new LayoutBuyVipBinding((FrameLayout) rootView, goodsList, goodsParent, indicator, ivClose, loadView,
                    rbAlipay, rbWechat, rgPayWay, tvBuyButton, viewBg, viewPager);
        }
        // For example, if load_view and tv_buy_button are both missing, lookups stop at load_view
        // and only its name is reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
