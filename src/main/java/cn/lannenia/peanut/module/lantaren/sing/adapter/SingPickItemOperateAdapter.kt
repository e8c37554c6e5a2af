/*
 * Extends the requested-song row with an operate icon and a delete icon, both reported as child
 * clicks. The base binding runs first, so these additions sit on top of it.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.SingPickBean
import com.chad.library.adapter.base.BaseViewHolder

class SingPickItemOperateAdapter(layoutId: Int) : SingPickItemAdapter(layoutId) {
    override fun convert(helper: BaseViewHolder, item: SingPickBean) {
        super.convert(helper, item)
        val view = helper.getView<ImageView>(R.id.music_operate)
        // Status 1 shows the close icon and any other status shows the song icon. The safe call
        // leaves layouts without music_operate unaffected.
        view?.setImageResource(if (item.status == 1) R.drawable.icon_sing_close else R.drawable.icon_sing_song)
        helper.addOnClickListener(R.id.music_operate, R.id.music_del_iv)
    }

    /**
     * Only view holders inflated after this call use the new layout; rows already created keep
     * their old one.
     */
    fun setLayoutResId(layoutId: Int) {
        this.mLayoutResId = layoutId
    }
}
