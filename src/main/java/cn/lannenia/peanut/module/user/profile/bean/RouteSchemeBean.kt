/*
 * Carries one optional glory_url string, which defaults to empty.
 */
package cn.lannenia.peanut.module.user.profile.bean

import androidx.annotation.Keep

@Keep
class RouteSchemeBean(val glory_url:String? = "")
