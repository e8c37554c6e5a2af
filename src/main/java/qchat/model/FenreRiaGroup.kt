/*
 * Pairs a group id with a list of sorts of unchecked element type.
 */
package qchat.model


class FenreRiaGroup(val groupId: Long, val sorts: List<*>)
