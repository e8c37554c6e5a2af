/*
 * Gives typed access to the children of highlight_time_fragment: three images, a list, a title
 * text and a spacer view. inflate builds that layout and passes it to bind. bind resolves the six
 * children in a fixed order and returns them with the root cast to ConstraintLayout. A missing
 * child aborts with NullPointerException naming its id instead of leaving a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

public final class HighlightTimeBinding {
	@NonNull public final ConstraintLayout rootView;

	// 点赞图标
	@NonNull public final ImageView clickLikeIv;

	// 返回按钮
	@NonNull public final ImageView goBackIv;

	// 背景图
	@NonNull public final ImageView highlightTimeBgIv;

	/**
	 * The RecyclerView is only bound here; no adapter or layout manager is set, so the caller must
	 * attach them.
	 */
	@NonNull public final RecyclerView highlightTimeRv;

	/**
	 * Taken from highlightTimeTitleTxt; ids in this layout are camelCase and match the field names
	 * one to one.
	 */
	@NonNull public final TextView highlightTimeTitleTxt;

	// 状态栏辅助view
	@NonNull public final View stateBarView;

	public HighlightTimeBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull ImageView clickLikeIv,
			@NonNull ImageView goBackIv,
			@NonNull ImageView highlightTimeBgIv,
			@NonNull RecyclerView highlightTimeRv,
			@NonNull TextView highlightTimeTitleTxt,
			@NonNull View stateBarView) {
		this.rootView = rootView;
		this.clickLikeIv = clickLikeIv;
		this.goBackIv = goBackIv;
		this.highlightTimeBgIv = highlightTimeBgIv;
		this.highlightTimeRv = highlightTimeRv;
		this.highlightTimeTitleTxt = highlightTimeTitleTxt;
		this.stateBarView = stateBarView;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HighlightTimeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HighlightTimeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is only used for layout params; adding happens below, and only when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.highlight_time_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HighlightTimeBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.clickLikeIv;
			ImageView clickLikeIv = ViewBindings.findChildViewById(rootView, R.id.clickLikeIv);
			if (clickLikeIv == null) {
				break missingId;
			}

			id = R.id.goBackIv;
			ImageView goBackIv = ViewBindings.findChildViewById(rootView, R.id.goBackIv);
			if (goBackIv == null) {
				break missingId;
			}

			id = R.id.highlightTimeBgIv;
			ImageView highlightTimeBgIv = ViewBindings.findChildViewById(rootView, R.id.highlightTimeBgIv);
			if (highlightTimeBgIv == null) {
				break missingId;
			}

			id = R.id.highlightTimeRv;
			// A view with this id that is not a RecyclerView fails the implicit cast with
			// ClassCastException instead of the missing-id path.
			RecyclerView highlightTimeRv = ViewBindings.findChildViewById(rootView, R.id.highlightTimeRv);
			if (highlightTimeRv == null) {
				break missingId;
			}

			id = R.id.highlightTimeTitleTxt;
			TextView highlightTimeTitleTxt = ViewBindings.findChildViewById(rootView, R.id.highlightTimeTitleTxt);
			if (highlightTimeTitleTxt == null) {
				break missingId;
			}

			id = R.id.stateBarView;
			// Typed as plain View, so any widget class under stateBarView binds without a cast
			// failure.
			View stateBarView = ViewBindings.findChildViewById(rootView, R.id.stateBarView);
			if (stateBarView == null) {
				break missingId;
			}

			return new HighlightTimeBinding((ConstraintLayout) rootView, clickLikeIv, goBackIv,
					highlightTimeBgIv, highlightTimeRv, highlightTimeTitleTxt, stateBarView);
		}
		// For example, if highlightTimeBgIv is absent, the two image lookups before it succeeded
		// and id holds R.id.highlightTimeBgIv. The remaining three ids are never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
