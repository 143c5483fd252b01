// Stand-in for the log back-end interface of the xlog "DFLog" facade (vendor code around Mars
// xlog): the members MarDFLogImpl implements.
package com.tencent.mars.xlog

interface ILog {
    fun e(tag: String?, msg: String?, vararg obj: Any)
    fun i(tag: String?, msg: String?, vararg obj: Any)
    fun d(tag: String?, msg: String?, vararg obj: Any)
    fun f(tag: String?, format: String, vararg obj: Any)
    fun v(tag: String?, msg: String?, vararg obj: Any)
    fun w(tag: String?, msg: String?, vararg obj: Any)
    fun e(tag: String?, t: Throwable?, msg: String?, vararg obj: Any)
    fun i(tag: String?, t: Throwable?, msg: String?, vararg obj: Any)
    fun d(tag: String?, t: Throwable?, msg: String?, vararg obj: Any)
    fun v(tag: String?, t: Throwable?, msg: String?, vararg obj: Any)
    fun w(tag: String?, t: Throwable?, msg: String?, vararg obj: Any)
    fun appenderFlush()
}
