/*
 * Binds the view-type-0 header of the mine tab: name, avatar and id, the follow, fan and visitor
 * counts with new-count badges, noble, wealth and popularity levels, and a row of inflated
 * shortcut views. convert returns early unless the item holds a MineTabBean with a non-null
 * schema, then calls the bind steps in a fixed order. Each step reads the UserInfo, the bean, or
 * UserSession for the noble data. Clickable areas are registered through addOnClickListener and
 * carry their target (a jump URL or a shortcut bean) as a view tag, so the click handler can read
 * it from the tapped view.
 */
package app.home.provider

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.settings2.MineTabEntity
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.peanut.bean.MineTabBean
import cn.lannenia.peanut.bean.UserInfo
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.setColorfulNick
import ui2.bindPeanutId
import ui2.getString2

/**
 * 用户基础信息（头像、昵称、uid、等级等）
 */
class MineInfoProvider : BaseItemProvider<MineTabEntity, DefaultViewHolder>() {

  override fun viewType(): Int = 0

  override fun layout(): Int =  R.layout.layout_mine_base_info

  override fun convert(helper: DefaultViewHolder, data: MineTabEntity, position: Int) {
    // If the item is not a MineTabBean or has no schema, no view is touched, and a reused holder
    // keeps its previous content.
    if (data.data !is MineTabBean) return
    val bean = data.data as? MineTabBean ?: return
    val userInfo = bean.schema ?: return
    bindUserInfo(helper, userInfo)
    bindNobleArea(helper)
    bindWealthArea(helper, userInfo)
    bindPopularArea(helper, userInfo)
    bindFuncArea(helper, bean)
    bindClickListeners(helper)
  }

  /**
   * 基本信息
   */
  fun bindUserInfo(helper: DefaultViewHolder, userInfo: UserInfo) {
    // A user without colorful_nick gets setColor(null) rather than leaving the view as the last
    // user left it.
    val tvUserName = helper.getView<GradientDazzlingTextView>(R.id.tv_user_name).apply {
      this.text = userInfo.nick_name
      if (userInfo.colorful_nick != null) {
        setColorfulNick(this, userInfo.colorful_nick)
      } else {
        this.setColor(null)
      }
    }
    val avatarView = helper.getView<AvatarView>(R.id.iv_header).apply {
      // Draws a white 3.0f border around the avatar. The dress-up frame passed in is null when
      // dress_up is absent.
      this.setBorder(Color.WHITE, 3.0f)
      this.loadAvatarWithFallback(userInfo.avatar, userInfo.dress_up?.avatar_dress)
    }

    val mineUidLl = helper.getView<LinearLayout>(R.id.mine_uid_ll)
    // The third argument is true only when number_type equals 1.
    bindPeanutId(mineUidLl, userInfo.peanut_id, userInfo.number_type == 1)
    helper.setText(R.id.tv_friend_count, userInfo.attentions.toString())
      .setText(R.id.tv_fans_count, userInfo.fans.toString())
      .setText(R.id.tv_visitor_count, userInfo.visitors.toString())

    // The badge is hidden first and shown only for a positive count. For example, new_visitors = 3
    // shows "3", while 0 or a negative value leaves it GONE, even on a reused view.
    val tvNewVisitor = helper.getView<TextView>(R.id.tv_new_visitor).apply {
      this.visibility = View.GONE
      if (userInfo.new_visitors > 0) {
        this.visibility = View.VISIBLE
        this.text = userInfo.new_visitors.toString()
      }
    }

    // Follows the same hide-then-show rule as the visitor badge, applied to new fans.
    val tvNewFans = helper.getView<TextView>(R.id.tv_new_fans).apply {
      this.visibility = View.GONE
      if (userInfo.new_fans > 0) {
        this.visibility = View.VISIBLE
        this.text = userInfo.new_fans.toString()
      }
    }
  }

