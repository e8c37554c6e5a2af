/*
 * Shows a message tab's unread count in its badge view, capping the text at 99+.
 */
package tab;

import android.view.View;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

/**
 * 消息 tab 上的未读数角标：超过 99 显示 "99+"，为 0 或不显示角标时隐藏。
 */
public class UnreadCountHelper {

    private final TextView countView;

    public UnreadCountHelper(View messageTab) {
        // A null tab leaves countView null, so every later setUnreadCount call does nothing.
        countView = messageTab == null ? null : messageTab.findViewById(R.id.tv_message_count);
    }

    public void setUnreadCount(int unreadCount, boolean showBadge) {
        if (countView == null) return;
        if (unreadCount <= 0 || !showBadge) {
            countView.setVisibility(View.GONE);
            return;
        }
        // For example, 150 shows 99+ and 7 shows 7.
        countView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        countView.setVisibility(View.VISIBLE);
    }
}
