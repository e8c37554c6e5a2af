/*
 * Hosts two pager tabs with empty titles: the followed-users list at position 0 and the fans list
 * at position 1.
 */
package app.user.relation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentFansAttentionBinding
import com.lannenia.base.fragment.BaseFragment
import pager.TabPagerAdapter
import pager.TabPagerConfig

class RelationTabFragment : BaseFragment() {
    /**
     * Inflated on first access in onCreateView and then reused for the life of this fragment
     * instance.
     */
    val binding: FragmentFansAttentionBinding by lazy {
        FragmentFansAttentionBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configBuilder = TabPagerConfig.TabPagerConfigBuilder(context)
        // The order of the add calls fixes the tab positions.
        configBuilder.add("", AttentionFragment::class.java)
        configBuilder.add("", FansFragment::class.java)
        // The child fragment manager keeps both list fragments nested in this fragment.
        val adapter = TabPagerAdapter(childFragmentManager, configBuilder.build())
        binding.bannerPager.adapter = adapter
    }
}
