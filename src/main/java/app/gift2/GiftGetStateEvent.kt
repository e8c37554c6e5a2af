package app.gift2

/** Posted by BelsaFenDetailFragment once a suit's reward is received; the suit list marks the clicked suit complete. */
class GiftGetStateEvent
