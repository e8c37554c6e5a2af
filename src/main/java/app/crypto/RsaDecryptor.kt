/*
 * Decrypts a string from the server in four steps. It drops the trailing 10 characters,
 * Base64-decodes the rest, and decrypts the bytes with the embedded RSA public key in 64-byte
 * blocks. It then returns the joined output as UTF-8 text.
 */
package app.crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 解密
 */
object RsaDecryptor {

    /**
     * 解密
     */
    @Throws(Exception::class)
    fun decrypt(encryptedData: String): String {
        // Input shorter than 10 characters makes substring throw, and the last 10 characters are
        // never decoded.
        val encodeData = encryptedData.substring(0, encryptedData.length - 10)
        val content = Base64.decode(encodeData, Base64.DEFAULT)
        val pubKey =
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAM1iQq6hBg2OYNKE+81PCiHecbFS2bcvNArLPY6GIkpAT7nlwKePoIF3ahyuPZwABN9Bgyf+xtuozeb27gBDaL0CAwEAAQ=="
        val key =
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(pubKey.toByteArray(), Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.DECRYPT_MODE, key)
        }
        val out = ByteArrayOutputStream()
        val contentLength = content.size
        var remain = contentLength
        var offset = 0
        var i = 0
        // 按 64 字节分块解密
        while (remain > 0) {
            // Full blocks are 64 bytes and the final block takes whatever remains. For example,
            // 128 bytes give two 64-byte blocks, after which remain is 0 and the loop ends.
            if (remain > 64) {
                cipher.doFinal(content, offset, 64)
            } else {
                cipher.doFinal(content, offset, remain)
            }.run {
                out.write(this, 0, this.size)
            }

            // The offset is recomputed from the block count i, not added to, and the loop stops
            // once remain reaches 0 or below.
            offset = ++i * 64
            remain = contentLength - offset
        }
        // Any doFinal failure throws out of the method as declared, before this point is reached.
        return out.toByteArray().toString(Charsets.UTF_8).also {
            out.close()
        }
    }
}
