/*
 * Gives typed access to the loading view and list in fragment_sing_choose. inflate builds that
 * layout and hands it to bind. bind finds load_view and then rv_list, and either returns both with
 * the root or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;

public final class SingChooseBinding {
	@NonNull public final ConstraintLayout rootView;

	@NonNull public final LoadingView loadView;

	@NonNull public final RecyclerView rvList;

	public SingChooseBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull LoadingView loadView,
			@NonNull RecyclerView rvList) {
		this.rootView = rootView;
		this.loadView = loadView;
		this.rvList = rvList;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SingChooseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SingChooseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here. The view is attached below only when
		// attachToParent is true, and then parent must be non-null.
		View root = inflater.inflate(R.layout.fragment_sing_choose, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SingChooseBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.load_view;
			LoadingView loadView = ViewBindings.findChildViewById(rootView, R.id.load_view);
			if (loadView == null) {
				break missingId;
			}

			id = R.id.rv_list;
			RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
			if (rvList == null) {
				break missingId;
			}

			// Reached only when both children exist; the root must be a ConstraintLayout or this
			// cast throws.
			return new SingChooseBinding((ConstraintLayout) rootView, loadView, rvList);
		}
		// If load_view is missing, id still holds R.id.load_view and rv_list is never searched.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
