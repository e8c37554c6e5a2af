package cn.lannenia.peanut.bean

/**
 * Request body for creating chat-up content
 * @param content content
 */
data class CreateChatUpContentBody(val content: String)
