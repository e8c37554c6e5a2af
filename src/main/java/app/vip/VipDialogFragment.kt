/*
 * A full-screen, frameless dialog that hosts a GoodsFragment. Launcher.show creates it with a
 * "position" argument and shows it, printing any exception instead of throwing. onViewCreated adds
 * a child GoodsFragment that uses this dialog as its Dismissible and receives the dialog's
 * arguments, so it can read "position". onResume resizes the window to match its parent each time
 * the dialog resumes.
 */
package app.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.ixririo.dbeat.R

class VipDialogFragment : DialogFragment(), Dismissible {
    companion object {
        /**
         * A single Launcher shared by every caller.
         */
        val launcher: Launcher = Launcher()
    }

    override fun dismiss2() {
        //调用DialogFragment的dismiss方法
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_bottom_anim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_vip_fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val transaction = childFragmentManager.beginTransaction()
        val goodsFragment = GoodsFragment()
        goodsFragment.setListener(this)
        // A fresh GoodsFragment has null arguments, so the elvis branch runs and assigns the
        // dialog's own Bundle.
        goodsFragment.arguments?.let { it.putAll(arguments) } ?: let {
            goodsFragment.arguments = arguments
        }
        // This runs on every view creation, so replace keeps a single GoodsFragment in the
        // container.
        transaction.replace(R.id.view_group_container, goodsFragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        // The window exists only once the dialog is created, so the size is applied here rather
        // than in onCreate.
        dialog?.window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }

    class Launcher {
        fun show(fragmentManager: FragmentManager, posTag: String) {
            try {
                val dialogFragment = VipDialogFragment()
                dialogFragment.arguments = Bundle().apply {
                    putString("position", posTag)
                }
                // The fragment tag is the class name.
                dialogFragment.show(fragmentManager, VipDialogFragment::class.java.name)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
