/*
 * Bundles a pet update with its timestamp and pull flag.
 */
package lantaren.pet

import cn.lannenia.peanut.bean.pet.PetQueueInfo

data class PetQueue(val updateTime: Long, val pullQueue: Boolean, val info: PetQueueInfo) {
}
