/*
 * Binds activity_my_package, a ConstraintLayout root with a back button, a content container, a
 * title bar layout, an indicator, an image, two title texts and a ViewPager. inflate creates the
 * tree and hands it to bind. bind finds eight children by id, one after another, and creates the
 * binding only when each is present. A missing child stops the search and raises a
 * NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

import com.lannenia.base.view.IconButtonTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * UI 视图绑定类
 */
public final class MyPackageActivityBinding {
    public final ConstraintLayout rootView;
    public final IconButtonTextView backButton;
    public final LinearLayout contentLayout;
    /**
     * Found by the include_title_bar id and typed ConstraintLayout, so the view carrying that id
     * must be a ConstraintLayout.
     */
    public final ConstraintLayout titleBarLayout;
    public final MagicIndicator indicator;
    public final android.widget.ImageView qaImage;
    public final TextView rightTitleText;
    /**
     * rightTitleText and titleText share the TextView type but come from separate ids,
     * tv_right_title and tv_title.
     */
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * Arguments are assigned as given. The two TextView and two ConstraintLayout parameters can be
     * swapped without a compile error, so the argument order must follow the field order.
     */
    public MyPackageActivityBinding(
            ConstraintLayout rootView,
            IconButtonTextView backButton,
            LinearLayout contentLayout,
            ConstraintLayout titleBarLayout,
            MagicIndicator indicator,
            android.widget.ImageView qaImage,
            TextView rightTitleText,
            TextView titleText,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.indicator = indicator;
        this.qaImage = qaImage;
        this.rightTitleText = rightTitleText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Eight lookups run, each nested inside the success of the previous one. Example: if btn_back,
     * content and include_title_bar are found but indicator is not, id stands at R.id.indicator.
     * In that case qa_iv, tv_right_title, tv_title and view_pager are never searched.
     */
    public static MyPackageActivityBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.btn_back;
        IconButtonTextView backButton = ViewBindings.findChildViewById(view, R.id.btn_back);
        if (backButton != null) {
            id = R.id.content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content);
            if (contentLayout != null) {
                id = R.id.include_title_bar;
                ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(view, R.id.include_title_bar);
                if (titleBarLayout != null) {
                    id = R.id.indicator;
                    MagicIndicator indicator = ViewBindings.findChildViewById(view, R.id.indicator);
                    if (indicator != null) {
                        id = R.id.qa_iv;
                        ImageView qaImage = ViewBindings.findChildViewById(view, R.id.qa_iv);
                        if (qaImage != null) {
                            id = R.id.tv_right_title;
                            TextView rightTitleText = ViewBindings.findChildViewById(view, R.id.tv_right_title);
                            if (rightTitleText != null) {
                                id = R.id.tv_title;
                                TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (titleText != null) {
                                    id = R.id.view_pager;
                                    ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        // The root is cast only here, after all eight children are
                                        // found, so a root of the wrong type throws
                                        // ClassCastException only at this point.
                                        return new MyPackageActivityBinding((ConstraintLayout) view,
                                                backButton, contentLayout, titleBarLayout, indicator,
                                                qaImage, rightTitleText, titleText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever level failed; id already names the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MyPackageActivityBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    public static MyPackageActivityBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root. It is added
        // to parent below only when requested, and parent must then be non-null.
        View view = layoutInflater.inflate(R.layout.activity_my_package, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
