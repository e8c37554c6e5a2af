/*
 * A seat list adapter that only picks the disco folded seat layout and inherits all binding from
 * PKSeatAdapter.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.pk.PKSeat

class DiscoPKSeatAdapter(list: List<PKSeat>?) : PKSeatAdapter(R.layout.item_disco_pk_seat_fold, list)
