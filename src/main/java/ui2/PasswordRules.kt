/*
 * A null password fails, and matches() tests the whole string, so any space or symbol anywhere
 * fails.
 */
package ui2

/** 登录密码的规则：6 到 16 位字母或数字 */
object PasswordRules {
    fun isValidPassword(password: String?): Boolean = password != null && password.matches(Regex("[A-Za-z0-9]{6,16}"))
}
