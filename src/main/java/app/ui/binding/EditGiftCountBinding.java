/*
 * Gives typed access to the views of the dialog_edit_gift_count layout: a container, an edit
 * field, cancel and confirm texts and a title. inflate creates the layout and delegates to bind.
 * bind resolves the five child IDs in order and throws a NullPointerException naming the first one
 * not found; otherwise it returns an instance whose fields are all set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class EditGiftCountBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final TypeFontTextView confirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout root;

  public EditGiftCountBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull EditText content, @NonNull TextView cancel,
      @NonNull TypeFontTextView confirm, @NonNull TextView title) {
    this.root = root;
    this.container = container;
    this.content = content;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditGiftCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGiftCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attachment happens through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_gift_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGiftCountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it names the missing view. For example, with
    // et_content absent, cs_container is found, id is R.id.et_content, and the message ends in
    // that resource name.
    missingId: {
      id = R.id.cs_container;
      // A view with this ID whose type differs from the cast target fails with ClassCastException,
      // not with the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText content = (EditText) ChildFinder.findChildView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = (TextView) ChildFinder.findChildView(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TypeFontTextView confirm = (TypeFontTextView) ChildFinder.findChildView(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ChildFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EditGiftCountBinding((ConstraintLayout) rootView, container, content, cancel,
          confirm, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
