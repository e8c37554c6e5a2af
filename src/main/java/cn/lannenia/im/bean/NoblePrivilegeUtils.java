/*
 * Checks whether a noble info object's privilege collection contains the given name, and returns
 * false when the info or its collection is null or empty.
 */
package cn.lannenia.im.bean;

/**
 * 贵族特权以名称来映射
 */
public final class NoblePrivilegeUtils {
    public static Boolean hasNoblePrivilege(INobleInfo loginInfo, String privilege) {
        if (loginInfo == null || loginInfo.getNoblePrivilege() == null || loginInfo.getNoblePrivilege().isEmpty()) {
            return false;
        } else {
            return loginInfo.getNoblePrivilege().contains(privilege);
        }
    }
}
