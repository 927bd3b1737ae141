/*
 * Shares one Paint with antialiasing and bitmap filtering turned on.
 */
package app.cache;

import android.graphics.Paint;

public abstract class DrawingDefaults {
  public static final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG
      | Paint.FILTER_BITMAP_FLAG);

}
