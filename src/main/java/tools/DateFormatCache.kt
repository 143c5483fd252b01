package tools

import java.text.SimpleDateFormat

/** Date formats by pattern, one set per thread, since SimpleDateFormat is not thread-safe. */
object DateFormatCache {

    @JvmField
    val formatCache: ThreadLocal<MutableMap<String, SimpleDateFormat>> =
        ThreadLocal.withInitial { HashMap<String, SimpleDateFormat>() }
}
