/*
 * Hosts RelationTabFragment in the shared fragment activity and adds a title strip with two tabs,
 * attention then fans, bound to the page's ViewPager. The title strip is inflated in onCreate, and
 * the tabs are bound later, in onPostCreate.
 */
package cn.lannenia.peanut.module.user.attention

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.MagicIndicator
import app.user.relation.RelationTabFragment
import ui2.IndicatorBinder

/**
 * 关注 粉丝页面
 */
@Route(path = "/main/fans_attentions")
class FansAttentionActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return RelationTabFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the root passed here is non-null, inflate attaches the new title views to
        // fl_contain.
        layoutInflater.inflate(
            R.layout.include_fans_attention_title,
            findViewById(R.id.fl_contain)
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The order of this list sets the page indices: 0 is attention and 1 is fans.
        val textList = listOf(
            getString(R.string.attention),
            getString(R.string.fans),
        )
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        IndicatorBinder.bindCommonTitles(this, textList, viewPager, findViewById<MagicIndicator>(R.id.indicator))
        // The optional position extra picks the starting page, so 1 opens fans. A value of 0 or a
        // missing extra leaves the pager on its first page.
        val position = intent.getIntExtra("position", 0)
        if (position != 0) viewPager.currentItem = position
    }
}
