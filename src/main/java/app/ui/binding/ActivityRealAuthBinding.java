package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.camera.ClipTextureView;

import com.lannenia.base.view.IconButtonTextView;

/**
 * Binding for activity_real_auth. All fifteen child views are required, and the root must be a
 * ConstraintLayout.
 */
public final class ActivityRealAuthBinding {
    public final IconButtonTextView backButton;
    public final ConstraintLayout actionLayout;
    /**
     * Holds the view with id view_cover. It is typed as a plain View, so any view type is accepted
     * there.
     */
    public final View authImage;
    public final TextView authText;
    public final RoundedImageView image;
    public final LoadingView loadingView;

    public final ConstraintLayout rootView;
    public final ConstraintLayout exampleLayout;
    public final TextView noticeText;
    public final TextView noticeText2;
    public final TextView okText;
    public final TextView retryText;
    public final ClipTextureView previewView;

    public final TextView takePhotoText;
    public final TextView tipsText;
    public final TextView titleText;

    /**
     * authImage is the last parameter even though its field is declared near the top. Many
     * TextView parameters sit in a row, so a misordered call still compiles.
     */
    public ActivityRealAuthBinding(ConstraintLayout rootView, IconButtonTextView backButton, ConstraintLayout actionLayout, ConstraintLayout exampleLayout, RoundedImageView image, LoadingView loadingView, ClipTextureView previewView, TextView authText, TextView noticeText, TextView noticeText2, TextView okText, TextView retryText, TextView takePhotoText, TextView tipsText, TextView titleText, View authImage) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.actionLayout = actionLayout;
        this.exampleLayout = exampleLayout;
        this.image = image;
        this.loadingView = loadingView;
        this.previewView = previewView;
        this.authText = authText;
        this.noticeText = noticeText;
        this.noticeText2 = noticeText2;
        this.okText = okText;
        this.retryText = retryText;
        this.takePhotoText = takePhotoText;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.authImage = authImage;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityRealAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching so that bind receives the layout root. parent
     * serves only for layout params and must be non-null when attachToParent is true.
     */
    public static ActivityRealAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealAuthBinding bind(View rootView) {
        View actionView;
        View coverView;
        int id = R.id.btn_back;
        IconButtonTextView backButton = (IconButtonTextView) ViewBindings.findChildViewById(rootView, id);
        // id becomes cs_action only after btn_back was found, so the message names the first
        // missing view.
        if (backButton == null || (actionView = ViewBindings.findChildViewById(rootView, (id = R.id.cs_action))) == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout actionLayout = (ConstraintLayout) actionView;
        id = R.id.cs_example;
        ConstraintLayout exampleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (exampleLayout != null) {
            id = R.id.iv_image;
            RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.load_view;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.rtv_preview;
                    ClipTextureView previewView = (ClipTextureView) ViewBindings.findChildViewById(rootView, id);
                    if (previewView != null) {
                        id = R.id.tv_auth;
                        TextView authText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (authText != null) {
                            id = R.id.tv_notice;
                            TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (noticeText != null) {
                                id = R.id.tv_notice_1;
                                TextView noticeText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (noticeText2 != null) {
                                    id = R.id.tv_ok;
                                    TextView okText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (okText != null) {
                                        id = R.id.tv_retry;
                                        TextView retryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (retryText != null) {
                                            id = R.id.tv_take_photo;
                                            TextView takePhotoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (takePhotoText != null) {
                                                id = R.id.tv_tips;
                                                TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tipsText != null) {
                                                    id = R.id.tv_title;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    // The last two lookups throw in place. view_cover is
                                                    // looked up only once tv_title exists.
                                                    if (titleText == null || (coverView = ViewBindings.findChildViewById(rootView, (id = R.id.view_cover))) == null) {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(
                                                                rootView.getResources().getResourceName(id)));
                                                    }
                                                    // view_cover is passed last and lands in authImage.
                                                    return new ActivityRealAuthBinding((ConstraintLayout) rootView, backButton,
                                                            actionLayout, exampleLayout, image, loadingView, previewView,
                                                            authText, noticeText, noticeText2, okText, retryText, takePhotoText,
                                                            tipsText, titleText, coverView);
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
        // This is reached for any miss from cs_example through tv_tips, and id still names that
        // view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
