/*
 * Gives typed access to the children of dialog_guard_open_success: an avatar container, two avatar
 * images, a guard image, a close image and two text views. inflate builds that layout and hands it
 * to bind. bind checks seven children in order, then records the root a second time as rootLayout
 * before constructing the instance. A missing child stops the lookups and raises
 * NullPointerException carrying its resource name.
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

public final class GuardOpenSuccessBinding {

	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * Bound from open_avatar_cl, not an id matching the field name; the same open_ prefix runs
	 * through every child id bind uses.
	 */
	@NonNull
	public final ConstraintLayout avatarLayout;

	// 关闭按钮
	@NonNull
	public final ImageView closeIv;

	@NonNull
	public final TextView confirmTxt;

	@NonNull
	public final RoundedImageView guardAnchorAvatar;

	@NonNull
	public final ImageView guardIv;

	/**
	 * Both avatar fields are RoundedImageView. This one comes from open_guard_mine_avatar, the
	 * other from open_guard_anchor_avatar.
	 */
	@NonNull
	public final RoundedImageView guardMineAvatar;

	@NonNull
	public final TextView nameTxt;

	/**
	 * Same object as rootView, so changes made through either field show on the other.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	public GuardOpenSuccessBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout avatarLayout,
			@NonNull ImageView closeIv,
			@NonNull TextView confirmTxt,
			@NonNull RoundedImageView guardAnchorAvatar,
			@NonNull ImageView guardIv,
			@NonNull RoundedImageView guardMineAvatar,
			@NonNull TextView nameTxt,
			@NonNull ConstraintLayout rootLayout) {
		this.rootView = rootView;
		this.avatarLayout = avatarLayout;
		this.closeIv = closeIv;
		this.confirmTxt = confirmTxt;
		this.guardAnchorAvatar = guardAnchorAvatar;
		this.guardIv = guardIv;
		this.guardMineAvatar = guardMineAvatar;
		this.nameTxt = nameTxt;
		this.rootLayout = rootLayout;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static GuardOpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GuardOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToParent true and a null parent, addView is called on null, so callers
		// wanting attachment must supply the parent.
		View root = inflater.inflate(R.layout.dialog_guard_open_success, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GuardOpenSuccessBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.open_avatar_cl;
			// open_avatar_cl is a ConstraintLayout child distinct from the root. A view under this
			// id of another class fails the implicit cast instead of the missing-id path.
			ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, R.id.open_avatar_cl);
			if (avatarLayout == null) {
				break missingId;
			}

			id = R.id.open_close_iv;
			ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.open_close_iv);
			if (closeIv == null) {
				break missingId;
			}

			id = R.id.open_confirm_txt;
			TextView confirmTxt = ViewBindings.findChildViewById(rootView, R.id.open_confirm_txt);
			if (confirmTxt == null) {
				break missingId;
			}

			id = R.id.open_guard_anchor_avatar;
			RoundedImageView guardAnchorAvatar = ViewBindings.findChildViewById(rootView, R.id.open_guard_anchor_avatar);
			if (guardAnchorAvatar == null) {
				break missingId;
			}

			id = R.id.open_guard_iv;
			ImageView guardIv = ViewBindings.findChildViewById(rootView, R.id.open_guard_iv);
			if (guardIv == null) {
				break missingId;
			}

			id = R.id.open_guard_mine_avatar;
			RoundedImageView guardMineAvatar = ViewBindings.findChildViewById(rootView, R.id.open_guard_mine_avatar);
			if (guardMineAvatar == null) {
				break missingId;
			}

			id = R.id.open_name_txt;
			TextView nameTxt = ViewBindings.findChildViewById(rootView, R.id.open_name_txt);
			if (nameTxt == null) {
				break missingId;
			}

			// The root view itself also serves as the root layout
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			// rootView is cast twice, here and for rootLayout above; a root that is not a
			// ConstraintLayout fails at the first cast.
			return new GuardOpenSuccessBinding((ConstraintLayout) rootView, avatarLayout, closeIv,
					confirmTxt, guardAnchorAvatar, guardIv, guardMineAvatar, nameTxt, rootLayout);
		}
		// For example, with open_close_iv absent, id was set to it just before the null check. The
		// message names open_close_iv even if later ids are also missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
