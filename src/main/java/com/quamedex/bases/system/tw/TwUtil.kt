/*
 * Declares a contract that pairs Handler registration, keyed by string, with a numbered command
 * channel. Callers open it with a short buffer, send commands through write overloads carrying up
 * to three ints and two objects, and receive events through pollEventFromNative. Its lifecycle
 * runs through start, stop and close.
 */
package com.quamedex.bases.system.tw

import android.os.Handler

interface TwUtil {

    fun addHandler(ac: String, handler: Handler)

    fun removeHandler(ac: String)

    fun getHandler(ac: String): Handler?

    fun open(buffer: ShortArray, arg: Int): Int

    fun open(buffer: ShortArray): Int

    fun close()

    fun write(
        cmd: Int, arg1: Int, arg2: Int, obj: Any?, obj2: Any?
    ): Int

    fun write(cmd: Int, arg1: Int, arg2: Int, obj: Any?): Int

    fun write(cmd: Int, arg1: Int, arg2: Int): Int

    fun write(cmd: Int, arg1: Int): Int

    fun write(cmd: Int): Int

    fun stop()

    fun pollEventFromNative(ac: Int, mode: Int, cmd: Int, obj: Any?, obj2: Any?)

    fun start()

    /**
     * The sendHandler overloads differ only in how many message fields they pass to the handler
     * registered under ac.
     */
    fun sendHandler(ac: String, what: Int, arg1: Int, arg2: Int, obj: Any?)

    fun sendHandler(ac: String, what: Int, arg1: Int, arg2: Int)

    fun sendHandler(ac: String, what: Int, arg1: Int)

    fun sendHandler(ac: String, what: Int)
}
