package app.ui.binding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Child lookup used by the binding classes of this package. Every entry searches the direct
 * children of the root (and their subtrees) for the id, the root itself excluded; a missing id
 * gives null, which each binding turns into its "Missing required view" error.
 */
public final class ChildFinder {

	private ChildFinder() {
	}

	@Nullable
	public static <T extends View> T find(@NonNull View rootView, @IdRes int id) {
		return ViewBindings.findChildViewById(rootView, id);
	}

	@Nullable
	public static <T extends View> T findChild(@NonNull View rootView, @IdRes int id) {
		return find(rootView, id);
	}

	@Nullable
	public static <T extends View> T findChildById(@NonNull View rootView, @IdRes int id) {
		return find(rootView, id);
	}

	@Nullable
	public static <T extends View> T findChildView(@NonNull View rootView, @IdRes int id) {
		return find(rootView, id);
	}

	@Nullable
	public static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
		return find(rootView, id);
	}
}
