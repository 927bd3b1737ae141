/*
 * Forwards reads, skip and close to a wrapped stream. available reports a fixed large count until
 * some read returns -1, and reports 0 after that.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream wrapped;
    // Reported as available until the wrapped stream reaches its end.
    public int remaining = 1073741824;

    public LimitedInputStream(InputStream wrapped) {
        this.wrapped = wrapped;
    }
    
    @Override
    public final int available() {
        return remaining;
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        // Each read variant sets remaining to 0 at end of stream. skip does not, so skipping to
        // the end leaves available unchanged.
        int r = this.wrapped.read();
        if (r==-1) {
            remaining = 0;
        }
        return r;
    }

    @Override
    public final long skip(long n) throws IOException {
        return wrapped.skip(n);
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int r = wrapped.read(b);
        if (r==-1) {
            remaining = 0;
        }
        return r;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int r = wrapped.read(b, off, len);
        if (r==-1) {
            remaining = 0;
        }
        return r;
    }
}
