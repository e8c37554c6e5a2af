/*
 * Groups nullable lock and own lists with a pet and its show data.
 */
package cn.lannenia.peanut.bean

data class MyPetManageBean(
    val lock: List<LockOrOwnBean>?,
    val own: List<LockOrOwnBean>?,
    val pet: PetBean?,
    val show: PetLockShowBean?
)
