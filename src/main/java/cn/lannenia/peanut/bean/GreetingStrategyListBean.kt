/*
 * Mutable holder pairing a greeting strategy with its title and progress description.
 */
package cn.lannenia.peanut.bean

class GreetingStrategyListBean(
    var progress_desc: String? = null,
    var title: String? = null,
    var strategy: GreetingStrategyBean? = null
)
