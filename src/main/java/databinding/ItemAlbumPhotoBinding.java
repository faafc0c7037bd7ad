/*
 * Binds an album photo item's image view under its FrameLayout root. bind throws, naming
 * image_album, when that view is absent, and both inflate overloads go through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * One photo of an album pager (layout item_album_photo).
 */
public final class ItemAlbumPhotoBinding implements ViewBinding {
   /**
    * Typed FrameLayout because bind casts the root to it.
    */
   @NonNull
   private final android.widget.FrameLayout rootView;
   @NonNull
   public final android.widget.ImageView imageAlbum;

   private ItemAlbumPhotoBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imageAlbum) {
      this.rootView = rootView;
      this.imageAlbum = imageAlbum;
   }

   @Override
   @NonNull
   public android.widget.FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemAlbumPhotoBinding bind(@NonNull View view) {
      int id;
      missingId: {
         // The only required view; if it is absent, control ends in the throw below.
         id = R.id.image_album;
         android.widget.ImageView imageAlbum = ViewBindings.findChildViewById(view, id);
         if (imageAlbum == null) {
            break missingId;
         }
         // Throws ClassCastException if the bound root is not a FrameLayout.
         return new ItemAlbumPhotoBinding((android.widget.FrameLayout) view, imageAlbum);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The view is always inflated unattached and added by hand only when attachToParent is true; a
    * null parent in that case throws NullPointerException.
    */
   @NonNull
   public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // parent, if present, only lends layout params to the root here.
      View view = inflater.inflate(R.layout.item_album_photo, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
