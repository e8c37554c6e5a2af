/*
 * Builds an empty-list placeholder in code. Each constructor makes a fresh EmptyView, hands it to
 * EmptyView2 and then styles it through the inherited emptyView. The static factories only choose
 * the icon and the text, and all of them end in one of the two constructors. Several factories are
 * plain aliases of others.
 */
package cn.lannenia.peanut.view;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import cn.ixririo.dbeat.R;
import widget.EmptyView2;

/**
 * 列表空页面：一个代码创建的 EmptyView，带提示文字与图标。各 createXxx 只是预设的图标与文字。
 */
public class EmptyStateView extends EmptyView2 {

    public EmptyStateView(@NonNull Context context) {
        super(new EmptyView(context));
    }

    public EmptyStateView(@NonNull Context context, CharSequence text, @DrawableRes int icon) {
        this(context);
        emptyView.setEmptyText(text);
        // 0 means no icon was given, so setEmptyIcon is skipped and the icon is left as the
        // EmptyView has it.
        if (icon != 0) {
            emptyView.setEmptyIcon(icon);
        }
    }

    /** 图标宽高（dimen 资源） */
    public void setIconSize(@DimenRes int size) {
        emptyView.setEmptyImageSize(size);
    }

    /** EmptyView 的默认样式（无网络图标，无文字） */
    public static EmptyStateView create(@NonNull Context context) {
        return new EmptyStateView(context);
    }

    public static EmptyStateView create(@NonNull Context context, @StringRes int text, @DrawableRes int icon) {
        // Resolves the string resource here. The icon then goes through the same zero check as in
        // the constructor.
        return new EmptyStateView(context, context.getString(text), icon);
    }

    public static EmptyStateView createEmptyView(@NonNull Context context, @StringRes int text, @DrawableRes int icon) {
        return create(context, text, icon);
    }

    /** 无消息图标，无文字 */
    public static EmptyStateView createDefault(@NonNull Context context) {
        return new EmptyStateView(context, null, R.drawable.default_img_no_message_dark);
    }

    /** 无消息图标 + 提示文字 */
    public static EmptyStateView createWithHint(@NonNull Context context, CharSequence hint) {
        return new EmptyStateView(context, hint, R.drawable.default_img_no_message_dark);
    }

    public static EmptyStateView createEmptyAboutMessage(@NonNull Context context, CharSequence hint) {
        // Alias of createWithHint, as are the two factories below it.
        return createWithHint(context, hint);
    }

    public static EmptyStateView createEmptyAboutBgMusic(@NonNull Context context, CharSequence hint) {
        return createWithHint(context, hint);
    }

    public static EmptyStateView createEmptyAboutLive(@NonNull Context context, CharSequence hint) {
        return createWithHint(context, hint);
    }

    /** 无人图标 + 提示文字 */
    public static EmptyStateView createEmptyAboutMakeFriends(@NonNull Context context, CharSequence hint) {
        // Same as createWithHint, but with the no-people icon.
        return new EmptyStateView(context, hint, R.drawable.default_img_no_people_dark);
    }

    /** 无人图标，无文字 */
    public static EmptyStateView createEmptyAboutGuard(@NonNull Context context) {
        return new EmptyStateView(context, null, R.drawable.default_img_no_people_dark);
    }
}
