/*
 * Keeps a priority queue of float-screen messages and shows at most one TextView at a time. show
 * enqueues and starts showNext only when nothing is showing, and dismiss removes the current view
 * and calls showNext again, so the queue drains one message at a time. Each view is added to the
 * decor view of ActivityStackManager's top activity and stays there even if another activity
 * opens. A main-thread timer dismisses the view after its duration unless a click already did.
 * drawText reuses the same highlight spans to render text into an SVGA slot.
 */
package ui2

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import app.util.ActivityStackManager
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import svga.SvgaDynamicEntity
import java.util.PriorityQueue

/**
 * 飘屏：消息按优先级排队，一次在顶部 Activity 上方显示一条，到时自动移除后显示下一条。
 */
class FloatScreenManager {

    /**
     * order breaks ties between equal priorities and comes from counter, which grows by one per
     * enqueued item.
     */
    private class Item(val attachment: FloatScreenMsgAttachment, val priority: Int, val order: Long)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * With priorities 1, 3, 3 arriving in that order, the two 3s show first in their arrival
     * order, then the 1.
     */
    private var counter = 0L
    // 优先级大的先显示，同优先级按到达顺序
    private val queue = PriorityQueue<Item>(11) { a, b ->
        if (a.priority != b.priority) b.priority - a.priority else a.order.compareTo(b.order)
    }
    /**
     * Non-null exactly while a message is on screen; show uses it to decide whether to start, and
     * the timeout compares against it by identity.
     */
    private var showingView: TextView? = null

    fun show(attachment: FloatScreenMsgAttachment?, priority: Int) {
        attachment ?: return
        queue.add(Item(attachment, priority, counter++))
        // If a message is already showing, the new one just waits until dismiss picks it up.
        if (showingView == null) showNext()
    }

    private fun showNext() {
        val item = queue.poll() ?: return
        // With no activity on top, every queued message is dropped, not just this one.
        val activity: Activity = ActivityStackManager.getInstance().topActivity ?: run {
            queue.clear()
            return
        }
        // If the activity has no decor ViewGroup, the polled item is lost and showingView stays
        // null, so the next show call restarts the queue.
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val attachment = item.attachment
        val view = TextView(activity).apply {
            text = buildText(attachment.message, attachment.hl_texts)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            // 12 dp of horizontal and 6 dp of vertical padding, scaled by density; at density 3
            // that is 36 px and 18 px.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            // Missing or unparseable start and end colors fall back to built-in gradient colors,
            // so a message never renders without a background.
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(parseColor(attachment.start_color, 0xCC7B61FF.toInt()), parseColor(attachment.end_color, 0xCCFF6FA8.toInt()))
            ).apply {
                cornerRadius = 20 * resources.displayMetrics.density
                // A 2 px border is drawn only when border_color parses to a non-zero color, so a
                // fully transparent black value also means no border.
                parseColor(attachment.border_color, 0).takeIf { it != 0 }?.let { setStroke(2, it) }
            }
            setOnClickListener {
                if (!attachment.schema.isNullOrEmpty()) DeepLinkRouter.handleUrl(attachment.schema, null)
                // A click opens the schema, if any, and dismisses at once, which moves straight to
                // the next queued message.
                dismiss()
            }
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = (80 * activity.resources.displayMetrics.density).toInt()
        }
        decor.addView(view, params)
        showingView = view
        // 非正数表示不超时：仍给一个默认时长，避免挡住后面的消息
        val duration = if (attachment.duration_ms > 0) attachment.duration_ms else DEFAULT_DURATION
        // The identity check keeps a stale timeout, whose view was already dismissed by a click,
        // from removing the message shown after it.
        handler.postDelayed({ if (showingView === view) dismiss() }, duration)
    }

    private fun dismiss() {
        val view = showingView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        showingView = null
        // Each dismiss chains directly into the next item, so queued messages appear one after
        // another without waiting for a new show call.
        showNext()
    }

    /**
     * 把文字画到 SVGA 的 key 槽位上；highLights 里的文字用各自的颜色。
     */
    fun drawText(
        dynamicEntity: SvgaDynamicEntity,
        text: String?,
        highLights: ArrayList<HighLightBean>,
        key: String,
        textSize: Float
    ) {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
        }
        val content = buildText(text, highLights)
        // The width is the text's measured single-line width rounded up, with a floor of 1 px so
        // StaticLayout never gets zero width for empty text. Color spans do not change the
        // measured width, so the text fits the one allowed line.
        val width = Math.max(1, Math.ceil(paint.measureText(content.toString()).toDouble()).toInt())
        val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(1)
            .build()
        dynamicEntity.setDynamicText(layout, key)
    }

    private fun buildText(text: String?, highLights: List<HighLightBean>?): CharSequence {
        // A null text becomes empty, so highlights find nothing and no spans are added.
        val builder = SpannableStringBuilder(text ?: "")
        highLights?.forEach { hl ->
            val part = hl.text ?: return@forEach
            val color = parseColor(hl.color, 0)
            // Highlights with empty text, or with a color that is missing, invalid or 0, are
            // skipped.
            if (part.isEmpty() || color == 0) return@forEach
            // Every occurrence is colored, not just the first. For example, highlighting "ab" in
            // "ab-ab" spans 0 to 2 and 3 to 5, and because the search resumes after each match,
            // overlapping occurrences are not colored twice.
            var start = builder.indexOf(part)
            while (start >= 0) {
                builder.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = builder.indexOf(part, start + part.length)
            }
        }
        return builder
    }

    private fun parseColor(value: String?, fallback: Int): Int {
        // Null, blank and rejected strings all give the fallback instead of throwing.
        if (value.isNullOrBlank()) return fallback
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }

    companion object {
        private const val DEFAULT_DURATION = 5000L
    }
}
