package pag.loader

import app.util.AppContextHolder
import app.imageload.Decoder
import imagerequest.ImageRequest
import org.libpag.PAGFile

object PagFileLoader : Decoder {
    @JvmField
    val header: ByteArray = "PAG".toByteArray(Charsets.UTF_8)

    override fun decode(info: ImageRequest): Any? {
        // A header shorter than three bytes is not treated as PAG. Non-PAG data
        // gets null and is not decoded.
        if (!info.header.isPagHeader()) {
            return null
        }
        // A local path wins over an asset URI, and raw bytes are the last resort.
        val localPath = info.localPath
        if (localPath != null) {
            // 本地文件类型PAG
            return PAGFile.Load(localPath)
        }
        val uri = info.path
        val prefix = "file:///android_asset/"
        if (uri.startsWith(prefix)) {
            //从asset里面获取PAG
            return PAGFile.Load(AppContextHolder.getContext().assets, uri.substring(prefix.length))
        }
        return PAGFile.Load(info.data)
    }

    fun ByteArray.isPagHeader(): Boolean {
        return size >= header.size
                && get(0) == header[0]
                && get(1) == header[1]
                && get(2) == header[2]
    }
}
