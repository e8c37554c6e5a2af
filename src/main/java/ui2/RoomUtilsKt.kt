/*
 * Collects top-level helpers for the room, profile and chat screens: toasts and colour lookups
 * that fall back to the application context when no usable context is at hand, image-load option
 * presets, RecyclerView divider and space builders, tag and nickname binders, and wrappers that
 * post HTTP requests and forward the outcome to an optional Callback. Because of the JvmName and
 * JvmMultifileClass annotations, Java callers reach everything as static members of RoomUtilsKt.
 * Several helpers keep small counters and one-shot flags in KvStore. The use-day helpers measure
 * from a stored first-use time, so initFirstTimeAndUseDay must run before the day count means
 * anything. openLantaRen is the one multi-step flow: it checks the entrance flag, audio permission
 * and a bound phone before it opens the create page or enters a room.
 */
@file:JvmName("RoomUtilsKt")
@file:JvmMultifileClass

package ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import app.notice.filter.UserSession
import app.deeplink.AppRouter
import app.dialog4.BindPhoneDialog
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.user.relation.RelationViewModel
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.SimpleActionListener
import app.toast2.ToastUtil
import app.config3.GiftManager
import app.util.AppContextHolder
import app.util.AppUtils
import app.util.DensityUtils
import app.util.KvStore
import app.util.PermissionUtils
import app.util.ScreenUtils
import app.util.Callback

import callback.ResponseCallback2
import com.trello.rxlifecycle3.LifecycleProvider
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.fondesa.recyclerviewdivider.staggeredDividerBuilder
import event.FollowEvent
import event.UnFollowEvent
import exception.ApiException
import http.HttpClient
import http.JsonRequest
import launcher.PageLauncher
import permission.PermissionCallback
import request.RequestParams
import request.Resource

import cn.ixririo.dbeat.R
import cn.lannenia.common.view.TagTextView
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.MessageCheck
import cn.lannenia.peanut.bean.PhotosPublishBean
import cn.lannenia.peanut.bean.RelationBean
import cn.lannenia.peanut.bean.StatusConfig
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.view.GradientTextView
import cn.lannenia.utils.ClipboardUtils

import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.activity.BaseActivity
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

import org.greenrobot.eventbus.EventBus

import java.text.DecimalFormat
import java.util.Locale

import kotlin.random.Random

/**
 * Uses the same drawable for both the placeholder and error slots, so a failed load still shows
 * the empty-seat art.
 */
fun emptySeatPlaceholder() = ImageLoader.LoadOptions(R.drawable.empty_seat_blind_bg, R.drawable.empty_seat_blind_bg)

/**
 * Adds nothing if any of the four style or text fields is empty. The caller's params object is
 * changed to a 15 dp height before it is attached.
 */
fun addTextTag(bean: MakeFriendsTagBean, params: ViewGroup.LayoutParams, context: Context, group: ViewGroup) {
  if (TextUtils.isEmpty(bean.font_color) || TextUtils.isEmpty(bean.border_color) || TextUtils.isEmpty(bean.bg_color) || TextUtils.isEmpty(bean.desc)) return
  params.height = DensityUtils.dp2px(context, 15f)
  val tv = TagTextView(context, bean.font_color.parseColorOrZero(), bean.border_color.parseColorOrZero(),
                       bean.bg_color.parseColorOrZero(), bean.desc ?: "")
  group.addView(tv, params)
}

/**
 * A missing leading '#' is added, so "FF0000" is parsed as "#FF0000". Empty or unparseable input
 * gives 0, which is a fully transparent colour, instead of throwing.
 */
fun String.parseColorOrZero(): Int {
  if (isEmpty()) return 0
  val colorStr = if (this[0] != '#') "#$this" else this
  var color = 0
  try {
    color = Color.parseColor(colorStr)
  } catch (e: Exception) {
    e.printStackTrace()
  }
  return color
}

fun setVipVisible(vipView: View, v: Boolean) {
  vipView.visibility = if (v) View.VISIBLE else View.GONE
}

