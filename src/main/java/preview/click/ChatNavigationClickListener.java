/*
 * Click handler tied to an anchor info view and a preview activity. When a click passes the time
 * check, the finishOnClick flag set at construction picks what happens: either a global next-match
 * event is posted and the activity is closed, or a private video chat route opens for the stored
 * user. The view argument given to onClick is ignored and the stored view is used instead.
 */
package preview.click;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;

import androidx.datastore.preferences.protobuf.b0;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.Bus.EventBus;
import com.lib.mine.activity.VideoPreviewActivity;
import com.lib.mine.widget.AnchorInfoMessageView;

public final class ChatNavigationClickListener implements View.OnClickListener {
  public final View view;
  public final boolean finishOnClick;
  public final VideoPreviewActivity activity;
  public final int userId;

  public ChatNavigationClickListener(AnchorInfoMessageView view, boolean finishOnClick, VideoPreviewActivity activity, int userId) {
    this.view = view;
    this.finishOnClick = finishOnClick;
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public final void onClick(View view) {
    long uptimeMillis = SystemClock.uptimeMillis();
    View target = this.view;
    // Ignore repeated clicks within 500 ms, except on checkable views
    if (b0.e(uptimeMillis, target) > 500L || target instanceof Checkable) {
      // Storing this click's time on the view starts the window that the next click is measured
      // against.
      UiHelpersKt.setTagTimestamp(target, uptimeMillis);
      AnchorInfoMessageView anchor = (AnchorInfoMessageView) target;
      if (finishOnClick) {
        EventBus.with("event_match_next").postGlobal(Boolean.TRUE);
        activity.finish();
      } else {
        int id = this.userId;
        // With a userId of 0 nothing further happens, although the click's timestamp has already
        // been stored.
        if (id != 0) {
          navigation.Router.navigate("/im/chat", "private_video", new ChatRouteExtras(id), 6);
        }
      }
    }
  }
}
