/*
 * Shows an ID number with an optional icon on its left, and gives special numbers a gradient or
 * colored style chosen by idType. setIdInfo forwards to applyIdText, which stores the type and
 * special flag, then calls setText and applyIdIcon. The overridden setText reads those two fields
 * to pick the paint shader before the text is handed to the base view. The paint's shader is
 * shared state that each setText call either replaces or clears, so idType must be set before
 * setText runs while special is true.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import cn.ixririo.dbeat.R;

import app.util.DensityUtils;

/**
 * 扩展文本控件类
 */
public class GradientTextView extends TypeFontTextView {

    /**
     * When true, setText styles the text by idType; when false, it removes any shader left from an
     * earlier call.
     */
    public boolean special = false;
    /**
     * Compared as "user_profile", "user_mine", "room_id", "room_card_id" or "profile_dialog"; any
     * other value takes the default branches.
     */
    public String idType;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The gradient width is estimated as text size times character count, for example 8 characters
     * at 30px give 240px. CLAMP repeats the end color past that width. Empty text leaves the
     * current shader in place.
     */
    private void setGradient(CharSequence text) {
        if (text.length() > 0) {
            Paint paint = getPaint();
            float width = paint.getTextSize() * text.length();
            int startColor = Color.parseColor("#A87BFF");
            int centerColor = Color.parseColor("#F867F0");
            int endColor = Color.parseColor("#FC8B9F");
            Shader shader = new LinearGradient(0, 0, width, 0,
                    new int[]{startColor, centerColor, endColor},
                    new float[]{0, .5f, 1}, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * Uses the same width estimate as setGradient, but with two stops instead of three.
     */
    private void setRoomIDGradient(CharSequence text) {
        if (text.length() > 0) {
            Paint paint = getPaint();
            float width = paint.getTextSize() * text.length();
            int startColor = Color.parseColor("#FFB223");
            int endColor = Color.parseColor("#FDE516");
            Shader shader = new LinearGradient(0, 0, width, 0, new int[]{startColor, endColor},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * The shader is set before super.setText so that the new text is drawn with it.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (special) {
            switch (idType) {
                case "user_profile":
                    // A special user_profile drops the gradient and draws plain white text;
                    // applyIdText adds its background.
                    getPaint().setShader(null);
                    setTextColor(Color.WHITE);
                    break;
                case "room_id":
                case "room_card_id":
                    setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                    setRoomIDGradient(text);
                    break;
                default:
                    setGradient(text);
                    break;
            }
        } else {
            getPaint().setShader(null);
        }
        super.setText(text, type);
    }

    /**
     * A null or empty idNo returns at once, so the earlier type, flag, text and icon all remain.
     * The fields are assigned before setText because setText reads them.
     */
    public final void applyIdText(String idNo, String type, boolean special) {
        if (TextUtils.isEmpty(idNo)) return;
        this.idType = type;
        this.special = special;
        setText(idNo);
        applyIdIcon();
        if (special && this.idType.equals("user_profile")) {
            setBackgroundResource(R.drawable.bg_special_id);
        }
    }

    /**
     * Icon size starts at 13x13 dp, and each case adjusts it. For example, a special room_id gives
     * 11x11 dp, and a special profile_dialog or unknown type gives 22x13 dp. A non-special room_id
     * keeps resId at 0, which returns without touching any icon already shown.
     */
    public final void applyIdIcon() {
        int width = 13;
        int height = 13;
        int resId = 0;
        if (special) {
            switch (idType) {
                case "user_profile":
                    width = 16;
                    height = 9;
                    resId = R.drawable.icon_id_special_profile;
                    break;
                case "user_mine":
                    width = 22;
                    height = 13;
                    resId = R.drawable.icon_id_special;
                    break;
                case "room_id":
                    width = 11;
                    height = 11;
                    resId = R.drawable.icon_id_room;
                    break;
                case "room_card_id":
                    resId = R.drawable.icon_id_room;
                    break;
                case "profile_dialog":
                default:
                    width = 22;
                    resId = R.drawable.icon_id_special;
                    break;
            }
        } else {
            switch (idType) {
                case "profile_dialog":
                    resId = R.drawable.icon_id_nor_profile_dialog;
                    break;
                case "room_id":
                    break;
                case "user_mine":
                case "user_profile":
                case "room_card_id":
                default:
                    resId = R.drawable.icon_id_nor;
                    break;
            }
        }
        if (resId == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            // Bounds must be set here because setCompoundDrawables draws the drawable at its
            // current bounds, converted from dp so the size matches the screen density.
            setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 4));
            drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), width), DensityUtils.dp2px(getContext(), height));
            setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * @param idNo    id号码
     * @param type    类型 user_profile user_mine room_id profile_dialog
     * @param special 是否特靓号
     */
    public void setIdInfo(String idNo, String type, boolean special) {
        // Forwards its arguments unchanged to applyIdText.
        applyIdText(idNo, type, special);
    }
}
