package cn.lannenia.peanut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.ChildFinder;
import cn.ixririo.dbeat.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View references for fragment_five_room_guard_parent.
 */
public final class FragmentFiveRoomGuardParentBinding {

    public final MagicIndicator guardIndicator;

    public final TextView guardOpenRoomTxt;

    public final ViewPager guardViewPager;

    public final ImageView openGuardRuleIv;

    public final ConstraintLayout root;

    public FragmentFiveRoomGuardParentBinding(ConstraintLayout rootView, MagicIndicator guardIndicator, TextView guardOpenRoomTxt, ViewPager guardViewPager, ImageView openGuardRuleIv) {
        this.root = rootView;
        this.guardIndicator = guardIndicator;
        this.guardOpenRoomTxt = guardOpenRoomTxt;
        this.guardViewPager = guardViewPager;
        this.openGuardRuleIv = openGuardRuleIv;
    }

    public static FragmentFiveRoomGuardParentBinding bind(View rootView) {
        int i = R.id.guard_indicator;
        MagicIndicator guardIndicator = (MagicIndicator)ChildFinder.findChildById(rootView, R.id.guard_indicator);
        if (guardIndicator != null) {
            i = R.id.guard_open_room_txt;
            TextView guardOpenRoomTxt = (TextView)ChildFinder.findChildById(rootView, R.id.guard_open_room_txt);
            if (guardOpenRoomTxt != null) {
                i = R.id.guard_view_pager;
                ViewPager guardViewPager = (ViewPager)ChildFinder.findChildById(rootView, R.id.guard_view_pager);
                if (guardViewPager != null) {
                    i = R.id.open_guard_rule_iv;
                    ImageView openGuardRuleIv = (ImageView)ChildFinder.findChildById(rootView, R.id.open_guard_rule_iv);
                    if (openGuardRuleIv != null)
                        return new FragmentFiveRoomGuardParentBinding((ConstraintLayout)rootView, guardIndicator, guardOpenRoomTxt, guardViewPager, openGuardRuleIv);
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentFiveRoomGuardParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFiveRoomGuardParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_five_room_guard_parent, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