/**
 * A null message is dropped silently. A null Fragment context is still passed on, and the Context
 * overload then falls back to the application context.
 */
fun Fragment.showMessage(message: String?) {
  if (message != null) context.showMessage(message)
}

fun Fragment.showToast(@StringRes message: Int) {
  context.showToast(message)
}

/**
 * When ScreenUtils rejects the context, including a null one, the toast is shown through the
 * application context so it is not lost.
 */
fun Context?.showToast(@StringRes message: Int) {
  if (ScreenUtils.isContextValid(this)) {
    ToastUtil.showResourceIn(this, message)
  } else {
    ToastUtil.showResourceIn(MainApplication.getAppContext(), message)
  }
}

fun Context?.showMessage(message: String) {
  if (ScreenUtils.isContextValid(this)) {
    ToastUtil.showTextIn(this, message)
  } else {
    ToastUtil.showTextIn(MainApplication.getAppContext(), message)
  }
}

/** 在页面上 Toast 一条字符串资源；页面已失效时用 Application 的 Context */
fun showActivityToast(activity: Activity?, @StringRes message: Int) {
  activity.showToast(message)
}

/**
 * Returns an empty string when either name is empty. Otherwise it picks one template at random
 * from the string array and fills it with the name, the followed name prefixed with '@', and the
 * entry type, in that order. An empty array would make Random.nextInt throw.
 */
fun buildFlowEnterMessage(name: String, followName: String, enterType: String): String {
  if (name.isEmpty() || followName.isEmpty()) return ""
  val holders = AppContextHolder.getContext().resources.getStringArray(R.array.enter_message_flow_holder)
  val format = Locale.getDefault()
  val message = holders[Random.nextInt(holders.size)]
  return String.format(format, message, name, "@$followName", enterType)
}

/**
 * Works like buildFlowEnterMessage but takes only two arguments and returns an empty string for
 * null or empty names. The template is again chosen at random.
 */
fun buildEnterMessage(username: String?, enterName: String?): String {
  if (username.isNullOrEmpty() || enterName.isNullOrEmpty()) return ""
  val holders = AppContextHolder.getContext().resources.getStringArray(R.array.enter_message_holders)
  val format = Locale.getDefault()
  val message = holders[Random.nextInt(holders.size)]
  return String.format(format, message, username, "@$enterName")
}

/**
 * 用本地礼物配置的副本替换礼物，保留数量；本地没有配置时重新拉取初始化信息
 */
fun resolveGift(gift: GiftBean): GiftBean {
  // An id of 0 means there is no configured gift, so the incoming bean is returned unchanged.
  if (gift.id != 0L) {
    val combine = GiftManager.getOrLoadCombine()
    val localGift = combine?.gifts?.get(gift.id)
    if (localGift != null) {
      // Makes a parcel deep copy so that setting giftNum below cannot change the shared entry in
      // the GiftManager combine.
      val copy = AppUtils.parcelDeepCopy(localGift) as GiftBean?
      copy?.giftNum = gift.giftNum
      if (copy != null) return copy
    } else {
      // When no local entry exists, this starts an init-info reload and still returns the original
      // bean, so the caller gets unresolved data this time.
      MainApplication.getAppContext().loadInitInfo(null, null)
    }
  }
  return gift
}

fun getScaleType(gift: GiftBean): ScaleType {
  // TextUtils.equals treats a null aniLayout as not matching, so only an exact "FILL" crops.
  // Everything else fits inside the view.
  if (TextUtils.equals(gift.aniLayout, "FILL")) {
    return ScaleType.CENTER_CROP
  }
  return ScaleType.FIT_CENTER
}

/**
 * A null receiver or a null message falls back to the generic network-error string.
 */
fun Throwable?.showError() {
  ToastUtil.showTextIn(MainApplication.getAppContext(), this?.message ?: MainApplication.getAppContext().getString(R.string.net_error))
}

fun ApiException?.showError() {
  ToastUtil.showTextIn(MainApplication.getAppContext(), this?.message ?: MainApplication.getAppContext().getString(R.string.net_error))
}

