/*
 * Each onCreateView builds a new plain View, with no layout inflated and nothing added to the
 * container.
 */
package app.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 选项卡的空白页：页面内容（消息列表、输入框）放在宿主自己的布局里，翻页只用来切换选项卡。
 */
class MessageSpaceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context)
    }
}
