package com.dorrolia.map.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs a block on the main thread or on the IO dispatcher.
 */
object Coroutines {
    /**
     * Each call makes a new scope with no parent; only the returned Job can cancel the work.
     */
    fun main(work: suspend () -> Unit) = CoroutineScope(Dispatchers.Main).launch { work() }

    fun io(work: suspend () -> Unit) = CoroutineScope(Dispatchers.IO).launch { work() }
}