/**
 * The view stays disabled until the LiveData reports back, which blocks repeat taps. The ViewModel
 * is scoped to owner, so calls with the same owner share one RelationViewModel.
 */
fun <T> bindFollowStatus(provider: LifecycleProvider<T>, owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, userId: Long, follow: Boolean, view: View) {
  view.isEnabled = false
  val viewModel = ViewModelProvider(owner)[RelationViewModel::class.java]
  if (follow) {
    // On the follow path, FollowEvent is posted only when the request succeeds with data. A
    // failure just re-enables the view.
    viewModel.fetchAttentionList(provider, userId).observe(lifecycleOwner) { relationResource: Resource<RelationBean> ->
      view.isEnabled = true
      if (relationResource.isSuccess && relationResource.data != null) {
        EventBus.getDefault().post(FollowEvent(relationResource.data!!, userId))
      }
    }
  } else {
    // On the unfollow path, UnFollowEvent is posted on every result and carries the deleted flag,
    // so listeners must check it.
    viewModel.fetchAttentionStatus(provider, userId).observe(lifecycleOwner) { deleted: Boolean ->
      view.isEnabled = true
      EventBus.getDefault().post(UnFollowEvent(userId, deleted))
    }
  }
}

/**
 * Resolves through the application context, so the text comes from app-level resources and not
 * from a particular activity.
 */
@SuppressLint("SupportAnnotationUsage")
fun @receiver:StringRes Int.getString(): String {
  return MainApplication.getAppContext()
    .getString(this)
}

fun loadBlankImage() = ImageLoader.LoadOptions(0, 0)

fun Long.formatUnit(): String {
  // Values up to 10000 are returned as plain digits. Larger values are divided by 10000 and shown
  // with at most two decimals, so 25000 becomes "2.5" and 123456 becomes "12.35".
  if (this <= 10000) return "$this"
  return DecimalFormat("0.##").format(this / 10000.0) + ""
}

fun Int.formatUnit(digits: Int = 2): String {
  if (this > 10000) return ("%.${digits}" + "").format(this / 10000f)
  // Values below 10000 come back as plain digits.
  return if (this == 10000) "" else toString()
}

fun showToastFormat(resId: Int, length: Int) {
  ToastUtil.showTextFor(MainApplication.getAppContext(), MainApplication.getAppContext().getString(resId), length)
}

fun bindTurntable() = KvStore.getBooleanOrDefault("Turntable", false)

fun markTurntableCompleted() {
  KvStore.putBoolean("Turntable", true)
}

fun getPicUrl(url: String?, width: Int): String = getResizedUrl(url, width)

/**
 * Converts 60 dp to pixels on the current screen before asking getPicUrl for a resized url.
 */
fun getSmallUrl(url: String?): String = getPicUrl(url, 60.dp2px())

fun getFirstTime() = KvStore.getLong("firstTime")

fun getUseDay(): Long {
  return KvStore.getLong("useDay")
}

fun saveUseDay(day: Long) {
  KvStore.putLong("useDay", day)
}

fun getUseDayCount(): Long {
  // 86400000 is the number of milliseconds in a day. Whole elapsed days are counted and the first
  // day is numbered 1, so a first use 36 hours ago gives 2. If firstTime has not been stored, it
  // is 0 and the count becomes very large.
  return (((System.currentTimeMillis() - getFirstTime())) / 86400000).toInt() + 1L
}

/**
 * 记录首次使用时间；进入新的一天时重置进入次数
 */
fun initFirstTimeAndUseDay() {
  // Stores the first-use time only once, so later launches keep counting from the original day.
  if (getFirstTime() == 0L) KvStore.putLong("firstTime", System.currentTimeMillis())
  // When the saved day number differs from today's count, a new day has started, so the enter
  // counter starts again from 0.
  if (getUseDay() != getUseDayCount()) KvStore.putInt("enterTime", 0)
  saveUseDay(getUseDayCount())
}

fun String?.isGifUrl(): Boolean {
  // The check is case-sensitive, so ".GIF" does not match. Null or blank input is false.
  return !isNullOrBlank() && endsWith(".gif")
}

