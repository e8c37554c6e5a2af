/*
 * Collects the views of the layout_fragment_gift_wall screen into one object: a ConstraintLayout
 * root and twenty-six children. Among them are an app bar, a ViewPager2, a RecyclerView, a
 * progress bar, level and user text views, an empty view and a loading view. inflate builds the
 * layout and forwards its root to bind, which looks up each child by ID through one fixed chain of
 * nested null checks. The first absent ID ends the chain and is reported in a
 * NullPointerException. When all are present, the constructor stores them in public final fields
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.ChildFinder;

public final class GiftWallBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Filled from empty_view, the first ID bind checks, so a layout without it fails before any
     * other child is looked up.
     */
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final AppBarLayout giftAppBarLayout;
    @NonNull
    public final RoundedImageView giftBigBotherAvatarIv;
    /**
     * A ConstraintLayout Group is a helper rather than a drawn view. Visibility changes made on it
     * reach every view it references in the layout, not only itself.
     */
    @NonNull
    public final Group giftBigBotherGroup;
    @NonNull
    public final ImageView giftBigBotherIv;
    @NonNull
    public final TextView giftBigBotherNameTxt;
    @NonNull
    public final ImageView giftDeliverIv;
    /**
     * bind leaves this bar's max and progress values as the layout set them.
     */
    @NonNull
    public final ProgressBar giftHaveProgress;
    /**
     * Typed as plain View. bind casts nothing for giftHeaderLineV, headerTitleBarView or
     * titleBarView, so those IDs accept any view type in the layout.
     */
    @NonNull
    public final View giftHeaderLineV;
    @NonNull
    public final TypeFontTextView giftLevelHintTxt;
    @NonNull
    public final ImageView giftLevelIv;
    @NonNull
    public final TypeFontTextView giftLevelTxt;
    @NonNull
    public final TypeFontTextView giftMaxLevelTxt;
    @NonNull
    public final LinearLayout giftProgressLl;
    @NonNull
    public final ImageView prinoLiaBackIv;
    @NonNull
    public final ViewPager2 prinoLiaContentViewPager;
    @NonNull
    public final ImageView prinoLiaMineIv;
    @NonNull
    public final ImageView prinoLiaQuestionIv;
    @NonNull
    public final RecyclerView prinoLiaTabRv;
    @NonNull
    public final ImageView headerSpaceIv;
    @NonNull
    public final View headerTitleBarView;
    /**
     * Filled from the ID load_View, whose capital V differs from the other IDs. The exact spelling
     * must match the layout resource.
     */
    @NonNull
    public final LoadingView loadView;
    @NonNull
    public final View titleBarView;
    @NonNull
    public final RoundedImageView userAvatarIv;
    @NonNull
    public final ImageView userGiftIconIv;
    @NonNull
    public final TypeFontTextView userNikeNameTxt;

    /**
     * Takes twenty-seven arguments: the root first, then the children in bind's lookup order,
     * which matches field declaration order here. Several neighbours share a type: eight
     * ImageViews, four TypeFontTextViews, three plain Views and two RoundedImageViews. A reordered
     * call would still compile but would cross the references.
     */
    public GiftWallBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EmptyView emptyView, @NonNull AppBarLayout appBarLayout, @NonNull RoundedImageView roundedImageView, @NonNull Group group, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull ProgressBar progressBar, @NonNull View view, @NonNull TypeFontTextView typeFontTextView, @NonNull ImageView imageView3, @NonNull TypeFontTextView typeFontTextView2, @NonNull TypeFontTextView typeFontTextView3, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView4, @NonNull ViewPager2 viewPager2, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView7, @NonNull View view2, @NonNull LoadingView loadingView, @NonNull View view3, @NonNull RoundedImageView roundedImageView2, @NonNull ImageView imageView8, @NonNull TypeFontTextView typeFontTextView4) {
        this.rootView = constraintLayout;
        this.emptyView = emptyView;
        this.giftAppBarLayout = appBarLayout;
        this.giftBigBotherAvatarIv = roundedImageView;
        this.giftBigBotherGroup = group;
        this.giftBigBotherIv = imageView;
        this.giftBigBotherNameTxt = textView;
        this.giftDeliverIv = imageView2;
        this.giftHaveProgress = progressBar;
        this.giftHeaderLineV = view;
        this.giftLevelHintTxt = typeFontTextView;
        this.giftLevelIv = imageView3;
        this.giftLevelTxt = typeFontTextView2;
        this.giftMaxLevelTxt = typeFontTextView3;
        this.giftProgressLl = linearLayout;
        this.prinoLiaBackIv = imageView4;
        this.prinoLiaContentViewPager = viewPager2;
        this.prinoLiaMineIv = imageView5;
        this.prinoLiaQuestionIv = imageView6;
        this.prinoLiaTabRv = recyclerView;
        this.headerSpaceIv = imageView7;
        this.headerTitleBarView = view2;
        this.loadView = loadingView;
        this.titleBarView = view3;
        this.userAvatarIv = roundedImageView2;
        this.userGiftIconIv = imageView8;
        this.userNikeNameTxt = typeFontTextView4;
    }

    public static GiftWallBinding bind(@NonNull View view) {
        // i mirrors the ID being looked up at each depth. When any check fails, control skips all
        // deeper lookups and falls to the single throw at the end, which reads i. For example, if
        // emptyView, giftAppBarLayout and giftBigBotherAvatarIv are found but giftBigBotherGroup
        // is missing, i is left at R.id.giftBigBotherGroup and the message names that ID.
        int i = R.id.empty_view;
        EmptyView emptyView = (EmptyView) ChildFinder.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            i = R.id.giftAppBarLayout;
            // giftAppBarLayout comes from the Material library. bind only fetches it and registers
            // no offset listeners or behaviours.
            AppBarLayout appBarLayout = (AppBarLayout) ChildFinder.findChildViewById(view, R.id.giftAppBarLayout);
            if (appBarLayout != null) {
                i = R.id.giftBigBotherAvatarIv;
                // giftBigBotherAvatarIv and userAvatarIv share the RoundedImageView type, so the
                // ID alone decides which field each view lands in.
                RoundedImageView roundedImageView = (RoundedImageView) ChildFinder.findChildViewById(view, R.id.giftBigBotherAvatarIv);
                if (roundedImageView != null) {
                    i = R.id.giftBigBotherGroup;
                    // The Group is found by ID like any child. The cast needs the view under
                    // giftBigBotherGroup to be an androidx Group, or ClassCastException is thrown
                    // here.
                    Group group = (Group) ChildFinder.findChildViewById(view, R.id.giftBigBotherGroup);
                    if (group != null) {
                        i = R.id.giftBigBotherIv;
                        ImageView imageView = (ImageView) ChildFinder.findChildViewById(view, R.id.giftBigBotherIv);
                        if (imageView != null) {
                            i = R.id.giftBigBotherNameTxt;
                            TextView textView = (TextView) ChildFinder.findChildViewById(view, R.id.giftBigBotherNameTxt);
                            if (textView != null) {
                                i = R.id.giftDeliverIv;
                                ImageView imageView2 = (ImageView) ChildFinder.findChildViewById(view, R.id.giftDeliverIv);
                                if (imageView2 != null) {
                                    i = R.id.giftHaveProgress;
                                    // A cast of null passes, while a view of the wrong type throws
                                    // ClassCastException before the null check. So a type mismatch
                                    // never yields the missing-view message, only an absent view
                                    // does.
                                    ProgressBar progressBar = (ProgressBar) ChildFinder.findChildViewById(view, R.id.giftHaveProgress);
                                    if (progressBar != null) {
                                        i = R.id.giftHeaderLineV;
                                        // No cast is applied here, so any view type under
                                        // giftHeaderLineV is accepted and only its absence is an
                                        // error.
                                        View headerLineView = ChildFinder.findChildViewById(view, R.id.giftHeaderLineV);
                                        if (headerLineView != null) {
                                            i = R.id.giftLevelHintTxt;
                                            // Four TypeFontTextView lookups start here:
                                            // giftLevelHintTxt, giftLevelTxt and giftMaxLevelTxt
                                            // next, and userNikeNameTxt later. Each needs that
                                            // exact class or a subclass under its ID.
                                            TypeFontTextView typeFontTextView = (TypeFontTextView) ChildFinder.findChildViewById(view, R.id.giftLevelHintTxt);
                                            if (typeFontTextView != null) {
                                                i = R.id.giftLevelIv;
                                                ImageView imageView3 = (ImageView) ChildFinder.findChildViewById(view, R.id.giftLevelIv);
                                                if (imageView3 != null) {
                                                    i = R.id.giftLevelTxt;
                                                    TypeFontTextView typeFontTextView2 = (TypeFontTextView) ChildFinder.findChildViewById(view, R.id.giftLevelTxt);
                                                    if (typeFontTextView2 != null) {
                                                        i = R.id.giftMaxLevelTxt;
                                                        TypeFontTextView typeFontTextView3 = (TypeFontTextView) ChildFinder.findChildViewById(view, R.id.giftMaxLevelTxt);
                                                        if (typeFontTextView3 != null) {
                                                            i = R.id.giftProgressLl;
                                                            // The progress container is the fourteenth child
                                                            // checked, so reaching it means the thirteen lookups
                                                            // before it all resolved.
                                                            LinearLayout linearLayout = (LinearLayout) ChildFinder.findChildViewById(view, R.id.giftProgressLl);
                                                            if (linearLayout != null) {
                                                                i = R.id.prinoLiaBackIv;
                                                                // From here the IDs switch to the prinoLia prefix.
                                                                // The field names follow the IDs except for the view
                                                                // pager below.
                                                                ImageView imageView4 = (ImageView) ChildFinder.findChildViewById(view, R.id.prinoLiaBackIv);
                                                                if (imageView4 != null) {
                                                                    // The field prinoLiaContentViewPager is filled from
                                                                    // this ID. Renaming either side means checking the
                                                                    // other.
                                                                    i = R.id.prinoLiaContentViewPager2;
                                                                    ViewPager2 viewPager2 = (ViewPager2) ChildFinder.findChildViewById(view, R.id.prinoLiaContentViewPager2);
                                                                    // bind attaches no adapter, so the pager shows no
                                                                    // pages until a caller sets one.
                                                                    if (viewPager2 != null) {
                                                                        i = R.id.prinoLiaMineIv;
                                                                        ImageView imageView5 = (ImageView) ChildFinder.findChildViewById(view, R.id.prinoLiaMineIv);
                                                                        if (imageView5 != null) {
                                                                            i = R.id.prinoLiaQuestionIv;
                                                                            ImageView imageView6 = (ImageView) ChildFinder.findChildViewById(view, R.id.prinoLiaQuestionIv);
                                                                            if (imageView6 != null) {
                                                                                i = R.id.prinoLiaTabRv;
                                                                                // prinoLiaTabRv is returned as a bare RecyclerView.
                                                                                // bind sets no adapter or layout manager, so a
                                                                                // caller must attach both before it shows items.
                                                                                RecyclerView recyclerView = (RecyclerView) ChildFinder.findChildViewById(view, R.id.prinoLiaTabRv);
                                                                                if (recyclerView != null) {
                                                                                    i = R.id.headerSpaceIv;
                                                                                    // headerSpaceIv is required like every other child,
                                                                                    // because bind treats no view as optional.
                                                                                    ImageView imageView7 = (ImageView) ChildFinder.findChildViewById(view, R.id.headerSpaceIv);
                                                                                    if (imageView7 != null) {
                                                                                        i = R.id.headerTitleBarView;
                                                                                        View headerTitleView = ChildFinder.findChildViewById(view, R.id.headerTitleBarView);
                                                                                        if (headerTitleView != null) {
                                                                                            i = R.id.load_View;
                                                                                            // loadingView and emptyView are both required, so a
                                                                                            // layout must contain them even while neither is on
                                                                                            // show. Visibility is left to callers, since bind
                                                                                            // changes none.
                                                                                            LoadingView loadingView = (LoadingView) ChildFinder.findChildViewById(view, R.id.load_View);
                                                                                            if (loadingView != null) {
                                                                                                i = R.id.titleBarView;
                                                                                                // titleBarView and headerTitleBarView are distinct
                                                                                                // IDs, both kept as plain View, so neither needs a
                                                                                                // particular class in the layout.
                                                                                                View titleView = ChildFinder.findChildViewById(view, R.id.titleBarView);
                                                                                                if (titleView != null) {
                                                                                                    i = R.id.userAvatarIv;
                                                                                                    RoundedImageView roundedImageView2 = (RoundedImageView) ChildFinder.findChildViewById(view, R.id.userAvatarIv);
                                                                                                    if (roundedImageView2 != null) {
                                                                                                        i = R.id.userGiftIconIv;
                                                                                                        // The last three lookups cover the userAvatarIv,
                                                                                                        // userGiftIconIv and userNikeNameTxt views. A layout
                                                                                                        // lacking only userNikeNameTxt still fails,
                                                                                                        // reporting that ID.
                                                                                                        ImageView imageView8 = (ImageView) ChildFinder.findChildViewById(view, R.id.userGiftIconIv);
                                                                                                        if (imageView8 != null) {
                                                                                                            i = R.id.userNikeNameTxt;
                                                                                                            TypeFontTextView typeFontTextView4 = (TypeFontTextView) ChildFinder.findChildViewById(view, R.id.userNikeNameTxt);
                                                                                                            if (typeFontTextView4 != null) {
                                                                                                                // Reached only when all twenty-six lookups returned
                                                                                                                // non-null. The root cast assumes the bound view is
                                                                                                                // a ConstraintLayout; any other type throws
                                                                                                                // ClassCastException here even though every child
                                                                                                                // was found.
                                                                                                                return new GiftWallBinding((ConstraintLayout) view, emptyView, appBarLayout, roundedImageView, group, imageView, textView, imageView2, progressBar, headerLineView, typeFontTextView, imageView3, typeFontTextView2, typeFontTextView3, linearLayout, imageView4, viewPager2, imageView5, imageView6, recyclerView, imageView7, headerTitleView, loadingView, titleView, roundedImageView2, imageView8, typeFontTextView4);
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
                        }
                    }
                }
            }
        }
        // Because of the nesting, i holds the deepest ID attempted, which is the first one
        // missing. With every child present this line is not reached, because the return above
        // exits first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received as view, not a fresh lookup.
        return this.rootView;
    }

    @NonNull
    public static GiftWallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The one-argument form inflates with no parent, so the root gets no LayoutParams from a
        // container and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GiftWallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a parent and attachToRoot false, the inflater builds LayoutParams from the parent
        // but does not add the view, and returns the layout root itself. addView below attaches it
        // only when attachToParent is true, and bind runs on that same root either way.
        View inflate = layoutInflater.inflate(R.layout.layout_fragment_gift_wall, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
