/*
 * Each call builds a new scope on Dispatchers.Default. Its SupervisorJob keeps one failing child
 * from cancelling the others.
 */
package com.auto.market.module.quit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val ScopeProvider: () -> CoroutineScope = {
    CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
