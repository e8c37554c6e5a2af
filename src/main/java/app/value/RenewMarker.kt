package app.value

/**
 * Posted once a pretty number was renewed; as a [RefreshSeaTurtleEvent] it reloads my pretty numbers.
 */
class RenewMarker : RefreshSeaTurtleEvent()
