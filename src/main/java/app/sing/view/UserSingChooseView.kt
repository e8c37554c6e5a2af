package app.sing.view

import contract.SingSelectView

/**
 * Contract of picking songs from another user's song list: the song-pick contract.
 */
interface UserSingChooseView : SingSelectView
