package gj

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class z_2(@JvmField val a: Throwable, handled:Boolean = false) {

    @Volatile
    private var _handled: Int = if(handled) 1 else 0

    fun a(): Boolean = b.get(this) != 0

    /**
     * Atomic 0-to-1 flip: only the first caller gets true, and every later call returns false.
     */
    public fun b(): Boolean = b.compareAndSet(this, 0, 1)

    override fun toString(): String = "${this::class.java.simpleName}[$a]"

    private companion object {
        private val b = AtomicIntegerFieldUpdater.newUpdater(z_2::class.java, "_handled")
    }
}
