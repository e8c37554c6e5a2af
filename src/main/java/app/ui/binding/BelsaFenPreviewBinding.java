/*
 * Gives typed access to the children of fragment_gift_suit_preview: two RoundedImageView children
 * and two text views. inflate builds that layout and passes the root to bind. bind fetches the
 * four children in declaration order and returns them with the root, or throws once one is
 * missing. Every field is final and set only by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class BelsaFenPreviewBinding {
	@NonNull public final LinearLayout rootView;

	/**
	 * Filled from suit_detail_cover_img, the first child bind looks up.
	 */
	@NonNull public final RoundedImageView suitDetailCoverImg;

	@NonNull public final TextView suitDetailGiftMoneyTxt;

	@NonNull public final TextView suitDetailGiftNameTxt;

	@NonNull public final RoundedImageView suitDetailSmallIconImg;

	public BelsaFenPreviewBinding(
			@NonNull LinearLayout rootView,
			@NonNull RoundedImageView suitDetailCoverImg,
			@NonNull TextView suitDetailGiftMoneyTxt,
			@NonNull TextView suitDetailGiftNameTxt,
			@NonNull RoundedImageView suitDetailSmallIconImg) {
		this.rootView = rootView;
		this.suitDetailCoverImg = suitDetailCoverImg;
		this.suitDetailGiftMoneyTxt = suitDetailGiftMoneyTxt;
		this.suitDetailGiftNameTxt = suitDetailGiftNameTxt;
		this.suitDetailSmallIconImg = suitDetailSmallIconImg;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static BelsaFenPreviewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BelsaFenPreviewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false and adding by hand gives the same result whether or
		// not the caller attaches. The parent still shapes the layout params.
		View root = inflater.inflate(R.layout.fragment_gift_suit_preview, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BelsaFenPreviewBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.suit_detail_cover_img;
			// A view with this id but another class fails the implicit cast with
			// ClassCastException rather than reaching the missing-id path.
			RoundedImageView suitDetailCoverImg = ViewBindings.findChildViewById(rootView, R.id.suit_detail_cover_img);
			if (suitDetailCoverImg == null) {
				break missingId;
			}

			id = R.id.suit_detail_gift_money_txt;
			TextView suitDetailGiftMoneyTxt = ViewBindings.findChildViewById(rootView, R.id.suit_detail_gift_money_txt);
			if (suitDetailGiftMoneyTxt == null) {
				break missingId;
			}

			id = R.id.suit_detail_gift_name_txt;
			TextView suitDetailGiftNameTxt = ViewBindings.findChildViewById(rootView, R.id.suit_detail_gift_name_txt);
			if (suitDetailGiftNameTxt == null) {
				break missingId;
			}

			id = R.id.suit_detail_small_icon_img;
			RoundedImageView suitDetailSmallIconImg = ViewBindings.findChildViewById(rootView, R.id.suit_detail_small_icon_img);
			if (suitDetailSmallIconImg == null) {
				break missingId;
			}

			// This cast of the root to LinearLayout is reached only when all four lookups
			// succeeded.
			return new BelsaFenPreviewBinding((LinearLayout) rootView, suitDetailCoverImg,
					suitDetailGiftMoneyTxt, suitDetailGiftNameTxt, suitDetailSmallIconImg);
		}
		// For example, say the cover and money text are present but suit_detail_gift_name_txt is
		// absent. Then id holds that third id, the message names it, and the small icon is never
		// looked up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
