/*
 * Wraps a single PopupBean in one immutable holder object.
 */
package app.popup

import cn.lannenia.peanut.bean.PopupBean

class PopupBeanHolder(val popupBean: PopupBean)
