package list

/**
 * A row tap in a plain RecyclerView list, by position (the quit screen's recommended apps).
 */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
