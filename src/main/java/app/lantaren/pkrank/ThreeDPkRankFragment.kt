/*
 * Shows a ranking list whose look depends on rankType. onViewCreated reads the type from the
 * arguments and sets up the hint and the list. Each time the page becomes visible, the presenter
 * is asked for the rank of that type, and it answers through showRankList. showRankList puts the
 * first three entries into the header slots and the rest into the adapter. rankType then picks the
 * score text, the extra line, the icon and the adapter's display mode.
 */
package app.lantaren.pkrank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.ui.binding.RoomPk3dGameListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.threedpk.adapter.ThreeDPkRankAdapter
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.ThreeDPkRankBean
import com.lannenia.base.fragment.PresenterFragment
import welralix.RoomDiscoRankPresenter
import ui2.createListDecoration
import ui2.getString2
import ui2.goToUserHomePage
import ui2.showFragmentMessage
import lantaren.threedpk.view.ThreeDPkRankView

class ThreeDPkRankFragment : PresenterFragment<RoomDiscoRankPresenter, ThreeDPkRankView>(),
    ThreeDPkRankView {

    /**
     * The binding is created lazily once and onCreateView returns its root, so every view lookup
     * goes through this single binding.
     */
    val mBinding by lazy { RoomPk3dGameListBinding.inflate(layoutInflater) }

    val adapter by lazy { ThreeDPkRankAdapter() }

    /**
     * Starts at 0 and is overwritten by readArguments. bindScoreText, bindOtherText, bindIcon and
     * setupViews all branch on it.
     */
    var rankType = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // The request is sent on every visibility change, so the list reloads each time the page
        // shows, using whatever rankType holds then.
        presenter.getRoomDiscoMatchRank(rankType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupViews()
    }

    override fun getPresenterClass(): Class<RoomDiscoRankPresenter> {
        return RoomDiscoRankPresenter::class.java
    }

    override fun getViewClass(): Class<ThreeDPkRankView> {
        return ThreeDPkRankView::class.java
    }

    override fun showRankList(list: ArrayList<ThreeDPkRankBean>?) {
        val emptyView = mBinding.rankEmptyView
        var visibility = View.VISIBLE
        // A null or empty list shows the empty view and clears the header and the adapter.
        if (!list.isNullOrEmpty()) {
            // Example: five entries give header slots 0 to 2 and adapter entries 3 and 4. Exactly
            // three entries give the adapter an empty slice.
            var hasList: List<ThreeDPkRankBean> = list
            //处理Top3
            if (list.size >= 3) {
                // Top3 之后的数据才交给列表
                adapter.setNewData(list.slice(3 until list.size))
                // With fewer than three entries, all of them go to the header and the adapter is
                // emptied.
                hasList = list.slice(0..2)
            } else {
                adapter.setNewData(null)
            }
            bindRankItems(hasList)
            // The empty view is hidden as soon as one entry exists.
            visibility = View.GONE
        } else {
            adapter.setNewData(null)
            bindRankItems(emptyList())
        }
        emptyView.visibility = visibility
    }

    fun loadAvatar(view: RoundedImageView, avatarUrl: String?) {
        ImageLoaderHolder.getInstance().load(mContext, view, avatarUrl)
    }

    fun bindRankItems(list: List<ThreeDPkRankBean>) {
        mBinding.room3DHeaderIc.run {
            // All three slots are bound; a slot past the end of the list gets null, so it shows no
            // name and a score of 0.
            (0..2).forEach { index ->
                val rankBean = list.getOrNull(index)
                // A missing bean falls back to 0L for every id. A click on that slot's avatar
                // frame still calls goToUserHomePage with uid 0.
                val roomId = rankBean?.room_id ?: 0L
                val avatarUrl = rankBean?.avatar
                // score feeds the record text, and seat_score feeds the extra line, which only
                // rankType 1 writes.
                val other = rankBean?.score ?: 0L
                val cp = rankBean?.seat_score ?: 0L
                val uid = rankBean?.uid ?: 0L
                if (index == 0) {
                    loadAvatar(firstAvatarIv, avatarUrl)
                    firstNameTxt.text = rankBean?.nick_name
                    bindScoreText(firstRecordTxt, other)
                    bindIcon(firstIconIv, roomId)
                    bindOtherText(firstOtherTxt, cp)
                    bindAvatarClick(firstAvatarFrameIv, uid)
                } else if (index == 1) {
                    loadAvatar(secondAvatarIv, avatarUrl)
                    secondNameTxt.text = rankBean?.nick_name
                    bindScoreText(secondRecordTxt, other)
                    bindIcon(secondIconIv, roomId)
                    bindOtherText(secondOtherTxt, cp)
                    bindAvatarClick(secondAvatarFrameIv, uid)
                } else if (index == 2) {
                    loadAvatar(thirdAvatarIv, avatarUrl)
                    thirdNameTxt.text = rankBean?.nick_name
                    bindScoreText(thirdRecordTxt, other)
                    bindIcon(thirdIconIv, roomId)
                    bindOtherText(thirdOtherTxt, cp)
                    bindAvatarClick(thirdAvatarFrameIv, uid)
                }
            }
        }

    }

    fun bindScoreText(view: TextView, count: Long) {
        // Type 0 formats the count with the contribution-point string, and every other type uses
        // the seat-point string.
        view.text =
            if (rankType == 0) getString(R.string.txt_room_3d_pk_seat_contribution_point, count)
            else getString(R.string.txt_room_3d_pk_seat_point, count)
    }

    fun bindOtherText(view: TextView, count: Long) {
        // For any type other than 1 the view is left untouched, so it keeps its previous or layout
        // text.
        if (rankType == 1) view.text = getString(R.string.txt_room_3d_pk_seat_record, count)
    }

    override fun showMessage(title: String?, message: String?) {
        showFragmentMessage(this, message)
    }

    fun readArguments() {
        // Missing arguments, or a missing key, leave the type at 0.
        rankType = arguments?.getInt("BUNDLE_TYPE_RANK") ?: 0
    }

    fun setupViews() {
        mBinding.gameListHintTxt.text =
            if (rankType == 0) getString2(R.string.hint_room_3d_pk_rank)
            else getString2(R.string.hint_room_3d_pk_record)
        val recyclerView = mBinding.welraLixRankRv
        // Passes rankType to the adapter as its display mode, keeping the list in step with the
        // header.
        adapter.displayMode = rankType
        // Only taps on a row's avatarIv open a user page. The size check ignores positions beyond
        // the current data.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.avatarIv && position < adapter.data.size) {
                goToUserHomePage(adapter.data[position].uid)
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(mContext.createListDecoration(15, false))
    }

    fun bindIcon(view: ImageView, roomId: Long) {
        // Type 0 passes -1 as the resource id. Other types show red when roomId equals the current
        // room's lantaRenId, and blue otherwise.
        val resId = when (rankType) {
            0 -> -1
            else -> {
                if (CurrentVoiceRoomManager.getInstance().lantaRenId == roomId)
                    R.drawable.room_3d_pk_red
                else R.drawable.room_3d_pk_blue
            }
        }
        ImageLoaderHolder.getInstance().loadResource(mContext, view, resId)
    }

    fun bindAvatarClick(view: ImageView, uid: Long) {
        // setOnClickListener replaces the previous listener, so rebinding a slot keeps one click
        // target per avatar frame.
        view.setOnClickListener {
            goToUserHomePage(uid)
        }
    }
}
