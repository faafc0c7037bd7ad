/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes a Button and a BaseVideoView,
 * each under two field names. bind requires three IDs in order: an EditText it does not keep, then
 * the button, then the video view. It throws NullPointerException naming the first one missing.
 * Both inflate overloads create the layout and route its root through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button getTrackButton;

    @NonNull
    public final BaseVideoView videoView;

    /** The same view as videoView, under the name TestVideoActivity reads. */
    @NonNull
    public final BaseVideoView viewVideoContainer;

    /** The same button as getTrackButton, under the name TestVideoActivity reads. */
    @NonNull
    public final Button actionButton;

    /**
     * Sets each second-name field to the very object of its source, so both names always refer to
     * one view and neither pair can diverge.
     */
    public VideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull Button getTrackButton, @NonNull BaseVideoView videoView) {
        this.rootView = rootView;
        this.getTrackButton = getTrackButton;
        this.videoView = videoView;
        this.viewVideoContainer = videoView;
        this.actionButton = getTrackButton;
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        final int id_inputEdit = 2131363103;
        // The EditText must exist for bind to succeed, though no field keeps it; a view of another
        // class under its ID throws ClassCastException.
        if ((EditText) ViewFinder.findView(id_inputEdit, rootView) != null) {
            final int id_getTrackButton = 2131363105;
            Button getTrackButton = (Button) ViewFinder.findView(id_getTrackButton, rootView);
            if (getTrackButton != null) {
                // The same numeric ID is cast to PlayerView in PlayerViewBinding, so the view
                // class under it must match the binding that reads it.
                final int id_videoView = 2131363322;
                BaseVideoView videoView = (BaseVideoView) ViewFinder.findView(id_videoView, rootView);
                if (videoView != null) {
                    // Reached after all three lookups; the root cast to LinearLayout runs last.
                    return new VideoPlayerBinding((LinearLayout) rootView, getTrackButton, videoView);
                } else {
                    String missingId = rootView.getResources().getResourceName(id_videoView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                String missingId = rootView.getResources().getResourceName(id_getTrackButton);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            String missingId = rootView.getResources().getResourceName(id_inputEdit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the root is added to parent only when attachToParent is true,
        // which then needs a non-null parent, and bind runs after that.
        View root = inflater.inflate(2131558464, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return VideoPlayerBinding.bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
