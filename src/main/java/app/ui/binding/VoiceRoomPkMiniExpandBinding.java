/*
 * Gives typed access to the views of layout_voice_room_pk_mini_expand. inflate creates that
 * layout, optionally adds it to a parent and passes its root to bind. bind looks up 47 descendant
 * views by id, one after another, and constructs the binding only when every lookup succeeds;
 * otherwise it throws naming the first id it could not find. Many views come in mirrored blue and
 * red sets. All 48 fields are final and set once by the constructor, so a binding never changes
 * after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * PK 过程中，最小化模式
 */
public final class VoiceRoomPkMiniExpandBinding {
    /**
     * The layout's top-level view, taken by a cast from the view passed to bind. If that view is
     * not a ConstraintLayout, bind throws ClassCastException, but only after all 47 lookups have
     * succeeded, because the cast sits in the final return.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Paired with redTakeOutGroup. Each group comes with a hint TextView and a TypeFontTextView
     * value, and bind requires all six to exist.
     */
    @NonNull
    public final LinearLayout blueTakeOutGroup;
    @NonNull
    public final TextView blueTakeOutHintTv;
    /**
     * One of only two TypeFontTextView fields; the other is redTakeOutTv. The lookup casts to that
     * class, so a plain TextView at blue_take_out_tv makes bind throw ClassCastException rather
     * than the missing-view NullPointerException.
     */
    @NonNull
    public final TypeFontTextView blueTakeOutTv;
    /**
     * Required like every other view here. bind has no optional lookups, so a layout variant
     * without child_bg_iv cannot be bound by this class.
     */
    @NonNull
    public final ImageView childBgIv;
    /**
     * Paired by name with pkEliminateRidiculeSvga, but this class does not link the two; each is
     * looked up and stored on its own.
     */
    @NonNull
    public final ImageView eliminateRidiculeIconIv;
    /**
     * One of five SVGAImageView fields, together with pkEliminateRidiculeSvga, pkProgressAnim,
     * pkRidiculeSvga and volumeView. This class only holds them and starts or stops no animation
     * itself.
     */
    @NonNull
    public final SVGAImageView enemyPkRidiculeSvga;
    @NonNull
    public final TextView foldTv;
    /**
     * Declared as plain View, so any view class at line_view satisfies the lookup, and callers
     * must cast before using anything beyond the View API. pkBlueProgressV and pkRedProgressV are
     * typed the same way.
     */
    @NonNull
    public final View lineView;
    /**
     * Distinct from pkMuteIv. The two are found by different ids, mute_pk_replay and pk_mute_iv,
     * and both must be present.
     */
    @NonNull
    public final ImageView mutePkReplay;
    /**
     * A LinearLayoutCompat rather than the framework LinearLayout used for the take-out groups.
     * The lookup casts to the compat class, so the layout must use that class or a subclass.
     */
    @NonNull
    public final LinearLayoutCompat pkBlueAvatarLl;
    /**
     * Fields, constructor parameters and lookups list the avatars as One, Three, Two, not in
     * numeric order. All three are RoundedImageView, so writing the arguments in numeric order
     * would silently swap Two and Three.
     */
    @NonNull
    public final RoundedImageView pkBlueAvatarOne;
    @NonNull
    public final RoundedImageView pkBlueAvatarThree;
    @NonNull
    public final RoundedImageView pkBlueAvatarTwo;
    /**
     * Also a RoundedImageView, the same type as the three avatars, so it too can be swapped with
     * them in the constructor without a compile error.
     */
    @NonNull
    public final RoundedImageView pkBlueGroupIv;
    @NonNull
    public final ImageView pkBlueGroupLevel;
    @NonNull
    public final TextView pkBlueGroupTv;
    /**
     * Its id is camelCase (R.id.pkBlueHeartScoreTxt) while most ids here are snake_case.
     * pkBlueProgressV, pkBlueResultIv and their red counterparts are the same, so the id cannot be
     * derived from the field name by one rule.
     */
    @NonNull
    public final TextView pkBlueHeartScoreTxt;
    @NonNull
    public final View pkBlueProgressV;
    @NonNull
    public final ImageView pkBlueResultIv;
    @NonNull
    public final TextView pkBlueTips;
    @NonNull
    public final SVGAImageView pkEliminateRidiculeSvga;
    /**
     * Has no red counterpart among the fields, unlike most blue views here.
     */
    @NonNull
    public final ImageView pkFirstKillBlue;
    @NonNull
    public final ImageView pkMuteIv;
    /**
     * Shares the SVGAImageView type with four other fields, so any two of the five swapped in the
     * constructor call still compile.
     */
    @NonNull
    public final SVGAImageView pkProgressAnim;
    /**
     * Typed ConstraintLayout, not LinearLayout, so its lookup casts to ConstraintLayout. Changing
     * the layout to another container class would make bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout pkProgressParentLl;
    @NonNull
    public final ImageView pkProgressSpaceIv;
    /**
     * Start of the red set, which mirrors the blue fields above in the same order: AvatarLl,
     * AvatarOne, AvatarThree, AvatarTwo, GroupIv, GroupLevel, GroupTv, HeartScoreTxt, ProgressV,
     * ResultIv, Tips.
     */
    @NonNull
    public final LinearLayoutCompat pkRedAvatarLl;
    @NonNull
    public final RoundedImageView pkRedAvatarOne;
    @NonNull
    public final RoundedImageView pkRedAvatarThree;
    @NonNull
    public final RoundedImageView pkRedAvatarTwo;
    /**
     * Like pkBlueGroupIv, a RoundedImageView that can be confused by position with the red
     * avatars.
     */
    @NonNull
    public final RoundedImageView pkRedGroupIv;
    @NonNull
    public final ImageView pkRedGroupLevel;
    @NonNull
    public final TextView pkRedGroupTv;
    @NonNull
    public final TextView pkRedHeartScoreTxt;
    @NonNull
    public final View pkRedProgressV;
    @NonNull
    public final ImageView pkRedResultIv;
    @NonNull
    public final TextView pkRedTips;
    /**
     * Separate from enemyPkRidiculeSvga. Both are SVGAImageView, and their ids, pk_ridicule_svga
     * and enemy_pk_ridicule_svga, differ only in the prefix.
     */
    @NonNull
    public final SVGAImageView pkRidiculeSvga;
    /**
     * A plain TextView; any time text in it is written by callers, and this binding does no
     * timing.
     */
    @NonNull
    public final TextView pkTimeTv;
    @NonNull
    public final ImageView recordPkIv;
    /**
     * Sits after the pk* fields, not next to blueTakeOutGroup. Fields, parameters and lookups all
     * use one order, and keeping them aligned when adding a view is what makes the constructor
     * call in bind checkable.
     */
    @NonNull
    public final LinearLayout redTakeOutGroup;
    @NonNull
    public final TextView redTakeOutHintTv;
    @NonNull
    public final TypeFontTextView redTakeOutTv;
    @NonNull
    public final ImageView ridiculeIconIv;
    /**
     * A plain TextView; any number shown in it is set by callers as text, and this class holds no
     * count.
     */
    @NonNull
    public final TextView ridiculeNumTv;
    /**
     * Filled from R.id.voice_room_pk_ing_iv. It is the only field whose id is not the field name
     * in snake_case or camelCase, so searching the layout for the field name will not find this
     * view.
     */
    @NonNull
    public final ImageView pridaTecIngIv;
    /**
     * Last field, last constructor parameter and last lookup in bind.
     */
    @NonNull
    public final SVGAImageView volumeView;

    public VoiceRoomPkMiniExpandBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout blueTakeOutGroup,
            @NonNull TextView blueTakeOutHintTv, @NonNull TypeFontTextView blueTakeOutTv,
            @NonNull ImageView childBgIv, @NonNull ImageView eliminateRidiculeIconIv,
            @NonNull SVGAImageView enemyPkRidiculeSvga, @NonNull TextView foldTv, @NonNull View lineView,
            @NonNull ImageView mutePkReplay, @NonNull LinearLayoutCompat pkBlueAvatarLl,
            @NonNull RoundedImageView pkBlueAvatarOne, @NonNull RoundedImageView pkBlueAvatarThree,
            @NonNull RoundedImageView pkBlueAvatarTwo, @NonNull RoundedImageView pkBlueGroupIv,
            @NonNull ImageView pkBlueGroupLevel, @NonNull TextView pkBlueGroupTv,
            @NonNull TextView pkBlueHeartScoreTxt, @NonNull View pkBlueProgressV,
            @NonNull ImageView pkBlueResultIv, @NonNull TextView pkBlueTips,
            @NonNull SVGAImageView pkEliminateRidiculeSvga, @NonNull ImageView pkFirstKillBlue,
            @NonNull ImageView pkMuteIv, @NonNull SVGAImageView pkProgressAnim,
            @NonNull ConstraintLayout pkProgressParentLl, @NonNull ImageView pkProgressSpaceIv,
            @NonNull LinearLayoutCompat pkRedAvatarLl, @NonNull RoundedImageView pkRedAvatarOne,
            @NonNull RoundedImageView pkRedAvatarThree, @NonNull RoundedImageView pkRedAvatarTwo,
            @NonNull RoundedImageView pkRedGroupIv, @NonNull ImageView pkRedGroupLevel,
            @NonNull TextView pkRedGroupTv, @NonNull TextView pkRedHeartScoreTxt, @NonNull View pkRedProgressV,
            @NonNull ImageView pkRedResultIv, @NonNull TextView pkRedTips,
            @NonNull SVGAImageView pkRidiculeSvga, @NonNull TextView pkTimeTv, @NonNull ImageView recordPkIv,
            @NonNull LinearLayout redTakeOutGroup, @NonNull TextView redTakeOutHintTv,
            @NonNull TypeFontTextView redTakeOutTv, @NonNull ImageView ridiculeIconIv,
            @NonNull TextView ridiculeNumTv, @NonNull ImageView pridaTecIngIv,
            @NonNull SVGAImageView volumeView) {
        // Plain field stores with no checks. Their order does not matter, because nothing reads
        // the fields until the constructor returns.
        this.root = root;
        this.blueTakeOutGroup = blueTakeOutGroup;
        this.blueTakeOutHintTv = blueTakeOutHintTv;
        this.blueTakeOutTv = blueTakeOutTv;
        this.childBgIv = childBgIv;
        this.eliminateRidiculeIconIv = eliminateRidiculeIconIv;
        this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
        this.foldTv = foldTv;
        this.lineView = lineView;
        this.mutePkReplay = mutePkReplay;
        // The blue avatars are assigned in the same One, Three, Two order as the parameters.
        this.pkBlueAvatarLl = pkBlueAvatarLl;
        this.pkBlueAvatarOne = pkBlueAvatarOne;
        this.pkBlueAvatarThree = pkBlueAvatarThree;
        this.pkBlueAvatarTwo = pkBlueAvatarTwo;
        this.pkBlueGroupIv = pkBlueGroupIv;
        this.pkBlueGroupLevel = pkBlueGroupLevel;
        this.pkBlueGroupTv = pkBlueGroupTv;
        this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
        this.pkBlueProgressV = pkBlueProgressV;
        this.pkBlueResultIv = pkBlueResultIv;
        this.pkBlueTips = pkBlueTips;
        this.pkEliminateRidiculeSvga = pkEliminateRidiculeSvga;
        this.pkFirstKillBlue = pkFirstKillBlue;
        this.pkMuteIv = pkMuteIv;
        this.pkProgressAnim = pkProgressAnim;
        this.pkProgressParentLl = pkProgressParentLl;
        this.pkProgressSpaceIv = pkProgressSpaceIv;
        // Red set, in the same order as the blue assignments.
        this.pkRedAvatarLl = pkRedAvatarLl;
        this.pkRedAvatarOne = pkRedAvatarOne;
        this.pkRedAvatarThree = pkRedAvatarThree;
        this.pkRedAvatarTwo = pkRedAvatarTwo;
        this.pkRedGroupIv = pkRedGroupIv;
        this.pkRedGroupLevel = pkRedGroupLevel;
        this.pkRedGroupTv = pkRedGroupTv;
        this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
        this.pkRedProgressV = pkRedProgressV;
        this.pkRedResultIv = pkRedResultIv;
        this.pkRedTips = pkRedTips;
        this.pkRidiculeSvga = pkRidiculeSvga;
        this.pkTimeTv = pkTimeTv;
        this.recordPkIv = recordPkIv;
        this.redTakeOutGroup = redTakeOutGroup;
        this.redTakeOutHintTv = redTakeOutHintTv;
        this.redTakeOutTv = redTakeOutTv;
        this.ridiculeIconIv = ridiculeIconIv;
        this.ridiculeNumTv = ridiculeNumTv;
        this.pridaTecIngIv = pridaTecIngIv;
        this.volumeView = volumeView;
    }

    /**
     * Returns the same object bind received as rootView. After inflate(inflater), this is the view
     * a caller still has to attach itself.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Form with no parent. Without a parent the root gets no LayoutParams, so LayoutInflater
     * ignores its layout_width, layout_height and other layout_* attributes until whoever adds it
     * supplies params.
     */
    @NonNull
    public static VoiceRoomPkMiniExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. With a
     * null parent and false, this behaves like the one-argument form.
     */
    @NonNull
    public static VoiceRoomPkMiniExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater would return parent
        // instead of the new root, and bind would search parent and cast it to ConstraintLayout.
        // Passing parent still lets the root's layout_* attributes become LayoutParams for that
        // parent.
        View root = inflater.inflate(R.layout.layout_voice_room_pk_mini_expand, parent, false);
        if (attachToParent) {
            // Added after inflation, using the LayoutParams built at inflate time. This happens
            // before bind, so if bind then throws, the view stays attached to parent.
            parent.addView(root);
        }
        // bind receives the inflated root itself, so the ConstraintLayout cast in bind applies to
        // the layout's top element.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all 47 ids, not only one produced by inflate. The order
     * of lookups decides which id is reported when several are missing.
     */
    @NonNull
    public static VoiceRoomPkMiniExpandBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when the chain stops it holds the id of the first view
        // not found. It is the only state carried out of the labeled block.
        int id;
        // Each successful lookup opens the next nested if. A null anywhere skips every deeper
        // branch, control leaves the block without reaching the return, and the code after the
        // block throws. No break targets this label, and it may share its name with the String
        // declared later because labels have their own namespace.
        missingId: {
            // First lookup. If blue_take_out_group is absent, nothing else is checked, and the
            // exception names this id even when other views are missing too.
            id = R.id.blue_take_out_group;
            // findChildViewById is generic, so its result is cast to the declared variable type at
            // this assignment. A view of another class under this id throws ClassCastException
            // here rather than being treated as missing.
            LinearLayout blueTakeOutGroup = ViewBindings.findChildViewById(rootView, id);
            if (blueTakeOutGroup != null) {
                id = R.id.blue_take_out_hint_tv;
                TextView blueTakeOutHintTv = ViewBindings.findChildViewById(rootView, id);
                if (blueTakeOutHintTv != null) {
                    id = R.id.blue_take_out_tv;
                    TypeFontTextView blueTakeOutTv = ViewBindings.findChildViewById(rootView, id);
                    if (blueTakeOutTv != null) {
                        // From child_bg_iv to mute_pk_replay, the chain checks views not tied to
                        // either side, before the blue avatar set.
                        id = R.id.child_bg_iv;
                        ImageView childBgIv = ViewBindings.findChildViewById(rootView, id);
                        if (childBgIv != null) {
                            id = R.id.eliminate_ridicule_icon_iv;
                            ImageView eliminateRidiculeIconIv = ViewBindings.findChildViewById(rootView, id);
                            if (eliminateRidiculeIconIv != null) {
                                id = R.id.enemy_pk_ridicule_svga;
                                SVGAImageView enemyPkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
                                if (enemyPkRidiculeSvga != null) {
                                    id = R.id.fold_tv;
                                    TextView foldTv = ViewBindings.findChildViewById(rootView, id);
                                    if (foldTv != null) {
                                        id = R.id.line_view;
                                        View lineView = ViewBindings.findChildViewById(rootView, id);
                                        if (lineView != null) {
                                            id = R.id.mute_pk_replay;
                                            ImageView mutePkReplay = ViewBindings.findChildViewById(rootView, id);
                                            if (mutePkReplay != null) {
                                                // LinearLayoutCompat lookup; pk_red_avatar_ll
                                                // further down needs the same class.
                                                id = R.id.pk_blue_avatar_ll;
                                                LinearLayoutCompat pkBlueAvatarLl = ViewBindings.findChildViewById(rootView, id);
                                                if (pkBlueAvatarLl != null) {
                                                    id = R.id.pk_blue_avatar_one;
                                                    RoundedImageView pkBlueAvatarOne = ViewBindings.findChildViewById(rootView, id);
                                                    if (pkBlueAvatarOne != null) {
                                                        // Lookups follow the declared One, Three, Two order.
                                                        // Reordering them changes only which id is reported
                                                        // first, not the result when every view exists.
                                                        id = R.id.pk_blue_avatar_three;
                                                        RoundedImageView pkBlueAvatarThree = ViewBindings.findChildViewById(rootView, id);
                                                        if (pkBlueAvatarThree != null) {
                                                            id = R.id.pk_blue_avatar_two;
                                                            RoundedImageView pkBlueAvatarTwo = ViewBindings.findChildViewById(rootView, id);
                                                            if (pkBlueAvatarTwo != null) {
                                                                id = R.id.pk_blue_group_iv;
                                                                RoundedImageView pkBlueGroupIv = ViewBindings.findChildViewById(rootView, id);
                                                                if (pkBlueGroupIv != null) {
                                                                    id = R.id.pk_blue_group_level;
                                                                    ImageView pkBlueGroupLevel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pkBlueGroupLevel != null) {
                                                                        id = R.id.pk_blue_group_tv;
                                                                        TextView pkBlueGroupTv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pkBlueGroupTv != null) {
                                                                            // First camelCase id in the chain. The R.id name is
                                                                            // exactly the id written in the layout, so it keeps
                                                                            // that casing.
                                                                            id = R.id.pkBlueHeartScoreTxt;
                                                                            TextView pkBlueHeartScoreTxt = ViewBindings.findChildViewById(rootView, id);
                                                                            if (pkBlueHeartScoreTxt != null) {
                                                                                // Looked up as plain View, so the cast at this
                                                                                // assignment accepts any view class.
                                                                                id = R.id.pkBlueProgressV;
                                                                                View pkBlueProgressV = ViewBindings.findChildViewById(rootView, id);
                                                                                if (pkBlueProgressV != null) {
                                                                                    id = R.id.pkBlueResultIv;
                                                                                    ImageView pkBlueResultIv = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (pkBlueResultIv != null) {
                                                                                        id = R.id.pk_blue_tips;
                                                                                        TextView pkBlueTips = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (pkBlueTips != null) {
                                                                                            id = R.id.pk_eliminate_ridicule_svga;
                                                                                            SVGAImageView pkEliminateRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (pkEliminateRidiculeSvga != null) {
                                                                                                // Checked after the blue set and before any red
                                                                                                // view.
                                                                                                id = R.id.pk_first_kill_blue;
                                                                                                ImageView pkFirstKillBlue = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pkFirstKillBlue != null) {
                                                                                                    id = R.id.pk_mute_iv;
                                                                                                    ImageView pkMuteIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (pkMuteIv != null) {
                                                                                                        // SVGAImageView lookup. As with the other four, the
                                                                                                        // cast fails if the layout uses a plain ImageView
                                                                                                        // here.
                                                                                                        id = R.id.pk_progress_anim;
                                                                                                        SVGAImageView pkProgressAnim = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (pkProgressAnim != null) {
                                                                                                            // The declared type here is ConstraintLayout, which
                                                                                                            // is also the class the root is cast to at the
                                                                                                            // return; the two are separate checks on different
                                                                                                            // views.
                                                                                                            id = R.id.pk_progress_parent_ll;
                                                                                                            ConstraintLayout pkProgressParentLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (pkProgressParentLl != null) {
                                                                                                                // Belongs to the progress area by name only. bind
                                                                                                                // does not check which view is the parent of which,
                                                                                                                // only that the id exists below rootView.
                                                                                                                id = R.id.pk_progress_space_iv;
                                                                                                                ImageView pkProgressSpaceIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (pkProgressSpaceIv != null) {
                                                                                                                    // Red set begins. Its lookups repeat the eleven blue
                                                                                                                    // ones from pk_blue_avatar_ll onward, in the same
                                                                                                                    // order and with the same types.
                                                                                                                    id = R.id.pk_red_avatar_ll;
                                                                                                                    LinearLayoutCompat pkRedAvatarLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (pkRedAvatarLl != null) {
                                                                                                                        id = R.id.pk_red_avatar_one;
                                                                                                                        RoundedImageView pkRedAvatarOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (pkRedAvatarOne != null) {
                                                                                                                            id = R.id.pk_red_avatar_three;
                                                                                                                            RoundedImageView pkRedAvatarThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (pkRedAvatarThree != null) {
                                                                                                                                id = R.id.pk_red_avatar_two;
                                                                                                                                RoundedImageView pkRedAvatarTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (pkRedAvatarTwo != null) {
                                                                                                                                    // RoundedImageView lookup for the red group, the
                                                                                                                                    // same class as the red avatars just above.
                                                                                                                                    id = R.id.pk_red_group_iv;
                                                                                                                                    RoundedImageView pkRedGroupIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (pkRedGroupIv != null) {
                                                                                                                                        id = R.id.pk_red_group_level;
                                                                                                                                        ImageView pkRedGroupLevel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (pkRedGroupLevel != null) {
                                                                                                                                            id = R.id.pk_red_group_tv;
                                                                                                                                            TextView pkRedGroupTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (pkRedGroupTv != null) {
                                                                                                                                                id = R.id.pkRedHeartScoreTxt;
                                                                                                                                                TextView pkRedHeartScoreTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (pkRedHeartScoreTxt != null) {
                                                                                                                                                    id = R.id.pkRedProgressV;
                                                                                                                                                    View pkRedProgressV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (pkRedProgressV != null) {
                                                                                                                                                        id = R.id.pkRedResultIv;
                                                                                                                                                        ImageView pkRedResultIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (pkRedResultIv != null) {
                                                                                                                                                            id = R.id.pk_red_tips;
                                                                                                                                                            TextView pkRedTips = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (pkRedTips != null) {
                                                                                                                                                                id = R.id.pk_ridicule_svga;
                                                                                                                                                                SVGAImageView pkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (pkRidiculeSvga != null) {
                                                                                                                                                                    id = R.id.pk_time_tv;
                                                                                                                                                                    TextView pkTimeTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (pkTimeTv != null) {
                                                                                                                                                                        id = R.id.record_pk_iv;
                                                                                                                                                                        ImageView recordPkIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (recordPkIv != null) {
                                                                                                                                                                            // red_take_out_group and its two children are
                                                                                                                                                                            // checked here, long after their blue counterparts
                                                                                                                                                                            // at the top. A layout missing only the red side
                                                                                                                                                                            // therefore fails at the 41st lookup, after 40 have
                                                                                                                                                                            // succeeded.
                                                                                                                                                                            id = R.id.red_take_out_group;
                                                                                                                                                                            LinearLayout redTakeOutGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (redTakeOutGroup != null) {
                                                                                                                                                                                id = R.id.red_take_out_hint_tv;
                                                                                                                                                                                TextView redTakeOutHintTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (redTakeOutHintTv != null) {
                                                                                                                                                                                    id = R.id.red_take_out_tv;
                                                                                                                                                                                    TypeFontTextView redTakeOutTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (redTakeOutTv != null) {
                                                                                                                                                                                        // The shared views after the red take-out group come
                                                                                                                                                                                        // next: ridicule icon and count, the id stored in
                                                                                                                                                                                        // pridaTecIngIv, then volume_view.
                                                                                                                                                                                        id = R.id.ridicule_icon_iv;
                                                                                                                                                                                        ImageView ridiculeIconIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (ridiculeIconIv != null) {
                                                                                                                                                                                            id = R.id.ridicule_num_tv;
                                                                                                                                                                                            TextView ridiculeNumTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (ridiculeNumTv != null) {
                                                                                                                                                                                                // This line alone ties the id voice_room_pk_ing_iv
                                                                                                                                                                                                // to the variable pridaTecIngIv. Renaming the id in
                                                                                                                                                                                                // the layout requires changing it here.
                                                                                                                                                                                                id = R.id.voice_room_pk_ing_iv;
                                                                                                                                                                                                ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (pridaTecIngIv != null) {
                                                                                                                                                                                                    // Last of the 47 lookups; reaching the return below
                                                                                                                                                                                                    // means every required view exists.
                                                                                                                                                                                                    id = R.id.volume_view;
                                                                                                                                                                                                    SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (volumeView != null) {
                                                                                                                                                                                                        // Casts rootView only now, after all lookups, so a
                                                                                                                                                                                                        // non-ConstraintLayout root with every id present
                                                                                                                                                                                                        // throws ClassCastException here, not the
                                                                                                                                                                                                        // missing-view exception. Arguments must follow the
                                                                                                                                                                                                        // constructor's positional order exactly.
                                                                                                                                                                                                        return new VoiceRoomPkMiniExpandBinding((ConstraintLayout) rootView, blueTakeOutGroup,
                                                                                                                                                                                                                blueTakeOutHintTv, blueTakeOutTv, childBgIv,
                                                                                                                                                                                                                eliminateRidiculeIconIv, enemyPkRidiculeSvga, foldTv, lineView,
                                                                                                                                                                                                                mutePkReplay, pkBlueAvatarLl, pkBlueAvatarOne, pkBlueAvatarThree,
                                                                                                                                                                                                                pkBlueAvatarTwo, pkBlueGroupIv, pkBlueGroupLevel, pkBlueGroupTv,
                                                                                                                                                                                                                pkBlueHeartScoreTxt, pkBlueProgressV, pkBlueResultIv, pkBlueTips,
                                                                                                                                                                                                                pkEliminateRidiculeSvga, pkFirstKillBlue, pkMuteIv, pkProgressAnim,
                                                                                                                                                                                                                pkProgressParentLl, pkProgressSpaceIv, pkRedAvatarLl, pkRedAvatarOne,
                                                                                                                                                                                                                pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupIv, pkRedGroupLevel,
                                                                                                                                                                                                                pkRedGroupTv, pkRedHeartScoreTxt, pkRedProgressV, pkRedResultIv,
                                                                                                                                                                                                                pkRedTips, pkRidiculeSvga, pkTimeTv, recordPkIv, redTakeOutGroup,
                                                                                                                                                                                                                redTakeOutHintTv, redTakeOutTv, ridiculeIconIv, ridiculeNumTv,
                                                                                                                                                                                                                pridaTecIngIv, volumeView);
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
        // Reached only when a lookup returned null, and id still holds that lookup's id.
        // getResourceName gives the full package:type/entry form, so a missing pk_time_tv is
        // reported with a name ending in :id/pk_time_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so inflate and bind declare no exception. The message names only the first
        // missing id, so further missing views show up one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
