package cn.lannenia.peanut.bean.room

import androidx.annotation.Keep

/**
 * Reply of a seat (mike) action, api/auth/voice/rooms/mike. Callers only look at whether it succeeded.
 */
@Keep
class MikeResult
