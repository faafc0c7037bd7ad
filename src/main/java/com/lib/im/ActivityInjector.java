/*
 * Context-available listener that runs one-time injection for one of two activities, chosen by
 * kind: 0 for the activity built on InjectableActivityBase, and any other value for
 * PayMessageActivity.
 */
package com.lib.im;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityInjector implements OnContextAvailableListener {

    public final int kind;

    public final AppCompatActivity activity;


    public ActivityInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each branch sets the activity's injected flag before touching the component, so a second
        // context callback does nothing.
        switch (this.kind) {
            case 0:
                InjectableActivityBase base = (InjectableActivityBase) this.activity;
                if (!base.injected) {
                    base.injected = true;
                    ImChatComponent component = (ImChatComponent) base.generatedComponent();
                    ImChatActivity imChatActivity = (ImChatActivity) base;
                    // The component is only null-checked through getClass; nothing is assigned to
                    // the activity here.
                    component.getClass();
                }
                break;
            default:
                // Any kind other than 0 assumes a PayMessageActivity, and the cast throws
                // ClassCastException otherwise.
                PayMessageActivity payMessageActivity = (PayMessageActivity) this.activity;
                if (!payMessageActivity.injected) {
                    payMessageActivity.injected = true;
                    ((PayMessageComponent) payMessageActivity.generatedComponent()).getClass();
                }
                break;
        }
    }
}
