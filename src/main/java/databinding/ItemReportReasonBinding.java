/*
 * Wraps one report reason row: a FrameLayout root holding a single ShapeTextView found under
 * report_reason_text. inflate creates the row and delegates to bind, which either returns the two
 * references or throws NullPointerException naming report_reason_text. Nothing is cached between
 * calls, so each bind call makes a new binding.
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
 * One report reason (layout item_report_reason).
 */
public final class ItemReportReasonBinding implements ViewBinding {
   @NonNull
   private final android.widget.FrameLayout rootView;
   @NonNull
   public final com.lib.common.widget.ShapeTextView textView;

   private ItemReportReasonBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.lib.common.widget.ShapeTextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public android.widget.FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemReportReasonBinding bind(@NonNull View view) {
      int id;
      missingId: {
         id = R.id.report_reason_text;
         // With one required child the labeled block has a single exit, and id can only be
         // report_reason_text when the exception is built.
         com.lib.common.widget.ShapeTextView textView = ViewBindings.findChildViewById(view, id);
         if (textView == null) {
            break missingId;
         }
         // The root must be a FrameLayout; a root of another class makes this cast throw
         // ClassCastException.
         return new ItemReportReasonBinding((android.widget.FrameLayout) view, textView);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_report_reason, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
