/*
 * Declares the list-entry getters a BaseUserInfo subclass must supply: address, getNimId, age,
 * sex, code and the VIP flag.
 */
package kv;

import user.BaseUserInfo;

/**
 * 用户列表项的公共属性（地址、云信id、年龄、性别、会员）
 */
public abstract class BaseUser extends BaseUserInfo {

    public abstract String getAddress();

    public abstract String getNimId();

    public abstract int getAge();

    public abstract int getSex();

    public abstract long getCode();

    public abstract boolean isVip();
}
