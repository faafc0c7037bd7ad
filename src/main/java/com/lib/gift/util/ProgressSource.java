/*
 * Forwarding source that sits between a ProgressResponseBody and its raw stream. In mode 0 each
 * read also fetches the body's listener and total length and works out a whole-number percentage
 * for that read. In mode 1 reads pass through unchanged, and an IOException from a read is
 * recorded on the body before it is rethrown.
 */
package com.lib.gift.util;

import java.io.IOException;

import okhttp3.ResponseBody;

import progress.ProgressListener;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {

    public final ResponseBody body;

    public final int mode;

    public ProgressSource(ResponseBody responseBody, Source source, int mode) {
        super(source);
        this.mode = mode;
        this.body = responseBody;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = 0;
        switch (mode) {
            case 0:
                long read = super.read(sink, byteCount);
                // End of stream (-1) counts as zero bytes for the percentage, but the raw value,
                // including -1, is still what the caller receives.
                if (read != -1) {
                    bytesRead = read;
                }
                ProgressResponseBody progressResponseBody = (ProgressResponseBody) this.body;
                ProgressListener progressListener = (ProgressListener) progressResponseBody.progressListener;
                long contentLength = progressResponseBody.body.contentLength();
                // getClass throws NullPointerException if the body holds no listener.
                progressListener.getClass();
                // An unknown (-1) or zero length gives 0 instead of dividing by zero. Example: a
                // 512-byte read of a 2048-byte body gives 512 * 100 / 2048 = 25.
                long percent = contentLength > 0 ? (bytesRead * 100) / contentLength : 0;
                return read;
            default:
                try {
                    // On failure, the exception replaces whatever the body's progressListener
                    // field held before being rethrown.
                    return super.read(sink, byteCount);
                } catch (IOException e) {
                    ((ProgressResponseBody) this.body).progressListener = e;
                    throw e;
                }
        }
    }
}
