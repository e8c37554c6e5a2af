/*
 * Backpack config: a nullable list of key/value category pairs, null until set.
 */
package cn.lannenia.peanut.bean

/**
 * 背包配置：背包分类列表
 */
class BackpackBean {
    var type: List<TypeBean>? = null

    /** 背包分类，key 为分类标识，value 为展示名 */
    class TypeBean {
        var key: String? = null
        var value: String? = null
    }
}
