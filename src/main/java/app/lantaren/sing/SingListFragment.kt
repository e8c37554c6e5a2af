package app.lantaren.sing

/**
 * The current user's own song list, opened from the profile card and the profile's song tab.
 * Loading, adapter, empty view and size all come from SingListFragment2.
 */
class SingListFragment : SingListFragment2()
