/*
 * Immutable holder of one integer value, set at construction.
 */
package model

class ScoreHolder(val value: Int)
