/*
 * Holds one pet's look, evolution stages, level and owner; every field is nullable, so missing
 * data is null.
 */
package cn.lannenia.peanut.bean

/**
 * Only hide is var, so it can change on an existing instance.
 */
data class PetBean(
    val tag: String?,
    val base_rgb: String?,
    val bg: String?,
    // 底部背景
    val bottom_bg: String?,
    val seat: String?,
    // 进化的阶段
    val stage_index: Int?,
    // 阶段类型
    val stage_type: String?,
    // 阶段描述
    val stage_desc: String?,
    // 宠物id
    val key: String?,
    val level: LevelBean?,
    val name: String?,
    // 宠物进化的各个阶段
    val stage: ArrayList<StageBean>?,
    val images: ArrayList<String>?,
    val owner: PetOwnerBean?,
    var hide: Int?
)
