/*
 * Holds the four child views of the login layout and the LinearLayout root they sit in. inflate
 * builds the layout and hands it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the missing id, so a finished binding never has a null view.
 */
package com.lib.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretor.meet.R;


/**
 * Binds the account login screen (layout activity_login): the e-mail input, the code input, the
 * send-code button and the login button.
 */
public final class ActivityLoginBinding implements ViewBinding {
   private final LinearLayout rootView;

   /** The e-mail address. */
   public final EditText accountInput;

   /** The code sent to the e-mail address. */
   public final EditText passwordInput;

   public final TextView sendCodeButton;

   public final TextView loginButton;

   public ActivityLoginBinding(LinearLayout rootView, EditText accountInput, EditText passwordInput, TextView sendCodeButton, TextView loginButton) {
      this.rootView = rootView;
      this.accountInput = accountInput;
      this.passwordInput = passwordInput;
      this.sendCodeButton = sendCodeButton;
      this.loginButton = loginButton;
   }

   /**
    * Each lookup sets id before it runs, so on failure the error names the first missing child.
    */
   public static ActivityLoginBinding bind(View rootView) {
      int id = R.id.accountInput;
      // A null here skips every remaining lookup and goes straight to the throw below.
      EditText accountInput = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (accountInput != null) {
         id = R.id.passwordInput;
         EditText passwordInput = (EditText)ViewBindings.findChildViewById(rootView, id);
         if (passwordInput != null) {
            id = R.id.sendCodeButton;
            TextView sendCodeButton = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton != null) {
               id = R.id.loginButton;
               TextView loginButton = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (loginButton != null) {
                  // The root is cast to LinearLayout, so bind only fits a view whose root is one;
                  // any other root throws ClassCastException.
                  return new ActivityLoginBinding((LinearLayout)rootView, accountInput, passwordInput, sendCodeButton, loginButton);
               }
            }
         }
      }

      // getResourceName gives the id's full package:type/name form, so the message points at the
      // layout child that is absent.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater) {
      // The no-parent form gives no parent layout parameters and attaches nothing.
      return inflate(inflater, null, false);
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached, so the parent still supplies layout parameters, and then added
      // by hand; with attachToParent true, parent must not be null.
      View view = inflater.inflate(R.layout.activity_login, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
