/*
 * Gives typed access to the children of the account-security layout: a title bar and three
 * CommonItemView rows. inflate builds the tree from layout_account_security and passes it to bind.
 * bind looks up each required child in a fixed order, then either returns a filled instance or
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.CommonItemView;
import tv.TitleBarBinding;

public final class AccountSecurityBinding {
	@NonNull public final LinearLayout rootView;

	@NonNull public final CommonItemView loginPasswordCv;

	@NonNull public final CommonItemView moneyProtectiveCv;

	/**
	 * Holds what TitleBarBinding.bind returns for the title_bar child, not the raw view.
	 */
	@NonNull public final TitleBarBinding titleBar;

	@NonNull public final CommonItemView userPhoneCv;

	public AccountSecurityBinding(
			@NonNull LinearLayout rootView,
			@NonNull CommonItemView loginPasswordCv,
			@NonNull CommonItemView moneyProtectiveCv,
			@NonNull TitleBarBinding titleBar,
			@NonNull CommonItemView userPhoneCv) {
		this.rootView = rootView;
		this.loginPasswordCv = loginPasswordCv;
		this.moneyProtectiveCv = moneyProtectiveCv;
		this.titleBar = titleBar;
		this.userPhoneCv = userPhoneCv;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only lends layout params here. The view is added on the next line only when
		// attachToParent is true, and then parent must be non-null.
		View root = inflater.inflate(R.layout.layout_account_security, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountSecurityBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one leaves the block with its id.
		int id;
		missingId: {
			id = R.id.login_password_cv;
			CommonItemView loginPasswordCv = ViewBindings.findChildViewById(rootView, R.id.login_password_cv);
			if (loginPasswordCv == null) {
				break missingId;
			}

			id = R.id.money_protective_cv;
			CommonItemView moneyProtectiveCv = ViewBindings.findChildViewById(rootView, R.id.money_protective_cv);
			if (moneyProtectiveCv == null) {
				break missingId;
			}

			id = R.id.title_bar;
			View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
			if (titleBar == null) {
				break missingId;
			}
			// Reached only once title_bar was found, so bind never gets null here.
			TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

			id = R.id.user_phone_cv;
			CommonItemView userPhoneCv = ViewBindings.findChildViewById(rootView, R.id.user_phone_cv);
			if (userPhoneCv == null) {
				break missingId;
			}

			// Assumes the layout root is a LinearLayout; any other root type throws
			// ClassCastException here.
			return new AccountSecurityBinding((LinearLayout) rootView, loginPasswordCv,
					moneyProtectiveCv, titleBarBinding, userPhoneCv);
		}
		// If only user_phone_cv is absent, id still holds R.id.user_phone_cv, and its
		// package:type/entry name ends the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
