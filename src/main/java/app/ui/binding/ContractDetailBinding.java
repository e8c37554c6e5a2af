/*
 * Wraps the views of the contract_detail_fragment layout so callers reach each child through a
 * typed final field instead of repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind, which finds every required child under the root, binds the two nested
 * included layouts through their own binding classes, and builds the instance. bind can also be
 * called directly on a view inflated elsewhere. All fields are set once in the constructor, and
 * the object holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class ContractDetailBinding {
  /**
   * The layout root. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView contractBackground;

  /**
   * Not looked up by id: bind assigns it the same root object as rootView, so the two fields
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout contractContainer;

  @NonNull
  public final ConstraintLayout contractDetailContent;

  /**
   * A nested binding for an included layout rather than a view; the included layout's own views
   * are reached through its fields.
   */
  @NonNull
  public final ContractCardBinding contractDetailHeader;

  @NonNull
  public final ImageView contractLevelBackground;

  @NonNull
  public final TypeFontTextView contractLevelText;

  @NonNull
  public final ContractOathBinding contractOathView;

  @NonNull
  public final ProgressBar contractProgressBar;

  @NonNull
  public final ConstraintLayout contractProgressLayout;

  /**
   * Group is a ConstraintLayout helper whose visibility applies to the views it references, so one
   * call can show or hide them together.
   */
  @NonNull
  public final Group contractProgressGroup;

  @NonNull
  public final TypeFontTextView contractProgressHintText;

  @NonNull
  public final LinearLayout contractTaskLayout;

  @NonNull
  public final ImageView contractWhiteSpace;

  @NonNull
  public final TypeFontTextView currentLevelText;

  @NonNull
  public final RecyclerView dailyContractTaskList;

  @NonNull
  public final TextView dailyContractTaskText;

  @NonNull
  public final TypeFontTextView nextLevelText;

  @NonNull
  public final TextView operatorContractText;

  @NonNull
  public final View stateBarView;

  /**
   * Only copies each argument into its field. Arguments are positional and several share a type,
   * so swapping two of them in a call would compile and bind the wrong views. Here
   * contractDetailContent comes before contractDetailHeader and contractContainer, unlike the
   * field order.
   */
  public ContractDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView contractBackground, @NonNull ConstraintLayout contractDetailContent,
      @NonNull ContractCardBinding contractDetailHeader, @NonNull ConstraintLayout contractContainer,
      @NonNull ImageView contractLevelBackground, @NonNull TypeFontTextView contractLevelText,
      @NonNull ContractOathBinding contractOathView, @NonNull ProgressBar contractProgressBar,
      @NonNull ConstraintLayout contractProgressLayout, @NonNull Group contractProgressGroup,
      @NonNull TypeFontTextView contractProgressHintText,
      @NonNull LinearLayout contractTaskLayout, @NonNull ImageView contractWhiteSpace,
      @NonNull TypeFontTextView currentLevelText, @NonNull RecyclerView dailyContractTaskList,
      @NonNull TextView dailyContractTaskText, @NonNull TypeFontTextView nextLevelText,
      @NonNull TextView operatorContractText, @NonNull View stateBarView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contractBackground = contractBackground;
    this.contractContainer = contractContainer;
    this.contractDetailContent = contractDetailContent;
    this.contractDetailHeader = contractDetailHeader;
    this.contractLevelBackground = contractLevelBackground;
    this.contractLevelText = contractLevelText;
    this.contractOathView = contractOathView;
    this.contractProgressBar = contractProgressBar;
    this.contractProgressLayout = contractProgressLayout;
    this.contractProgressGroup = contractProgressGroup;
    this.contractProgressHintText = contractProgressHintText;
    this.contractTaskLayout = contractTaskLayout;
    this.contractWhiteSpace = contractWhiteSpace;
    this.currentLevelText = currentLevelText;
    this.dailyContractTaskList = dailyContractTaskList;
    this.dailyContractTaskText = dailyContractTaskText;
    this.nextLevelText = nextLevelText;
    this.operatorContractText = operatorContractText;
    this.stateBarView = stateBarView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static ContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent generate the root's
    // layout params. Attaching is left to the explicit addView below, so bind always receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.contract_detail_fragment, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block is exited by break as soon as a lookup returns null, and id still holds
    // the id being searched for, which the code after the block turns into the error message.
    // Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.backIv;
      // findChildViewById searches the root's descendants. If the root is not a ViewGroup it
      // returns null, so this first lookup fails and backIv is reported.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.contractBgIv;
      ImageView contractBackground = ViewBindings.findChildViewById(rootView, id);
      if (contractBackground == null) {
        break missingId;
      }

      id = R.id.contractDetailContentCl;
      ConstraintLayout contractDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailContent == null) {
        break missingId;
      }

      id = R.id.contractDetailHeaderView;
      View contractDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailHeader == null) {
        break missingId;
      }
      // The header is an included layout, so the found view is handed to ContractCardBinding.bind
      // to get its own typed fields before the remaining lookups continue.
      ContractCardBinding binding_contractDetailHeader = ContractCardBinding.bind(contractDetailHeader);

      // The root is taken as the container without a lookup, so there is no missing-id case for
      // it.
      ConstraintLayout contractContainer = (ConstraintLayout) rootView;

      id = R.id.contractLevelBgIv;
      ImageView contractLevelBackground = ViewBindings.findChildViewById(rootView, id);
      if (contractLevelBackground == null) {
        break missingId;
      }

      id = R.id.contractLevelTxt;
      TypeFontTextView contractLevelText = ViewBindings.findChildViewById(rootView, id);
      if (contractLevelText == null) {
        break missingId;
      }

      id = R.id.contractOathView;
      View contractOathView = ViewBindings.findChildViewById(rootView, id);
      if (contractOathView == null) {
        break missingId;
      }
      // Same pattern as the header: the included oath layout gets its own binding.
      ContractOathBinding binding_contractOathView = ContractOathBinding.bind(contractOathView);

      id = R.id.contractProgressBar;
      ProgressBar contractProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressBar == null) {
        break missingId;
      }

      id = R.id.contractProgressCl;
      ConstraintLayout contractProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressLayout == null) {
        break missingId;
      }

      id = R.id.contractProgressGroup;
      Group contractProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressGroup == null) {
        break missingId;
      }

      id = R.id.contractProgressHintTxt;
      TypeFontTextView contractProgressHintText = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressHintText == null) {
        break missingId;
      }

      id = R.id.contractTaskLl;
      LinearLayout contractTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractTaskLayout == null) {
        break missingId;
      }

      id = R.id.contractWhiteSpaceIv;
      ImageView contractWhiteSpace = ViewBindings.findChildViewById(rootView, id);
      if (contractWhiteSpace == null) {
        break missingId;
      }

      id = R.id.currentLevelTxt;
      TypeFontTextView currentLevelText = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelText == null) {
        break missingId;
      }

      id = R.id.dailyContractTaskRv;
      RecyclerView dailyContractTaskList = ViewBindings.findChildViewById(rootView, id);
      if (dailyContractTaskList == null) {
        break missingId;
      }

      id = R.id.dailyContractTaskTxt;
      TextView dailyContractTaskText = ViewBindings.findChildViewById(rootView, id);
      if (dailyContractTaskText == null) {
        break missingId;
      }

      id = R.id.nextLevelTxt;
      TypeFontTextView nextLevelText = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelText == null) {
        break missingId;
      }

      id = R.id.operatorContractTxt;
      TextView operatorContractText = ViewBindings.findChildViewById(rootView, id);
      if (operatorContractText == null) {
        break missingId;
      }

      id = R.id.stateBarView;
      View stateBarView = ViewBindings.findChildViewById(rootView, id);
      if (stateBarView == null) {
        break missingId;
      }

      return new ContractDetailBinding((ConstraintLayout) rootView, backImage, contractBackground,
          contractDetailContent, binding_contractDetailHeader, contractContainer,
          contractLevelBackground, contractLevelText, binding_contractOathView,
          contractProgressBar, contractProgressLayout, contractProgressGroup,
          contractProgressHintText, contractTaskLayout, contractWhiteSpace, currentLevelText,
          dailyContractTaskList, dailyContractTaskText, nextLevelText, operatorContractText,
          stateBarView);
    }
    // Only reached through a break. getResourceName gives the full name in package:type/entry
    // form. If, say, the first four lookups succeed and contractLevelBgIv is absent, the message
    // ends with id/contractLevelBgIv after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of producing a partial binding,
    // so every field of a constructed instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
