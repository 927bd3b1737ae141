/*
 * Turns an already loaded input into a drawable result, taking the path chosen by the kind fixed
 * at construction. A Bitmap is wrapped in a BitmapDrawable and a ByteBuffer is copied into a sink
 * and wrapped as an SvgDrawable. Any other Drawable passes through unchanged, except vector and
 * CompatDrawable inputs, which are first drawn into a bitmap using the width, height, config and
 * scale from the context holder.
 */
package image.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import buffer.ByteBufferSink;
import app.cache.SvgDrawable;
import graphics.CompatDrawable;
import imaging.BitmapUtils;
import options.DecodeOptions;
import request.ContextHolder;
import app.resources.BitmapConfigs;

public final class DrawableDecodeTask implements ImageDecoder {
    public final int kind;
    public final Object input;
    public final ContextHolder context;

    /**
     * The input object must match kind, otherwise decode throws ClassCastException at the cast.
     */
    public DrawableDecodeTask(Object data, ContextHolder options, int kind) {
        this.kind = kind;
        this.input = data;
        this.context = options;
    }

    @Override
    public Object decode(DecodeOptions decodeOptions) {
        // kind: 0 = Bitmap, 1 = ByteBuffer, otherwise Drawable
        return switch (kind) {
            case 0 -> {
                Bitmap bitmap = (Bitmap) input;
                Resources resources = context.context.getResources();
                // The third argument is false here, in the same position where the Drawable branch
                // passes its isConverted flag.
                yield new DecodeResult(2, new BitmapDrawable(resources, bitmap), false);
            }

            case 1 -> {
                ByteBuffer input = (ByteBuffer) this.input;
                ByteBufferSink sink;
                try {
                    sink = new ByteBufferSink();
                    sink.write(input);
                } finally {
                    // The buffer is rewound to position 0 in finally, even if the copy throws, so
                    // it can be read again from the start; its earlier position is not restored.
                    input.position(0);
                }

                // This branch yields an ImageFetchResult, while the other two yield a
                // DecodeResult, so callers of decode get different types depending on kind.
                ImageFetchResult result = new ImageFetchResult(
                        new SvgDrawable(sink, null), null, 2
                );
                yield result;
            }

            default -> {
                Drawable drawable = (Drawable) input;
                boolean isConverted = false;
                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;

                if (drawable instanceof VectorDrawable || drawable instanceof CompatDrawable) {
                    isConverted = true;
                }
                if (isConverted) {
                    // Only vector and CompatDrawable inputs are drawn into a bitmap; every other
                    // drawable is returned as it came in.
                    Bitmap bitmap = BitmapUtils.toBitmap(
                            drawable, context.width, context.height,
                            context.config, context.scale
                    );
                    Resources resources = context.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                yield new DecodeResult(2, drawable, isConverted);
            }
        };
    }
}