fun formatDiamond(diamond: Long): String {
  // Amounts of 10000 or more are shown in units of 10000 through the diamond_holder string, so
  // 25000 is passed as 2.5.
  if (diamond < 10000) return diamond.toString()
  return MainApplication.getAppContext()
    .getString(R.string.diamond_holder, diamond.toFloat() / 10000)
}

fun toast(msg: CharSequence) {
  ToastUtil.showTextIn(MainApplication.getAppContext(), msg)
}

fun Int.dp2px() = DensityUtils.dp2px(MainApplication.getAppContext(), this.toFloat())

fun saveEnterTime() {
  // Reads the stored counter and writes it back plus one. It is reset by initFirstTimeAndUseDay.
  KvStore.putLong("enterTime", getEnterTime() + 1)
}

fun getEnterTime(): Long = KvStore.getLong("enterTime")

fun showFlag(): Boolean {
  return KvStore.getBoolean("showOnGiftSendDialog")
}

fun markGiftSendDialogShown() {
  KvStore.putBoolean("showOnGiftSendDialog", true)
}

fun isTurntableShown(): Boolean = KvStore.getBoolean("turntableShown")

fun markTurntableShown() {
  KvStore.putBoolean("turntableShown", true)
}

fun prinoLiaPlaceholder() = ImageLoader.LoadOptions(R.drawable.space_gift_wall_empty, R.drawable.space_gift_wall_empty)

/**
 * Without a context, it resolves the colour through the application context using the
 * single-argument getColor below.
 */
fun getColor(context: Context?, color: Int): Int = if (context != null) ContextCompat.getColor(context, color) else getColor(color)

fun Dialog.getColor(color: Int): Int = ContextCompat.getColor(context, color)

fun Fragment.getColor(color: Int): Int {
  // The fully qualified call picks the top-level getColor(Int). An unqualified call would resolve
  // to this Fragment extension again.
  return if (context != null) ContextCompat.getColor(context!!, color) else ui2.getColor(color)
}

fun toast(@StringRes message: Int) {
  ToastUtil.showResourceIn(MainApplication.getAppContext(), message)
}

fun Activity.toast(@StringRes message: Int) {
  ToastUtil.showResourceIn(this, message)
}

fun defaultOptions() = ImageLoader.LoadOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default)

fun roomBgPlaceholder() = ImageLoader.LoadOptions(R.drawable.img_room_bg_loading, R.drawable.img_room_bg_loading)

fun getColor(@ColorRes color: Int): Int {
  return ContextCompat.getColor(MainApplication.getAppContext(), color)
}

/**
 * The left button is labelled as the unfollow action and the right one as give up. The listener
 * decides what each button does, and the message is centred.
 */
fun showUncollectDialog(context: Context, dialogListener: SimpleActionListener) {
  CommonDialog(context).withTitleText(context.getString(R.string.un_follow))
    .withMessageText(context.getString(R.string.un_follow_content))
    .withRightText(context.getString(R.string.give_up_it))
    .withLeftText(context.getString(R.string.un_follow)).withMessageCentered(true)
    .withListener(dialogListener).showDialog()
}

/**
 * Non-numeric input logs the exception and gives an age of 0.
 */
fun String.formatAge(): Int {
  try {
    return toInt()
  } catch (e: Exception) {
    e.printStackTrace()
  }
  return 0
}

/**
 * @param resId 资源地址
 * @param width 宽度，-1 时使用图片自身宽度
 * @param height 高度，-1 时使用图片自身高度
 */
fun includeCompoundDrawable(context: Context, @DrawableRes resId: Int, width: Int = -1, height: Int = -1): Drawable? {
  return ContextCompat.getDrawable(context, resId)?.apply {
    // Explicit bounds are needed because setCompoundDrawables, unlike the WithIntrinsicBounds
    // variant, draws with whatever bounds the drawable already has. Passing -1 keeps the
    // drawable's minimum size on that axis.
    setBounds(0, 0, if (width == -1) minimumWidth else width, if (height == -1) minimumHeight else height)
  }
}

