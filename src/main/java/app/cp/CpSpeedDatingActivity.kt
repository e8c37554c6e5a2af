/*
 * MVP screen whose presenter reports back through the CpSpeedDatingListView methods below. The
 * shared candidates list backs the pager adapter, the match button and the chat target. The
 * pager's current item picks which candidate is matched and which one the chat opens with.
 */
package app.cp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.deeplink.AppRouter
import app.telrinex.CpSpeedDatingListView
import app.ui.binding.CpSpeedDatingBinding
import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import cn.lannenia.im.bean.keep.CPSpeedDatingListBean
import cn.lannenia.im.bean.keep.CPSpeedDatingMatchBody
import cn.lannenia.im.bean.keep.CpGuideBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import evrato.SpeedDatingListPresenter
import ui2.showToast

/**
 * CP速配（/chat/CP_SPEED_DATING）：按所选性别（0 女，1 男）拉候选人，每人一页 CpSpeedDatingPreviewFragment；
 * 速配当前页的人，成功后进入与其的私聊（IS_CP_SPEED_DATING），被拒时提示服务端的消息。
 */
@Route(path = "/chat/CP_SPEED_DATING")
class CpSpeedDatingActivity : BaseActivity(), CpSpeedDatingListView {

    private lateinit var mBinding: CpSpeedDatingBinding
    /**
     * Created with this activity as its view and cleared in onDestroy.
     */
    private val mPresenter = SpeedDatingListPresenter(this)
    private var candidates: List<CpGuideBean> = emptyList()
    private var sex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CpSpeedDatingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.cpBackIv.setOnClickListener { finish() }
        mBinding.femaleTv.setOnClickListener { selectSex(0) }
        mBinding.maleTv.setOnClickListener { selectSex(1) }
        mBinding.selectCpButTv.setOnClickListener {
            // getOrNull means an empty list or a stale page index sends nothing, and so does a
            // candidate with a null uid.
            candidates.getOrNull(mBinding.cpTelriNexViewPager.currentItem)?.uid?.let {
                mPresenter.postCPTelriNex(CPSpeedDatingMatchBody(it))
            }
        }
        // The first load runs straight away with the default sex 0, so the female tab starts
        // selected.
        selectSex(sex)
    }

    private fun selectSex(sex: Int) {
        this.sex = sex
        mBinding.femaleTv.isSelected = sex == 0
        mBinding.maleTv.isSelected = sex == 1
        mPresenter.getCPTelriNexList(sex)
    }

    override fun showTelriNexList(cPTelriNexListBean: CPSpeedDatingListBean?) {
        candidates = cPTelriNexListBean?.cp_list ?: emptyList()
        // The free badge shows when match_diamond is null or 0, e.g. 0 shows it and 20 hides it.
        mBinding.freeIv.visibility = if ((cPTelriNexListBean?.match_diamond ?: 0) == 0) View.VISIBLE else View.GONE
        // A new adapter is set on every result so the pages rebuild for the new list. Each page
        // gets its candidate under the key that CpSpeedDatingPreviewFragment reads.
        mBinding.cpTelriNexViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = candidates.size

            override fun createFragment(position: Int): Fragment = CpSpeedDatingPreviewFragment().apply {
                arguments = Bundle().apply { putParcelable("gift_suit_item_info", candidates[position]) }
            }
        }
    }

    override fun showMessage(str: String?) {
        showToast(str)
    }

    override fun showCpTelriNex(cPTelriNexBean: CPSpeedDatingBean?) {
        // The target is read from the page shown when the result arrives, not from the request
        // body.
        val target = candidates.getOrNull(mBinding.cpTelriNexViewPager.currentItem) ?: return
        // A null uid is passed as 0.
        AppRouter.openSingleChat(target.nick_name, target.avatar, target.accid, target.uid ?: 0L, true)
    }

    /**
     * Only the first string is shown; the second is ignored.
     */
    override fun showFendeVia(str: String?, str2: String?) {
        showToast(str)
    }

    override fun onDestroy() {
        // The presenter is cleared before super so callbacks stop before teardown.
        mPresenter.clear()
        super.onDestroy()
    }
}
