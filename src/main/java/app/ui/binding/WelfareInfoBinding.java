/*
 * Gives typed access to the children of dialog_welfare_info: two SVGAImageView children and an
 * ImageView. inflate builds the layout and passes it to bind. bind finds the children in order and
 * also stores the root itself a second time as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class WelfareInfoBinding {
	@NonNull public final ConstraintLayout rootView;

	@NonNull public final SVGAImageView buttonSvga;

	/**
	 * Same object as rootView, cast in bind and stored under both names.
	 */
	@NonNull public final ConstraintLayout root;

	@NonNull public final ImageView closeImg;

	@NonNull public final SVGAImageView imageSvga;

	public WelfareInfoBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull SVGAImageView buttonSvga,
			@NonNull ConstraintLayout root,
			@NonNull ImageView closeImg,
			@NonNull SVGAImageView imageSvga) {
		this.rootView = rootView;
		this.buttonSvga = buttonSvga;
		this.root = root;
		this.closeImg = closeImg;
		this.imageSvga = imageSvga;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static WelfareInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WelfareInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only shapes layout params; addView below attaches the view only when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.dialog_welfare_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static WelfareInfoBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.button_svga;
			SVGAImageView buttonSvga = ViewBindings.findChildViewById(rootView, R.id.button_svga);
			if (buttonSvga == null) {
				break missingId;
			}

			// This cast runs between lookups, so a root that is not a ConstraintLayout throws
			// ClassCastException before close_img is searched. The cast does not change id.
			ConstraintLayout root = (ConstraintLayout) rootView;

			id = R.id.close_img;
			ImageView closeImg = ViewBindings.findChildViewById(rootView, R.id.close_img);
			if (closeImg == null) {
				break missingId;
			}

			id = R.id.image_svga;
			SVGAImageView imageSvga = ViewBindings.findChildViewById(rootView, R.id.image_svga);
			if (imageSvga == null) {
				break missingId;
			}

			// rootView is cast again here, reached only when close_img and image_svga were also
			// found.
			return new WelfareInfoBinding((ConstraintLayout) rootView, buttonSvga, root, closeImg,
					imageSvga);
		}
		// If image_svga is absent, id holds R.id.image_svga, the last value assigned before the
		// break.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
