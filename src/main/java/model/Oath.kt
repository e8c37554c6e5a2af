/*
 * Immutable holder of a single string, set at construction.
 */
package model

class Oath(val oathStr: String)
