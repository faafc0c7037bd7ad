/*
 * Response body wrapper that routes reads through a ProgressSource in one of two modes fixed by
 * the constructor. Mode 0, built with a listener, creates its buffered source lazily on the first
 * source call. Mode 1, built from the body alone, creates it immediately. Length and content type
 * come from the wrapped body in both modes. Close goes straight to the wrapped body in mode 1 and
 * through the ResponseBody default otherwise.
 */
package com.lib.gift.util;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import progress.ProgressListener;
import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
    public final ResponseBody body;
    public BufferedSource cachedSource;

    public final int mode;

    /**
     * Typed Object because it holds the ProgressListener in mode 0, while in mode 1 ProgressSource
     * stores the IOException from a failed read here.
     */
    public Object progressListener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.mode = 0;
        this.body = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public void close() {
        switch (this.mode) {
            case 1:
                this.body.close();
                break;
            default:
                // OkHttp's ResponseBody.close closes source(), which here is the progress-wrapped
                // buffer, so the underlying stream still closes in mode 0.
                super.close();
                break;
        }
    }

    @Override
    public final long contentLength() {
        long length;
        switch (this.mode) {
            case 0:
                length = this.body.contentLength();
                break;
            case 1:
                length = this.body.contentLength();
                break;
            default:
                length = this.body.contentLength();
                break;
        }
        return length;
    }

    @Override
    public final MediaType contentType() {
        MediaType mediaType;
        switch (this.mode) {
            case 0:
                mediaType = this.body.contentType();
                break;
            case 1:
                mediaType = this.body.contentType();
                break;
            default:
                mediaType = this.body.contentType();
                break;
        }
        return mediaType;
    }

    @Override
    public final BufferedSource source() {
        switch (this.mode) {
            case 0:
                // Cached so that repeated source calls return one buffer; a second buffer over the
                // same stream would split the bytes between them.
                if (this.cachedSource == null) {
                    this.cachedSource = Okio.buffer(new ProgressSource(this, this.body.source(), 0));
                }
                return this.cachedSource;
            default:
                // Mode 1 never needs the lazy branch because its constructor has already filled
                // cachedSource.
                return this.cachedSource;
        }
    }

    public ProgressResponseBody(ResponseBody responseBody) {
        this.mode = 1;
        this.body = responseBody;
        // Wraps eagerly, so responseBody.source() is called during construction rather than on
        // first read.
        this.cachedSource = Okio.buffer(new ProgressSource(this, responseBody.source(), 1));
    }
}
