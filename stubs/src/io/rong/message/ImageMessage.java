// Stands in for RongCloud IM (io.rong.message.ImageMessage): an image body. The in-process IM has
// no file store, so sending an image "uploads" it by taking its local uri as the media url.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri mediaUrl;
    private boolean full;

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public String toString() {
        return "ImageMessage{local=" + localUri + ", media=" + mediaUrl + "}";
    }
}
