/*
 * Binds QuestionInfoBean items into dialog_truth_question_item rows, setting the text and toggling
 * the border view from each item's select flag. A full bind sets both. A partial bind with the
 * refresh payload redraws only the border. Callers that flip select should notify with that
 * payload so the text is not rebound.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.QuestionInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import java.util.ArrayList

class CommQuestionListAdapter(questionList: ArrayList<QuestionInfoBean>) :
    BaseQuickAdapter<QuestionInfoBean, DefaultViewHolder>(
        R.layout.dialog_truth_question_item, questionList
    ) {

    override fun convert(helper: DefaultViewHolder, bean: QuestionInfoBean?) {
        helper.setText(R.id.truthQuestionTxt, bean?.content)
        updateBorder(helper, bean)
    }

    override fun convertPayloads(helper: DefaultViewHolder, bean: QuestionInfoBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        // Payloads other than the refresh string are ignored here.
        for (payload in payloads) {
            if (payload == "payload_refresh_question_status") {
                updateBorder(helper, bean)
            }
        }
    }

    fun updateBorder(holder: DefaultViewHolder, bean: QuestionInfoBean?) {
        // A null bean or a false select passes false to setGone.
        holder.setGone(R.id.truthBorderView, bean?.select ?: false)
    }
}
