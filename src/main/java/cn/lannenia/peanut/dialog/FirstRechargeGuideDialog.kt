package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.FloatDialogBean
import app.ui.binding.FirstRechargeGuideBinding
import ui2.blankOptions
import listener.DrawableTarget
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import app.util.ScreenUtils

class FirstRechargeGuideDialog(context: Context) : AbsBaseDialog(context) {

    private lateinit var mBinding: FirstRechargeGuideBinding
    private var countDownTimer: CountDownTimer? = null

    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.CENTER)
    }


    override fun dismiss() {
        // When mContext fails isContextValid, dismiss does nothing, including dismissals from the
        // timer's onFinish.
        if (!ScreenUtils.isContextValid(mContext)) {
            return
        }
        super.dismiss()
    }

    fun showCountdown(dialog: FloatDialogBean.FirstChargeDialog?) {
        // A null bean or no remaining time means the dialog is never shown.
        if (dialog == null || dialog.left_seconds <= 0) {
            return
        }
        // show() triggers onCreate on first use, which initializes mBinding before any tick or
        // image callback touches it.
        show()
        // Cancels any earlier timer so repeated calls never run two countdowns.
        countDownTimer?.cancel()
        // Seconds to milliseconds: 90 left_seconds gives 90000 ms, ticking once per second down to
        // 0.
        val millisInFuture = dialog.left_seconds * 1000L
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新一次UI
                mBinding.dateText.text =
                    context.getString(
                        R.string.limited_time_benefit,
                        DateTimeUtils.formatSeconds((millisUntilFinished / 1000).toInt())
                    )
            }

            // The dialog closes when the countdown ends.
            override fun onFinish() {
                dismiss()
            }
        }
        countDownTimer?.start()
        ImageLoaderHolder.getInstance()
            .loadWithCallback(context, dialog.dialog_bg, blankOptions(), object : DrawableTarget() {
                override fun onDrawableReady(resource: Drawable?) {
                    mBinding.backgroundImage.setImageDrawable(resource)
                    // The date, recharge and close views are made visible only once the background
                    // image has loaded.
                    mBinding.dateText.visibility = View.VISIBLE
                    mBinding.rechargeImage.visibility = View.VISIBLE
                    mBinding.closeImage.visibility = View.VISIBLE
                    // Replaces the onCreate click listener. It opens RechargeDialog only when
                    // mContext is an AppCompatActivity, and otherwise does nothing.
                    mBinding.rechargeImage.setOnClickListener {
                        if (mContext is AppCompatActivity) {
                            dismiss()
                            RechargeDialog.show((mContext as AppCompatActivity).supportFragmentManager)
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FirstRechargeGuideBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setCancelable(false)
        mBinding.rechargeImage.setOnClickListener {
            dismiss()
        }
        setOnShowListener {

        }
        // Stops ticks after any dismissal, whatever triggered it.
        setOnDismissListener {
            countDownTimer?.cancel()
        }
        mBinding.closeImage.setOnClickListener {
            dismiss()
        }
    }


}
