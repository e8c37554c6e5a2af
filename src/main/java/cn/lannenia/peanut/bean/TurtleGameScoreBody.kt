/*
 * Holds the fields for submitting one game's scores, and every field starts as null.
 */
package cn.lannenia.peanut.bean

class TurtleGameScoreBody (var game_id: Long ? = null,
                   var mvp_uid: Long ? = null,//userId
                   var host_score: Float ? = null,//积分,
                   var turtle_score: Float ? = null//积分,
){
}
