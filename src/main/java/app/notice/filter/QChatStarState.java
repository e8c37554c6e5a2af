/*
 * Holds the primary and secondary star type codes and info beans in static fields shared across
 * the process, with plain getters and setters and no persistence. The type codes start at -1 and
 * the beans start null until a setter runs.
 */
package app.notice.filter;

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean;

public class QChatStarState {
    /**
     * 一级主播认证类型
     */
    public static int primaryStarType = -1;
    /**
     * 二级主播 认证类型
     */
    public static int secondaryStarType = -1;
    /**
     * 二级主播信息
     */
    public static QChatStarInfoBean secondaryStar;
    /**
     * 一级主播信息
     */
    public static QChatStarInfoBean primaryStar;

    public static int getPrimaryStarType() {
        return primaryStarType;
    }

    /**
     * Returns the field as it is, so the result is null when unset. The fields are public and can
     * also be changed without the setters.
     */
    public static QChatStarInfoBean getSecondaryStar() {
        if (secondaryStar != null) {
            return secondaryStar;
        }
        return null;
    }

    public static QChatStarInfoBean getPrimaryStar() {
        if (primaryStar != null) {
            return primaryStar;
        }
        return null;
    }

    public static int getSecondaryStarType() {
        return secondaryStarType;
    }

    public static void setPrimaryStarType(int primaryStarType) {
        QChatStarState.primaryStarType = primaryStarType;
    }

    public static void setSecondaryStar(QChatStarInfoBean secondaryStar) {

        QChatStarState.secondaryStar = secondaryStar;
    }

    public static void setPrimaryStar(QChatStarInfoBean primaryStar) {
        QChatStarState.primaryStar = primaryStar;
    }

    public static void setSecondaryStarType(int secondaryStarType) {
        QChatStarState.secondaryStarType = secondaryStarType;
    }
}
