/*
 * Holds the state that SingSelectDialog shares through a fragment-scoped provider: the current
 * song page, the selected holder's uid, an adapter, a count and the chosen song.
 */
package app.lantaren.sing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingSelectedAdapter

class SingViewModel : ViewModel() {
    val singPage = MutableLiveData<BasePageBean<SingBean>?>()
    /**
     * -1 stands for no seat holder.
     */
    val uid = MutableLiveData(-1L)
    val adapter = MutableLiveData(SingSelectedAdapter())
    val count = MutableLiveData(0)
    val selectedSing = MutableLiveData<ISing?>(null)
}