fun openLantaRen(activity: FragmentActivity, roomId: String? = null) {
  // 没有房间时打开创建页，否则直接进入房间
  val createRunnable: () -> Unit = {
    if (roomId.isNullOrEmpty()) {
      AppRouter.navigate("/chat/voice_room_open", null)
    } else {
      VoiceRoomEntry.enterRoom(activity, roomId)
    }
  }
  // A null user or any value other than 1 or 3 shows the no-permission toast. A value of 1 asks
  // for real-name certification first.
  when (UserSession.getUserInfo()?.create_live_entrance) {
    1 -> showCertificationDialog(activity)
    3 -> {
      // With audio permission already held, the only remaining gate is a bound phone.
      // BindPhoneDialog runs createRunnable only through its result callback.
      if (PermissionUtils.hasRecordAudioPermission(activity)) {
        if (TextUtils.isEmpty(UserSession.getPhone())) {
          val dialog = BindPhoneDialog("creatroom")
          dialog.setResultCallback { createRunnable() }
          dialog.show(activity.supportFragmentManager, BindPhoneDialog::class.java.name)
        } else {
          createRunnable()
        }
      } else {
        // API 31 and later request BLUETOOTH_CONNECT, which is a runtime permission from that
        // level on. Older versions request the legacy BLUETOOTH permission.
        val permissions = if (Build.VERSION.SDK_INT >= 31) {
          arrayOf("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT")
        } else {
          arrayOf("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH")
        }
        PermissionUtils.requestPermissions(activity, object : PermissionCallback() {
          override fun onResult(granted: Boolean) {
            super.onResult(granted)
            // Ignores the granted flag and checks record-audio permission again, so the flow
            // continues whenever audio is allowed, even if the Bluetooth permission was refused.
            if (PermissionUtils.hasRecordAudioPermission(AppContextHolder.getContext())) {
              if (TextUtils.isEmpty(UserSession.getPhone())) {
                val dialog = BindPhoneDialog("creatroom")
                dialog.setResultCallback { createRunnable() }
                dialog.show(activity.supportFragmentManager, BindPhoneDialog::class.java.name)
              } else {
                createRunnable()
              }
            } else {
              // When audio is still denied, a non-cancelable prompt is shown whose action opens
              // the app settings page. Cancel does nothing.
              CommonDialog(activity, object : DefaultActionListener() {
                override fun onCancel() {}

                override fun onAction() {
                  PermissionUtils.openAppSettings(activity)
                }
              }).withTitleText(R.string.txt_prompt.getString())
                .withMessageText(activity.getString(R.string.text_not_open_voice_authority)).withMessageCentered(true)
                .withRightText(R.string.txt_go_to_open.getString()).withCancelable(false).showDialog()
            }
          }
        }, *permissions)
      }
    }
    else -> toast(R.string.text_authority_create_voice_room)
  }
}

/**
 * Java callers see this as enterLantaRen. It always passes no room id, so after the checks pass it
 * opens the create page.
 */
@JvmName("enterLantaRen")
fun createLantaRen(activity: FragmentActivity) {
  openLantaRen(activity)
}

fun imageOptions(placeholder: Int, error: Int) = ImageLoader.LoadOptions(placeholder, error)

fun openUserProfile(uid: Long) {
  AppRouter.openUserInfo(uid)
}

fun loadingOptions() = ImageLoader.LoadOptions(R.drawable.img_load_ing, R.drawable.img_load_fail)

fun bindPeanutId(layout: LinearLayout?, peanutId: String?, isLover: Boolean) {
  if (TextUtils.isEmpty(peanutId)) return
  // 短号使用选中样式
  val isShort = (peanutId ?: "").length <= 7
  if (layout != null) {
    val typeIv = layout.findViewById<ImageView>(R.id.peanutTypeIv)
    // The lover style replaces the icon and background and leaves the selected state of the type
    // icon and the layout untouched.
    if (isLover) {
      typeIv?.setImageResource(R.drawable.profile_peanut_id_lover_ic)
      layout.setBackgroundResource(R.drawable.shape_fb90c2_de2b64_b1_ffe0a6_r10)
    } else {
      typeIv?.isSelected = isShort
      layout.isSelected = isShort
    }
    layout.findViewById<GradientTextView>(R.id.peanutIDTxt)?.apply {
      isSelected = isShort
      text = peanutId
    }
    layout.findViewById<ImageView>(R.id.peanutCopyIv)?.isSelected = isShort
    // Tapping anywhere on the layout copies the raw id and confirms with a toast.
    layout.setOnClickListener {
      ClipboardUtils.copyText(peanutId)
      toast(R.string.copied.getString())
    }
  }
}