  /**
   * 快捷功能配置
   */
  fun bindFuncArea(helper: DefaultViewHolder, bean: MineTabBean) {
    val llFuncContainer = helper.getView<ViewGroup>(R.id.func_view)
    val llFuncArea = helper.getView<ViewGroup>(R.id.func_area)
    val funcs = bean.finders
    // Old shortcut views are removed and the area hidden before the empty check. A null or empty
    // finders list therefore leaves nothing stale on screen.
    llFuncContainer.removeAllViews()
    llFuncArea.visibility = View.GONE
    if (funcs.isNullOrEmpty()) return

    llFuncArea.visibility = View.VISIBLE
    funcs.forEach {
      val funcView =
        LayoutInflater.from(mContext).inflate(R.layout.layout_func, llFuncContainer, false)
      val ivFuncIcon = funcView.findViewById<ImageView>(R.id.icon_iv)
      ImageLoaderHolder.getInstance().load(mContext, ivFuncIcon, it.icon)
      val ivTag = funcView.findViewById<ImageView>(R.id.tab_iv)
      ImageLoaderHolder.getInstance().load(mContext, ivTag, it.tag)
      // The red dot shows only when red_dot is exactly 1; any other value hides it.
      funcView.findViewById<View>(R.id.new_circle_iv).visibility =
        if (it.red_dot == 1) View.VISIBLE else View.GONE
      funcView.tag = it
      // Each inflated shortcut gets a freshly generated id so it can be registered for clicks. The
      // tag carries its bean, so the handler can tell which shortcut was tapped.
      val id = View.generateViewId()
      funcView.id = id
      llFuncContainer.addView(funcView)
      helper.addOnClickListener(id)
    }
  }

  /**
   * 贵族信息
   */
  fun bindNobleArea(helper: DefaultViewHolder) {
    val ivNobleIcon = helper.getView<NetImageView>(R.id.nobility_icon_iv)
    val nobleInfoBean = UserSession.getNobleInfo()
    // The noble name and icon appear only when session noble info exists and the level value is
    // above 0. Otherwise the default hint text and icon are shown.
    if (nobleInfoBean != null && UserSession.getNobleLevelValue() > 0) {
      helper.setText(R.id.nobility_hint_tv, nobleInfoBean.nobleLevelName)
      ImageLoaderHolder.getInstance().load(mContext, ivNobleIcon, nobleInfoBean.icon)
    } else {
      helper.setText(R.id.nobility_hint_tv, getString2(R.string.not_nobility_hint_text))
      ivNobleIcon.setImageResource(R.drawable.icon_not_nobility_class)
    }
    // The area becomes clickable with its jump_url whenever noble info exists, even at level 0.
    // With no info, no tag or listener is set here.
    if (nobleInfoBean != null) {
      helper.setTag(R.id.noble_area, nobleInfoBean.jump_url)
      helper.addOnClickListener(R.id.noble_area)
    }
  }

  /**
   * 人气等级
   */
  fun bindPopularArea(helper: DefaultViewHolder, userInfo: UserInfo) {
    val ivPopularIcon = helper.getView<ImageView>(R.id.icon_popular_iv)
    ImageLoaderHolder.getInstance().load(mContext, ivPopularIcon, userInfo.popular_level?.privilege_icon)
    helper.getView<TextView>(R.id.level_popular_tv).apply {
      // A missing popular_level shows level 0 through the format string, and the icon load
      // receives null.
      text = context.getString(
        R.string.txt_level_display, userInfo.popular_level?.level ?: 0
      )
    }
    helper.setTag(R.id.popular_area, userInfo.popular_level?.jump_url)
    // The listener is registered even when popular_level is null, so the tag read on click may be
    // null.
    helper.addOnClickListener(R.id.popular_area)
  }

  /**
   * 财富等级
   */
  fun bindWealthArea(helper: DefaultViewHolder, userInfo: UserInfo) {
    // With no wealth level, this step sets no icon, text, tag or listener on the wealth area.
    if (userInfo.level == null) return
    val ivWealth = helper.getView<ImageView>(R.id.icon_wealth_iv)
    ImageLoaderHolder.getInstance().load(mContext, ivWealth, userInfo.level.privilege_icon)
    helper.getView<TextView>(R.id.level_wealth_tv).text =
      "Lv.${userInfo.level.level}"
    helper.setTag(R.id.wealth_area, userInfo.level.jump_url)
    helper.addOnClickListener(R.id.wealth_area)
  }

  /**
   * 注册点击事件
   */
  fun bindClickListeners(helper: DefaultViewHolder) {
    // The name, the avatar and the follower, fan and visitor blocks are all reported through the
    // adapter's child-click callback.
    helper.addOnClickListener(
      R.id.tv_user_name,
      R.id.iv_header,
      R.id.ll_my_follower,
      R.id.ll_my_fans,
      R.id.ll_my_visitor
    )
  }
}
