/*
 * Renders song rows that can be auditioned, added or reported. A full bind sets the title and
 * uploader text, then applies the play state and the add icon from the item's own playState and
 * status fields. Each of the two payload strings redoes only one of those parts, so callers change
 * the field first and then notify with the matching payload. Nothing here asks the player which
 * song is current.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.Music
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import compat.DrawableLoader
import util.FileSizeUtils

/**
 * <p>
 * 语音房背景音乐列表适配器
 */
class MusicStackListAdapter(melviTiaList: MutableList<Music>)
    : BaseQuickAdapter<Music, DefaultViewHolder>(R.layout.item_bgmusic_stack, melviTiaList) {

    override fun convert(helper: DefaultViewHolder, item: Music?) {
        if (item == null) return
        bindSongInfo(helper, item)
        addItemClickListeners(helper)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: Music?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (item == null) return
        payloads.forEach {
            // The add-state payload redraws only the add icon, and the player-state payload only
            // the playing highlight and the audition text.
            if (it == "BGMUSIC_MINE_SONG_ADD_STATE") {
                updateAddIcon(item.status, helper)
            } else if (it == "BGMUSIC_MINE_PLAYER_STATE") {
                updatePlayState(item.playState, helper.itemView.context, helper)
            }
        }
    }

    private fun addItemClickListeners(holder: DefaultViewHolder) {
        // Clicks on the row and on the report, add and audition views reach the adapter's child
        // click listener, identified by these view ids.
        holder.addOnClickListener(R.id.mine_song_parent_cl, R.id.mine_song_report_txt,
                R.id.mine_song_add_txt, R.id.mine_song_audition_txt)

    }

    private fun bindSongInfo(holder: DefaultViewHolder, item: Music) {
        val context = holder.itemView.context
        /*绑定文字信息*/
        val musicTitle = if (!item.song_name.isNullOrEmpty()) {
            // In this branch a null or empty singer gives an empty bracket part, so no empty
            // brackets appear.
            context.getString(R.string.txt_bgmusic_title, item.song_name, if (item.singer.isNullOrEmpty()) "" else "(${item.singer})")
        } else if (!item.name.isNullOrEmpty()) {
            // A singer equal to the localized unknown text is dropped too; e.g. name "Rain" with
            // that singer passes "Rain" and "".
            val singer = if (item.singer.isNullOrEmpty() || item.singer == context.getString(R.string.txt_unknown)) "" else "(${item.singer})"
            context.getString(R.string.txt_bgmusic_title, item.name, singer)
        } else {
            context.getString(R.string.txt_bgmusic_title, context.getString(R.string.txt_unknown_song), context.getString(R.string.txt_unknown))
        }
        holder.setText(R.id.mine_song_title_txt, musicTitle)
        // A null uploader shows the unknown text, and a zero content_size leaves the size part
        // empty.
        holder.setText(R.id.mine_song_upload_people_txt, context.getString(R.string.txt_bgmusic_upload_people, item.uploader
                ?: context.getString(R.string.txt_unknown), if (item.content_size != 0L) FileSizeUtils.formatSize(item.content_size) else ""))

        // Play state and add icon are applied on every full bind, so a recycled holder does not
        // keep the previous song's highlight or icon.
        updatePlayState(item.playState, context, holder)

        updateAddIcon(item.status, holder)
    }

    private fun updateAddIcon(status: Int, holder: DefaultViewHolder) {
        holder.setImageDrawable(R.id.mine_song_add_txt,
                if (0 == status) {
                    DrawableLoader.getDrawable(holder.itemView.context, R.drawable.icon_add_play_list)
                } else {
                    DrawableLoader.getDrawable(holder.itemView.context, R.drawable.icon_aready_add)
                })
    }

    private fun updatePlayState(playing: Boolean, context: Context, holder: DefaultViewHolder) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the row does not reflow when
        // playback toggles.
        holder.getView<View>(R.id.mine_song_play_view).visibility = if (playing) View.VISIBLE else View.INVISIBLE
        holder.getView<ConstraintLayout>(R.id.mine_song_parent_cl).isSelected = playing
        holder.getView<TextView>(R.id.mine_song_title_txt).isSelected = playing
        holder.getView<TextView>(R.id.mine_song_upload_people_txt).isSelected = playing
        holder.getView<TextView>(R.id.mine_song_audition_txt).apply {
            isSelected = playing
            // The audition label switches between the in-progress and idle texts using the same
            // flag.
            text = if (playing) context.getString(R.string.txt_audition_ing) else context.getString(R.string.txt_audition)
        }
    }

}
