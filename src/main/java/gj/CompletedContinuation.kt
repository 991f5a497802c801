package gj

/**
 * Result of a completed continuation together with its cancellation handlers.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: j_2? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /** Returns `true` if this state was cancelled (has non-null [cancelCause]). **/
    fun c(): Boolean = cancelCause != null

    /** Calls [cancelHandler] and [onCancellation], where present. */
    public fun d(cont: m_2<*>, cause: Throwable) {
        // Both handlers are optional and each present one runs through cont with the same cause.
        // cancelHandler is invoked before onCancellation, so any ordering between them depends on
        // this sequence.
        cancelHandler?.let { cont.k(it, cause) }
        onCancellation?.let { onCancellation -> cont.m(onCancellation, cause) }
    }

    override fun toString() = "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, " +
            "onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
}