fun Fragment.isLantaRen(): Boolean {
  // False when the fragment has no arguments or the key is absent.
  return arguments?.getBoolean("voice_room", false) ?: false
}

fun publishPhotos(callback: Callback<PhotosPublishBean>?) {
  val params = RequestParams.Builder().build(MainApplication.getAppContext())
  HttpClient.getInstance()
    .request("api/auth/photos/publish", params, JsonRequest(PhotosPublishBean::class.java),
      object : ResponseCallback2<PhotosPublishBean>() {
        override fun onError(e: ApiException?) {
          super.onError(e)
          // The base error handling runs first, then the optional callback is told about the
          // failure. A null callback makes the request fire-and-forget.
          callback?.onFail()
        }

        override fun onSuccess(bean: PhotosPublishBean) {
          callback?.onSuccess(bean)
        }
      })
}

fun roomAvatarOptions() = ImageLoader.LoadOptions(R.drawable.space_room_avatar, R.drawable.space_room_avatar)

/**
 * Only 0 and 1 map to icons. -1, null and any other value return 0, which the caller must treat as
 * no icon.
 */
fun getGenderIcon(gender: Int?): Int {
  return when (gender) {
    -1 -> 0
    0 -> R.drawable.icon_girl
    1 -> R.drawable.icon_boy
    else -> 0
  }
}

fun fetchAccessStatus(type: Int, callback: Callback<StatusConfig>?) {
  // Sends the type as the only extra parameter. The outcome goes to the callback in the same way
  // as in publishPhotos.
  val params = RequestParams.Builder().add("type", type).build(MainApplication.getAppContext())
  HttpClient.getInstance().request("api/auth/user/access/status", params, JsonRequest(StatusConfig::class.java),
    object : ResponseCallback2<StatusConfig>() {
      override fun onError(e: ApiException?) {
        super.onError(e)
        callback?.onFail()
      }

      override fun onSuccess(bean: StatusConfig) {
        callback?.onSuccess(bean)
      }
    })
}

fun loadOptions(placeholder: Int, error: Int) = ImageLoader.LoadOptions(placeholder, error)

fun blindSeatOptions() = ImageLoader.LoadOptions(R.drawable.icon_blind_seat_def, R.drawable.icon_blind_seat_def)

fun checkMessage(targetUid: Long, targetNimId: String, msg: String?, sollatix: Int, callback: Callback<MessageCheck>?) {
  val builder = RequestParams.Builder().add("target_uid", targetUid).add("target_nim_id", targetNimId)
  // The msg parameter is sent only when it has non-blank content. The target ids and sollatix are
  // always sent.
  if (!msg.isNullOrBlank()) {
    builder.add("msg", msg)
  }
  builder.add("sollatix", sollatix)
  HttpClient.getInstance()
    .request("api/auth/chat/verify", builder.build(MainApplication.getAppContext()), JsonRequest(MessageCheck::class.java),
      object : ResponseCallback2<MessageCheck>() {
        override fun onError(e: ApiException?) {
          super.onError(e)
          callback?.onFail()
        }

        override fun onSuccess(bean: MessageCheck) {
          callback?.onSuccess(bean)
        }
      })
}

fun BaseActivity.launchPage(id: Long, type: Int, args: String = "") {
  PageLauncher.launch(this, id, type, args)
}

/**
 * Status 1 shows the mutual-follow label and status 2 the followed label, both without an icon.
 * Any other status shows the follow button with a plus icon. The button is made visible in every
 * case.
 */
