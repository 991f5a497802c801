/*
 * Sealed base for main-thread coroutine dispatchers that also implement Delay for timed
 * resumption.
 */
package app.thread

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
public sealed class MainDispatcher : MainCoroutineDispatcher(), Delay
