package app.welrera.event

/** Posted once a reply (greeting) to a small note has been sent. */
class WelreRaDeletedEvent

/** Posted by the peek dialog: peeping true when a peek was spent, false when it was dismissed. */
class WelreRaPeepEvent(private val peeping: Boolean) {
    fun isPeeping(): Boolean = peeping
}

/** Posted when the publish guide is done, so the greet guide can show. */
class GreetGuideEvent