fun setFollowButton(context: Context, button: View, tvButton: TextView, status: Int) {
  button.visibility = View.VISIBLE
  when (status) {
    1 -> {
      tvButton.setText(R.string.follow_each_other)
      tvButton.setTextColor(ContextCompat.getColor(context, R.color.color_f09683))
      tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      button.setBackgroundResource(R.drawable.shape_fff7f6_r16)
    }
    2 -> {
      tvButton.setText(R.string.followed)
      tvButton.setTextColor(ContextCompat.getColor(context, R.color.color_f09683))
      tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      button.setBackgroundResource(R.drawable.shape_fff7f6_r16)
    }
    else -> {
      tvButton.text = context.getString(R.string.follow)
      tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0)
      // -1 is the colour int 0xFFFFFFFF, which is opaque white.
      tvButton.setTextColor(-1)
      button.setBackgroundResource(R.drawable.shape_ff917e_ffc9bd_16)
    }
  }
}

/**
 * Only exactly 1 is true. 0, 2 and negative values are all false.
 */
fun isTrue(flag: Int): Boolean = flag == 1

fun horizontalDivider(context: Context, size: Int, @ColorRes colorRes: Int, showFirst: Boolean): RecyclerView.ItemDecoration {
  // The second argument to size() is a TypedValue unit. Here 0 means pixels, while the other
  // builders pass 1, which means dp. The last divider is always drawn, and the first one only on
  // request.
  val builder = context.dividerBuilder().size(size, 0).drawable(ColorDrawable(getColor(colorRes))).showLastDivider()
  if (showFirst) {
    builder.showFirstDivider()
  }
  return builder.build()
}

fun verticalSpace(context: Context, size: Int): RecyclerView.ItemDecoration {
  // Uses the defaults of verticalSpaceDecoration: no gap before the first item and one after the
  // last.
  return verticalSpaceDecoration(context, size)
}

fun verticalDivider(context: Context, size: Int, @ColorRes colorRes: Int, showFirst: Boolean = false, showLast: Boolean = true): RecyclerView.ItemDecoration {
  val builder = context.dividerBuilder().size(size, 1).drawable(ColorDrawable(getColor(colorRes)))
  if (showFirst) {
    builder.showFirstDivider()
  }
  if (showLast) {
    builder.showLastDivider()
  }
  return builder.build()
}

fun verticalSpace(context: Context, size: Int, showFirst: Boolean): RecyclerView.ItemDecoration {
  return verticalSpaceDecoration(context, size, showFirst)
}

fun verticalSpaceDecoration(context: Context, size: Int, showFirst: Boolean = false, showLast: Boolean = true): RecyclerView.ItemDecoration {
  // A transparent colour together with asSpace() leaves an empty gap of size dp between items,
  // with nothing drawn in it.
  val builder = context.dividerBuilder().size(size, 1).color(0).asSpace()
  if (showFirst) {
    builder.showFirstDivider()
  }
  if (showLast) {
    builder.showLastDivider()
  }
  return builder.build()
}

/** 纵向列表的分割线：size dp 高，颜色取自 color 资源 */
fun createItemDecoration(context: Context, size: Int, @ColorRes color: Int, showLast: Boolean): RecyclerView.ItemDecoration {
  // Unlike the builders above, this one never adds a first divider.
  val builder = context.dividerBuilder().size(size, 1).colorRes(color)
  if (showLast) {
    builder.showLastDivider()
  }
  return builder.build()
}

fun setColorfulNick(text: GradientDazzlingTextView, bean: UserColorfulNickNameInfoBean?) {
  if (bean == null) return
  // The three listed type values scroll the gradient in direction 2. Every other type, including
  // null, uses direction 1.
  val direction = when (bean.type) {
    "", "", "" -> 2
    else -> 1
  }
  text.direction = direction
  text.translateAnimate = bean.type != "" && bean.type != ""
  text.translateSpeed = 20
  // The list is copied so that inserting an entry below does not change the bean's own list.
  val colorfulList = bean.colorful_list?.let { ArrayList(it) }
  if (colorfulList != null) {
    // For the two matched types, an extra entry is inserted at index 1. This needs at least one
    // existing entry, which is why an empty list is skipped.
    if ((bean.type == "" || bean.type == "") && colorfulList.isNotEmpty()) {
      colorfulList.add(1, "")
    }
    text.setColor(colorfulList)
  }
}

