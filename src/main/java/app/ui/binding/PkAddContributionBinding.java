/*
 * Gives typed access to the children of dialog_pk_add_contribution: a percent text, an avatar,
 * three background views, a glow image and two texts. inflate builds the layout and hands its root
 * to bind, which resolves the eight children in declaration order and returns them with the root.
 * A failed lookup throws NullPointerException carrying the full resource name of the first missing
 * id.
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
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class PkAddContributionBinding {
	@NonNull public final ConstraintLayout rootView;

	/**
	 * Typed as TypeFontTextView, so the view under add_percent_tv must be that class or bind fails
	 * on its cast.
	 */
	@NonNull public final TypeFontTextView addPercentTv;

	@NonNull public final RoundedImageView avatarIv;

	/**
	 * bgView, bgView1 and bgView2 are plain Views, so any widget with these ids binds.
	 */
	@NonNull public final View bgView;

	@NonNull public final View bgView1;

	@NonNull public final View bgView2;

	@NonNull public final ImageView lightCircleIv;

	@NonNull public final TextView nameTv;

	@NonNull public final TextView tipTv;

	public PkAddContributionBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull TypeFontTextView addPercentTv,
			@NonNull RoundedImageView avatarIv,
			@NonNull View bgView,
			@NonNull View bgView1,
			@NonNull View bgView2,
			@NonNull ImageView lightCircleIv,
			@NonNull TextView nameTv,
			@NonNull TextView tipTv) {
		this.rootView = rootView;
		this.addPercentTv = addPercentTv;
		this.avatarIv = avatarIv;
		this.bgView = bgView;
		this.bgView1 = bgView1;
		this.bgView2 = bgView2;
		this.lightCircleIv = lightCircleIv;
		this.nameTv = nameTv;
		this.tipTv = tipTv;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PkAddContributionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PkAddContributionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing attachToParent false lets the parent shape layout params without the view being
		// added twice when addView runs below.
		View root = inflater.inflate(R.layout.dialog_pk_add_contribution, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PkAddContributionBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.add_percent_tv;
			TypeFontTextView addPercentTv = ViewBindings.findChildViewById(rootView, R.id.add_percent_tv);
			if (addPercentTv == null) {
				break missingId;
			}

			id = R.id.avatar_iv;
			RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
			if (avatarIv == null) {
				break missingId;
			}

			id = R.id.bg_view;
			// The three background lookups run back to back; the first of bg_view, bg_view1 and
			// bg_view2 that is absent is the one reported.
			View bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);
			if (bgView == null) {
				break missingId;
			}

			id = R.id.bg_view1;
			View bgView1 = ViewBindings.findChildViewById(rootView, R.id.bg_view1);
			if (bgView1 == null) {
				break missingId;
			}

			id = R.id.bg_view2;
			View bgView2 = ViewBindings.findChildViewById(rootView, R.id.bg_view2);
			if (bgView2 == null) {
				break missingId;
			}

			id = R.id.light_circle_iv;
			ImageView lightCircleIv = ViewBindings.findChildViewById(rootView, R.id.light_circle_iv);
			if (lightCircleIv == null) {
				break missingId;
			}

			id = R.id.name_tv;
			TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
			if (nameTv == null) {
				break missingId;
			}

			id = R.id.tip_tv;
			TextView tipTv = ViewBindings.findChildViewById(rootView, R.id.tip_tv);
			if (tipTv == null) {
				break missingId;
			}

			// The root cast to ConstraintLayout runs only after all eight lookups succeeded.
			return new PkAddContributionBinding((ConstraintLayout) rootView, addPercentTv, avatarIv,
					bgView, bgView1, bgView2, lightCircleIv, nameTv, tipTv);
		}
		// If name_tv and tip_tv are both missing, the break at name_tv leaves id equal to
		// R.id.name_tv, so only name_tv appears in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
