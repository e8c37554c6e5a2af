/*
 * Routed screen hosting SystemMessageFragment, titled by the message_type intent extra, which
 * defaults to SYSTEM_NOTICE when absent. createFragment writes the resolved type back into the
 * intent under the same key so the fragment can read it from there.
 */
package cn.lannenia.peanut.module.message.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import message.SystemMessageFragment
import ui2.getString2 as getResString

@Route(path = "/message/system_notice")
class SystemMessageActivity : BaseFragmentActivity() {

    private var messageType = ""

    override fun createFragment(): Fragment {
        intent.putExtra("message_type", messageType)
        return SystemMessageFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolved before super.onCreate, so a createFragment call made after this line writes the
        // resolved type into the intent rather than the empty initial value.
        messageType = intent.getStringExtra("message_type") ?: "SYSTEM_NOTICE"
        super.onCreate(savedInstanceState)
        setTitle(
            when (messageType) {
                "VIP_NOTICE" -> getResString(R.string.vip_notice)
                "OFFICIAL_NOTICE" -> getResString(R.string.official_notice)
                "SAFE_NOTICE" -> getResString(R.string.title_cu_safe_notice)
                else -> {
                    // Any unrecognised type, including the SYSTEM_NOTICE default, falls through to
                    // the system notice title.
                    getResString(R.string.system_notice)
                }
            }
        )
    }
}