fun gridDivider(context: Context, size: Int): RecyclerView.ItemDecoration {
  // The staggered builder leaves dp gaps between cells in both directions of a grid or staggered
  // layout.
  return context.staggeredDividerBuilder().size(size, 1).asSpace().build()
}

fun setVipNickColor(tvNick: TextView, isVip: Boolean) {
  val currentTextColor = tvNick.currentTextColor
  // A non-VIP call keeps the colour the view already has, so it does not undo an earlier VIP
  // colour.
  tvNick.setTextColor(if (isVip) ContextCompat.getColor(tvNick.context, R.color.color_c17c07) else currentTextColor)
}

fun addMakeFriendsTags(context: Context, tagsContainer: ViewGroup, list: List<MakeFriendsTagBean>?, gender: Int? = null, age: Int? = null) {
  if (list != null) {
    for (bean in list) {
      // -2 is WRAP_CONTENT for both axes. A new params object is made for each bean because
      // addTextTag changes the height of the one it receives.
      val params = ViewGroup.LayoutParams(-2, -2)
      if (!bean.image_url.isNullOrBlank()) {
        // 图片标签，按配置尺寸的三分之一显示
        val view = SVGAImageView(context)
        view.scaleType = ScaleType.FIT_CENTER
        view.layoutParams = params
        ImageLoaderHolder.getInstance()
          .loadWithOptions(context, view, bean.urlWithAnim(), ImageLoader.LoadOptions(0, 0, ScaleType.FIT_CENTER))
        tagsContainer.addView(view, params)
        val layoutParams = view.layoutParams
        if (bean.tag_w > 0) {
          // Configured sizes are shown at one third, as dp. A tag_w of 120 gives 40 dp. A width of
          // 0 or less keeps WRAP_CONTENT.
          layoutParams.width = DensityUtils.dp2px(context, (bean.tag_w / 3).toFloat())
        }
        // The height is a third of tag_h capped at 20 dp, so 45 gives 15 dp and 90 gives 20 dp. It
        // falls back to 15 dp when no height is configured.
        layoutParams.height = if (bean.tag_h > 0) {
          if (bean.tag_h / 3 > 20f) DensityUtils.dp2px(context, 20f)
          else DensityUtils.dp2px(context, (bean.tag_h / 3).toFloat())
        } else {
          DensityUtils.dp2px(context, 15f)
        }
        view.layoutParams = layoutParams
        continue
      }
      // For the ext case checked here, a gender icon tag with the age (18 when age is null) is
      // added only when gender is given. Otherwise the bean adds nothing and never reaches
      // addTextTag.
      if (bean.ext == "") {
        if (gender != null) {
          val icon = if (gender == 0) R.drawable.icon_profile_girl else R.drawable.icon_profile_boy
          val bgColor = ContextCompat.getColor(context, R.color.trans)
          val view: AppCompatTextView = TagTextView(context, -1, 0, bgColor, (age ?: 18).toString(), icon)
          view.setBackgroundResource(R.drawable.tag_sex_bg)
          tagsContainer.addView(view, params)
        }
        continue
      }
      addTextTag(bean, params, context, tagsContainer)
    }
  }
}

/**
 * Only the action button navigates, to the name-verification page. The dialog's other buttons keep
 * the behaviour of DefaultActionListener.
 */
fun showCertificationDialog(activity: FragmentActivity) {
  val dialog = CommonDialog(activity)
  dialog.withTitleText(R.string.certification_text.getString())
    .withMessageText(R.string.hint_certification.getString()).withMessageColor(R.color.color_333333)
    .withMessageSize(16).withRightText(R.string.txt_go_authentication.getString()).withListener(object : DefaultActionListener() {
      override fun onAction() {
        AppRouter.navigate("/me/name_verify", null)
      }
    })
  dialog.show()
}
