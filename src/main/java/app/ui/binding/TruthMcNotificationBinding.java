/*
 * Gives typed access to the children of dialog_truth_mc_notification: two images and three text
 * views. inflate builds the layout and passes its root to bind. bind resolves the five children in
 * a fixed order and builds the instance, or throws NullPointerException with the resource name of
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

public final class TruthMcNotificationBinding {
	@NonNull public final ConstraintLayout rootView;

	@NonNull public final ImageView truthBgIv;

	/**
	 * The three text fields are all TextView, told apart only by their ids truthContentTxt,
	 * truthIKnowTxt and truthTitleTxt.
	 */
	@NonNull public final TextView truthContentTxt;

	@NonNull public final TextView truthIKnowTxt;

	@NonNull public final TextView truthTitleTxt;

	@NonNull public final ImageView truthTypeIv;

	public TruthMcNotificationBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull ImageView truthBgIv,
			@NonNull TextView truthContentTxt,
			@NonNull TextView truthIKnowTxt,
			@NonNull TextView truthTitleTxt,
			@NonNull ImageView truthTypeIv) {
		this.rootView = rootView;
		this.truthBgIv = truthBgIv;
		this.truthContentTxt = truthContentTxt;
		this.truthIKnowTxt = truthIKnowTxt;
		this.truthTitleTxt = truthTitleTxt;
		this.truthTypeIv = truthTypeIv;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TruthMcNotificationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TruthMcNotificationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching, so addView below adds the view at most once; attachToParent
		// true requires a non-null parent.
		View root = inflater.inflate(R.layout.dialog_truth_mc_notification, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TruthMcNotificationBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.truthBgIv;
			ImageView truthBgIv = ViewBindings.findChildViewById(rootView, R.id.truthBgIv);
			if (truthBgIv == null) {
				break missingId;
			}

			id = R.id.truthContentTxt;
			TextView truthContentTxt = ViewBindings.findChildViewById(rootView, R.id.truthContentTxt);
			if (truthContentTxt == null) {
				break missingId;
			}

			// A view under truthIKnowTxt of a class other than TextView fails the implicit cast
			// with ClassCastException, not the missing-id path.
			id = R.id.truthIKnowTxt;
			TextView truthIKnowTxt = ViewBindings.findChildViewById(rootView, R.id.truthIKnowTxt);
			if (truthIKnowTxt == null) {
				break missingId;
			}

			id = R.id.truthTitleTxt;
			TextView truthTitleTxt = ViewBindings.findChildViewById(rootView, R.id.truthTitleTxt);
			if (truthTitleTxt == null) {
				break missingId;
			}

			id = R.id.truthTypeIv;
			ImageView truthTypeIv = ViewBindings.findChildViewById(rootView, R.id.truthTypeIv);
			if (truthTypeIv == null) {
				break missingId;
			}

			// The root cast to ConstraintLayout happens only after all five children were found.
			return new TruthMcNotificationBinding((ConstraintLayout) rootView, truthBgIv,
					truthContentTxt, truthIKnowTxt, truthTitleTxt, truthTypeIv);
		}
		// For example, with truthTitleTxt missing, id was set to it before its null check. The
		// message names truthTitleTxt, and truthTypeIv is left unchecked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
