/*
 * Application-wide UI helpers for resource lookup, dp conversion, toasts, RecyclerView spacing
 * decorations, image URL resizing and the unfollow dialog. Resource, dp and toast helpers use the
 * Application context from AppContextHolder, and use it in place of a fragment's context when the
 * fragment is detached. Every toast helper ends in showFragmentMessage or showFragmentToast.
 * JvmMultifileClass merges this file with the other files named RoomUtilsKt into one Java class,
 * and that is how Java callers reach these functions; the extension twins carry their own JVM
 * names.
 */
@file:JvmName("RoomUtilsKt")
@file:JvmMultifileClass

package ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util.AppContextHolder
import app.util.DensityUtils
import app.lantaren.dialog.GiftActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog

/** 应用级字符串（用 Application 的 Context 取资源） */
fun getString2(@StringRes resId: Int, vararg formatArgs: Any?): String {
  val context = AppContextHolder.getAppContext()
  // With no arguments the plain getString is used, so a string holding a literal % is not passed
  // through formatting.
  return if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)
}

/**
 * Java callers reach this extension as getString2Of(resId). It passes no format arguments.
 */
@JvmName("getString2Of")
fun @receiver:StringRes Int.getString2(): String = getString2(this)

/** 应用级颜色值 */
fun getAppColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(AppContextHolder.getAppContext(), colorRes)

/**
 * The top-level getAppColor and this extension would both compile to getAppColor(int), so the
 * extension needs its own JVM name.
 */
@JvmName("getAppColorOf")
fun @receiver:ColorRes Int.getAppColor(): Int = getAppColor(this)

/** fragment 所在界面的颜色值；fragment 已不在界面上时用 Application 的 Context */
fun getFragmentColor(fragment: Fragment, @ColorRes colorRes: Int): Int =
  ContextCompat.getColor(fragment.context ?: AppContextHolder.getAppContext(), colorRes)

/** dp 转 px（四舍五入） */
fun dpToPx(dp: Int): Int = DensityUtils.dpToPx(AppContextHolder.getAppContext(), dp)

/**
 * Same conversion for fractional values such as 0.5f.
 */
fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(AppContextHolder.getAppContext(), dp)

/**
 * Without this name, the extension would collide with the top-level dpToPx(int).
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * This can share the name dpToPxOf with the Int version because the JVM parameter types differ
 * (int versus float).
 */
@JvmName("dpToPxOf")
fun Float.dpToPx(): Int = dpToPx(this)

/** Toast 一条文字；fragment 已不在界面上时用 Application 的 Context */
fun showFragmentMessage(fragment: Fragment?, message: CharSequence?) {
  // Null or empty text shows nothing, so callers can pass an optional message without checking it.
  if (message.isNullOrEmpty()) return
  Toast.makeText(fragment?.context ?: AppContextHolder.getAppContext(), message, Toast.LENGTH_SHORT).show()
}

fun showFragmentMessage(message: CharSequence?) {
  showFragmentMessage(null, message)
}

fun showFragmentToast(fragment: Fragment?, @StringRes resId: Int) {
  // The resource id goes to Toast unchanged.
  Toast.makeText(fragment?.context ?: AppContextHolder.getAppContext(), resId, Toast.LENGTH_SHORT).show()
}

fun showFragmentToast(@StringRes resId: Int) {
  showFragmentToast(null, resId)
}

/** Toast 一条文字（Application 的 Context） */
fun showToast(message: String?) {
  showFragmentMessage(null, message)
}

/** Same as [showToast], on the text. */
@JvmName("showToastOf")
fun String?.showToast() = showToast(this)

/** Toast 一条字符串资源（Application 的 Context） */
fun showToastRes(@StringRes resId: Int) {
  showFragmentToast(null, resId)
}

private const val NET_ERROR_MESSAGE = "网络错误，请稍后重试"

/** Toast 异常的 message；没有 message 时提示网络错误 */
fun showThrowableError(throwable: Throwable?) {
  val message = throwable?.message
  // A null throwable, a null message and an empty message all fall back to the fixed network-error
  // text.
  if (message.isNullOrEmpty()) {
    showFragmentMessage(NET_ERROR_MESSAGE)
  } else {
    showFragmentMessage(message)
  }
}

@JvmName("showThrowableErrorOf")
fun Throwable?.showThrowableError() = showThrowableError(this)

/** 网络请求失败的提示，与 showThrowableError 相同 */
fun showNetError(throwable: Throwable?) = showThrowableError(throwable)

/**
 * Calls showThrowableError directly, so it behaves exactly like showNetError.
 */
@JvmName("showNetErrorOf")
fun Throwable?.showNetError() = showThrowableError(this)

/**
 * 纵向列表的间距：每项下方留 margin dp；showLastDivider 为 false 时最后一项下方不留。
 */
