/*
 * Holds typed references to the views of the activity_real_auth layout, so callers reach each view
 * through a field instead of repeating id lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind finds fifteen child views by id in a fixed order and casts each one
 * to its expected type. It then returns a fully populated instance, or throws a
 * NullPointerException naming the first id, in lookup order, that came back null. Every field
 * points into the single tree rooted at rootView.
 */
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

public final class ActivityRealAuthBinding {
    public final IconButtonTextView backButton;
    public final ConstraintLayout cameraLayout;
    /**
     * Declared as a plain View and filled from the view_cover id, so a caller that needs a
     * specific subtype must cast it.
     */
    public final View authImage;
    public final TextView startAuthButton;
    public final RoundedImageView exampleImage;
    public final LoadingView loadingView;

    /**
     * The inflated layout root itself; bind casts it to ConstraintLayout, so a layout whose root
     * is another type fails with ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout introLayout;
    public final TextView noticeText;
    public final TextView noticeText2;
    public final TextView uploadButton;
    public final TextView retakeButton;
    public final ClipTextureView cameraPreview;

    public final TextView shootButton;
    public final TextView tipsText;
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, and the last argument lands in authImage,
     * where bind passes the view_cover view. When editing either side, match positions rather than
     * names.
     */
    public ActivityRealAuthBinding(ConstraintLayout rootView, IconButtonTextView backButton, ConstraintLayout cameraLayout, ConstraintLayout introLayout, RoundedImageView exampleImage, LoadingView loadingView, ClipTextureView cameraPreview, TextView startAuthButton, TextView noticeText, TextView noticeText2, TextView uploadButton, TextView retakeButton, TextView shootButton, TextView tipsText, TextView titleText, View authImage) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cameraLayout = cameraLayout;
        this.introLayout = introLayout;
        this.exampleImage = exampleImage;
        this.loadingView = loadingView;
        this.cameraPreview = cameraPreview;
        this.startAuthButton = startAuthButton;
        this.noticeText = noticeText;
        this.noticeText2 = noticeText2;
        this.uploadButton = uploadButton;
        this.retakeButton = retakeButton;
        this.shootButton = shootButton;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.authImage = authImage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML produce no
     * LayoutParams until the view is added somewhere.
     */
    public static ActivityRealAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRealAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies LayoutParams and attaching
        // happens separately below. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which returns null when no view under
     * rootView has the id. The shared id variable is set before each lookup, so whichever path
     * throws reports the view that was missing.
     */
    public static ActivityRealAuthBinding bind(View rootView) {
        View actionView;
        View coverView;
        int id = R.id.btn_back;
        IconButtonTextView backButton = (IconButtonTextView) ViewBindings.findChildViewById(rootView, id);
        // Short-circuit order matters here. If btn_back is missing, the assignment inside the
        // condition never runs and the message names btn_back. If btn_back exists but cs_action
        // does not, id was just set to cs_action and that name is reported.
        if (backButton == null || (actionView = ViewBindings.findChildViewById(rootView, (id = R.id.cs_action))) == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cs_action view fills cameraLayout, while cs_example fills introLayout below. The
        // cast throws ClassCastException, not NullPointerException, if the view found is not a
        // ConstraintLayout.
        ConstraintLayout cameraLayout = (ConstraintLayout) actionView;
        id = R.id.cs_example;
        ConstraintLayout introLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (introLayout != null) {
            id = R.id.iv_image;
            RoundedImageView exampleImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (exampleImage != null) {
                id = R.id.load_view;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.rtv_preview;
                    ClipTextureView cameraPreview = (ClipTextureView) ViewBindings.findChildViewById(rootView, id);
                    if (cameraPreview != null) {
                        id = R.id.tv_auth;
                        TextView startAuthButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (startAuthButton != null) {
                            id = R.id.tv_notice;
                            TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (noticeText != null) {
                                id = R.id.tv_notice_1;
                                TextView noticeText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (noticeText2 != null) {
                                    id = R.id.tv_ok;
                                    TextView uploadButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (uploadButton != null) {
                                        id = R.id.tv_retry;
                                        TextView retakeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (retakeButton != null) {
                                            id = R.id.tv_take_photo;
                                            TextView shootButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (shootButton != null) {
                                                id = R.id.tv_tips;
                                                TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tipsText != null) {
                                                    id = R.id.tv_title;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    // The last two lookups share one condition, like the
                                                    // first two, so id names tv_title or view_cover
                                                    // depending on which one came back null.
                                                    if (titleText == null || (coverView = ViewBindings.findChildViewById(rootView, (id = R.id.view_cover))) == null) {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(
                                                                rootView.getResources().getResourceName(id)));
                                                    }
                                                    return new ActivityRealAuthBinding((ConstraintLayout) rootView, backButton,
                                                            cameraLayout, introLayout, exampleImage, loadingView, cameraPreview,
                                                            startAuthButton, noticeText, noticeText2, uploadButton, retakeButton, shootButton,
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
        // Reached when any lookup from cs_example through tv_tips returns null. For example, if
        // tv_notice is absent, id still equals R.id.tv_notice, and getResourceName returns a name
        // ending in id/tv_notice, which is appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
