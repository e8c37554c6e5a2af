/*
 * Renders the rows of the background-music play list. A full bind fills the title and uploader
 * lines and registers the child click targets. It then marks the row as playing when its id
 * matches MusicPlayer's current music id. Partial refreshes arrive as string payloads, and both
 * payload cases read the item's playState flag, so the caller must set that flag before notifying.
 * updatePlayState also calls updateTopOperate, which keeps the top button in step with the playing
 * highlight.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.Music
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.music.player.MusicPlayer
import util.FileSizeUtils

/**
 * <p>
 * 语音房背景音乐列表适配器
 */
class BgMusicPlayListAdapter(melviTiaList: MutableList<Music>)
    : BaseQuickAdapter<Music, DefaultViewHolder>(R.layout.item_bgmusic_play_list, melviTiaList) {

    override fun convert(helper: DefaultViewHolder, item: Music?) {
        if (item == null) return
        bindSongInfo(helper, item)
        addItemClickListeners(helper)
        // A full bind takes the playing state from the player's current id, not from
        // item.playState; only the payload path reads the stored flag.
        updatePlayState(MusicPlayer.getCurrentMusicId() == item.id, helper)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: Music?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (item == null) return
        payloads.forEach {
            // Payloads are matched by string equality, and any other payload is ignored here.
            if (it == "BGMUSIC_MINE_PLAYER_TOP_STATE") {
                /*前台设置置顶按钮*/
                updateTopOperate(helper, item.playState)
            } else if (it == "BGMUSIC_MINE_PLAYER_STATE") {
                updatePlayState(item.playState, helper)
            }
        }
    }

    private fun addItemClickListeners(holder: DefaultViewHolder) {
        holder.addOnClickListener(R.id.bgmusic_parent_cl, R.id.bgmusic_del_music,
                R.id.bgmusic_operate_top)

    }

    private fun bindSongInfo(holder: DefaultViewHolder, item: Music) {
        val context = holder.itemView.context
        /*绑定文字信息*/
        val musicTitle = if (!item.song_name.isNullOrEmpty()) {
            // The title format gets the name and a bracketed singer part; e.g. song_name "Rain"
            // with singer "Ann" passes "Rain" and "(Ann)", while a null or empty singer passes "".
            context.getString(R.string.txt_bgmusic_title, item.song_name, if (item.singer.isNullOrEmpty()) "" else "(${item.singer})")
        } else if (!item.name.isNullOrEmpty()) {
            // Unlike the song_name branch, a singer equal to the localized unknown text is also
            // dropped, so the title never shows a bracketed unknown.
            val singer = if (item.singer.isNullOrEmpty() || item.singer == context.getString(R.string.txt_unknown)) "" else "(${item.singer})"
            context.getString(R.string.txt_bgmusic_title, item.name, singer)
        } else {
            // With neither name present, both placeholder texts are passed, and the unknown singer
            // text is not bracketed.
            context.getString(R.string.txt_bgmusic_title, context.getString(R.string.txt_unknown_song), context.getString(R.string.txt_unknown))
        }
        holder.setText(R.id.bgmusic_title, musicTitle)
        // A null uploader falls back to the unknown text, and a content_size of 0 gives an empty
        // size part instead of a formatted zero.
        holder.setText(R.id.bgmusic_upload_people, context.getString(R.string.txt_bgmusic_upload_people, item.uploader
                ?: context.getString(R.string.txt_unknown), if (item.content_size != 0L) FileSizeUtils.formatSize(item.content_size) else ""))
    }

    private fun updatePlayState(playing: Boolean, holder: DefaultViewHolder) {
        // Only the playing row asks for focus; nothing here clears focus from a row that stops
        // playing.
        if (playing) holder.itemView.requestFocus()
        holder.setVisible(R.id.bgmusic_play_view, playing)
        // The selected flag on the row and on both texts carries the playing highlight to any
        // selected-state styling.
        holder.getView<ConstraintLayout>(R.id.bgmusic_parent_cl).isSelected = playing
        holder.getView<TextView>(R.id.bgmusic_title).isSelected = playing
        holder.getView<TextView>(R.id.bgmusic_upload_people).isSelected = playing
        holder.getView<LottieAnimationView>(R.id.view_play_lottie).apply {
            visibility = if (playing) View.VISIBLE else View.GONE
            updateTopOperate(holder, playing)
            MusicPlayer.isPlaying()
            // The animation runs only on the playing row and is cancelled otherwise, so a recycled
            // row does not keep animating.
            if (playing) playAnimation() else cancelAnimation()
        }
    }

    private fun updateTopOperate(holder: DefaultViewHolder, playing: Boolean) {
        // The top button shows only on a row that is not playing and is not at position 0. For
        // example, a paused row at position 3 shows it, while a playing row at any position hides
        // it, and so does a paused row at position 0.
        if (holder.layoutPosition == 0 && !playing) {
            holder.setVisible(R.id.bgmusic_operate_top, false)
        } else {
            holder.setVisible(R.id.bgmusic_operate_top, !playing)
        }
    }
}
