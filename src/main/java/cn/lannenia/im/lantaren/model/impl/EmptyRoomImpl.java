/*
 * Declares a final class with no fields or methods.
 */
package cn.lannenia.im.lantaren.model.impl;

public final class EmptyRoomImpl
{
}
