/*
 * Wraps an inflated layout in an object that holds typed references to its root and six child
 * views. bind looks each child up by id through ChildFinder.find in a fixed order, and builds the
 * instance only when every lookup returns a view. The inflate overloads inflate
 * R.layout.view_command_world and pass the result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class ViewCommandWorldBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout there.
   */
  public final ConstraintLayout root;

  public final RoundedImageView worldAvatarIv;

  public final ImageView worldBgIv;

  public final TextView worldCountTimeTxt;

  public final LinearLayout worldGodLl;

  public final TextView worldNikeNameTxt;

  public final ImageView worldSpaceAvatarIv;

  public ViewCommandWorldBinding(ConstraintLayout root, RoundedImageView worldAvatarIv, ImageView worldBgIv,
      TextView worldCountTimeTxt, LinearLayout worldGodLl, TextView worldNikeNameTxt, ImageView worldSpaceAvatarIv) {
    this.root = root;
    this.worldAvatarIv = worldAvatarIv;
    this.worldBgIv = worldBgIv;
    this.worldCountTimeTxt = worldCountTimeTxt;
    this.worldGodLl = worldGodLl;
    this.worldNikeNameTxt = worldNikeNameTxt;
    this.worldSpaceAvatarIv = worldSpaceAvatarIv;
  }

  public static ViewCommandWorldBinding bind(View view) {
    // Id of the view currently looked up; named in the exception when it is missing.
    int i = R.id.worldAvatarIv;
    // The result is cast to the field's declared type, so a view with this id but of an unrelated
    // class fails with ClassCastException instead of the missing-view exception.
    RoundedImageView worldAvatarIv = (RoundedImageView)ChildFinder.find(view, R.id.worldAvatarIv);
    if (worldAvatarIv != null) {
      i = R.id.worldBgIv;
      ImageView worldBgIv = (ImageView)ChildFinder.find(view, R.id.worldBgIv);
      if (worldBgIv != null) {
        i = R.id.worldCountTimeTxt;
        TextView worldCountTimeTxt = (TextView)ChildFinder.find(view, R.id.worldCountTimeTxt);
        if (worldCountTimeTxt != null) {
          i = R.id.worldGodLl;
          LinearLayout worldGodLl = (LinearLayout)ChildFinder.find(view, R.id.worldGodLl);
          if (worldGodLl != null) {
            i = R.id.worldNikeNameTxt;
            TextView worldNikeNameTxt = (TextView)ChildFinder.find(view, R.id.worldNikeNameTxt);
            if (worldNikeNameTxt != null) {
              i = R.id.worldSpaceAvatarIv;
              ImageView worldSpaceAvatarIv = (ImageView)ChildFinder.find(view, R.id.worldSpaceAvatarIv);
              if (worldSpaceAvatarIv != null)
                return new ViewCommandWorldBinding((ConstraintLayout)view, worldAvatarIv, worldBgIv, worldCountTimeTxt, worldGodLl, worldNikeNameTxt, worldSpaceAvatarIv);
            } 
          } 
        } 
      } 
    } 
    // Reached only when some lookup returned null. For example, if worldAvatarIv and worldBgIv
    // exist but worldCountTimeTxt does not, i holds R.id.worldCountTimeTxt and the message names
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static ViewCommandWorldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCommandWorldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, so bind gets the view it
    // expects rather than parent.
    View view = inflater.inflate(R.layout.view_command_world, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() { return this.root; }
}
