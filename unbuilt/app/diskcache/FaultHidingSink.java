/*
 * Forwards writes, flushes and closes to another sink. Any IOException from them becomes a call to
 * the error callback and sets hasErrors, so callers see no exception.
 */
package app.diskcache;

import java.io.IOException;

import handlers.ErrorCallback;

import streams.ByteBufferSink;
import streams.DataSink;
import streams.ForwardingDataSink;

public final class FaultHidingSink extends ForwardingDataSink {
    public boolean hasErrors;
    public final ErrorCallback onException;
    public FaultHidingSink(DataSink delegate, ErrorCallback onException) {
        super(delegate);
        this.onException = onException;
    }

    @Override
    public final void write(ByteBufferSink source, long byteCount) {
        if (this.hasErrors) {
            // After an error, writes stop reaching the delegate but still skip the bytes, so the
            // source is consumed as if written.
            source.skip(byteCount);
            return;
        }
        try {
            this.delegate.write(source, byteCount);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            // Flush and close are still attempted after an earlier error.
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }
}
