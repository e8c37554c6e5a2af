package pklistener

/**
 * Told by PkSettingDialog when the 3D PK settings were saved: the PK time, the invite switch and the random switch
 * (0 on, 1 closed); PkSettingDialog passes -1 as the last value.
 */
interface OnPkSettingChangeListener {
    fun onSettingChanged(time: Int, close: Int, randomClose: Int, other: Int)
}
