package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import com.lannenia.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.bean.HighLightTextBean;

/**
 * App-wide helpers: strings from resources, colours, highlight spans, keyboard, deep copies and
 * view outlines. Members that need a context without being given one use the application context.
 */
public final class AppUtils {

    /**
     * Shared builders for code on the main thread. Each user clears it first and copies the result
     * out with toString, so it must not be in use by an enclosing call.
     */
    public static final StringBuilder sharedStringBuilder = new StringBuilder();
    public static final StringBuilder sharedBuilder = new StringBuilder();

    private AppUtils() {
    }

    /** The application context; before the application has set it, the one AppContextHolder finds. */
    static Context appContext() {
        Context context = BaseApplication.getAppContext();
        return context != null ? context : AppContextHolder.getAppContext();
    }

    // ---------------------------------------------------------------- strings

    /**
     * The string resource, formatted with args when there are any (a string without args is
     * returned as stored, so a literal % needs no escaping).
     */
    public static String getFormattedString(int resId, Object... args) {
        Resources res = appContext().getResources();
        return args == null || args.length == 0 ? res.getString(resId) : res.getString(resId, args);
    }

    public static String getStringRes(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String getString(int resId) {
        return getFormattedString(resId);
    }

    /**
     * Drops line breaks, tabs and other control characters, e.g. from a nickname typed or pasted
     * into a single-line field. Null gives "".
     */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c) && c != '\u2028' && c != '\u2029') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- colours and spans

    /**
     * Parses "#RRGGBB" / "#AARRGGBB" (also without '#') or a colour name. Null, empty or unparsable input gives 0,
     * which callers read as "no colour".
     */
    public static int parseColorSafe(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            String c = color.trim();
            // Servers sometimes send "FFD18C" without the leading '#'.
            return Color.parseColor(c.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}") ? "#" + c : c);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return 0;
        }
    }

    /** A colour resource id is resolved; anything else (e.g. Color.WHITE) is taken as a colour. */
    private static int resolveColor(Context context, int colorOrRes) {
        try {
            return ContextCompat.getColor(context != null ? context : appContext(), colorOrRes);
        } catch (Resources.NotFoundException e) {
            return colorOrRes;
        }
    }

    /** Called with the highlight that was tapped in a span from buildClickableHighLightSpan. */
    public interface OnHighLightClickListener {
        void onHighLightClick(View widget, HighLightBean bean);
    }

    /**
     * The whole text in baseColor (a colour resource or a colour), each occurrence of a
     * highlight's text in its own colour (baseColor when it has none). With a listener the
     * highlights are clickable and report their bean; the TextView then needs LinkMovementMethod.
     */
    public static SpannableString buildClickableHighLightSpan(Context context, String text,
            List<HighLightBean> highLights, int baseColor, final OnHighLightClickListener listener) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int base = resolveColor(context, baseColor);
        span.setSpan(new ForegroundColorSpan(base), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (highLights == null || span.length() == 0) {
            return span;
        }
        String source = span.toString();
        for (final HighLightBean bean : highLights) {
            if (bean == null || TextUtils.isEmpty(bean.text)) {
                continue;
            }
            int parsed = parseColorSafe(bean.color);
            final int color = parsed != 0 ? parsed : base;
            for (int start = source.indexOf(bean.text); start >= 0;
                    start = source.indexOf(bean.text, start + bean.text.length())) {
                int end = start + bean.text.length();
                if (listener != null) {
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.onHighLightClick(widget, bean);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return span;
    }

    /**
     * bean.text in baseColor with every occurrence of each hl_parts entry in hl_color; without a
     * hl_color the parts are set in bold instead. A null bean gives an empty span.
     */
    public static SpannableString buildHighLightSpan(Context context, HighLightTextBean bean, int baseColor) {
        SpannableString span = new SpannableString(bean == null || bean.text == null ? "" : bean.text);
        span.setSpan(new ForegroundColorSpan(resolveColor(context, baseColor)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bean == null || bean.hl_parts == null || span.length() == 0) {
            return span;
        }
        String source = span.toString();
        int color = parseColorSafe(bean.hl_color);
        for (String part : bean.hl_parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            for (int start = source.indexOf(part); start >= 0; start = source.indexOf(part, start + part.length())) {
                Object style = color != 0 ? new ForegroundColorSpan(color) : new StyleSpan(Typeface.BOLD);
                span.setSpan(style, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    // ---------------------------------------------------------------- keyboard

    /** Focuses the view and asks for the soft keyboard. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the soft keyboard of the view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    // ---------------------------------------------------------------- exposure reporting

    private static Method checkExposure;

    /**
     * Lets the exposure views (cn.lannenia.analytics.view.ETADLayout) inside the list's visible
     * rows check themselves against the list's bounds on screen. immediately posts the check to
     * the next frame; otherwise it waits 300 ms so a settling layout is measured. The analytics
     * view is looked up by name, so this class does not link against the analytics module.
     */
    public static void postReportBounds(final ViewGroup list, boolean immediately) {
        if (list == null) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (!list.isAttachedToWindow()) {
                    return;
                }
                int[] location = new int[2];
                list.getLocationOnScreen(location);
                reportBounds(list, location[1], location[1] + list.getHeight());
            }
        };
        if (immediately) {
            list.post(report);
        } else {
            list.postDelayed(report, 300);
        }
    }

    private static void reportBounds(View view, int top, int bottom) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ("cn.lannenia.analytics.view.ETADLayout".equals(view.getClass().getName())) {
            try {
                if (checkExposure == null) {
                    checkExposure = view.getClass().getMethod("checkExposure", int.class, int.class);
                }
                checkExposure.invoke(view, top, bottom);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                reportBounds(group.getChildAt(i), top, bottom);
            }
        }
    }

    // ---------------------------------------------------------------- view outlines

    /**
     * Clips the view to a rounded rectangle of the given radius (px). A background colour resource
     * is applied unless it is -1.
     */
    public static void setRoundedOutline(View view, final int radius, int backgroundColorRes) {
        if (view == null) {
            return;
        }
        if (backgroundColorRes != -1) {
            view.setBackgroundColor(resolveColor(view.getContext(), backgroundColorRes));
        }
        setCornerRadius(view, radius, 0);
    }

    /**
     * Clips the view to rounded corners of the given radius (px). corners: 0 all four, 1 the top
     * two only, 2 the bottom two only.
     */
    public static void setCornerRadius(View view, final int radius, final int corners) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                if (corners == 1) {
                    outline.setRoundRect(0, 0, w, h + radius, radius);
                } else if (corners == 2) {
                    outline.setRoundRect(0, -radius, w, h, radius);
                } else {
                    outline.setRoundRect(0, 0, w, h, radius);
                }
            }
        });
        view.setClipToOutline(true);
    }

    // ---------------------------------------------------------------- copies

    /** A deep copy through Java serialization; null in, or a failed copy, gives null. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopySerializable(T source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(source);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A deep copy through a Parcel; null in, or a failed copy, gives null. */
    public static Parcelable parcelDeepCopy(Parcelable source) {
        if (source == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(source.getClass().getClassLoader());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            parcel.recycle();
        }
    }

    // ---------------------------------------------------------------- system and package

    /** The Android release, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A content:// uri through the app's FileProvider ("&lt;package&gt;.fileprovider"); when no such
     * provider is declared, a file:// uri.
     */
    public static Uri getFileUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    /** The installed version of this app; version code -1 if the package cannot be read. */
    public static AppVersionInfo getAppVersionInfo(Context context) {
        Context ctx = context != null ? context : appContext();
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return new AppVersionInfo(PackageInfoCompat.getLongVersionCode(info));
        } catch (PackageManager.NameNotFoundException e) {
            return new AppVersionInfo(-1);
        }
    }

    public static final class AppVersionInfo {
        private final long versionCode;

        AppVersionInfo(long versionCode) {
            this.versionCode = versionCode;
        }

        public long getVersionCode() {
            return versionCode;
        }
    }
}
