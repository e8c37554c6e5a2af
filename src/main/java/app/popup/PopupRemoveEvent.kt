package app.popup

/**
 * Posted on the bus to hide the mini exclusive-room entry.
 */
class PopupRemoveEvent
