package singview

import contract.SingListView2
import lantaren.sing.SingData
import lantaren.sing.SingSaveData

/**
 * Contract of editing one's own song lists: the song list contract plus the result of adding a
 * list (with the position it goes to) and of deleting one.
 */
interface SingListView : SingListView2 {
    fun onAddSingList(result: Result<SingSaveData>)
    fun onDeleteSingList(result: Result<SingData>)
}
