package listener

/**
 * A drag moved a row from srcPosition to dstPos (see itemtouch.DragSortCallback).
 */
interface OnMove {
    fun move(srcPosition: Int, dstPos: Int)
}
