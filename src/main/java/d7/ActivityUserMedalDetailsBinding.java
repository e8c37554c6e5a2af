/*
 * Holds typed references to the views of activity_user_medal_details. inflate builds the layout
 * unattached, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required view in a fixed order, building the title bar's own binding from its view. As soon
 * as a lookup fails, it throws with the missing view's resource name, so a constructed instance
 * has every field non-null.
 */
package d7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import tv.TitleBarBinding;

/**
 * Views of activity_user_medal_details that UserMedalDetailsActivity uses (written from its calls): the title bar,
 * the owner's avatar, nickname and medal count, the selected medal (image, name, description, owners, not-owned
 * hint) and the medal grid.
 */
public final class ActivityUserMedalDetailsBinding {
	/**
	 * Kept private and reached through getRoot. bind casts the root to ConstraintLayout, so any
	 * other root type fails there.
	 */
	@NonNull private final ConstraintLayout rootView;
	/**
	 * A nested binding built from the title bar view rather than the view itself.
	 */
	@NonNull public final TitleBarBinding titleBar;
	@NonNull public final RoundedImageView avatarIv;
	@NonNull public final TextView nickNameTv;
	@NonNull public final TextView medalCountTv;
	@NonNull public final SVGAImageView medalIv;
	@NonNull public final TextView medalNameTv;
	@NonNull public final TextView medalDescTv;
	@NonNull public final TextView ownerCountTv;
	@NonNull public final TextView notOwnedHintTv;
	@NonNull public final RecyclerView medalRv;

	private ActivityUserMedalDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarBinding titleBar,
			@NonNull RoundedImageView avatarIv, @NonNull TextView nickNameTv, @NonNull TextView medalCountTv,
			@NonNull SVGAImageView medalIv, @NonNull TextView medalNameTv, @NonNull TextView medalDescTv,
			@NonNull TextView ownerCountTv, @NonNull TextView notOwnedHintTv, @NonNull RecyclerView medalRv) {
		this.rootView = rootView;
		this.titleBar = titleBar;
		this.avatarIv = avatarIv;
		this.nickNameTv = nickNameTv;
		this.medalCountTv = medalCountTv;
		this.medalIv = medalIv;
		this.medalNameTv = medalNameTv;
		this.medalDescTv = medalDescTv;
		this.ownerCountTv = ownerCountTv;
		this.notOwnedHintTv = notOwnedHintTv;
		this.medalRv = medalRv;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityUserMedalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityUserMedalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates with attachToRoot false so the parent's layout params apply, then attaches
		// separately below.
		View root = inflater.inflate(R.layout.activity_user_medal_details, parent, false);
		// With attachToParent true but a null parent, the view is returned unattached instead of
		// failing.
		if (attachToParent && parent != null) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityUserMedalDetailsBinding bind(@NonNull View rootView) {
		// Updated before every lookup, so after a break it still names the view that was not
		// found.
		int id;
		// A labelled block: break jumps past the return straight to the error below.
		missingId: {
			id = R.id.title_bar;
			View titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}
			TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);
			id = R.id.avatar_iv;
			RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
			if (avatarIv == null) {
				break missingId;
			}
			id = R.id.nick_name_tv;
			TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
			if (nickNameTv == null) {
				break missingId;
			}
			id = R.id.medal_count_tv;
			TextView medalCountTv = ViewBindings.findChildViewById(rootView, id);
			if (medalCountTv == null) {
				break missingId;
			}
			id = R.id.medal_iv;
			SVGAImageView medalIv = ViewBindings.findChildViewById(rootView, id);
			if (medalIv == null) {
				break missingId;
			}
			id = R.id.medal_name_tv;
			TextView medalNameTv = ViewBindings.findChildViewById(rootView, id);
			if (medalNameTv == null) {
				break missingId;
			}
			id = R.id.medal_desc_tv;
			TextView medalDescTv = ViewBindings.findChildViewById(rootView, id);
			if (medalDescTv == null) {
				break missingId;
			}
			id = R.id.owner_count_tv;
			TextView ownerCountTv = ViewBindings.findChildViewById(rootView, id);
			if (ownerCountTv == null) {
				break missingId;
			}
			id = R.id.not_owned_hint_tv;
			TextView notOwnedHintTv = ViewBindings.findChildViewById(rootView, id);
			if (notOwnedHintTv == null) {
				break missingId;
			}
			id = R.id.medal_rv;
			RecyclerView medalRv = ViewBindings.findChildViewById(rootView, id);
			if (medalRv == null) {
				break missingId;
			}
			// Reached only when all ten lookups succeeded.
			return new ActivityUserMedalDetailsBinding((ConstraintLayout) rootView, binding_titleBar, avatarIv,
					nickNameTv, medalCountTv, medalIv, medalNameTv, medalDescTv, ownerCountTv, notOwnedHintTv, medalRv);
		}
		// getResourceName gives the full package:type/name form, which makes the error point at
		// the exact layout id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
