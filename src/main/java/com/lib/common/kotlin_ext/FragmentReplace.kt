/*
 * Offers the replacement as a plain function that takes the host fragment and forwards to the
 * Fragment extension.
 */
package com.lib.common.kotlin_ext

import androidx.fragment.app.Fragment

/**
 * The static call form of [Fragment.replaceFragment]: [host]'s parent fragment manager puts
 * [fragment] under [tag] into R.id.container.
 */
fun replaceFragment(host: Fragment, fragment: Fragment, tag: String) {
    host.replaceFragment(fragment, tag)
}
