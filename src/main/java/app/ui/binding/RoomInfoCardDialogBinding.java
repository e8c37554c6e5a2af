/*
 * Gives typed access to the 21 required child views of the room info card layout, held with its
 * ConstraintLayout root in public final fields. The inflate overloads create that layout and pass
 * its root to bind, which can also be called on a view inflated elsewhere. bind checks the ids one
 * after another, tracking the current one in a local, and builds the object only when every lookup
 * succeeds. The first failure throws a NullPointerException carrying that id's resource name.
 * Nothing is cached or shared between calls, so each bind produces an independent holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.GradientTextView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class RoomInfoCardDialogBinding {
    public final RoundedImageView bigBotherAvatarIv;
    public final TextView bigBotherNameTxt;
    public final TextView bigBotherTagIv;
    public final ImageView copyIv;
    public final RoundedImageView roomAuthorIv;
    public final TextView roomAuthorNameTxt;
    public final TextView roomAuthorTagTxt;
    public final RoundedImageView roomCoverIv;
    public final ImageView roomIconIv;
    /**
     * Declared as a plain View, and bind assigns it without a cast, so any view class with the
     * roomInfoBgView id passes the check; roomInfoLineView is handled the same way.
     */
    public final View roomInfoBgView;
    public final View roomInfoLineView;
    public final TextView roomNameTxt;
    public final GradientTextView roomNumTxt;
    public final TypeFontTextView roomPkOperatorTxt;
    public final ImageView roomRecordBgIv;
    /**
     * A ConstraintLayout Group, looked up like any child view. Setting its visibility applies to
     * every view it references, so on the next layout the group can override a member's own
     * visibility.
     */
    public final Group roomRecordGroup;
    public final ImageView roomRecordIconIv;
    public final LinearLayout roomRecordInfoLl;
    public final ImageView roomRecordPkLevelIv;
    public final LinearLayout roomTopicLl;
    public final TextView roomTopicTxt;
    /**
     * This is the same object as the rootView passed to bind, cast to ConstraintLayout; getRoot
     * returns it unchanged.
     */
    public final ConstraintLayout root;

    /**
     * Copies each argument into its field without any null check, so only bind guarantees a fully
     * populated holder, and code that calls this directly must supply real views itself. The
     * parameters take root first and then follow bind's lookup order.
     */
    public RoomInfoCardDialogBinding(ConstraintLayout root, RoundedImageView bigBotherAvatarIv, TextView bigBotherNameTxt, TextView bigBotherTagIv, ImageView copyIv, RoundedImageView roomAuthorIv, TextView roomAuthorNameTxt, TextView roomAuthorTagTxt, RoundedImageView roomCoverIv, ImageView roomIconIv, View roomInfoBgView, View roomInfoLineView, TextView roomNameTxt, GradientTextView roomNumTxt, TypeFontTextView roomPkOperatorTxt, ImageView roomRecordBgIv, Group roomRecordGroup, ImageView roomRecordIconIv, LinearLayout roomRecordInfoLl, ImageView roomRecordPkLevelIv, LinearLayout roomTopicLl, TextView roomTopicTxt) {
        this.root = root;
        this.bigBotherAvatarIv = bigBotherAvatarIv;
        this.bigBotherNameTxt = bigBotherNameTxt;
        this.bigBotherTagIv = bigBotherTagIv;
        this.copyIv = copyIv;
        this.roomAuthorIv = roomAuthorIv;
        this.roomAuthorNameTxt = roomAuthorNameTxt;
        this.roomAuthorTagTxt = roomAuthorTagTxt;
        this.roomCoverIv = roomCoverIv;
        this.roomIconIv = roomIconIv;
        this.roomInfoBgView = roomInfoBgView;
        this.roomInfoLineView = roomInfoLineView;
        this.roomNameTxt = roomNameTxt;
        this.roomNumTxt = roomNumTxt;
        this.roomPkOperatorTxt = roomPkOperatorTxt;
        this.roomRecordBgIv = roomRecordBgIv;
        this.roomRecordGroup = roomRecordGroup;
        this.roomRecordIconIv = roomRecordIconIv;
        this.roomRecordInfoLl = roomRecordInfoLl;
        this.roomRecordPkLevelIv = roomRecordPkLevelIv;
        this.roomTopicLl = roomTopicLl;
        this.roomTopicTxt = roomTopicTxt;
    }

    /**
     * Returns the bound top view. After inflate this is never the parent, because attaching to the
     * parent is done separately.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * With a null parent, the root's layout_ attributes have no container to build params from and
     * are dropped; the caller must attach getRoot itself.
     */
    public static RoomInfoCardDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Always inflates with attachToRoot false, so the inflater returns the layout's own root
     * rather than the parent, while a non-null parent still supplies layout params. Precondition:
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static RoomInfoCardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_info_card_dialog, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, the root stays added
            // to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup result is cast to its field's type, so a view found under the right id but of
     * another class ends in ClassCastException rather than the missing-view error below. Found
     * views live only in locals, so a failure discards them and nothing partial is returned.
     * Example: if every view except roomNumTxt is present, the checks pass through roomNameTxt,
     * set id to roomNumTxt, fail there, and skip the remaining eight lookups.
     */
    public static RoomInfoCardDialogBinding bind(View rootView) {
        // id is overwritten just before each lookup and left untouched when that lookup fails,
        // which lets the code after the nested checks report the right view.
        int id = R.id.bigBotherAvatarIv;
        RoundedImageView bigBotherAvatarIv = (RoundedImageView) ChildFinder.findChildViewById(rootView, id);
        if (bigBotherAvatarIv != null) {
            id = R.id.bigBotherNameTxt;
            TextView bigBotherNameTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
            if (bigBotherNameTxt != null) {
                id = R.id.bigBotherTagIv;
                TextView bigBotherTagIv = (TextView) ChildFinder.findChildViewById(rootView, id);
                if (bigBotherTagIv != null) {
                    id = R.id.copy_iv;
                    ImageView copyIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                    if (copyIv != null) {
                        id = R.id.roomAuthorIv;
                        RoundedImageView roomAuthorIv = (RoundedImageView) ChildFinder.findChildViewById(rootView, id);
                        if (roomAuthorIv != null) {
                            id = R.id.roomAuthorNameTxt;
                            TextView roomAuthorNameTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                            if (roomAuthorNameTxt != null) {
                                id = R.id.roomAuthorTagTxt;
                                TextView roomAuthorTagTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                if (roomAuthorTagTxt != null) {
                                    id = R.id.roomCoverIv;
                                    RoundedImageView roomCoverIv = (RoundedImageView) ChildFinder.findChildViewById(rootView, id);
                                    if (roomCoverIv != null) {
                                        id = R.id.roomIconIv;
                                        ImageView roomIconIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                        if (roomIconIv != null) {
                                            id = R.id.roomInfoBgView;
                                            View roomInfoBgView = ChildFinder.findChildViewById(rootView, id);
                                            if (roomInfoBgView != null) {
                                                id = R.id.roomInfoLineView;
                                                View roomInfoLineView = ChildFinder.findChildViewById(rootView, id);
                                                if (roomInfoLineView != null) {
                                                    id = R.id.roomNameTxt;
                                                    TextView roomNameTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                    if (roomNameTxt != null) {
                                                        id = R.id.roomNumTxt;
                                                        // GradientTextView here and TypeFontTextView next
                                                        // are cast directly, so a plain TextView under
                                                        // roomNumTxt or roomPkOperatorTxt fails with
                                                        // ClassCastException.
                                                        GradientTextView roomNumTxt = (GradientTextView) ChildFinder.findChildViewById(rootView, id);
                                                        if (roomNumTxt != null) {
                                                            id = R.id.roomPkOperatorTxt;
                                                            TypeFontTextView roomPkOperatorTxt = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                                                            if (roomPkOperatorTxt != null) {
                                                                id = R.id.roomRecordBgIv;
                                                                ImageView roomRecordBgIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                if (roomRecordBgIv != null) {
                                                                    id = R.id.roomRecordGroup;
                                                                    Group roomRecordGroup = (Group) ChildFinder.findChildViewById(rootView, id);
                                                                    if (roomRecordGroup != null) {
                                                                        id = R.id.roomRecordIconIv;
                                                                        ImageView roomRecordIconIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                        if (roomRecordIconIv != null) {
                                                                            id = R.id.roomRecordInfoLl;
                                                                            LinearLayout roomRecordInfoLl = (LinearLayout) ChildFinder.findChildViewById(rootView, id);
                                                                            if (roomRecordInfoLl != null) {
                                                                                id = R.id.roomRecordPkLevelIv;
                                                                                ImageView roomRecordPkLevelIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                if (roomRecordPkLevelIv != null) {
                                                                                    id = R.id.roomTopicLl;
                                                                                    LinearLayout roomTopicLl = (LinearLayout) ChildFinder.findChildViewById(rootView, id);
                                                                                    if (roomTopicLl != null) {
                                                                                        id = R.id.roomTopicTxt;
                                                                                        TextView roomTopicTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                                        if (roomTopicTxt != null) {
                                                                                            // Reached only when all 21 lookups return non-null.
                                                                                            // The root cast comes last, so a rootView that is
                                                                                            // not a ConstraintLayout fails with
                                                                                            // ClassCastException only after every child has been
                                                                                            // found.
                                                                                            return new RoomInfoCardDialogBinding((ConstraintLayout) rootView, bigBotherAvatarIv, bigBotherNameTxt, bigBotherTagIv, copyIv, roomAuthorIv, roomAuthorNameTxt, roomAuthorTagTxt, roomCoverIv, roomIconIv, roomInfoBgView, roomInfoLineView, roomNameTxt, roomNumTxt, roomPkOperatorTxt, roomRecordBgIv, roomRecordGroup, roomRecordIconIv, roomRecordInfoLl, roomRecordPkLevelIv, roomTopicLl, roomTopicTxt);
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
        // id holds the first required view that was not found
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, so a missing roomNumTxt produces
        // "Missing required view with ID: <package>:id/roomNumTxt". The exception is unchecked and
        // reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
