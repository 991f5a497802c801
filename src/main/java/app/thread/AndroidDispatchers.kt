/*
 * Builds a main-thread dispatcher from a handler on the main looper, preferring an asynchronous
 * handler; Main stays null if construction throws.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val Main: MainDispatcher? = try {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) { null }


@Suppress("DEPRECATION_ERROR")
fun createHandler(looper: Looper, async: Boolean): Handler {
    if(async){
        // From API 28 the createAsync factory is called reflectively. Earlier versions try the
        // three-argument constructor and fall back to a plain handler if it is missing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                            .invoke(null, looper) as Handler
        } else{
            try {
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                      .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException){
            }
        }
    }
    return Handler(looper);
}
