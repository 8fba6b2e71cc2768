/*
 * Keeps a decoded sheet together with its frame size and the handle offset that
 * bb_graphics_DrawImage2 places on the draw point; frame turns an index into a source rectangle.
 */
package com.renverex.ArcadeSlots;

import android.graphics.Bitmap;
import android.graphics.Rect;

// An image sheet cut into equal frames, left to right then top to bottom.
class bb_graphics_Image {
    final Bitmap bitmap;
    final int frameWidth;
    final int frameHeight;
    final float handleX;
    final float handleY;

    bb_graphics_Image(Bitmap bitmap, int frameWidth, int frameHeight, int flags) {
        this.bitmap = bitmap;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // Flag 1 puts the handle at the frame's centre.
        handleX = (flags & 1) != 0 ? frameWidth / 2.0f : 0;
        handleY = (flags & 1) != 0 ? frameHeight / 2.0f : 0;
    }

    Rect frame(int index) {
        // At least one column avoids a division by zero when a frame is wider than the sheet. A
        // 256-wide sheet of 64-wide frames has 4 columns, so index 5 is at x 64 in the second row.
        int columns = Math.max(1, bitmap.getWidth() / frameWidth);
        int x = index % columns * frameWidth;
        int y = index / columns * frameHeight;
        return new Rect(x, y, x + frameWidth, y + frameHeight);
    }
}
