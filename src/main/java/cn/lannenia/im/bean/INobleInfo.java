/*
 * Read-only view of a noble rank: level, name, privileges, icon.
 */
package cn.lannenia.im.bean;

import java.util.List;

/**
 * 贵族信息
 */
public interface INobleInfo {

    String getNobleLevel();

    String getNobleLevelName();

    List<String> getNoblePrivilege();

    String getIcon();
}
