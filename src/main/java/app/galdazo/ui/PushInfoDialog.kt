/*
 * Dialog that shows streaming push details for the current room. When its view is created, it
 * requests the push URL, key and game code for the room's lantaRenId and liveRecordId and fills
 * three text views. Each view has a copy button that puts the shown text on the clipboard. The
 * dialog is frameless and centered, and it cancels its request when its view is destroyed.
 */
package app.galdazo.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.BarragePushDialogBinding
import base.BaseDialogFragment
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.PushInfo
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.utils.ClipboardUtils
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import request.RequestCallback2
import request.RequestParams
import network.config.NetworkManager
import ui2.showFragmentToast
import ui2.showThrowableError

class PushInfoDialog : BaseDialogFragment() {

    private val service: TurtleGameApi = NetworkManager.getInstance().buildClient().create(
        TurtleGameApi::class.java
    )

    private val disposables = CompositeDisposable()

    /**
     * The lazy binding is inflated on first access in onCreateView, and this one instance backs
     * every listener and response handler.
     */
    private val binding by lazy { BarragePushDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with no_background_dialog removes the default dialog frame, so only the
        // layout is drawn.
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops a late response from writing into the dialog's text views after they
        // are gone.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelIcon.setOnClickListener{
            dismiss()
        }

        binding.copyPushUrlIcon.setOnClickListener{
            // 直接复制当前页面显示的推流地址
            ClipboardUtils.copyText(binding.pushUrlText.text)
            showFragmentToast(this, R.string.copied)
        }

        // Copies whatever is shown, including the layout's initial text if the request has not
        // answered yet.
        binding.copyPushSecIcon.setOnClickListener{
            ClipboardUtils.copyText(binding.pushSecText.text)
            showFragmentToast(this, R.string.copied)
        }

        binding.copyGameCodeIcon.setOnClickListener{
            ClipboardUtils.copyText(binding.gameCodeText.text)
            showFragmentToast(this, R.string.copied)
        }

        //拉取推流地址
        val param = RequestParams.RequestParamsBuilder()
                .put("lantaRenId", CurrentVoiceRoomManager.getInstance().lantaRenId)
                .put("liveRecordId", CurrentVoiceRoomManager.getInstance().liveRecordId)
                .build(MainApplication.getInstance())

        // The room's lantaRenId and liveRecordId are sent as query parameters, and the
        // subscription is held in disposables so onDestroyView can cancel it.
        disposables.add(
                service.fetchStreamPushInfo(param)
                        .map(ResponseMapper())
                        .compose(SchedulerUtils.applySchedulers())
                        .subscribeWith(object : RequestCallback2<PushInfo>() {
                            override fun onNext(t: HttpResponse<PushInfo>) {
                                super.onNext(t)
                                // Fills the three fields that the copy buttons read from.
                                binding.pushUrlText.text = t.data.push_url
                                binding.pushSecText.text = t.data.key
                                binding.gameCodeText.text = t.data.code
                            }

                            // On failure the fields keep their layout text and the error is shown.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                showThrowableError(e)
                            }
                        })
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centers the dialog window; this is set after the base class applies its own attributes,
        // so it takes effect.
        attributes.gravity = Gravity.CENTER
    }

}
