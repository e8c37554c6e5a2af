package cn.lannenia.peanut.view

import android.view.View

/** A click listener built from a lambda (written from SingCenterSeatHelper, which hands it to views and menu items). */
fun interface ClickListener : View.OnClickListener
