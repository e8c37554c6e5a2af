/*
 * Collects a new account's profile (avatar, sex, nickname, birthday and optional invite code) and
 * sends it to the server. onCreate reads the launch extras, fills the form from recall data,
 * WeChat data or defaults, and starts listening for clicks. validateAndNext checks the fields. It
 * then takes one of two paths. If a uid and access token came in, a sex-confirmation dialog leads
 * to submitProfile. Otherwise registerAccount is called. Both requests share a 501 "invalid
 * avatar" dialog that reopens the photo picker. On success they save the account before leaving.
 */
package cn.lannenia.peanut.module.login

import account.AccountRepository
import app.analytics.EventSender
import app.analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.autoclear.AutoClearValues
import callback.ResponseCallback2
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.CURecallBean
import cn.lannenia.peanut.bean.CUserBean
import cn.lannenia.peanut.bean.InvalidAvatarBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.WXUserInfoBean
import cn.lannenia.peanut.dialog.SelectDateDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import com.lannenia.base.activity.BaseActivity
import app.deeplink.AppRouter
import exception.ApiException
import app.image.ImageLoaderHolder
import keyboard.KeyboardObserver
import app.imagepicker.LoginManager
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.SimpleActionListener
import request.RequestCallback2
import network.ServerException
import org.json.JSONObject
import app.home.provider.UserAccountApi
import app.util2.RandomUtil
import recall.CuRecallNavigator
import report.LoginReporter
import app.notice.filter.UserSession
import app.timeutil.DateTimeUtils
import app.toast2.ToastUtil
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getResizedUrl
import ui2.getString2
import ui2.showActivityToast
import ui2.showToast
import app.dialog4.UnderageDialog
import app.util.AppUtils
import app.util.JsonBuilder
import app.ui.binding.InvalidAvatarDialogBinding
import app.ui.binding.RegistGreyBinding
import watcher.SimpleTextWatcher
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Every click on the form goes through onClick below, because bindListeners registers this
 * activity as the listener on each clickable view.
 */
class RegisterProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * NO_SEX (-1) until a sex is known, SEX_BOY (1) for male and 0 for female; the request JSON
     * sends this number as "sex".
     */
    private var sex = NO_SEX
    /**
     * Held as "yyyyMMdd" for the request, while the screen shows "yyyy.MM.dd"; null or empty
     * blocks the next step.
     */
    private var birthday: String? = null
    /**
     * URL of the chosen avatar, which comes from recall data, the WeChat head image, a preset list
     * or an upload; empty means no avatar yet.
     */
    private var avatar: String? = null
    private var uid = 0L
    private var accessToken: String? = null
    private var extraParams = ""
    private var wxUserInfo: WXUserInfoBean? = null
    private var cuRecall: CURecallBean? = null
    private var loginRequest: AccountRepository? = null
    private var registerType = 0
    /**
     * Position in avatarCandidates for the next randomizeAvatar call; -1 means no random start has
     * been picked yet.
     */
    private var avatarIndex = -1
    private var bindPhone = false
    private var maleAvatarList: ArrayList<String>? = null
    private var femaleAvatarList: ArrayList<String>? = null
    /**
     * The list that randomizeAvatar cycles through; it is set to the male or female list when a
     * sex is tapped.
     */
    private var avatarCandidates: ArrayList<String>? = null
    /**
     * Default date for the birthday picker and the birthday hint; it stays fixed and is not
     * updated when the user confirms a date.
     */
    private var birthdayCalendar: Calendar? = null

    private val binding by AutoClearValues.create {
        RegistGreyBinding.inflate(layoutInflater)
    }

    private var avatarPicker: PhotoPicker? = null
    private var birthdayDialog: SelectDateDialog? = null

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun getStatusBarGravity(): Int = 0

    /**
     * With no extras the activity finishes before inflating anything. The call order matters:
     * initViews reads the avatar lists and recall data that readIntentExtras stores.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras
        if (args == null) {
            finish()
            return
        }
        setContentView(binding.root)
        bindListeners()
        readIntentExtras(args)
        initViews()
        UnderageDialog.show(supportFragmentManager)
    }

    /**
     * Forwards results so PhotoPicker can finish picking and uploading; without it onUploadResult
     * would never fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        avatarPicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A tap on the girl option sets sex to 0 and switches the candidates to the female list. The
     * random-avatar button refuses to run until a sex is chosen. The loading view is also
     * registered but has no branch here, so clicking it does nothing in this method.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.iv_avatar -> {
                EventTracker.logClick(this, -401, 30, extraParams)
                openAvatarPicker()
            }

            R.id.tv_next -> validateAndNext()
            R.id.tv_birthday -> showBirthdayPicker()
            R.id.boySexLl -> {
                sex = SEX_BOY
                avatarCandidates = maleAvatarList
                setSexSelected(true)
            }

            R.id.girlTxt -> {
                sex = 0
                avatarCandidates = femaleAvatarList
                setSexSelected(false)
            }

            R.id.random_avatar_tv -> {
                EventTracker.logClick(this, -402, 30, extraParams)
                if (sex == NO_SEX) {
                    showActivityToast(this, R.string.select_sex_tip_login)
                } else {
                    randomizeAvatar()
                }
            }
        }
    }

    /**
     * Releases the repository that registerAccount creates lazily; it stays null if no
     * registration was attempted.
     */
    override fun onDestroy() {
        loginRequest?.release()
        super.onDestroy()
    }

    // region initialization ----------------------------------------------------------------------

    private fun readIntentExtras(args: Bundle) {
        // 0 here means no uid was passed, and validateAndNext then takes the registerAccount path
        // instead of submitProfile.
        uid = args.getLong("uid", 0L)
        accessToken = args.getString("access_token", "")
        wxUserInfo = args.getParcelable("user_info")
        cuRecall = args.getParcelable("cu_recall")
        maleAvatarList = args.getStringArrayList("male_avatar_list")
        femaleAvatarList = args.getStringArrayList("female_avatar_list")
        registerType = args.getInt("type")
        bindPhone = args.getBoolean("bind_phone", false)
        val loginType = args.getString("login_type")
        // Builds the analytics extra, for example {"type":"normal","regist_from":"wx"} when
        // login_type is "wx". Without a login type it is just {"type":"normal"}.
        val extraJson = JsonBuilder.create().put("type", "normal")
        if (!TextUtils.isEmpty(loginType)) {
            extraJson.put("regist_from", loginType)
        }
        extraParams = extraJson.json.toString()
    }

    private fun initViews() {
        with(binding) {
            // Both date strings and the pattern are passed straight to DateTimeUtils; the result
            // seeds the birthday hint and the picker's initial date.
            birthdayCalendar = DateTimeUtils.parseCalendar("1995.01.01", "1996.01.01", "yyyy.MM.dd")
            val recall = cuRecall
            // Recall user data takes precedence over WeChat data and defaults.
            if (null != recall?.user) {
                recall.user?.let { fillCuRecallUser(this, it) }
            } else {
                fillDefaultProfile(this)
            }
            // Sex is still unset only when neither recall user data nor WeChat info exists. In
            // that case a male preset avatar is shown, but sex stays NO_SEX, so the user must
            // still pick one.
            if (NO_SEX == sex) {
                avatarCandidates = maleAvatarList
                randomizeAvatar()
            }
            updateAvatarPlaceholder()
            refreshNextButton()
            trackKeyboard()

            EventTracker.logView(activity, -403, 30)
        }
    }

    /**
     * Fills the form from recall data. A birthday "1995.01.01" is stored as "19950101". A sex of
     * "0" becomes female (0), and any other value, including null, becomes male (1).
     */
    private fun fillCuRecallUser(binding: RegistGreyBinding, user: CUserBean) {
        if (!TextUtils.isEmpty(user.avatar)) {
            avatar = user.avatar
            ImageLoaderHolder.getInstance()
                .load(this, binding.ivAvatar, getResizedUrl(user.avatar, dpToPx(200)))
        }
        binding.etNickName.setText(user.nick_name)
        birthday = user.birthday?.replace(".", "")
        binding.tvBirthday.setText(user.birthday)
        sex = if (TextUtils.equals("0", user.sex)) {
            0
        } else {
            1
        }
        setSexSelected(sex > 0)
        // This path adds no text watcher to the nickname field, so the next button is refreshed by
        // the other fields rather than by typing.
        binding.tvNext.text = getString2(R.string.txt_next_step)
    }

    /**
     * The default birthday is set in the field but shown only as a hint, so refreshNextButton and
     * validateAndNext accept it without the user picking a date.
     */
    private fun fillDefaultProfile(binding: RegistGreyBinding) {
        birthday = DateTimeUtils.formatDateWithPattern(birthdayCalendar?.timeInMillis ?: 0L, "yyyyMMdd")
        binding.tvBirthday.hint = DateTimeUtils.formatDateWithPattern(
            birthdayCalendar?.timeInMillis ?: 0L, "yyyy.MM.dd"
        )
        wxUserInfo?.let { userInfo ->
            sex = if (TextUtils.equals(userInfo.sex, "2")) {
                0
            } else {
                1
            }
            setSexSelected(sex > 0)
            binding.etNickName.setText(userInfo.nickname)
            if (!TextUtils.isEmpty(userInfo.headimgurl)) {
                avatar = userInfo.headimgurl
                ImageLoaderHolder.getInstance()
                    .load(binding.ivAvatar.context, binding.ivAvatar, userInfo.headimgurl)
            }
        }
        // The hint acts as a fallback nickname: DecimalFormat treats "DB" as a literal prefix and
        // pads to four digits, so 42 gives "DB0042". submitProfile and registerAccount send it
        // when the field is empty.
        binding.etNickName.hint = DecimalFormat("DB0000").format(RandomUtil.random(10000))
        binding.etNickName.clearFocus()
        binding.etNickName.isFocusable = true
        binding.etNickName.isFocusableInTouchMode = true
        // Keeps the next button's selected state in step with typing, since a trimmed empty text
        // with no hint disables it.
        binding.etNickName.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                refreshNextButton()
            }
        })
    }

    private fun updateAvatarPlaceholder() {
        binding.addIconIv.visibility = if (TextUtils.isEmpty(avatar)) View.VISIBLE else View.GONE
    }

    /**
     * The button is only styled as selected here. It stays clickable, and validateAndNext repeats
     * the checks and explains what is missing. Either typed text, trimmed of control chars and
     * spaces, or a non-empty hint satisfies the nickname check.
     */
    private fun refreshNextButton() {
        binding.tvNext.isSelected = !TextUtils.isEmpty(avatar) && (!TextUtils.isEmpty(
            binding.etNickName.text.toString().trim { it <= ' ' }
        ) || !TextUtils.isEmpty(binding.etNickName.hint)) && NO_SEX != sex && !TextUtils.isEmpty(birthday)
    }

    private fun validateAndNext() {
        // An empty avatar is allowed only when registerType equals REGISTER_TYPE and the user
        // chose male; every other combination must have an avatar.
        if (TextUtils.isEmpty(avatar)) {
            if (registerType != REGISTER_TYPE || sex != SEX_BOY) {
                showToast(getString2(R.string.toast_please_upload_your_pic))
                return
            }
        }
        if (NO_SEX == sex) {
            showToast(getString2(R.string.toast_please_choose_sex))
            return
        }
        // The typed nickname is filtered through AppUtils.filterText before the check, so text
        // that filters to nothing counts as empty unless a hint exists.
        if (TextUtils.isEmpty(
                AppUtils.filterText(binding.etNickName.text.toString().trim { it <= ' ' }).toString()
            ) && binding.etNickName.hint.isEmpty()
        ) {
            showToast(getString2(R.string.toast_please_input_nikename))
            return
        }
        if (TextUtils.isEmpty(birthday)) {
            showToast(getString2(R.string.toast_please_choose_bir))
            return
        }
        // A visible loading view means a request is in flight; returning here prevents a second
        // submission.
        if (binding.loadingView.visibility == View.VISIBLE) return
        EventTracker.logClick(activity, -403, 30, extraParams)
        // Both a uid and a non-empty token are needed to update an existing account; missing
        // either falls back to creating one.
        if (uid != 0L && !TextUtils.isEmpty(accessToken)) {
            showSexConfirmDialog()
        } else {
            registerAccount()
        }
    }

    // endregion ----------------------------------------------------------------------------------

    // region helpers -----------------------------------------------------------------------------

    // Cycles through the preset avatars of the chosen sex, starting at a random one.
    private fun randomizeAvatar() {
        // With no candidates, for example when a sex was tapped but its list was missing from the
        // extras, only the placeholder icon is refreshed and the avatar is unchanged.
        if (avatarCandidates.isNullOrEmpty()) {
            updateAvatarPlaceholder()
            return
        }

        val count = avatarCandidates?.size ?: 0
        // With 3 candidates, a first random pick of 2 shows index 2 and leaves avatarIndex at 3.
        // The next call wraps it to 0. The index is shared between the male and female lists, so
        // after a switch it is reused as is and only wraps once it is out of range.
        if (avatarIndex < 0) {
            avatarIndex = RandomUtil.random(count)
        } else if (avatarIndex >= count) {
            avatarIndex = 0
        }
        avatar = avatarCandidates?.get(avatarIndex)
        ImageLoaderHolder.getInstance().loadWithOptions(
            this, binding.ivAvatar, avatar,
            defaultAvatarOptions()
        )
        avatarIndex++
        binding.addIconIv.setImageResource(R.drawable.login_icon_add_white)
        refreshNextButton()
        updateAvatarPlaceholder()
    }

    /**
     * Only the boy text view and the girl view change selected state; the boy container itself is
     * just the click target.
     */
    private fun setSexSelected(isMale: Boolean) {
        with(binding) {
            boyTxt.isSelected = isMale
            girlTxt.isSelected = !isMale
            refreshNextButton()
        }
    }

    /**
     * Must run before initViews so the views respond as soon as they are filled.
     */
    private fun bindListeners() =binding.run{
        ivAvatar.setOnClickListener(this@RegisterProfileActivity)
        tvNext.setOnClickListener(this@RegisterProfileActivity)
        tvBirthday.setOnClickListener(this@RegisterProfileActivity)
        boySexLl.setOnClickListener(this@RegisterProfileActivity)
        girlTxt.setOnClickListener(this@RegisterProfileActivity)
        randomAvatarTv.setOnClickListener(this@RegisterProfileActivity)
        loadingView.setOnClickListener(this@RegisterProfileActivity)
    }


    private fun trackKeyboard() {
        KeyboardObserver().observe({ isVisible: Boolean ->
            this@RegisterProfileActivity.onKeyboardVisibilityChanged(
                isVisible
            )
        }, this)
    }

    /**
     * The visibility flag is ignored. Each change posts a scroll so it runs after the layout has
     * resized, moving the scroll view down by its own height to bring the lower inputs into view.
     */
    private fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        binding.slView.post {
            scrollInputIntoView()
        }
    }

    private fun scrollInputIntoView() {
        binding.slView.smoothScrollBy(0, binding.slView.measuredHeight)
    }

    /**
     * The picker is created once and reused. Each tap calls clearPicker on it. Upload results
     * arrive through the listener set here and also serve the invalid-avatar dialogs.
     */
    private fun openAvatarPicker() {
        if (avatarPicker == null) {
            avatarPicker = PhotoPicker(this, 1, 1)
            avatarPicker?.setListener(object : PhotoPicker.PickResultListener {
                override fun onSingleSelected(path: String) {}
                override fun onMultiSelected(paths: List<String>) {}
                override fun onFileSelected(path: String) {
                    showToast(getString2(R.string.image_url_post_ing))
                }

                // An empty URL means the upload failed: the previous avatar is kept and only a
                // toast is shown. Both cases refresh the placeholder icon and the button.
                override fun onUploadResult(url: String, md5: String) {
                    if (TextUtils.isEmpty(url)) {
                        showToast(getString2(R.string.toast_upload_error))
                    } else {
                        avatar = url
                        ImageLoaderHolder.getInstance().load(
                            this@RegisterProfileActivity, binding.ivAvatar,
                            getResizedUrl(url, dpToPx(200))
                        )
                    }
                    updateAvatarPlaceholder()
                    refreshNextButton()
                }
            })
        }
        avatarPicker?.clearPicker()
    }

    /**
     * Both view events are logged when the dialog opens. Confirm logs a click on -2231 and
     * submits, while cancel logs a click on -2232 and stays on the form.
     */
    private fun showSexConfirmDialog() {
        trackEvent(-2231)
        trackEvent(-2232)
        CommonDialog(this)
            .withTitleText(
                getString(
                    R.string.title_current_sex, getString2(
                        if (sex == SEX_BOY) {
                            R.string.txt_boy
                        } else {
                            R.string.txt_girl
                        }
                    )
                )
            ).withMessageText(getString2(R.string.hint_please_confirm_sex))
            .withRightText(getString2(R.string.confirm))
            .withLeftText(getString2(R.string.cancel))
            .withListener(object : SimpleActionListener() {
                override fun onAction() {
                    submitProfile()
                    launchTask(-2231)
                }

                override fun onCancel() {
                    super.onCancel()
                    launchTask(-2232)
                }
            }).show()
    }


    private fun trackEvent(eventId: Long) {
        EventTracker.logView(this, eventId, 30)
    }

    private fun launchTask(eventId: Long) {
        EventTracker.logClick(this, eventId, 30)
    }

    private fun showBirthdayPicker() {
        if (birthdayDialog == null) {
            birthdayDialog = SelectDateDialog(activity)
        }
        // Offers years from 1940 up to 16 years before the current year. The chosen date must
        // still pass DateTimeUtils.isAdult in onConfirm.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val minYear = 1940
        val maxYear = currentYear - 16
        // Calendar.MONTH is zero-based and is passed through unchanged; if the calendar is null,
        // the fallbacks 0, 1 and 0 are passed.
        birthdayDialog?.setYearRange(minYear, maxYear)?.setSelectedDate(
            birthdayCalendar?.get(Calendar.YEAR) ?: 0,
            birthdayCalendar?.get(Calendar.MONTH) ?: 1,
            birthdayCalendar?.get(Calendar.DAY_OF_MONTH) ?: 0
        )?.withListener(object : SimpleActionListener() {
            override fun onConfirm(obj: Any?): Boolean {
                // The dialog returns the date as a string in the localized dateFormatRes pattern.
                // It is parsed to millis and then reformatted into the display and request
                // patterns.
                if (obj is String) {
                    val millis =
                        DateTimeUtils.parseDateToMillis(obj, getString(DateTimeUtils.dateFormatRes))
                    if (DateTimeUtils.isAdult(millis)) {
                        val formatted = DateTimeUtils.formatDateWithPattern(millis, "yyyy.MM.dd")
                        binding.tvBirthday.setText(formatted)
                        birthday = DateTimeUtils.formatDateWithPattern(millis, "yyyyMMdd")
                        refreshNextButton()
                    } else {
                        showActivityToast(this@RegisterProfileActivity, R.string.toast_not_18)
                    }
                }
                // True is returned whether the date was accepted or rejected, and for non-string
                // results too.
                return true
            }

            override fun onAction() = Unit
        })?.showDialog()
    }

    // endregion ----------------------------------------------------------------------------------

    // region requests ----------------------------------------------------------------------------

    private fun submitProfile() {
        // Updates the account named by uid and accessToken. The trimmed, filtered nickname falls
        // back to the hint, the invite code is nested under "extra", and "complete" is sent as
        // false.
        binding.loadingView.show()
        var nick = AppUtils.filterText(binding.etNickName.text.toString().trim { it <= ' ' }).toString()
        if (TextUtils.isEmpty(nick)) {
            nick = binding.etNickName.hint.toString()
        }
        val extra = JsonBuilder.create()
            .put("invite_code", binding.inviteCodeEdt.text.toString().trim { it <= ' ' })
            .json

        val info = JsonBuilder.create().put("sex", sex).put("avatar", avatar)
            .put("birthday", birthday).put("nick_name", nick)
            .put("extra", extra).put("complete", false)
            .json.toString()
        UserAccountApi(activity).getUserInfoDetail(info, accessToken, uid,
            object : ResponseCallback2<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo) {
                    binding.loadingView.hide()
                    var account = AccountInfo().apply {
                        acctk = accessToken
                        user_info = userInfo
                    }
                    // When binding a phone, the account is saved with different flags and the
                    // bind-phone screen opens, but this activity is not finished.
                    if (bindPhone) {
                        UserSession.saveAccount(account, true, false)
                        AppRouter.openBindPhone(true)
                    } else {
                        LoginManager.refreshSettings()
                        UserSession.saveAccount(
                            account,
                            true,
                            true
                        )
                        // With recall data, navigation goes to CuRecallNavigator without a success
                        // toast and without finishing this activity; otherwise the main screen
                        // opens and this one finishes.
                        if (cuRecall != null) {
                            CuRecallNavigator.navigate(activity, cuRecall)
                        } else {
                            showActivityToast(this@RegisterProfileActivity, R.string.toast_login_success)
                            LoginManager.enterMainWithFlag(activity, true)
                            finish()
                        }
                    }
                }

                override fun onError(ex: ApiException) {
                    binding.loadingView.hide()
                    LoginReporter.reportLoginError("code:" + ex.code + " msg:" + ex.message)
                    // Code 501 with InvalidAvatarBean data shows the server's title, description
                    // and rejected image, and the dialog's only button reopens the avatar picker.
                    // Every other error shows a centered toast with the exception message.
                    if (ex.code == 501 && ex.data is InvalidAvatarBean) {
                        val avatar = ex.data as InvalidAvatarBean
                        val binding = InvalidAvatarDialogBinding.inflate(layoutInflater)
                        ImageLoaderHolder.getInstance().load(
                            this@RegisterProfileActivity, binding.avatar,
                            getResizedUrl(avatar.url, dpToPx(200))
                        )
                        CommonDialog(activity).withTitleText(avatar.title)
                            .withTitleColor(R.color.color_fd6253).withMessageText(avatar.desc)
                            .withMessageCentered(true).withMessageSize(13)
                            .withMessageColor(R.color.color_666666).withShowLeftButton(false)
                            .withRightText(getString2(R.string.txt_go_modify))
                            .withCanceledOnTouchOutside(false).withShowCloseButton(true)
                            .withTopView(binding.root).withListener(object : DefaultActionListener() {
                                override fun onAction() {
                                    openAvatarPicker()
                                }
                            }).showDialog()
                    } else {
                        ToastUtil.showTextFor(
                            activity,
                            getString(R.string.txt_login_failure_desc) + ex.message,
                            Gravity.CENTER
                        )
                    }
                }
            })
    }

    /**
     * Creates the account instead of updating one. The payload is the same as in submitProfile but
     * without "complete", and it is sent through a lazily created AccountRepository that onDestroy
     * releases.
     */
    private fun registerAccount() {
        binding.loadingView.show()
        var nick = AppUtils.filterText(binding.etNickName.text.toString().trim { it <= ' ' }).toString()
        if (TextUtils.isEmpty(nick)) {
            nick = binding.etNickName.hint.toString()
        }
        val extra = JsonBuilder.create()
            .put("invite_code", binding.inviteCodeEdt.text.toString().trim { it <= ' ' })
            .json

        val info = JsonBuilder.create().put("sex", sex)
            .put("avatar", avatar).put("birthday", birthday)
            .put("nick_name", nick).put("extra", extra).json
            .toString()
        if (loginRequest == null) {
            loginRequest = AccountRepository()
        }
        loginRequest?.updateAccountInfo(info,
            object : RequestCallback2<AccountInfo>() {
                // The saved account is the response's data field as returned. This path never
                // consults bindPhone or cuRecall and always opens the main screen.
                override fun onNext(accountInfo: HttpResponse<AccountInfo>) {
                    super.onNext(accountInfo)
                    binding.loadingView.hide()
                    showActivityToast(
                        this@RegisterProfileActivity,
                        R.string.toast_login_success
                    )
                    LoginManager.refreshSettings()
                    UserSession.saveAccount(
                        accountInfo.data, true,
                        true
                    )
                    LoginManager.enterMainWithFlag(activity, true)
                    finish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.loadingView.hide()
                    LoginReporter.reportLoginError(" msg:" + e.message)
                    // Here the 501 code is compared as a string. A ServerException with any other
                    // code is only reported, with no toast, while non-server errors get the
                    // centered failure toast.
                    if (e is ServerException) {
                        if (TextUtils.equals(e.errorCode, "501") && e.data is InvalidAvatarBean) {
                            val avatar = e.data as InvalidAvatarBean
                            val binding = InvalidAvatarDialogBinding.inflate(layoutInflater)
                            ImageLoaderHolder.getInstance().load(
                                this@RegisterProfileActivity, binding.avatar,
                                getResizedUrl(avatar.url, dpToPx(200))
                            )
                            CommonDialog(activity).withTitleText(avatar.title)
                                .withTitleColor(R.color.color_fd6253).withMessageText(avatar.desc)
                                .withMessageCentered(true).withMessageSize(13)
                                .withMessageColor(R.color.color_666666).withShowLeftButton(false)
                                .withRightText(getString2(R.string.txt_go_modify))
                                .withCanceledOnTouchOutside(false).withShowCloseButton(true)
                                .withTopView(binding.root).withListener(
                                    object : DefaultActionListener() {
                                        override fun onAction() {
                                            openAvatarPicker()
                                        }
                                    }).showDialog()
                        }
                    } else {
                        ToastUtil.showTextFor(
                            activity,
                            getString(R.string.txt_login_failure_desc) + e.message,
                            Gravity.CENTER
                        )
                    }
                }
            })
    }

    // endregion ----------------------------------------------------------------------------------

    companion object {
        /**
         * NO_SEX and SEX_BOY are values of the sex field; REGISTER_TYPE is compared with the
         * "type" extra to allow skipping the avatar.
         */
        private const val NO_SEX = -1
        private const val SEX_BOY = 1
        private const val REGISTER_TYPE = 1
    }

    /**
     * Page analytics reuse extraParams, so they carry the same regist_from value as the click
     * events.
     */
    override fun getPageParams(): JSONObject =
        EventSender.buildContentJsonWithArgs(-4, 30, extraParams)
}
