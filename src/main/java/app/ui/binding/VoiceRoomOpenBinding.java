/*
 * Wraps the inflated activity_voice_room_open layout in one object with 29 final references: the
 * root plus 28 values from child lookups, one of which becomes a nested title-bar binding built
 * from an included layout. Both inflate overloads end in bind, which fetches each child by id
 * through ChildFinder in a fixed nested sequence and updates an id variable before every lookup.
 * The first null result falls out of the nesting to a single throw that names that id, so an
 * instance exists only when every lookup succeeded. The constructor then copies its positional
 * arguments into fields whose names often differ from both the parameters and the layout ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.TypeFontTextView;

import tv.TitleBarBinding;

/**
 * Holds direct references to the views of the activity_voice_room_open layout, so callers do not
 * repeat lookups. Every field is non-null when the instance comes from bind, because bind throws
 * before constructing if any view is absent.
 */
public final class VoiceRoomOpenBinding {
    /**
     * Bound from et_room_announcement. The constructor receives it as announcementEdit.
     */
    public final EditText etRoomAnnouncement;
    /**
     * Bound from room_announcement_cl and typed LinearLayout. If the element type under that id
     * changes, the cast in bind must change with it.
     */
    public final LinearLayout announcementLayout;
    public final TextView roomAnnouncementLengthTxt;
    /**
     * Bound from et_room_desc and passed to the constructor as descEdit.
     */
    public final EditText etRoomDesc;
    public final TextView roomDescLengthTxt;
    /**
     * Bound from guildModeCl, the sixth lookup in bind.
     */
    public final ConstraintLayout guildModeLayout;
    public final TextView guildModeHintText;
    /**
     * Bound from loading_view as LoadingView. A view of another class under that id throws
     * ClassCastException in bind.
     */
    public final LoadingView loadingView;
    /**
     * Bound from et_room_name and passed to the constructor as nameEdit.
     */
    public final EditText etRoomName;
    public final TextView roomNameLengthTxt;
    /**
     * Bound from password_title_tv.
     */
    public final TextView passwordTitleText;
    /**
     * Bound from iv_room_pic as a RoundedImageView. The constructor parameter is roomPicImage.
     */
    public final RoundedImageView ivRoomPic;
    public final RecyclerView roomBackgroundRv;
    public final TextView roomBgHistoryText;
    /**
     * Bound from tv_room_mode and passed in as roomModeText. It is a different view from
     * roomModeRv, which comes from rv_room_mode.
     */
    public final TextView roomModeLabel;
    public final RecyclerView roomModeRv;
    /**
     * Bound from tv_room_type, the last lookup in bind, so it is fetched only after all 27 other
     * children are found.
     */
    public final TextView roomTypeText;
    /**
     * This is a different view from roomTypeRv. It is looked up under rvRoomTypeRv, while
     * roomTypeRv comes from create_room_type_rv. Keep the two apart when wiring adapters.
     */
    public final RecyclerView roomTypeListRv;
    public final RecyclerView roomTypeRv;
    public final ConstraintLayout rootView;
    /**
     * Bound from the id scroll.
     */
    public final NestedScrollView scrollView;
    public final SwitchCompat switcher;
    /**
     * A nested binding rather than a view, created by TitleBarBinding.bind from the root found
     * under include_title_bar.
     */
    public final TitleBarBinding titleBar;
    /**
     * Bound from tvRoomOpenTxt. Its constructor parameter is typed TypeFontTextView, so a plain
     * TextView argument cannot be passed in its place.
     */
    public final TypeFontTextView tvRoomOpenTxt;
    /**
     * Bound from etRoomTopic, which is camel-case unlike the other EditText ids.
     */
    public final EditText etRoomTopic;
    /**
     * Bound from room_topic_cl as a LinearLayout.
     */
    public final LinearLayout topicLayout;
    public final TextView roomTopicLengthTxt;
    /**
     * Bound from room_topic_tv. The constructor parameter is topicText.
     */
    public final TextView topicLabel;
    /**
     * Bound from tv_room_bg and typed RelativeLayout.
     */
    public final RelativeLayout roomBgLayout;

