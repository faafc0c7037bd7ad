/*
 * Read-only properties that name the combo and avatar card bindings' views by their layout role.
 * The grid and list bindings get parallel names, so card code can set either kind the same way.
 */
package com.lib.connect.widget

import android.view.View
import android.widget.TextView
import app.binding.ItemAvatarBinding
import app.binding.ItemDetailGridBinding
import app.binding.ItemDetailListBinding
import com.makeramen.roundedimageview.RoundedImageView

/*
 * The combo cards and the avatar card read their binding's views under the names of their layouts;
 * the binding classes hold the same views under generic names. The views in layout order: the
 * selected background, the five texts (the first being the discount label), the divider line.
 */

/** Background shown behind a selected grid combo. */
val ItemDetailGridBinding.textMemberShipCombo1Bg: View get() = contentRoot

/** Divider shown under an unselected grid combo. */
val ItemDetailGridBinding.viewMemberShipCombo1Line: View get() = bottomDivider

/**
 * The grid's five texts in layout order; the first, detailButton, holds the discount label.
 */
val ItemDetailGridBinding.firstText: TextView get() = detailButton
val ItemDetailGridBinding.secondText: TextView get() = detailCount
val ItemDetailGridBinding.thirdText: TextView get() = detailLeftText
val ItemDetailGridBinding.fourthText: TextView get() = detailRightHint
val ItemDetailGridBinding.fifthText: TextView get() = detailSubtitle

/** Background shown behind a selected list combo. */
val ItemDetailListBinding.textMemberShipCombo1Bg: View get() = contentRoot

/** Divider shown under an unselected list combo. */
val ItemDetailListBinding.viewMemberShipCombo1Line: View get() = bottomDivider

/** The discount label, in the place of the grid's first text. */
val ItemDetailListBinding.textMemberShipCombo1Discount: TextView get() = detailButton
/**
 * The list card reads its discount through textMemberShipCombo1Discount. Its last three texts use
 * the grid's names and sit on the same binding fields as in the grid.
 */
val ItemDetailListBinding.thirdText: TextView get() = detailLeftText
val ItemDetailListBinding.fourthText: TextView get() = detailRightHint
val ItemDetailListBinding.fifthText: TextView get() = detailSubtitle

/** The card image of the local user's video card. */
val ItemAvatarBinding.imageMyVideoBlur: RoundedImageView get() = avatarImage
