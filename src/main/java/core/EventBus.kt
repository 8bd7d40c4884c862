/*
 * Each name has two shared flows, created on first use by either side: a plain one with no replay
 * and a sticky one that replays its last value. post waits on the main scope and then emits into
 * both, so one post reaches plain and sticky observers alike. observe moves to the main thread and
 * collects one of the two until its caller is cancelled.
 */
package core

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's one event bus. A value posted under a name (the class name of its type) reaches every observer of that
 * name that is collecting at that time, on the main thread. A sticky observer also gets the last value posted before
 * it started.
 */
class EventBus {
    /**
     * With replay 0, a value posted while nobody collects the name is dropped here.
     */
    private val events = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    /**
     * Replay 1 keeps only the latest value per name, so a late sticky observer sees that value and
     * then every later post.
     */
    private val stickyEvents = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val scope = MainScope()

    /**
     * The 64 extra slots let emit go on without suspending while an observer lags; once they are
     * full, emit waits.
     */
    private fun flowOf(name: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyEvents else events).getOrPut(name) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = 64)
        }

    /**
     * Suspends for as long as the calling scope lives, handing each value to [onEvent].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> observe(name: String, sticky: Boolean, onEvent: (T) -> Unit) {
        withContext(Dispatchers.Main) {
            // The cast is unchecked, so the name must be the class name of the values posted under
            // it, as with AdLoadData::class.java.name.
            flowOf(name, sticky).collect { onEvent(it as T) }
        }
    }

    fun post(name: String, value: Any, delayMillis: Long) {
        scope.launch {
            // Even with a zero delay the emit runs later on the main thread, never inside the post
            // call.
            delay(delayMillis)
            flowOf(name, false).emit(value)
            flowOf(name, true).emit(value)
        }
    }
}