    /**
     * Arguments are positional and follow a different order than the field declarations. Ten are
     * TextViews, four are EditTexts and four are RecyclerViews, so swapping two of the same type
     * still compiles but binds the wrong view. Follow this parameter list, as bind does.
     */
    public VoiceRoomOpenBinding(ConstraintLayout rootView, RecyclerView roomTypeRv, EditText announcementEdit, EditText descEdit, EditText nameEdit, EditText topicEdit, ConstraintLayout guildModeLayout, TextView guildModeHintText, TitleBarBinding titleBar, RoundedImageView roomPicImage, LoadingView loadingView, TextView passwordTitleText, LinearLayout announcementLayout, TextView announcementLengthText, RecyclerView roomBackgroundRv, TextView descLengthText, TextView nameLengthText, LinearLayout topicLayout, TextView topicLengthText, TextView topicText, RecyclerView roomModeRv, RecyclerView roomTypeListRv, NestedScrollView scrollView, SwitchCompat switcher, RelativeLayout roomBgLayout, TextView roomBgHistoryText, TextView roomModeText, TypeFontTextView openText, TextView roomTypeText) {
        // Each line below copies one positional argument. Where parameter and field names differ,
        // this block is the only place that maps one to the other.
        this.rootView = rootView;
        this.roomTypeRv = roomTypeRv;
        // announcementEdit becomes etRoomAnnouncement. descEdit, nameEdit and topicEdit on the
        // next lines follow the same pattern.
        this.etRoomAnnouncement = announcementEdit;
        this.etRoomDesc = descEdit;
        this.etRoomName = nameEdit;
        this.etRoomTopic = topicEdit;
        this.guildModeLayout = guildModeLayout;
        this.guildModeHintText = guildModeHintText;
        this.titleBar = titleBar;
        this.ivRoomPic = roomPicImage;
        this.loadingView = loadingView;
        this.passwordTitleText = passwordTitleText;
        this.announcementLayout = announcementLayout;
        // Length-text parameters go to fields with a room prefix and a Txt suffix, for example
        // announcementLengthText to roomAnnouncementLengthTxt.
        this.roomAnnouncementLengthTxt = announcementLengthText;
        this.roomBackgroundRv = roomBackgroundRv;
        this.roomDescLengthTxt = descLengthText;
        this.roomNameLengthTxt = nameLengthText;
        this.topicLayout = topicLayout;
        this.roomTopicLengthTxt = topicLengthText;
        // topicText is stored in topicLabel, not in a field named after the parameter.
        this.topicLabel = topicText;
        this.roomModeRv = roomModeRv;
        this.roomTypeListRv = roomTypeListRv;
        this.scrollView = scrollView;
        this.switcher = switcher;
        this.roomBgLayout = roomBgLayout;
        this.roomBgHistoryText = roomBgHistoryText;
        // roomModeText is stored in roomModeLabel.
        this.roomModeLabel = roomModeText;
        // openText is stored in tvRoomOpenTxt.
        this.tvRoomOpenTxt = openText;
        this.roomTypeText = roomTypeText;
    }

