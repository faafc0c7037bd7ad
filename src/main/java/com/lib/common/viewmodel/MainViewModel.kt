package com.lib.common.viewmodel

/**
 * The main screen's shared view model; the suspend calls of this package (abConfig, getSignList,
 * checkInvite, ...) are written on this name.
 */
typealias MainViewModel = CommonViewModel2
