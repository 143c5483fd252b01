package app.listener

/**
 * Told the download state of each row RecommendSubjectAdapter binds; SubjectDetailsActivity counts
 * the installed ones (state 101) to grey out "download all".
 */
interface StateChangeListener {
    fun onStateChanged(state: Byte)
}
