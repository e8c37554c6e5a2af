/*
 * Holds the channel list and the selected channel id as LiveData, so observers sharing this
 * ViewModel see the same values; both start with no value.
 */
package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.qchat.QChatChannelListBean

class PlanetViewModel : ViewModel() {
    val channelList: MutableLiveData<List<QChatChannelListBean>> = MutableLiveData()

    //选中的频道ID
    val selectedChannelId: MutableLiveData<Long> = MutableLiveData()
}
