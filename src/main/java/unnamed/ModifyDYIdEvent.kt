package unnamed

/** The Douyin id typed into ModifyContentDialog (type 10), for the anchor certification page. */
class ModifyDYIdEvent(val dyId: String)
