/*
 * Declares a final class with no fields or methods, so it carries no data and cannot be
 * subclassed.
 */
package cn.lannenia.peanut.bean;

public final class EmptyBeanHolderOne {
}
