package contract

/**
 * Contract of the song chooser: the song list contract, nothing more.
 */
interface SingChooseView : SingListView2
