package cn.lannenia.peanut.bean

/** api/auth/user/setting/property/safe 的请求体：status 1 开启、0 关闭资金保护，ticket 为短信验证码 */
class UserPropertySafeBody {
    var status: Int = 0
    var ticket: String? = null
}
