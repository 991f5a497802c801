/*
 * A coroutine exception handler that, below API 28, passes exceptions to the platform's
 * uncaught-exception pre-handler, found by reflection on Thread. The lookup result is cached after
 * the first call. On API 28 and later, handleException does nothing.
 */
package app.thread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ThreadExceptionHandler: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler){
    // holds this until looked up, then the found Method or null
    @Volatile
    private var _preHandler: Any? = this
    private fun findPreHandler(): Method? {
        // The sentinel this means not yet looked up, so a cached null is not retried; concurrent
        // first calls may both run the lookup and store the same result.
        _preHandler.let { if(it !== this) return it as Method? }

        var method: Method? = null
        try {
            val m = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            if(Modifier.isPublic(m.modifiers) && Modifier.isStatic(m.modifiers)){
                method = m
            }
        }catch (e: Throwable){}

        _preHandler = method
        return method
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // forward to the platform's uncaught exception pre-handler, if there is one
            (findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
