package app.wrapper

/**
 * Posted on the bus when a room PK starts: the scores of the last PK are cleared.
 */
class GroupHeartRatesClear
