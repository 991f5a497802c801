/*
 * Holds a failure's cause plus a handled flag that can be raised only once. makeHandled does an
 * atomic compare-and-set from 0 to 1, so exactly one caller gets true.
 */
package gj

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(@JvmField val cause: Throwable, handled:Boolean = false) {

    @Volatile
    private var _handled: Int = if(handled) 1 else 0

    fun handled(): Boolean = handledUpdater.get(this) != 0

    public fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    private companion object {
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
