/*
 * A full-screen dialog fragment that shows a promotional image to a new user and lets them enter a
 * voice room. The image URL and userId come in through the constructor. onViewCreated logs a view
 * event, loads the image and wires three listeners. Tapping the background or the close icon just
 * dismisses. Tapping the image logs a click, enters the room for userId, then dismisses.
 */
package app.popup2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.ui.binding.NewComerPackageBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import com.gyf.immersionbar.ImmersionBar

class NewComerPopup(val img:String,val userId:Long) : BaseDialogFragment() {

    override fun getLayout(): Int {
        return R.layout.popup_window_new_comer_package
    }

    lateinit var mBinding: NewComerPackageBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = NewComerPackageBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Dark status bar icons are applied again every time the fragment resumes.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same -7, 30 arguments are passed to logClick in onReceiveClicked, so the view and
        // click events share them.
        EventTracker.logView(context,-7,30)
        mBinding.rootLayout.setOnClickListener {
            onCloseClicked(it)
        }
        mBinding.ivClose.setOnClickListener {
            onDismissClicked(it)
        }

        ImageLoaderHolder.getInstance().load(context,mBinding.ivNew,img)
        mBinding.ivNew.setOnClickListener {
            onReceiveClicked(it)
        }
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }
    fun onDismissClicked(view: View) {
        dismiss()
    }
     fun onReceiveClicked(view: View) {
        EventTracker.logClick(context,-7,30)
         // The enter bundle is tagged "newuser". The trailing lambda is empty, so nothing runs on
         // completion and dismiss follows right away.
         VoiceRoomEntry.enterRoomById(context,userId,VoiceRoomEntry.buildEnterBundle("newuser")){

         }
        dismiss()
    }

     /**
      * Stretches the dialog window to fill the screen both ways, centered.
      */
     override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity= Gravity.CENTER
    }
}
