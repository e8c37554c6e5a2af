/*
 * Immutable holder of one integer rank, set at construction.
 */
package model

class RankHolder(val rank: Int)
