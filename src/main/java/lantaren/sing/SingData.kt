/*
 * Identifies a sing entry by list position, id and title.
 */
package lantaren.sing

data class SingData(val position: Int, val id: Long, val title: String)
