/*
 * Placeholder view shown in place of content in one of two modes, each described by a ViewState:
 * an empty mode configured from XML attributes or defaults, and an error mode with a retry button
 * built in code. inErrorState records which mode is shown. It routes button clicks to the empty or
 * error listener, and it decides whether a setter updates the visible widgets now or only the
 * stored state that the next show call applies. The view is hidden after construction, so it
 * appears only once showEmpty or showError is called.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ixririo.dbeat.R;

public class EmptyView extends FrameLayout {
    public TextView buttonView;
    public EmptyClickListener clickListener;
    public ViewState emptyState;
    public TextView emptyTextView;
    public ErrorClickListener errorClickListener;
    public ViewState errorState;
    public ImageView iconView;
    public boolean inErrorState;

    public interface EmptyClickListener {
        void onEmptyButtonClick();

        void onEmptyIconClick();
    }

    public interface ErrorClickListener {
        void onErrorRetry();
    }

    /**
     * Values here are already resolved, colours as ARGB and sizes as pixels, except icon, a
     * drawable resource id where 0 means keep the current image. emptyTextColor and emptyTextSize
     * start at 0 unless set.
     */
    public class ViewState {
        public int buttonTextColor;
        public boolean buttonVisible;
        public int emptyTextColor;
        public CharSequence buttonText;
        public CharSequence emptyText;
        public int buttonTextSize;
        public int emptyTextSize;
        public int icon;
        public boolean emptyTextVisible;

        public ViewState() {
            this.icon = 0;
            this.emptyText = "";
            this.emptyTextVisible = true;
            this.buttonText = "";
            this.buttonTextSize = 0;
            this.buttonTextColor = 0;
            this.buttonVisible = true;
        }

        public boolean hasEmptyText() {
            // TextUtils.isEmpty treats null as empty, so text left unset in XML, which reads as
            // null, hides the text view.
            return this.emptyTextVisible && !TextUtils.isEmpty(this.emptyText);
        }

        public boolean hasButton() {
            return !TextUtils.isEmpty(this.buttonText) && this.buttonVisible;
        }
    }

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EmptyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.emptyState = null;
        init(attributeSet);
    }

    public final void init(AttributeSet attributeSet) {
        // Inflating into this view must come first, since bindViews looks up the children and the
        // later steps use them; readAttributes must run before applyViewState because it creates
        // emptyState.
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this);
        bindViews();
        readAttributes(attributeSet);
        bindClickListeners();
        applyViewState(this.emptyState);
        this.errorState = createErrorState();
        hide();
    }

    public final ViewState createErrorState() {
        ViewState viewState = new ViewState();
        // Both visibility flags keep their true defaults, so the network-error text and the retry
        // button show.
        viewState.icon = R.drawable.default_img_no_wifi;
        viewState.buttonText = getStringRes(R.string.loading_retry);
        viewState.buttonTextColor = resolveColor(R.color.color_222222);
        viewState.buttonTextSize = getDimenPixels(R.dimen.dimen_18_dp);
        viewState.emptyText = getStringRes(R.string.net_error);
        viewState.emptyTextColor = resolveColor(R.color.color_999999);
        viewState.emptyTextSize = getDimenPixels(R.dimen.dimen_14_dp);
        return viewState;
    }

    /**
     * Used when there are no XML attributes; button text and empty text stay empty, so only the
     * icon shows until setters supply text.
     */
    public final ViewState createNoWifiState() {
        ViewState viewState = new ViewState();
        viewState.icon = R.drawable.default_img_no_wifi;
        viewState.buttonText = "";
        viewState.buttonTextColor = resolveColor(R.color.color_222222);
        viewState.buttonTextSize = getDimenPixels(R.dimen.dimen_18_dp);
        viewState.emptyTextColor = resolveColor(R.color.color_999999);
        viewState.emptyTextSize = getDimenPixels(R.dimen.dimen_14_dp);
        return viewState;
    }

    public final void bindViews() {
        this.emptyTextView = findViewById(R.id.tv_empty);
        this.iconView = findViewById(R.id.iv_empty);
        this.buttonView = findViewById(R.id.button);
    }

    public final void bindClickListeners() {
        this.buttonView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EmptyView.this.onButtonClick(view);
            }
        });
        this.iconView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EmptyView.this.onIconClick(view);
            }
        });
    }

    public final int resolveColor(int i) {
        return ContextCompat.getColor(getContext(), i);
    }

    public final String getStringRes(int i) {
        return getResources().getString(i);
    }

    public final int getDimenPixels(int i) {
        return getResources().getDimensionPixelSize(i);
    }

    public final void readAttributes(AttributeSet attributeSet) {
        // A view built in code has no attribute set and gets the createNoWifiState defaults
        // instead.
        if (attributeSet != null) {
            this.emptyState = new ViewState();
            // Each index is read with the accessor matching its ViewState field, and absent
            // attributes fall back to the colour, dimension and icon defaults given here; the
            // array must be recycled after reading.
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, cn.lannenia.peanut.R.styleable.EmptyView);
            this.emptyState.icon = typedArray.getResourceId(5, R.drawable.default_img_no_wifi);
            this.emptyState.buttonText = typedArray.getText(0);
            this.emptyState.buttonTextColor = typedArray.getColor(2, resolveColor(R.color.color_222222));
            this.emptyState.buttonTextSize = typedArray.getDimensionPixelSize(3, getDimenPixels(R.dimen.dimen_18_dp));
            this.emptyState.buttonVisible = typedArray.getBoolean(4, true);
            this.emptyState.emptyText = typedArray.getText(6);
            this.emptyState.emptyTextColor = typedArray.getColor(7, resolveColor(R.color.color_999999));
            this.emptyState.emptyTextSize = typedArray.getDimensionPixelSize(8, getDimenPixels(R.dimen.dimen_14_dp));
            this.emptyState.emptyTextVisible = typedArray.getBoolean(9, true);
            typedArray.recycle();
            return;
        }
        this.emptyState = createNoWifiState();
    }

    public final void applyViewState(ViewState viewState) {
        if (viewState.hasEmptyText()) {
            this.emptyTextView.setVisibility(View.VISIBLE);
            this.emptyTextView.setText(viewState.emptyText);
            this.emptyTextView.setTextColor(viewState.emptyTextColor);
            // Unit 0 is pixels, matching the getDimensionPixelSize values stored in the state.
            this.emptyTextView.setTextSize(0, (float) viewState.emptyTextSize);
        } else {
            this.emptyTextView.setVisibility(View.GONE);
        }
        if (viewState.hasButton()) {
            this.buttonView.setVisibility(View.VISIBLE);
            this.buttonView.setText(viewState.buttonText);
            this.buttonView.setTextColor(viewState.buttonTextColor);
            this.buttonView.setTextSize(0, (float) viewState.buttonTextSize);
        } else {
            this.buttonView.setVisibility(View.GONE);
        }
        int i = viewState.icon;
        // An icon of 0 leaves whatever image was set before, so switching to such a state keeps
        // the previous mode's icon.
        if (i != 0) {
            this.iconView.setImageResource(i);
        }
    }

    private void onButtonClick(View view) {
        // In error mode only the error listener hears the button; the empty listener is not called
        // even when no error listener is set.
        if (this.inErrorState) {
            ErrorClickListener listener = this.errorClickListener;
            if (listener != null) {
                listener.onErrorRetry();
                return;
            }
            return;
        }
        EmptyClickListener emptyClickListener = this.clickListener;
        if (emptyClickListener != null) {
            emptyClickListener.onEmptyButtonClick();
        }
    }

    private void onIconClick(View view) {
        // Icon clicks are ignored in error mode.
        if (!this.inErrorState) {
            EmptyClickListener emptyClickListener = this.clickListener;
            if (emptyClickListener != null) {
                emptyClickListener.onEmptyIconClick();
            }
        }
    }

    public TextView getEmptyTextView() {
        return this.emptyTextView;
    }

    public void setButtonBackGround(int i) {
        this.buttonView.setBackgroundResource(i);
    }

    public void setButtonVisibility(boolean z) {
        // The stored empty state always changes; the button updates now only if empty mode is
        // showing, otherwise at the next showEmpty. 0 and 8 are View.VISIBLE and View.GONE.
        this.emptyState.buttonVisible = z;
        if (!this.inErrorState) {
            this.buttonView.setVisibility(this.emptyState.hasButton() ? 0 : 8);
        }
    }

    public void setButtonText(CharSequence charSequence) {
        // Only the text is written to the view here; colour and size come from the stored state at
        // the next apply.
        this.emptyState.buttonText = charSequence;
        if (!this.inErrorState) {
            this.buttonView.setText(charSequence);
            this.buttonView.setVisibility(this.emptyState.hasButton() ? 0 : 8);
        }
    }

    public void setEmptyIcon(int i) {
        this.emptyState.icon = i;
        if (!this.inErrorState) {
            this.iconView.setImageResource(i);
        }
    }

    public void setEmptyImageSize(int i) {
        // The argument is a dimension resource id, applied to both width and height; this changes
        // the icon in both modes.
        ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
        layoutParams.height = getDimenPixels(i);
        layoutParams.width = getDimenPixels(i);
        this.iconView.setLayoutParams(layoutParams);
    }

    public void setEmptyText(CharSequence charSequence) {
        this.emptyState.emptyText = charSequence;
        if (!this.inErrorState) {
            this.emptyTextView.setText(charSequence);
            this.emptyTextView.setVisibility(this.emptyState.hasEmptyText() ? 0 : 8);
        }
    }

    public void setEmptyTextSize(int i) {
        // Stored only, with no view change; takes effect on the next showEmpty. The argument is a
        // dimension resource id.
        this.emptyState.emptyTextSize = getDimenPixels(i);
    }

    public void setEmptyTextColor(int i) {
        // Also stored only; the argument is a colour resource id, resolved here.
        this.emptyState.emptyTextColor = resolveColor(i);
    }

    public void setErrorIcon(int i) {
        // Error setters mirror the empty ones, writing to errorState and updating widgets only
        // while error mode is showing.
        this.errorState.icon = i;
        if (this.inErrorState) {
            this.iconView.setImageResource(i);
        }
    }

    public void setErrorText(CharSequence charSequence) {
        this.errorState.emptyText = charSequence;
        if (this.inErrorState) {
            this.emptyTextView.setText(charSequence);
            this.emptyTextView.setVisibility(this.errorState.hasEmptyText() ? 0 : 8);
        }
    }

    public void setTvEmptyVisibility(boolean z) {
        this.emptyState.emptyTextVisible = z;
        if (!this.inErrorState) {
            this.emptyTextView.setVisibility(this.emptyState.hasEmptyText() ? 0 : 8);
        }
    }

    public void setErrorTextVisible(boolean z) {
        this.errorState.emptyTextVisible = z;
        if (this.inErrorState) {
            this.emptyTextView.setVisibility(this.errorState.hasEmptyText() ? 0 : 8);
        }
    }

    public void setErrorButtonText(CharSequence charSequence) {
        this.errorState.buttonText = charSequence;
        if (this.inErrorState) {
            this.buttonView.setText(charSequence);
            this.buttonView.setVisibility(this.errorState.hasButton() ? 0 : 8);
        }
    }

    public void setErrorButtonTextVisible(boolean z) {
        this.errorState.buttonVisible = z;
        if (this.inErrorState) {
            this.buttonView.setVisibility(this.errorState.hasButton() ? 0 : 8);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showError() {
        showErrorState();
    }

    public final void showErrorState() {
        setVisibility(View.VISIBLE);
        // The flag is set before applying so later setters and clicks treat the view as being in
        // error mode.
        this.inErrorState = true;
        applyViewState(this.errorState);
    }

    public void showEmpty() {
        showEmptyState();
    }

    public final void showEmptyState() {
        setVisibility(View.VISIBLE);
        // Clearing the flag sends button clicks back to the empty listener and lets empty-state
        // setters update the widgets again.
        this.inErrorState = false;
        applyViewState(this.emptyState);
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the view's own click listener.
     */
    public void setOnClickListener(EmptyClickListener emptyClickListener) {
        this.clickListener = emptyClickListener;
    }

    public void setOnErrorCLickListener(ErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }
}
