/*
 * Gathers typed references to every child view of the activity_make_friends_appeal layout, so
 * callers can reach them without their own lookups. inflate creates the tree from that layout and
 * passes its root to bind. bind fetches twenty-four children by ID in a fixed order, wraps the
 * included title bar in a TitleBarBinding and hands everything to the constructor by position. If
 * any lookup comes back null, bind stops there and throws a NullPointerException naming that ID,
 * so a returned binding has every field set. The root is held twice, as rootView and as
 * rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.TitleBarBinding;

/**
 * Instances are immutable holders: every field is final and is set once in the constructor.
 */
public final class MakeFriendsAppealBinding {
    public final ConstraintLayout rootView;
    /**
     * Same object as rootView, because bind passes the root view for both parameters.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout clMakeFriendsFive;
    public final ConstraintLayout clMakeFriendsFour;
    public final ConstraintLayout clMakeFriendsOne;
    public final ConstraintLayout clMakeFriendsSix;
    public final ConstraintLayout clMakeFriendsThree;
    public final ConstraintLayout clMakeFriendsTwo;
    /**
     * A binding over the included title bar's root, not the raw include view.
     */
    public final TitleBarBinding includeTitleBar;
    public final MagicIndicator indicator;
    /**
     * Kept as a plain View. bind does no cast for indicator_view or make_friends_view, so any view
     * type under those IDs is accepted.
     */
    public final View indicatorView;
    public final ImageView ivMakeFriendsCloseFive;
    public final ImageView ivMakeFriendsCloseFour;
    public final ImageView ivMakeFriendsCloseOne;
    public final ImageView ivMakeFriendsCloseSix;
    public final ImageView ivMakeFriendsCloseThree;
    public final ImageView ivMakeFriendsCloseTwo;
    public final ImageView ivMakeFriendsIcon;
    public final View makeFriendsView;
    public final TextView tvMakeFriendsTextFive;
    public final TextView tvMakeFriendsTextFour;
    public final TextView tvMakeFriendsTextOne;
    public final TextView tvMakeFriendsTextSix;
    public final TextView tvMakeFriendsTextThree;
    public final TextView tvMakeFriendsTextTwo;
    public final ViewPager vpMineWishList;

