/*
 * Carries one nullable desc. As a plain class, its equality is by identity.
 */
package cn.lannenia.peanut.bean

class SleepUnpackBean (
    val desc: String?
)
