/*
 * Holds the current colour and alpha and one shared Paint, and draws on the Canvas that
 * MainActivity sets only while onDraw runs. Shapes take the colour straight into the paint, while
 * images use it as a multiplying tint. Coordinates go to the Canvas unchanged.
 */
package com.renverex.ArcadeSlots;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import java.io.IOException;
import java.io.InputStream;

// Drawing on the Canvas of the frame being drawn, in device pixels.
class bb_graphics {
    static View view;
    static Canvas canvas;
    static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    static int red = 255;
    static int green = 255;
    static int blue = 255;
    static int alpha = 255;

    static int bb_graphics_DeviceWidth() {
        return view.getWidth();
    }

    static int bb_graphics_DeviceHeight() {
        return view.getHeight();
    }

    static bb_graphics_Image bb_graphics_LoadImage2(String path, int frameWidth, int frameHeight, int frames, int flags) {
        try (InputStream in = bb_app.activity.getAssets().open(path)) {
            return new bb_graphics_Image(BitmapFactory.decodeStream(in), frameWidth, frameHeight, flags);
        } catch (IOException missing) {
            return null;
        }
    }

    static void bb_graphics_SetColor(float r, float g, float b) {
        red = clamp(r);
        green = clamp(g);
        blue = clamp(b);
    }

    static void bb_graphics_SetAlpha(float a) {
        // Alpha runs from 0 to 1: 0.5 becomes 127, because the cast truncates 127.5.
        alpha = clamp(a * 255);
    }

    static int clamp(float value) {
        // Truncates first, then limits the result to 0 to 255: 300 gives 255, -5 gives 0 and 128.7
        // gives 128.
        return Math.max(0, Math.min(255, (int) value));
    }

    static Paint shapePaint(Paint.Style style) {
        // Removes the tint that bb_graphics_DrawImage2 leaves on the shared paint, which would
        // otherwise multiply this shape's colour.
        paint.setColorFilter(null);
        paint.setStyle(style);
        paint.setColor(Color.argb(alpha, red, green, blue));
        return paint;
    }

    static void bb_graphics_DrawRect(float x, float y, float width, float height) {
        canvas.drawRect(x, y, x + width, y + height, shapePaint(Paint.Style.FILL));
    }

    // Centred on x,y.
    static void bb_graphics_DrawEllipse(float x, float y, float xRadius, float yRadius) {
        canvas.drawOval(new RectF(x - xRadius, y - yRadius, x + xRadius, y + yRadius), shapePaint(Paint.Style.FILL));
    }

    static void bb_graphics_DrawLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, shapePaint(Paint.Style.STROKE));
    }

    // Rotation is in degrees, counter-clockwise; the colour tints the image and white leaves it as it is.
    static void bb_graphics_DrawImage2(bb_graphics_Image image, float x, float y, float rotation, float scaleX, float scaleY, int frame) {
        paint.setColorFilter(new LightingColorFilter(Color.rgb(red, green, blue), 0));
        paint.setAlpha(alpha);
        // The transforms act on the image in reverse order: it is scaled about its handle,
        // rotated, then moved to x,y. restore keeps them from reaching later draws.
        canvas.save();
        canvas.translate(x, y);
        // Canvas.rotate turns clockwise on the y-down screen, hence the minus sign.
        canvas.rotate(-rotation);
        canvas.scale(scaleX, scaleY);
        // The destination rectangle puts the frame's handle at the origin, which is the point that
        // lands on x,y.
        canvas.drawBitmap(image.bitmap, image.frame(frame),
                new RectF(-image.handleX, -image.handleY, image.frameWidth - image.handleX, image.frameHeight - image.handleY), paint);
        canvas.restore();
    }
}