fun createListDecoration(context: Context, margin: Int, showLastDivider: Boolean = true): RecyclerView.ItemDecoration {
  // Converted once when the decoration is built, not on every layout pass.
  val space = DensityUtils.dpToPx(context, margin)
  return object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      val last = state.itemCount - 1
      // With 5 items, the item at position 4 is the last one; it gets a bottom of 0 only when
      // showLastDivider is false.
      outRect.bottom = if (!showLastDivider && position == last) 0 else space
    }
  }
}

@JvmName("createListDecorationOf")
fun Context.createListDecoration(margin: Int, showLastDivider: Boolean = true): RecyclerView.ItemDecoration =
  createListDecoration(this, margin, showLastDivider)

/**
 * 横向列表的间距：每项右侧留 space dp，最后一项不留。
 */
fun createDefaultItemDecoration(context: Context, space: Int): RecyclerView.ItemDecoration {
  val px = DensityUtils.dpToPx(context, space)
  return object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      // With 4 items, positions 0 to 2 get the converted space on the right and position 3 gets 0.
      outRect.right = if (position == state.itemCount - 1) 0 else px
    }
  }
}

/** 列表页是否嵌在语音房里（参数 "voice_room" 为 true，见 VoiceRoomDialog） */
fun isLantaRenArg(fragment: Fragment): Boolean = fragment.arguments?.getBoolean("voice_room", false) == true

/**
 * 网格列表的间距：行列之间留 space dp，各列等宽；includeEdge 为 true 时四周边缘也留 space。
 * 列数取自 GridLayoutManager / StaggeredGridLayoutManager，其他 LayoutManager 按单列处理。
 */
@JvmOverloads
fun createGridDecoration(context: Context, space: Int, includeEdge: Boolean = true): RecyclerView.ItemDecoration {
  val size = DensityUtils.dpToPx(context, space)
  return object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      // A view with no adapter position keeps whatever outRect already holds.
      if (position < 0) return
      val lm = parent.layoutManager
      val spanCount: Int
      val column: Int
      if (lm is androidx.recyclerview.widget.GridLayoutManager) {
        spanCount = lm.spanCount
        // getSpanIndex gives the column the item starts in, which allows for items that span
        // several columns.
        column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
      } else if (lm is androidx.recyclerview.widget.StaggeredGridLayoutManager) {
        spanCount = lm.spanCount
        // In a staggered grid the column comes from the view's own layout params, because items
        // are not placed in position order.
        column = (view.layoutParams as androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams).spanIndex
      } else {
        // Any other layout manager counts as one column, so the formulas below reduce to plain
        // list spacing.
        spanCount = 1
        column = 0
      }
      if (includeEdge) {
        // With size 30 and 3 columns: column 0 gets left 30 and right 10, column 1 gets 20 and 20,
        // column 2 gets 10 and 30. Each gap between columns is 30, and every column loses 40 px,
        // so the columns stay equally wide.
        outRect.left = size - column * size / spanCount
        outRect.right = (column + 1) * size / spanCount
        // Only the first row gets a top offset, and every row gets a bottom one, so rows are
        // exactly size apart.
        if (position < spanCount) outRect.top = size
        outRect.bottom = size
      } else {
        // With size 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0. Gaps between columns are 30, and the outer edges stay flush.
        outRect.left = column * size / spanCount
        outRect.right = size - (column + 1) * size / spanCount
        // Rows after the first get space above them, so there is no gap over the first row or
        // under the last.
        if (position >= spanCount) outRect.top = size
      }
    }
  }
}

@JvmName("createGridDecorationOf")
fun Context.createGridDecoration(space: Int, includeEdge: Boolean = true): RecyclerView.ItemDecoration =
  createGridDecoration(this, space, includeEdge)

/**
 * 图片 url 加上按宽度缩放的参数（OSS 的 x-oss-process=image/resize,w_）；空 url、宽度 <= 0
 * 或已带处理参数时原样返回。
 */
fun getResizedUrl(url: String?, width: Int): String {
  // A null url returns an empty string. A url that already has an x-oss-process parameter is not
  // given a second one.
  if (url.isNullOrEmpty() || width <= 0 || url.contains("x-oss-process=")) return url ?: ""
  val separator = if (url.contains('?')) '&' else '?'
  // img.png with width 200 gives img.png?x-oss-process=image/resize,w_200, and img.png?v=1 gives
  // img.png?v=1&x-oss-process=image/resize,w_200.
  return "$url${separator}x-oss-process=image/resize,w_$width"
}

@JvmName("getResizedUrlOf")
fun String?.getResizedUrl(width: Int): String = getResizedUrl(this, width)

/** Asks before unfollowing; the left button (un_follow) reaches the listener's onCancel. */
fun Context.showUnfollowDialog(listener: GiftActionListener) {
  // The texts come from the receiver Context, and the listener decides what each button does.
  CommonDialog(this).withMessageText(getString(R.string.un_follow_content))
    .withLeftText(getString(R.string.un_follow)).withRightText(getString(R.string.cancel))
    .withListener(listener).showDialog()
}
