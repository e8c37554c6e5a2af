/*
 * Template dialog that fills a shared layout from fields set beforehand: title, message, optional
 * top and body content, a not-hint toggle, a close icon and up to two bottom buttons. Callers
 * chain with* methods and then show it. onCreate runs on the first show, inflates the binding and
 * applies the settings in one pass. Subclasses supply the body through getContentLayoutRes and
 * bindContent, and may override the top, background and click hooks. Left and right taps report to
 * the GiftActionListener, while the close icon only dismisses.
 */
package cn.lannenia.peanut.dialog;

import app.ui.binding.DialogBaseBinding;

import app.lantaren.dialog.DialogDismissEvent;
import app.lantaren.dialog.GiftActionListener;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.util.DensityUtils;

/**
 * 通用弹窗类：通过给定配置参数动态切换背景
 */
public abstract class BaseDialog extends AbsBaseDialog implements DialogDismissEvent {
    public final int spacing = 4;
    public FrameLayout customContainer;
    public DialogBaseBinding binding;
    public FrameLayout topContainer;
    public View topView, customView;
    public boolean showLeftButton = true;
    public boolean showCloseButton;
    public boolean showRightButton = true;
    public boolean dismissOnClick = true;
    public boolean canceledOnTouchOutside;
    public GiftActionListener listener;
    public CharSequence leftText, rightText;
    /**
     * Size for a lone bottom button, applied as raw values. Null falls back to 200 by 42, passed
     * through DensityUtils.dp.
     */
    public Size customSize;
    public boolean cancelable = true;
    public boolean showNotHint = false;
    public FrameLayout notHintContainer;
    /**
     * Created in the constructor. Title and message setters change these objects rather than the
     * views, so text and styling reach the screen in onCreate.
     */
    public final TextStyle titleStyle, messageStyle;

    public class TextStyle {
        public CharSequence text;
        public int textSize;
        public boolean bold;
        public int textColor;
        public boolean centered;
        /**
         * Four values used as the left, top, right and bottom margins, not as view padding.
         */
        public int[] padding;

        public TextStyle(int textSize, CharSequence text, boolean bold, @ColorRes int textColor, boolean centered, int[] padding) {
            this.textSize = textSize;
            this.text = text;
            this.bold = bold;
            this.textColor = textColor;
            this.centered = centered;
            this.padding = padding;
        }

        public void applyTo(TextView view) {
            // Size is applied in dip units. textColor is a colour resource id resolved here, not a
            // packed ARGB value.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTextColor(ContextCompat.getColor(context, textColor));
            view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            view.setText(text);
            // Null or empty text hides the view, which is how a dialog without a message drops
            // that row.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            if (centered) {
                view.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
            } else {
                view.setGravity(Gravity.START);
            }
            // This test only rules out null params. The view must sit in a ConstraintLayout, or
            // the cast below throws ClassCastException.
            if (view.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dp(context, padding[0]);
                layoutParams.topMargin = DensityUtils.dp(context, padding[1]);
                layoutParams.rightMargin = DensityUtils.dp(context, padding[2]);
                layoutParams.bottomMargin = DensityUtils.dp(context, padding[3]);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public BaseDialog(@NonNull Context context) {
        this(context, (GiftActionListener) null);
    }

    public BaseDialog(@NonNull Context context, GiftActionListener listener) {
        this(context, R.style.no_background_dialog, listener);
    }

    public BaseDialog(@NonNull Context context, int themeResId, GiftActionListener listener) {
        super(context, themeResId);
        withListener(listener);
        // Defaults: the title is 17, bold and color_333333; the message is 14, regular and
        // color_666666. Both start empty and left-aligned.
        titleStyle = new TextStyle(17, "", true, R.color.color_333333, false, new int[]{20, 25, 20, 0});
        messageStyle = new TextStyle(14, "", false, R.color.color_666666, false, new int[]{20, 10, 20, 0});
        // This runs before the subclass constructor body and its field initializers, so overrides
        // must not rely on subclass fields.
        onInitialize();
    }

    public void onInitialize() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        customContainer = (FrameLayout) findViewById(R.id.custom_view);
        topContainer = (FrameLayout) findViewById(R.id.fl_top_custom);
        // A top layout resource takes priority over a view from withTopView. With neither, the
        // container is left untouched.
        if (getTopLayoutRes() != 0) {
            topContainer.removeAllViews();
            topContainer.setVisibility(View.VISIBLE);
            // Inflating with a parent attaches the layout and returns that parent, so topView ends
            // up referring to topContainer itself. customView behaves the same way below.
            topView = LayoutInflater.from(context).inflate(getTopLayoutRes(), topContainer);
        } else if (topView != null) {
            topContainer.removeAllViews();
            topContainer.setVisibility(View.VISIBLE);
            topContainer.addView(topView);
        }
        if (getContentLayoutRes() != 0) {
            customContainer.removeAllViews();
            customContainer.setVisibility(View.VISIBLE);
            customView = LayoutInflater.from(context).inflate(getContentLayoutRes(), customContainer);
        } else if (customView != null) {
            customContainer.removeAllViews();
            customContainer.setVisibility(View.VISIBLE);
            customContainer.addView(customView);
        }
        int topBackgroundRes = getTopBackgroundRes();
        // A non-zero top background goes onto rootLayout, and both the background and the image of
        // bgView are cleared.
        if (topBackgroundRes != 0 && binding.rootLayout != null) {
            binding.rootLayout.setBackgroundResource(topBackgroundRes);
            binding.bgView.setBackgroundResource(0);
            binding.bgView.setImageResource(0);
        }
        titleStyle.applyTo(binding.tvTitle);
        messageStyle.applyTo(binding.tvMessage);
        binding.tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateNotHintView(showNotHint);
        // A title-only dialog is centred whatever titleCentered says. For example, a title "Tip"
        // with an empty message ends up with Gravity.CENTER.
        if (!TextUtils.isEmpty(binding.tvTitle.getText().toString()) && TextUtils.isEmpty(binding.tvMessage.getText().toString())) {
            binding.tvTitle.setGravity(Gravity.CENTER);
        }
        updateButtons();
        binding.ivClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        // The cancel flags reach the Dialog only here, so withCancelable and
        // withCanceledOnTouchOutside count only before the first show.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The order matters. bindContent sees fully styled views, then the listener gets
        // onStateChanged. Then bindClickListeners replaces any handler that bindContent set on the
        // close, left or right views.
        bindContent(this);
        if (listener != null) listener.onStateChanged(this);
        bindClickListeners();
    }

