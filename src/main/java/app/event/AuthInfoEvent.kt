package app.event

/** A third-party account's display text changed (written from ProfileFragment, which reads these two members). */
class AuthInfoEvent(val authType: String, val authInfo: String)
