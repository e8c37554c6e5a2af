/*
 * Binds the views of the include_title_bar layout into one object. inflate builds the layout, adds
 * it to a parent when asked, and hands the root to bind. bind looks up six child views by id and
 * passes them to the private constructor. The constructor copies each found view into every alias
 * field of its group, so all aliases of a group refer to the same view and no field holds null. A
 * layout missing any of the six ids makes bind throw instead of returning a partial binding.
 */
package tv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import com.lannenia.base.view.IconButtonTextView;

/**
 * Binding of the shared title bar (include_title_bar): status-bar placeholder, back button, title,
 * right text, right icon and help button. Screens name these views differently, so each view is
 * reachable under every name the screens use (the fields of one group are the same object).
 */
public final class TitleBarBinding {
	@NonNull private final View rootView;

	/** The bar itself (the root of the included layout). */
	@NonNull public final View container;
	@NonNull public final View titleBarContainer;

	/** Status-bar placeholder; screens size it to the status bar height. */
	@NonNull public final View statusBarView;
	@NonNull public final View statusBar;
	@NonNull public final View viewStatusBar;
	@NonNull public final View statusBarSpace;
	@NonNull public final View topPlaceholder;

	@NonNull public final IconButtonTextView btnBack;
	@NonNull public final IconButtonTextView backButton;
	@NonNull public final IconButtonTextView backView;
	@NonNull public final IconButtonTextView backBtn;
	@NonNull public final IconButtonTextView ivBack;
	@NonNull public final IconButtonTextView backIv;

	@NonNull public final TextView tvTitle;
	@NonNull public final TextView titleText;
	@NonNull public final TextView titleView;
	@NonNull public final TextView titleTv;
	@NonNull public final TextView titleTxt;

	@NonNull public final TextView rightTitleTv;
	@NonNull public final TextView tvRightTitle;
	@NonNull public final TextView tvRight;
	@NonNull public final TextView rightText;

	@NonNull public final ImageView rightIcon;

	@NonNull public final IconButtonTextView helpButton;

	/**
	 * Takes the root plus exactly the six views bind found, and every public field is assigned
	 * from one of these seven arguments, so adding an alias means adding a field and one
	 * assignment here.
	 */
	private TitleBarBinding(@NonNull View rootView, @NonNull View statusBar, @NonNull IconButtonTextView back,
			@NonNull TextView title, @NonNull TextView right, @NonNull ImageView rightIcon,
			@NonNull IconButtonTextView helpButton) {
		this.rootView = rootView;
		this.container = rootView;
		this.titleBarContainer = rootView;
		this.statusBarView = statusBar;
		this.statusBar = statusBar;
		this.viewStatusBar = statusBar;
		this.statusBarSpace = statusBar;
		this.topPlaceholder = statusBar;
		this.btnBack = back;
		this.backButton = back;
		this.backView = back;
		this.backBtn = back;
		this.ivBack = back;
		this.backIv = back;
		this.tvTitle = title;
		this.titleText = title;
		this.titleView = title;
		this.titleTv = title;
		this.titleTxt = title;
		this.rightTitleTv = right;
		this.tvRightTitle = right;
		this.tvRight = right;
		this.rightText = right;
		this.rightIcon = rightIcon;
		this.helpButton = helpButton;
	}

	@NonNull
	public View getRoot() {
		return rootView;
	}

	/** The view that holds the back button (the button itself). */
	@NonNull
	public View getBackContainer() {
		// Returns the back button itself, not a wrapping layout, so changing this view's
		// visibility or click listener changes the button directly.
		return btnBack;
	}

	@NonNull
	public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the layout params written on the XML root are not applied
		// until a caller adds the view to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Always inflates with attachToParent false and adds the root by hand afterwards. Passing
		// parent still lets the root's layout params be built for that parent, and the binding
		// keeps the inflated root rather than the parent that inflating with attach true would
		// return.
		View root = inflater.inflate(R.layout.include_title_bar, parent, false);
		// With attachToParent true but a null parent, the view is inflated and bound but never
		// attached.
		if (attachToParent && parent != null) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TitleBarBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that after any break it still holds the id that
		// was not found, which the error message then names.
		int id;
		// Each lookup searches rootView's descendants; the first missing view breaks out of the
		// block, skipping the remaining lookups and the constructor.
		missingId: {
			id = R.id.status_bar_view;
			View statusBar = ViewBindings.findChildViewById(rootView, id);
			if (statusBar == null) {
				break missingId;
			}
			id = R.id.btn_back;
			IconButtonTextView back = ViewBindings.findChildViewById(rootView, id);
			if (back == null) {
				break missingId;
			}
			id = R.id.tv_title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}
			id = R.id.tv_right_title;
			TextView right = ViewBindings.findChildViewById(rootView, id);
			if (right == null) {
				break missingId;
			}
			id = R.id.iv_right;
			ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
			if (rightIcon == null) {
				break missingId;
			}
			id = R.id.btn_help;
			IconButtonTextView help = ViewBindings.findChildViewById(rootView, id);
			if (help == null) {
				break missingId;
			}
			// Reached only when all six views were found.
			return new TitleBarBinding(rootView, statusBar, back, title, right, rightIcon, help);
		}
		// getResourceName turns the numeric id into a name of the form package:id/entry, so the
		// exception names the missing view instead of a raw number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
