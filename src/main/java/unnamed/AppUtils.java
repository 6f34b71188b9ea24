package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class AppUtils {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    private AppUtils() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The widget's width and height in pixels from the sizes the launcher gave it, or null while
     * it has given none.
     */
    public static int[] getWidgetSize(Context context, int appWidgetId) {
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        if (width == 0 || height == 0) {
            return null;
        }
        return new int[]{dpToPx(context, width), dpToPx(context, height)};
    }

    public static Bitmap createColorBitmap(Context context, int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Draws the text, in the given style (see StringUtils.applyStyle), font and colour, at the
     * size in scaled pixels, on a bitmap just large enough for it.
     */
    public static Bitmap renderTextBitmap(Context context, String text, int size, int color, String font, String style) {
        String styled = StringUtils.applyStyle(text, style);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(loadTypeface(context, font));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(styled)));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(styled, 0, -metrics.ascent, paint);
        return bitmap;
    }

    /**
     * The text as one line, ready to draw in the font.
     */
    public static String formatText(String text, String font) {
        return text == null ? "" : text.replace('\n', ' ');
    }

    /**
     * A font of assets/fonts by file name; null or "" is the system font.
     */
    public static Typeface loadTypeface(Context context, String fontName) {
        if (fontName == null || fontName.isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * "" for the system font, then the files of assets/fonts.
     */
    public static String[] getFontNames(Context context) {
        String[] files;
        try {
            files = context.getAssets().list("fonts");
        } catch (IOException e) {
            files = new String[0];
        }
        String[] names = new String[files.length + 1];
        names[0] = "";
        System.arraycopy(files, 0, names, 1, files.length);
        return names;
    }

    /**
     * The device's language, in which new widgets show their date.
     */
    public static String getDateLangId() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDateLangName() {
        return getLanguageName(getDateLangId());
    }

    public static Locale getLocale(String languageCode) {
        return new Locale(languageCode);
    }

    /**
     * The language's name in that language, starting with a capital.
     */
    public static String getLanguageName(String languageCode) {
        Locale locale = getLocale(languageCode);
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /**
     * Whole days from the first date to the second, negative when the second comes first.
     */
    public static int daysBetween(Date from, Date to) {
        return (int) Math.round((to.getTime() - from.getTime()) / 86400000.0);
    }

    /**
     * Negative when the second date comes before the first, zero when they are equal, else
     * positive.
     */
    public static int compareDates(Date first, Date second) {
        return second.compareTo(first);
    }

    public static String todayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getMarketUrl(String packageName) {
        return "market://details?id=" + packageName;
    }

    public static String getWebUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the message and opens the package's store page, or its web page when no store app
     * is there.
     */
    public static void openStorePage(Context context, String packageName, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrl(packageName))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getWebUrl(packageName))));
        }
    }

    /**
     * Black or white, whichever reads better on the given colour.
     */
    public static int tintColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }
}
