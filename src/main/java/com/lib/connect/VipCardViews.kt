/*
 * Renames the views of a package card binding twice: first to descriptive names, then to
 * one-letter names. Each one-letter name reads its descriptive one, so both reach the same view.
 */
package com.lib.connect

import android.widget.TextView
import app.binding.ItemDetailListBinding

/*
 * The five texts of a VIP package card (ComboViewAStyle), under the names the VIP pages fill them
 * by: MSDialogUpdater (the sheet) and VipOfferCallback (the full page).
 */

/** The package's name. */
val ItemDetailListBinding.tvName: TextView get() = detailRightHint

/** The unit of its duration. */
val ItemDetailListBinding.tvUnit: TextView get() = detailSubtitle

/** Its price. */
val ItemDetailListBinding.tvPrice: TextView get() = detailLeftText

/** What it saves, on the card's discount label. */
val ItemDetailListBinding.tvSave: TextView get() = detailButton

/** Its description (the original price). */
val ItemDetailListBinding.tvDesc: TextView get() = detailCount

/**
 * These forward to the descriptive accessors above, so when a binding field is renamed, only the
 * descriptive line has to change.
 */
val ItemDetailListBinding.f: TextView get() = tvName
val ItemDetailListBinding.g: TextView get() = tvUnit
val ItemDetailListBinding.e: TextView get() = tvPrice
val ItemDetailListBinding.c: TextView get() = tvSave
val ItemDetailListBinding.d: TextView get() = tvDesc
