/*
 * A lazy value that lets several threads run the initializer at the same time but publishes only
 * the first result. The getter reads the volatile field g; while g still holds the
 * UninitializedValue marker, it runs the initializer and tries a compare-and-set through the
 * shared updater. A thread that loses the race discards its own result and returns the winner's
 * stored value. Serializing writes an InitializedValue, so the value is computed before it is
 * written.
 */
package app.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var g: Any? = UninitializedValue

    private fun writeReplace(): Any = InitializedValue(value)

    override val value: T
        get() {
            val v = g
            if (v !== UninitializedValue) return v as T
            // The initializer is null once another thread has won, so a late caller skips straight
            // to reading g.
            val fn = initializer
            if (fn != null) {
                val o = fn()
                if (updater.compareAndSet(this, UninitializedValue, o)) {
                    initializer = null
                    return o
                }
            }
            return g as T
        }

    override fun isInitialized(): Boolean = g !== UninitializedValue

    override fun toString(): String =
        if (g !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

    companion object {
        // Only the first computed value wins the compare-and-set on field "g"
        private val updater: AtomicReferenceFieldUpdater<SafeLazy<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "g")
    }
}
