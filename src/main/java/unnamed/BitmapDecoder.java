/*
 * Chooses one decoding strategy when the class loads, based on the platform API level, and sends
 * every decodeResource call through it. From DONUT on, resources are decoded without density
 * scaling, and a fresh Options is created when the caller passes null. Older platforms hand the
 * caller's options straight to BitmapFactory.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * A backwards compatible way to decode an immutable bitmap from a resource.
 */
public abstract class BitmapDecoder {
    abstract Bitmap decode(Resources res, int id, BitmapFactory.Options opts);

    static class UnscaledDecoder extends BitmapDecoder {
        private UnscaledDecoder() {}

        @Override
        Bitmap decode(Resources res, int id, BitmapFactory.Options opts) {
            if (opts == null) {
                opts = new BitmapFactory.Options();
            }
            // Turning scaling off returns the resource at its stored pixel size. A caller's
            // Options object is changed in place.
            opts.inScaled = false;
            return BitmapFactory.decodeResource(res, id, opts);
        }
    }

    static class LegacyDecoder extends BitmapDecoder {
        private LegacyDecoder() {}

        @Override
        Bitmap decode(Resources res, int id, BitmapFactory.Options opts) {
            return BitmapFactory.decodeResource(res, id, opts);
        }
    }

    public static boolean supportsScaling =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT;
    public static final BitmapDecoder decoder =
            Build.VERSION.SDK_INT
            < Build.VERSION_CODES.DONUT
                    ? new LegacyDecoder() : new UnscaledDecoder();

    public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options opts) {
        return decoder.decode(res, id, opts);
    }
}
