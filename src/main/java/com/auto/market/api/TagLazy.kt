/*
 * Lazily yields the class's simple name as a tag and caches it on the first read; isInitialized
 * stays false until then.
 */
package com.auto.market.api

import kotlin.reflect.KClass

class TagLazy<T : Any>(private val tagClass: KClass<T>) : Lazy<String> {
    private var cached: String? = null

    override val value: String
        get() {
            return cached ?: tagClass.java.simpleName
            .also {
                cached = it
            }
        }

    override fun isInitialized(): Boolean = cached != null
}
