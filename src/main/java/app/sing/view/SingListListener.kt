package app.sing.view

/**
 * Marks a screen that shows a user's song list (written from UserSingListFragment, which names it and calls no member).
 */
interface SingListListener
