/*
 * Measures wall-clock time between successive calls; the first call counts from construction, and
 * tickSec gives the same interval in seconds.
 */
package net.welteria.multicore.core.util

class DeltaTimeTracker {

    private var lastTick = System.currentTimeMillis()

    fun tickMs(): Long {
        val prevLastTick = lastTick
        lastTick = System.currentTimeMillis()
        return lastTick - prevLastTick
    }

    fun tickSec(): Double {
        return tickMs() / 1000.0
    }

}
