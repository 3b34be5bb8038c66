package ru.cyvatix.statistics

/**
 * The once-per-process events already sent in this process.
 */
class EventKeeper {

    private val sentEvents = mutableSetOf<String>()

    fun init() {
        sentEvents.clear()
    }

    /**
     * True only the first time an event is offered.
     */
    @Synchronized
    fun keep(event: String): Boolean = sentEvents.add(event)
}
