/*
 * Holds a gift wall bean and five derived gift lists as lazily created LiveData, exposed through
 * read-only getters. updatePrinoLia stores the wall, then merges the gift config from GiftManager
 * with the wall's gifts through GiftUtils. It passes the merged list to classifyGifts, which
 * splits items by received and sent counts, sorts each group by originPrice and publishes all five
 * lists together.
 */
package app.gift5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftWallBean
import app.config3.GiftManager
import app.gift6.GiftUtils

class GiftWallViewModel : ViewModel() {

    private val prinoLia by lazy { MutableLiveData<GiftWallBean?>() }
    private val allGifts by lazy { MutableLiveData<ArrayList<GiftItemBean>>() }
    private val receivedGifts by lazy { MutableLiveData<ArrayList<GiftItemBean>>() }
    private val sentGifts by lazy { MutableLiveData<ArrayList<GiftItemBean>>() }
    private val unreceivedGifts by lazy { MutableLiveData<ArrayList<GiftItemBean>>() }
    private val unsentGifts by lazy { MutableLiveData<ArrayList<GiftItemBean>>() }

    fun getAllGifts(): LiveData<ArrayList<GiftItemBean>> {
        return allGifts
    }

    fun getPrinoLia(): LiveData<GiftWallBean?> {
        return prinoLia
    }

    fun getSentGifts(): LiveData<ArrayList<GiftItemBean>> {
        return sentGifts
    }

    fun getUnsentGifts(): LiveData<ArrayList<GiftItemBean>> {
        return unsentGifts
    }

    fun getReceivedGifts(): LiveData<ArrayList<GiftItemBean>> {
        return receivedGifts
    }

    fun getUnreceivedGifts(): LiveData<ArrayList<GiftItemBean>> {
        return unreceivedGifts
    }


    /**
     * A null array returns early, so all five lists keep whatever values they held before.
     */
    fun classifyGifts(giftArray: ArrayList<GiftItemBean>?) {
        giftArray ?: return //礼物数据为空
        // 分类礼物
        val giftReceived = arrayListOf<GiftItemBean>()
        val giftUnReceive = arrayListOf<GiftItemBean>()
        val giftSent = arrayListOf<GiftItemBean>()
        val giftUnSent = arrayListOf<GiftItemBean>()
        val listAllGifts = arrayListOf<GiftItemBean>()
        giftArray.forEach {
            // Each gift lands in exactly one of received or unreceived and exactly one of sent or
            // unsent; a count of zero or below counts as not received or not sent.
            if (it.receive_gift_num > 0) {
                giftReceived.add(it)
            } else {
                giftUnReceive.add(it)
            }
            if (it.send_gift_num > 0) {
                giftSent.add(it)
            } else {
                giftUnSent.add(it)
            }
            listAllGifts.add(it)
        }
        // 先倒序，同价格的礼物排序后保持倒序
        giftReceived.reverse()
        // Kotlin's sorts are stable, so after reversing, gifts with equal originPrice come out in
        // reverse input order; for example, two gifts priced 10 at input indexes 1 and 3 end with
        // index 3 first.
        giftSent.reverse()
        giftUnReceive.reverse()
        giftUnSent.reverse()
        // 已获得的从高到低排序
        giftReceived.sortByDescending { it.originPrice }
        // 已赠送的从高到低排序
        giftSent.sortByDescending { it.originPrice }
        // 未获得的从低到高排序
        giftUnReceive.sortBy { it.originPrice }
        // 未赠送的从低到高排序
        giftUnSent.sortBy { it.originPrice }
        // Set at once (on the main thread), so the wall's binders read the lists right after.
        receivedGifts.value = giftReceived
        unreceivedGifts.value = giftUnReceive
        sentGifts.value = giftSent
        unsentGifts.value = giftUnSent
        // allGifts is neither reversed nor sorted, so it keeps the input order.
        allGifts.value = listAllGifts


    }


    fun updatePrinoLia(value: GiftWallBean?) {

        // The wall is set before classification, so observers see it before the gift lists update.
        prinoLia.value = value
        // If getOrLoadCombine yields null, the safe call passes null config gifts to
        // buildGiftItems.
        val giftConfig = GiftManager.getOrLoadCombine() //获取礼物配置
        val list = GiftUtils.buildGiftItems(giftConfig?.gifts, value?.gifts) //组装数据
        classifyGifts(list)
    }


}
