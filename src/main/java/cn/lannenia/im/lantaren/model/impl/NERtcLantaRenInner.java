package cn.lannenia.im.lantaren.model.impl;

import cn.lannenia.im.lantaren.model.NERtcLantaRen;

/**
 * The room facade as AnchorImpl and AudienceImpl see it; NERtcLantaRenImpl is the only subclass.
 */
abstract class NERtcLantaRenInner extends NERtcLantaRen {
}
