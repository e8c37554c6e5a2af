/*
 * Immutable holder of an integer score and a name string.
 */
package model

class LoveRecord(val score: Int, val loveName: String)