    public int getTopLayoutRes() {
        return 0;
    }

    /**
     * Rebuilds the row from scratch on each call, so it can be re-run after onCreate to show or
     * hide the row. It needs the content view in place, and the argument must be non-null because
     * the Boolean is unboxed.
     */
    public final void updateNotHintView(Boolean showNotHint) {
        if (notHintContainer == null) {
            notHintContainer = findViewById(R.id.notHintFl);
        }
        if (notHintContainer.getChildCount() > 0) {
            notHintContainer.removeAllViews();
        }
        if (showNotHint) {
            // The toggle starts selected and each tap on the row flips it. The choice is kept only
            // in the image's selected state.
            View notHint = LayoutInflater.from(notHintContainer.getContext()).inflate(R.layout.dialog_base_not_hint, notHintContainer);
            ImageView notHintSelectedIv = notHint.findViewById(R.id.notHintIv);
            notHintSelectedIv.setSelected(true);
            notHint.setOnClickListener(v -> toggleSelected(notHintSelectedIv, v));
            if (notHintContainer.getVisibility() != View.VISIBLE) {
                notHintContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (notHintContainer.getVisibility() != View.GONE) {
                notHintContainer.setVisibility(View.GONE);
            }
            notHintContainer.setVisibility(View.GONE);
        }
    }

    public static void toggleSelected(ImageView imageView, View selected) {
        imageView.setSelected(!imageView.isSelected());
    }

    /**
     * These accessors read binding, which is null until onCreate.
     */
    public TextView getLeftButton() {
        return binding.bottomButton.tvCancel;
    }

    public TextView getRightButton() {
        return binding.bottomButton.tvConfirm;
    }

    public TextView getTitleView() {
        return binding.tvTitle;
    }

    public TextView getMessageView() {
        return binding.tvMessage;
    }

    public View getContentRoot() {
        return binding.rootLayout;
    }

    public int getTopBackgroundRes() {
        return 0;
    }

    /**
     * Layout inflated into customContainer. Returning 0 uses a preset customView instead, if there
     * is one.
     */
    @LayoutRes
    public abstract int getContentLayoutRes();

    public abstract void bindContent(DialogDismissEvent dismissEvent);

    /**
     * Replaces Dialog's window-title behaviour: the text is resolved now and stored in titleStyle.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        withTitleText(context.getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        withTitleText(title);
    }

    /**
     * Builder setters only store values and return this for chaining. Calls made after the first
     * show leave the visible dialog unchanged.
     */
    public BaseDialog withTitleText(CharSequence titleText) {
        titleStyle.text = titleText;
        return this;
    }

    public BaseDialog withTitleSize(int titleSize) {
        titleStyle.textSize = titleSize;
        return this;
    }

    public BaseDialog withTitleBold(boolean titleBold) {
        titleStyle.bold = titleBold;
        return this;
    }

    public BaseDialog withTitleCentered(boolean titleCentered) {
        titleStyle.centered = titleCentered;
        return this;
    }

    public BaseDialog withTitleColor(@ColorRes int titleColor) {
        titleStyle.textColor = titleColor;
        return this;
    }

    public BaseDialog withMessageText(CharSequence messageText) {
        messageStyle.text = messageText;
        return this;
    }

    public BaseDialog withMessageSize(int messageSize) {
        messageStyle.textSize = messageSize;
        return this;
    }

    public BaseDialog withMessageBold(boolean messageBold) {
        messageStyle.bold = messageBold;
        return this;
    }

    public BaseDialog withMessageCentered(boolean messageCentered) {
        messageStyle.centered = messageCentered;
        return this;
    }

    public BaseDialog withMessageColor(@ColorRes int messageColor) {
        messageStyle.textColor = messageColor;
        return this;
    }

    public BaseDialog withShowLeftButton(boolean leftButton) {
        this.showLeftButton = leftButton;
        return this;
    }

    /** 只保留右边一个按钮 */
    public BaseDialog withSingleButton(boolean singleButton) {
        // Only the left flag changes: true hides the left button, false shows it again, and
        // showRightButton is untouched.
        this.showLeftButton = !singleButton;
        return this;
    }

    public BaseDialog withShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public BaseDialog withLeftText(CharSequence leftText) {
        this.leftText = leftText;
        return this;
    }

    public BaseDialog withShowRightButton(boolean rightButton) {
        this.showRightButton = rightButton;
        return this;
    }

    public BaseDialog withRightText(CharSequence rightText) {
        this.rightText = rightText;
        return this;
    }

    public BaseDialog withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BaseDialog withTopView(View topView) {
        this.topView = topView;
        return this;
    }

    public BaseDialog withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Also called from the constructor. A later call replaces the listener, and null turns off the
     * callbacks.
     */
    public BaseDialog withListener(GiftActionListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDialog withShowNotHint(boolean showNotHint) {
        this.showNotHint = showNotHint;
        return this;
    }

    /**
     * Gates the right button: returning false makes a tap do nothing, with no dismiss and no
     * onConfirm.
     */
    public boolean isClickEnabled() {
        return true;
    }

    /**
     * Payload for onConfirm. It is read after dismiss() has already run.
     */
    public Object getClickData() {
        return null;
    }

    public final void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.bottomButton.tvCancel.setOnClickListener(this::onLeftClick);
        binding.bottomButton.tvConfirm.setOnClickListener(this::onRightClick);
    }

    /**
     * Can be re-run after onCreate. Empty texts keep the layout's own labels. When at most one
     * button is visible, that button is resized.
     */
    public final void updateButtons() {
        if (!TextUtils.isEmpty(leftText)) {
            binding.bottomButton.tvCancel.setText(leftText);
        }
        binding.bottomButton.tvCancel.setVisibility(showLeftButton ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(rightText)) {
            binding.bottomButton.tvConfirm.setText(rightText);
        }
        binding.bottomButton.tvConfirm.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        // Left only resizes tvCancel and right only resizes tvConfirm. With both hidden, tvConfirm
        // is still resized.
        if (!showLeftButton || !showRightButton) {
            TypeFontTextView core = showLeftButton ? binding.bottomButton.tvCancel : binding.bottomButton.tvConfirm;
            if (customSize == null) {
                applyLayoutSize(core, DensityUtils.dp(context, 200), DensityUtils.dp(getContext(), 42));
            } else {
                applyLayoutSize(core, customSize.getWidth(), customSize.getHeight());
            }
        }
    }

    private void onLeftClick(View view) {
        // Dismissal comes before the callback. With dismissOnClick false the dialog stays open and
        // the listener still fires.
        if (dismissOnClick) dismiss();
        if (listener != null) listener.onCancel();
    }

    private void onRightClick(View view) {
        if (!isClickEnabled()) {
            return;
        }
        if (dismissOnClick) dismiss();
        if (listener != null) listener.onConfirm(getClickData());
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * ConstraintLayout params get a blank dimensionRatio, a matchConstraintMaxWidth of 0 and both
     * sizes. Other params get only the width, and null params throw.
     */
    public final void applyLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.dimensionRatio = "";
            params.matchConstraintMaxWidth = 0;
            params.height = height;
            params.width = width;
        } else {
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
    }

    public void setCustomSize(Size customSize) {
        this.customSize = customSize;
    }

    /**
     * Returns this even when AbsBaseDialog.show skipped showing.
     */
    public BaseDialog showDialog() {
        show();
        return this;
    }

}
