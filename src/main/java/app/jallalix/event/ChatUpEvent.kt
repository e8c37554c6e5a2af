package app.jallalix.event

/**
 * A chat-up with the user uid succeeded; the chat-up list marks that user as matched.
 */
class ChatUpEvent(val uid: Long)
