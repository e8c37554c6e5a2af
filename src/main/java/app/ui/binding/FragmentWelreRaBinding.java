/*
 * Gives typed access to the nine child views of the fragment_small_note layout, whose ids mostly
 * carry a small_note prefix while the matching fields use welreRa names. The two inflate methods
 * create the view tree and pass its root to bind, which checks every required child and builds the
 * binding only when all are present. A single missing child makes bind throw NullPointerException
 * naming that child's resource, so no partly filled binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.ui.binding.ChildFinder;

public final class FragmentWelreRaBinding {

    public final FrameLayout flTopView;

    public final RecyclerView rvList;

    public final ImageView welreRaBackImg;

    public final TextView welreRaGetCountTxt;

    public final TextView welreRaPublishNoteTxt;

    public final ImageView welreRaStubImg;

    public final TextView welreRaTitleTxt;

    public final VideoView welreRaVideoView;

    public final ConstraintLayout root;

    /**
     * Declared as a plain View because bind keeps the lookup result without any cast, so any view
     * type under view_status_bar is accepted.
     */
    public final View viewStatusBar;

    public FragmentWelreRaBinding(ConstraintLayout rootView, FrameLayout flTopView, RecyclerView rvList, ImageView welreRaBackImg, TextView welreRaGetCountTxt, TextView welreRaPublishNoteTxt, ImageView welreRaStubImg, TextView welreRaTitleTxt, VideoView welreRaVideoView, View viewStatusBar) {
        this.root = rootView;
        this.flTopView = flTopView;
        this.rvList = rvList;
        this.welreRaBackImg = welreRaBackImg;
        this.welreRaGetCountTxt = welreRaGetCountTxt;
        this.welreRaPublishNoteTxt = welreRaPublishNoteTxt;
        this.welreRaStubImg = welreRaStubImg;
        this.welreRaTitleTxt = welreRaTitleTxt;
        this.welreRaVideoView = welreRaVideoView;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Each lookup runs only after the one before it succeeds, in the order fl_top_view, rv_list,
     * the six small_note ids, then view_status_bar; the casts mean a view found under the right id
     * but of another type throws ClassCastException instead.
     */
    public static FragmentWelreRaBinding bind(View rootView) {
        int i = R.id.fl_top_view;
        FrameLayout flTopView = (FrameLayout)ChildFinder.findChildById(rootView, R.id.fl_top_view);
        if (flTopView != null) {
            i = R.id.rv_list;
            RecyclerView rvList = (RecyclerView)ChildFinder.findChildById(rootView, R.id.rv_list);
            if (rvList != null) {
                // The small_note_back_img id feeds the welreRaBackImg field; the remaining
                // small_note ids pair with their welreRa fields the same way, by suffix.
                i = R.id.small_note_back_img;
                ImageView welreRaBackImg = (ImageView)ChildFinder.findChildById(rootView, R.id.small_note_back_img);
                if (welreRaBackImg != null) {
                    i = R.id.small_note_get_count_txt;
                    TextView welreRaGetCountTxt = (TextView)ChildFinder.findChildById(rootView, R.id.small_note_get_count_txt);
                    if (welreRaGetCountTxt != null) {
                        i = R.id.small_note_publish_note_txt;
                        TextView welreRaPublishNoteTxt = (TextView)ChildFinder.findChildById(rootView, R.id.small_note_publish_note_txt);
                        if (welreRaPublishNoteTxt != null) {
                            i = R.id.small_note_stub_img;
                            ImageView welreRaStubImg = (ImageView)ChildFinder.findChildById(rootView, R.id.small_note_stub_img);
                            if (welreRaStubImg != null) {
                                i = R.id.small_note_title_txt;
                                TextView welreRaTitleTxt = (TextView)ChildFinder.findChildById(rootView, R.id.small_note_title_txt);
                                if (welreRaTitleTxt != null) {
                                    // The view under small_note_video_view must be the exomedia
                                    // VideoView class, not the platform android.widget.VideoView,
                                    // or the cast fails.
                                    i = R.id.small_note_video_view;
                                    VideoView welreRaVideoView = (VideoView)ChildFinder.findChildById(rootView, R.id.small_note_video_view);
                                    if (welreRaVideoView != null) {
                                        i = R.id.view_status_bar;
                                        View viewStatusBar = ChildFinder.findChildById(rootView, R.id.view_status_bar);
                                        if (viewStatusBar != null)
                                            return new FragmentWelreRaBinding((ConstraintLayout)rootView, flTopView, rvList, welreRaBackImg, welreRaGetCountTxt, welreRaPublishNoteTxt, welreRaStubImg, welreRaTitleTxt, welreRaVideoView, viewStatusBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        // getResourceName turns the stored id into its full resource name, so if for instance
        // rv_list is missing, the message ends with id/rv_list.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience form with no parent, so the tree is neither attached nor given parent layout
     * parameters.
     */
    public static FragmentWelreRaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation happens detached and addView runs only afterwards, so bind sees the new tree
     * whether or not it was attached; attachToParent true requires a non-null parent.
     */
    public static FragmentWelreRaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_small_note, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
