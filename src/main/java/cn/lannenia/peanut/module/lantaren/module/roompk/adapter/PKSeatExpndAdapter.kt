/*
 * A PK seat adapter that uses the expanded seat layout and inherits all binding.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.pk.PKSeat

class PKSeatExpndAdapter(list:List<PKSeat>?) : PKSeatAdapter(R.layout.item_pk_seat_expand,list)