    /**
     * Returns the object stored as rootView: the root given to bind, which after inflate is the
     * layout's top element.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent. Without a parent the root element's layout_ attributes produce no
     * LayoutParams, so whatever container later receives the root decides its size.
     */
    public static VoiceRoomOpenBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is returned unattached
        // and the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, otherwise parent.addView throws
     * NullPointerException.
     */
    public static VoiceRoomOpenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build LayoutParams from
        // the root's layout_ attributes. Attaching stays under this method's control, and addView
        // below reuses those params.
        View root = inflater.inflate(R.layout.activity_voice_room_open, parent, false);
        // When this is false, root stays detached even though parent was used to build its
        // LayoutParams.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same required-view checks run whether or not the root was attached.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one missing. A root that
     * is not a ConstraintLayout fails with ClassCastException only after every child lookup has
     * succeeded, at the final cast.
     */
    public static VoiceRoomOpenBinding bind(View rootView) {
        // id always holds the view currently being looked up, so after a failed lookup it names
        // exactly that view in the exception below. Any new lookup must set id before its call, or
        // the message will name the wrong view.
        int id = R.id.create_room_type_rv;
        // Casting a null result is legal in Java, so the check that follows still catches an
        // absent view. A view of another class under this id throws ClassCastException instead.
        RecyclerView roomTypeRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.create_room_type_rv);
        if (roomTypeRv != null) {
            id = R.id.et_room_announcement;
            EditText announcementEdit = (EditText) ChildFinder.findChildView(rootView, R.id.et_room_announcement);
            if (announcementEdit != null) {
                // The id is updated before the lookup. If et_room_desc is missing, the throw
                // reports its resource name in the form package:id/et_room_desc.
                id = R.id.et_room_desc;
                EditText descEdit = (EditText) ChildFinder.findChildView(rootView, R.id.et_room_desc);
                if (descEdit != null) {
                    id = R.id.et_room_name;
                    EditText nameEdit = (EditText) ChildFinder.findChildView(rootView, R.id.et_room_name);
                    if (nameEdit != null) {
                        // etRoomTopic is camel-case, unlike the snake-case ids around it. The R.id
                        // name must match the layout id exactly.
                        id = R.id.etRoomTopic;
                        EditText topicEdit = (EditText) ChildFinder.findChildView(rootView, R.id.etRoomTopic);
                        if (topicEdit != null) {
                            id = R.id.guildModeCl;
                            // Typed ConstraintLayout, the only child lookup with the same type as
                            // the root.
                            ConstraintLayout guildModeLayout = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.guildModeCl);
                            if (guildModeLayout != null) {
                                id = R.id.guildModeHintTxt;
                                TextView guildModeHintText = (TextView) ChildFinder.findChildView(rootView, R.id.guildModeHintTxt);
                                if (guildModeHintText != null) {
                                    id = R.id.include_title_bar;
                                    // The title bar is an included layout. Only its root is
                                    // required here, and the nested binding is built from that
                                    // root.
                                    View include_title_bar = ChildFinder.findChildView(rootView, R.id.include_title_bar);
                                    // The error message can name only the include root, because id
                                    // holds include_title_bar and not any view inside the title
                                    // bar.
                                    if (include_title_bar != null) {
                                        // This runs before the remaining 20 lookups, so the nested
                                        // binding is created even when a later view is missing and
                                        // this method then throws and discards it.
                                        TitleBarBinding titleBar = TitleBarBinding.bind(include_title_bar);
                                        id = R.id.iv_room_pic;
                                        RoundedImageView roomPicImage = (RoundedImageView) ChildFinder.findChildView(rootView, R.id.iv_room_pic);
                                        if (roomPicImage != null) {
                                            id = R.id.loading_view;
                                            // The element under loading_view must be LoadingView
                                            // or a subclass for this cast to succeed.
                                            LoadingView loadingView = (LoadingView) ChildFinder.findChildView(rootView, R.id.loading_view);
                                            if (loadingView != null) {
                                                id = R.id.password_title_tv;
                                                TextView passwordTitleText = (TextView) ChildFinder.findChildView(rootView, R.id.password_title_tv);
                                                if (passwordTitleText != null) {
                                                    id = R.id.room_announcement_cl;
                                                    // Fetched as a LinearLayout, so the element under
                                                    // room_announcement_cl must be one.
                                                    LinearLayout announcementLayout = (LinearLayout) ChildFinder.findChildView(rootView, R.id.room_announcement_cl);
                                                    if (announcementLayout != null) {
                                                        id = R.id.room_announcement_length_txt;
                                                        TextView announcementLengthText = (TextView) ChildFinder.findChildView(rootView, R.id.room_announcement_length_txt);
                                                        if (announcementLengthText != null) {
                                                            id = R.id.roomBackgroundRv;
                                                            // roomBackgroundRv is camel-case and matches the
                                                            // field name exactly.
                                                            RecyclerView roomBackgroundRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.roomBackgroundRv);
                                                            if (roomBackgroundRv != null) {
                                                                id = R.id.room_desc_length_txt;
                                                                TextView descLengthText = (TextView) ChildFinder.findChildView(rootView, R.id.room_desc_length_txt);
                                                                if (descLengthText != null) {
                                                                    id = R.id.room_name_length_txt;
                                                                    TextView nameLengthText = (TextView) ChildFinder.findChildView(rootView, R.id.room_name_length_txt);
                                                                    if (nameLengthText != null) {
                                                                        id = R.id.room_topic_cl;
                                                                        LinearLayout topicLayout = (LinearLayout) ChildFinder.findChildView(rootView, R.id.room_topic_cl);
                                                                        if (topicLayout != null) {
                                                                            id = R.id.room_topic_length_txt;
                                                                            TextView topicLengthText = (TextView) ChildFinder.findChildView(rootView, R.id.room_topic_length_txt);
                                                                            if (topicLengthText != null) {
                                                                                id = R.id.room_topic_tv;
                                                                                TextView topicText = (TextView) ChildFinder.findChildView(rootView, R.id.room_topic_tv);
                                                                                if (topicText != null) {
                                                                                    id = R.id.rv_room_mode;
                                                                                    // rv_room_mode gives roomModeRv, and tv_room_mode
                                                                                    // later gives roomModeText. The two mode ids differ
                                                                                    // only by their prefix.
                                                                                    RecyclerView roomModeRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.rv_room_mode);
                                                                                    if (roomModeRv != null) {
                                                                                        id = R.id.rvRoomTypeRv;
                                                                                        // Fetched under rvRoomTypeRv into the local
                                                                                        // roomTypeListRv, separate from the
                                                                                        // create_room_type_rv lookup at the start of bind.
                                                                                        RecyclerView roomTypeListRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.rvRoomTypeRv);
                                                                                        if (roomTypeListRv != null) {
                                                                                            id = R.id.scroll;
                                                                                            // The id is just scroll, while both the local and
                                                                                            // the field are named scrollView.
                                                                                            NestedScrollView scrollView = (NestedScrollView) ChildFinder.findChildView(rootView, R.id.scroll);
                                                                                            if (scrollView != null) {
                                                                                                id = R.id.switcher;
                                                                                                // SwitchCompat is the AppCompat switch. A platform
                                                                                                // Switch under this id is not a SwitchCompat and
                                                                                                // would fail the cast.
                                                                                                SwitchCompat switcher = (SwitchCompat) ChildFinder.findChildView(rootView, R.id.switcher);
                                                                                                if (switcher != null) {
                                                                                                    id = R.id.tv_room_bg;
                                                                                                    // The cast must match the element type declared in
                                                                                                    // the layout for this id. A mismatch throws
                                                                                                    // ClassCastException rather than the missing-view
                                                                                                    // exception.
                                                                                                    RelativeLayout roomBgLayout = (RelativeLayout) ChildFinder.findChildView(rootView, R.id.tv_room_bg);
                                                                                                    if (roomBgLayout != null) {
                                                                                                        id = R.id.tv_room_bg_history;
                                                                                                        TextView roomBgHistoryText = (TextView) ChildFinder.findChildView(rootView, R.id.tv_room_bg_history);
                                                                                                        if (roomBgHistoryText != null) {
                                                                                                            id = R.id.tv_room_mode;
                                                                                                            TextView roomModeText = (TextView) ChildFinder.findChildView(rootView, R.id.tv_room_mode);
                                                                                                            if (roomModeText != null) {
                                                                                                                id = R.id.tvRoomOpenTxt;
                                                                                                                // openText must be a TypeFontTextView. A plain
                                                                                                                // TextView here throws ClassCastException, not the
                                                                                                                // missing-view error.
                                                                                                                TypeFontTextView openText = (TypeFontTextView) ChildFinder.findChildView(rootView, R.id.tvRoomOpenTxt);
                                                                                                                if (openText != null) {
                                                                                                                    id = R.id.tv_room_type;
                                                                                                                    // This is the last lookup. When it succeeds, control
                                                                                                                    // reaches the return and never the throw below.
                                                                                                                    TextView roomTypeText = (TextView) ChildFinder.findChildView(rootView, R.id.tv_room_type);
                                                                                                                    // If any earlier lookup returned null, its if-block
                                                                                                                    // is skipped and control falls through every closing
                                                                                                                    // brace to the throw, with id naming that view. For
                                                                                                                    // example, if both loading_view and switcher are
                                                                                                                    // absent, only loading_view is reported, because the
                                                                                                                    // nesting stops before the switcher lookup runs.
                                                                                                                    if (roomTypeText != null) {
                                                                                                                        // The cast assumes activity_voice_room_open has a
                                                                                                                        // ConstraintLayout as its outermost element.
                                                                                                                        return new VoiceRoomOpenBinding((ConstraintLayout) rootView, roomTypeRv, announcementEdit, descEdit, nameEdit, topicEdit, guildModeLayout, guildModeHintText, titleBar, roomPicImage, loadingView, passwordTitleText, announcementLayout, announcementLengthText, roomBackgroundRv, descLengthText, nameLengthText, topicLayout, topicLengthText, topicText, roomModeRv, roomTypeListRv, scrollView, switcher, roomBgLayout, roomBgHistoryText, roomModeText, openText, roomTypeText);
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
        // Reached only when a lookup returned null, so a partially built binding is never
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
