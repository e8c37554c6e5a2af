package cn.lannenia.peanut.bean.sms

//验证码请求参数
class SendSmsVerifyBean(
    val scene: String,
    val phone: String
)
