package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapUtils {
    private BitmapUtils() {}

    /**
     * Hue in degrees, saturation and value in percent, and alpha 0 to 255 become hue in degrees
     * and the others 0 to 1.
     */
    public static float[] toHsva(int[] hsva) {
        return new float[]{hsva[0], hsva[1] / 100f, hsva[2] / 100f, hsva[3] / 255f};
    }

    /**
     * Tints the bitmap: every pixel takes the hue and saturation given, its brightness is scaled by
     * value and its alpha by alpha.
     */
    public static Bitmap applyHsva(Bitmap source, float hue, float saturation, float value, float alpha) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            float brightness = Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel))) / 255f;
            hsv[0] = hue;
            hsv[1] = saturation;
            hsv[2] = value * brightness;
            pixels[i] = Color.HSVToColor(Math.round(Color.alpha(pixel) * alpha), hsv);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Turns the bitmap by the given degrees about its centre, keeping its size.
     */
    public static Bitmap rotate(Bitmap source, float degrees) {
        Bitmap rotated = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotated);
        canvas.rotate(degrees, source.getWidth() / 2f, source.getHeight() / 2f);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return rotated;
    }

    /**
     * Scales the bitmap down, keeping its proportions, until it takes no more than maxBytes.
     */
    public static Bitmap scaleToMaxBytes(Bitmap source, long maxBytes) {
        if (source.getByteCount() <= maxBytes) {
            return source;
        }
        double scale = Math.sqrt((double) maxBytes / source.getByteCount());
        int width = Math.max(1, (int) (source.getWidth() * scale));
        int height = Math.max(1, (int) (source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
