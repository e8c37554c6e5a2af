/*
 * Base for banner cards that differ only in layout. Each subclass exposes its two background
 * images, its title, its fold view and views looked up by index, and bindData fills them from a
 * BannerBean and a DynamicBannerBean. Factory picks the subclass from a style string. As an
 * Observer, every card reacts to a Boolean notification by hiding or showing its fold view, so one
 * Observable can collapse or expand many cards at once.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import app.image.ImageLoaderHolder
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.bean.BannerBean
import java.util.Observable
import java.util.Observer
import ui2.blankOptions
import ui2.parseColorOrZero

/** 单个样式的 View，你可以把它们理解成控件父类，可以通用的方法和字段可以定义并复用； */
abstract class AStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), Observer {

    abstract fun getContentBgIv(): ImageView

    abstract fun getTitleBgIv(): ImageView

    abstract fun getTitleView(): TextView?

    abstract fun getFoldView(): View?

    abstract fun getIndexedView(index: Int): View?

    fun bindData(banner: BannerBean?, dynamicBean: DynamicBannerBean?) {
        // Images load only when banner is non-null: fold_image goes to the title background and
        // urlPath to the content background.
        banner?.let {
            ImageLoaderHolder.getInstance().loadWithOptions(context, getTitleBgIv(), it.fold_image, blankOptions())
            ImageLoaderHolder.getInstance().loadWithOptions(context, getContentBgIv(), it.urlPath, blankOptions())
        }
        dynamicBean?.let {
            val title = it.title
            if (title != null) {
                bindText(title.title, title.color, getTitleView())
            }
        }
        // A null index counts as 0. An index the subclass does not map returns null, which matches
        // neither branch, so that entry is skipped; for example, index 3 on a style 1 card.
        dynamicBean?.detail?.forEach {
            when (val view = getIndexedView(it.index ?: 0)) {
                is TextView -> bindText(it.content, it.color, view)
                is ProgressBar -> bindProgress(it.cv, it.tv, view)
            }
        }
    }

    fun bindProgress(current: Int?, total: Int?, view: ProgressBar) {
        // With a null total the bar keeps its old max and progress; a null current is shown as 0.
        if (total != null) {
            view.max = total
            view.progress = current ?: 0
        }
    }

    fun bindText(text: String?, colorText: String?, view: TextView?) {
        if (view != null) {
            view.text = text
            // A null or empty color keeps the view's existing text color.
            if (colorText?.isNotEmpty() == true) {
                view.setTextColor(colorText.parseColorOrZero())
            }
        }
    }

    override fun update(o: Observable?, bindData: Any?) {
        // true sets the fold view to gone and false makes it visible again; values that are not
        // Boolean are ignored.
        if (bindData is Boolean) {
            getFoldView()?.isGone = bindData
        }
    }

    /** 静态工厂，按 Style 返回具体的 View */
    companion object Factory {
        /**
         * A null or unknown style falls back to style 1.
         */
        fun createStyleView(context: Context, style: String?): AStyleView {
            return when (style) {
                "STYLE2" -> BannerStyle2View(context)
                "STYLE3" -> BannerStyle3View(context)
                else -> BannerStyle1View(context)
            }
        }
    }
}
