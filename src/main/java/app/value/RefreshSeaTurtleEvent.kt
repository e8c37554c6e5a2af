package app.value

/**
 * Asks the pretty-number lists to reload (my pretty numbers subscribes to it).
 */
open class RefreshSeaTurtleEvent
