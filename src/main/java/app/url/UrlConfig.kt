/*
 * Builds the image URL prefixes for animations and normal images by appending a folder name to one
 * fixed client base.
 */
package app.url

object UrlConfig {

    private const val CLIENT_BASE =
        "https://assets.example/client/"

    //动画图片地址前缀
    fun getAnimationBaseUrl(): String {
        return CLIENT_BASE + "animation/"
    }

    //普通图片地址前缀
    fun getNormalImgBaseUrl(): String {
        return CLIENT_BASE + "normalImg/"
    }

}
