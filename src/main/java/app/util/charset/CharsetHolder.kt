/*
 * Holds one shared UTF-8 Charset, looked up once when the object is first used.
 */
package app.util.charset

import java.nio.charset.Charset

object CharsetHolder {
    val utf8Charset: Charset = Charset.forName("UTF-8")
}
