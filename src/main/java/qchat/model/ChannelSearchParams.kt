/*
 * Bundles channel search inputs; only channelId, parentId and keyword lack defaults.
 */
package qchat.model

class ChannelSearchParams(
    val channelId: Long?,
    val parentId: Long?,
    val keyword: CharSequence?,
    val tags: List<String>? = null,
    val onlyOnline: Boolean? = false,
    val extra: String? = ""
)
