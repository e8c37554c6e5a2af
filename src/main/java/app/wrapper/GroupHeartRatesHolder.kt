/*
 * Holds a nullable GroupHeartRatesBean in one read-only property.
 */
package app.wrapper

import cn.lannenia.im.bean.keep.GroupHeartRatesBean

class GroupHeartRatesHolder(val bean: GroupHeartRatesBean?)
