/*
 * Groups user id, rank, name and avatar URL; every field is nullable.
 */
package qchat.model

class UserRankInfo(val userId: Long?, val rank: Int?, val name: String?, val avatarUrl: String?)