    /**
     * Every parameter is stored as given, with no checks. Many parameters share a type and are
     * matched only by position, so the call in bind must list them in this same order. Swapping
     * any of the six ConstraintLayouts, seven ImageViews or six TextViews compiles but mixes up
     * the fields.
     */
    public MakeFriendsAppealBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ConstraintLayout clMakeFriendsFive, ConstraintLayout clMakeFriendsFour, ConstraintLayout clMakeFriendsOne, ConstraintLayout clMakeFriendsSix, ConstraintLayout clMakeFriendsThree, ConstraintLayout clMakeFriendsTwo, TitleBarBinding tv, MagicIndicator magicIndicator, View indicatorView, ImageView ivMakeFriendsCloseFive, ImageView ivMakeFriendsCloseFour, ImageView ivMakeFriendsCloseOne, ImageView ivMakeFriendsCloseSix, ImageView ivMakeFriendsCloseThree, ImageView ivMakeFriendsCloseTwo, ImageView ivMakeFriendsIcon, View makeFriendsView, TextView tvMakeFriendsTextFive, TextView tvMakeFriendsTextFour, TextView tvMakeFriendsTextOne, TextView tvMakeFriendsTextSix, TextView tvMakeFriendsTextThree, TextView tvMakeFriendsTextTwo, ViewPager vpMineWishList) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.clMakeFriendsFive = clMakeFriendsFive;
        this.clMakeFriendsFour = clMakeFriendsFour;
        this.clMakeFriendsOne = clMakeFriendsOne;
        this.clMakeFriendsSix = clMakeFriendsSix;
        this.clMakeFriendsThree = clMakeFriendsThree;
        this.clMakeFriendsTwo = clMakeFriendsTwo;
        this.includeTitleBar = tv;
        this.indicator = magicIndicator;
        this.indicatorView = indicatorView;
        this.ivMakeFriendsCloseFive = ivMakeFriendsCloseFive;
        this.ivMakeFriendsCloseFour = ivMakeFriendsCloseFour;
        this.ivMakeFriendsCloseOne = ivMakeFriendsCloseOne;
        this.ivMakeFriendsCloseSix = ivMakeFriendsCloseSix;
        this.ivMakeFriendsCloseThree = ivMakeFriendsCloseThree;
        this.ivMakeFriendsCloseTwo = ivMakeFriendsCloseTwo;
        this.ivMakeFriendsIcon = ivMakeFriendsIcon;
        this.makeFriendsView = makeFriendsView;
        this.tvMakeFriendsTextFive = tvMakeFriendsTextFive;
        this.tvMakeFriendsTextFour = tvMakeFriendsTextFour;
        this.tvMakeFriendsTextOne = tvMakeFriendsTextOne;
        this.tvMakeFriendsTextSix = tvMakeFriendsTextSix;
        this.tvMakeFriendsTextThree = tvMakeFriendsTextThree;
        this.tvMakeFriendsTextTwo = tvMakeFriendsTextTwo;
        this.vpMineWishList = vpMineWishList;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so no layout params come from a container and nothing is
     * attached.
     */
    public static MakeFriendsAppealBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent, if given, only supplies layout params. The
     * view is then added by hand when z2 is true, and z2 true with a null viewGroup throws. bind
     * runs after the attach, so a missing child throws while the view is already in the parent.
     */
    public static MakeFriendsAppealBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        View viewInflate = layoutInflater.inflate(R.layout.activity_make_friends_appeal, viewGroup, false);
        if (z2) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Lookups run in alphabetical order of ID name, which is also the constructor's parameter
     * order. i is updated before each lookup so the final exception can name whichever child was
     * missing first. For example, with all cl_make_friends_* present and include_title_bar absent,
     * the && short-circuit skips the rest and the message names include_title_bar.
     */
    public static MakeFriendsAppealBinding bind(View view) {
        View titleBarView;
        View indicatorView;
        View makeFriendsView;
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // a ClassCastException rather than the missing-ID message.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int i = R.id.cl_make_friends_five;
        // findChildViewById searches the descendants of view for the ID and returns null when none
        // matches. Each branch below checks for that null.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.cl_make_friends_four;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.cl_make_friends_one;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.cl_make_friends_six;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout4 != null) {
                        i = R.id.cl_make_friends_three;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout5 != null) {
                            i = R.id.cl_make_friends_two;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            // i is assigned inside the condition, so it names include_title_bar
                            // only when cl_make_friends_two was found. Otherwise it still names
                            // cl_make_friends_two.
                            if (constraintLayout6 != null && (titleBarView = ViewBindings.findChildViewById(view, (i = R.id.include_title_bar))) != null) {
                                // The include is wrapped as soon as it is found, before the
                                // remaining lookups run. Its bind call therefore happens even if a
                                // later lookup fails and no binding is returned.
                                TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                                i = R.id.indicator;
                                MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, i);
                                // Same pattern: indicator_view is looked up only after indicator
                                // is non-null.
                                if (magicIndicator != null && (indicatorView = ViewBindings.findChildViewById(view, (i = R.id.indicator_view))) != null) {
                                    // From here the seven ImageViews are fetched, close_five
                                    // through close_two and then the icon. A null at any of them
                                    // jumps straight to the throw.
                                    i = R.id.iv_make_friends_close_five;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = R.id.iv_make_friends_close_four;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.iv_make_friends_close_one;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView3 != null) {
                                                i = R.id.iv_make_friends_close_six;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView4 != null) {
                                                    i = R.id.iv_make_friends_close_three;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView5 != null) {
                                                        i = R.id.iv_make_friends_close_two;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView6 != null) {
                                                            i = R.id.iv_make_friends_icon;
                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            // Same pattern for make_friends_view, which is
                                                            // looked up only after iv_make_friends_icon is
                                                            // found.
                                                            if (imageView7 != null && (makeFriendsView = ViewBindings.findChildViewById(view, (i = R.id.make_friends_view))) != null) {
                                                                // The six TextViews follow in the same five, four,
                                                                // one, six, three, two order as the containers and
                                                                // the close icons.
                                                                i = R.id.tv_make_friends_text_five;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = R.id.tv_make_friends_text_four;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_make_friends_text_one;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tv_make_friends_text_six;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView4 != null) {
                                                                                i = R.id.tv_make_friends_text_three;
                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.tv_make_friends_text_two;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView6 != null) {
                                                                                        // Last lookup. Passing it means all twenty-four
                                                                                        // children exist.
                                                                                        i = R.id.vp_mine_wish_list;
                                                                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                                                                                        if (viewPager != null) {
                                                                                            // rootLayout is passed twice, filling both rootView
                                                                                            // and rootLayout. Within each group the arguments
                                                                                            // follow the constructor order five, four, one, six,
                                                                                            // three, two.
                                                                                            return new MakeFriendsAppealBinding(rootLayout, rootLayout, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, titleBar, magicIndicator, indicatorView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, makeFriendsView, textView, textView2, textView3, textView4, textView5, textView6, viewPager);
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
        }
        // Reached from any null lookup. getResourceName turns the numeric ID in i into its
        // resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw nullPointerException;
    }
}
