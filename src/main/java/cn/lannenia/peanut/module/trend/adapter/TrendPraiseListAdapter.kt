/*
 * Binds each user who praised a post: the nick name, a line with sex, age and constellation, a
 * relative time, and an avatar loaded with fallback.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.bean.TrendPraiseUsersBean
import cn.lannenia.peanut.bean.TrendUserInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.timeutil.DateTimeUtils

class TrendPraiseListAdapter(data: List<TrendPraiseUsersBean>) :
    BaseQuickAdapter<TrendPraiseUsersBean, DefaultViewHolder>(R.layout.layout_praise_user_item, data) {
    override fun convert(helper: DefaultViewHolder, item: TrendPraiseUsersBean?) {
        item?.let {
            val userInfoBean: TrendUserInfoBean = item.user_info
            helper.apply {
                setText(R.id.tv_nick_name, userInfoBean.nick_name)
                setText(
                    R.id.user_info_tv, mContext.getString(
                        R.string.text_user_sex_age_constellation,
                        if (userInfoBean.sex == 1) {
                            mContext.getString(R.string.male)
                        } else {
                            mContext.getString(R.string.female)
                        },
                        userInfoBean.age,
                        userInfoBean.constellation
                    )
                )
                val createTime: Long = item.create_time
                // setGone with true makes the time visible. A create_time of 0 or below hides the
                // view instead.
                if (createTime.toLong() > 0L) {
                    setGone(R.id.tv_time, true)
                    setText(R.id.tv_time, DateTimeUtils.formatRelativeTime(createTime.toLong()))
                } else {
                    setGone(R.id.tv_time, false)
                }
                val avatarView: AvatarView = getView(R.id.iv_avatar)
                avatarView.loadAvatarWithFallback(userInfoBean.avatar)
            }
        }
        // Runs even for a null item, so taps on the root and the avatar always reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.root_cl, R.id.iv_avatar)
    }

}
