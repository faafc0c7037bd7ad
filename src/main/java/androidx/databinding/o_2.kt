/*
 * Rebuilds one of 29 types from a Parcel and creates matching typed arrays for newArray; the type
 * is chosen by the mode `a` fixed at construction. Most branches hand the whole parcel to that
 * type's own Parcel constructor, which does the reading, so the layout belongs to that type. The
 * remaining branches read a single value here. createFromParcel and newArray must map each mode to
 * the same type, and any mode outside 0 to 27 falls to ObservableByte in both.
 */
package androidx.databinding

import android.os.Parcel
import android.os.Parcelable

import androidx.media3.exoplayer.scheduler.Requirements
import androidx.versionedparcelable.ParcelImpl

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.Profile
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.magical.ViewParams

// `a` selects which parcelable type this creator produces.
class o_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * Each call reads from the parcel's current position, so a branch that reads too little or too
     * much leaves the next read out of step.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (a) {
            // The nested value was written with writeParcelable, class name first. The class
            // loader of o_2 is used to find its class, so the nested type must be reachable from
            // that loader.
            0 -> ObservableParcelable(parcel.readParcelable<Parcelable>(o_2::class.java.classLoader))
            1 -> AppGroupCreationContent(parcel)
            2 -> CameraEffectArguments(parcel)
            3 -> CameraEffectTextures(parcel)
            4 -> GameRequestContent(parcel)
            5 -> ShareCameraEffectContent(parcel)
            6 -> ShareHashtag(parcel)
            7 -> ShareLinkContent(parcel)
            8 -> ShareMediaContent(parcel)
            9 -> ShareMessengerURLActionButton(parcel)
            10 -> SharePhoto(parcel)
            11 -> SharePhotoContent(parcel)
            12 -> ShareStoryContent(parcel)
            13 -> ShareVideo(parcel)
            14 -> ShareVideoContent(parcel)
            15 -> LocalMedia(parcel)
            16 -> LocalMediaFolder(parcel)
            // Requirements is rebuilt from a single int read here.
            17 -> Requirements(parcel.readInt())
            18 -> ParcelImpl(parcel)
            19 -> ViewParams(parcel)
            20 -> AccessToken(parcel)
            21 -> AuthenticationToken(parcel)
            22 -> AuthenticationTokenClaims(parcel)
            23 -> AuthenticationTokenHeader(parcel)
            // These three constructors take a second argument, which is passed as null here.
            24 -> FacebookRequestError(parcel, null)
            25 -> ParcelableResourceWithMimeType<Parcelable>(parcel, null)
            26 -> Profile(parcel, null)
            // Only an exact 1 gives true; 0 and every other int give false. The else branch that
            // follows reads one byte for any unlisted mode.
            27 -> ObservableBoolean(parcel.readInt() == 1)
            else -> ObservableByte(parcel.readByte())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // arrayOfNulls gives an array whose runtime element type is the branch's type. The cast to
        // Array<Any?> is unchecked, so storing an object of another type throws
        // ArrayStoreException.
        return when (a) {
            0 -> kotlin.arrayOfNulls<ObservableParcelable<*>>(size)
            1 -> kotlin.arrayOfNulls<AppGroupCreationContent>(size)
            2 -> kotlin.arrayOfNulls<CameraEffectArguments>(size)
            3 -> kotlin.arrayOfNulls<CameraEffectTextures>(size)
            4 -> kotlin.arrayOfNulls<GameRequestContent>(size)
            5 -> kotlin.arrayOfNulls<ShareCameraEffectContent>(size)
            6 -> kotlin.arrayOfNulls<ShareHashtag>(size)
            7 -> kotlin.arrayOfNulls<ShareLinkContent>(size)
            8 -> kotlin.arrayOfNulls<ShareMediaContent>(size)
            9 -> kotlin.arrayOfNulls<ShareMessengerURLActionButton>(size)
            10 -> kotlin.arrayOfNulls<SharePhoto>(size)
            11 -> kotlin.arrayOfNulls<SharePhotoContent>(size)
            12 -> kotlin.arrayOfNulls<ShareStoryContent>(size)
            13 -> kotlin.arrayOfNulls<ShareVideo>(size)
            14 -> kotlin.arrayOfNulls<ShareVideoContent>(size)
            15 -> kotlin.arrayOfNulls<LocalMedia>(size)
            16 -> kotlin.arrayOfNulls<LocalMediaFolder>(size)
            17 -> kotlin.arrayOfNulls<Requirements>(size)
            18 -> kotlin.arrayOfNulls<ParcelImpl>(size)
            19 -> kotlin.arrayOfNulls<ViewParams>(size)
            20 -> kotlin.arrayOfNulls<AccessToken>(size)
            21 -> kotlin.arrayOfNulls<AuthenticationToken>(size)
            22 -> kotlin.arrayOfNulls<AuthenticationTokenClaims>(size)
            23 -> kotlin.arrayOfNulls<AuthenticationTokenHeader>(size)
            24 -> kotlin.arrayOfNulls<FacebookRequestError>(size)
            25 -> kotlin.arrayOfNulls<ParcelableResourceWithMimeType<*>>(size)
            26 -> kotlin.arrayOfNulls<Profile>(size)
            27 -> kotlin.arrayOfNulls<ObservableBoolean>(size)
            else -> kotlin.arrayOfNulls<ObservableByte>(size)
        } as Array<Any?>
    }
}
