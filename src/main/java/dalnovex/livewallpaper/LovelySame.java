/*
 * Keeps every wallpaper setting in one private SharedPreferences file named LovelySame, through
 * typed getter and setter pairs that all go through four private helpers. No value is cached: each
 * getter looks the file up again. The engine's drawClock calls the getters on every frame, so a
 * change made on a settings screen shows on the next frame. Setters use apply, so a value read
 * back right after a set is already the new one. Width and height fall back to the display size
 * until the engine stores the surface size.
 */
package dalnovex.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallpaper's settings, kept in one SharedPreferences file. Every int setting defaults to 0,
 * which means shown / yes; the clock colour defaults to opaque white.
 */
public class LovelySame {
	/** The font files under assets/fonts/, in the order that the font list shows them. */
	public static String[] Font = { "DejaVuSansMono.ttf", "DejaVuSerif.ttf", "DejaVuSans-ExtraLight.ttf" };

	/**
	 * Fetched on every call rather than held in a field; the platform returns the same instance
	 * for the same name, so every helper shares one in-memory copy.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("LovelySame", Context.MODE_PRIVATE);
	}

	private static int getInt(Context context, String key, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	private static void setInt(Context context, String key, int value) {
		// apply updates the in-memory map at once and writes to disk in the background, so the
		// engine sees the value on its very next read.
		prefs(context).edit().putInt(key, value).apply();
	}

	private static float getFloat(Context context, String key, float defaultValue) {
		return prefs(context).getFloat(key, defaultValue);
	}

	private static void setFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).apply();
	}

	/**
	 * ListsTest stores the tapped row of the font list here, a position in the Font array.
	 */
	public static int getfont(Context context) { return getInt(context, "font", 0); }
	public static void setfont(Context context, int value) { setInt(context, "font", value); }
	public static int getdate_formate(Context context) { return getInt(context, "date_formate", 0); }
	public static void setdate_formate(Context context, int value) { setInt(context, "date_formate", value); }
	public static int gettime_format(Context context) { return getInt(context, "time_format", 0); }
	public static void settime_format(Context context, int value) { setInt(context, "time_format", value); }
	public static int getsecond_no_yes(Context context) { return getInt(context, "second_no_yes", 0); }
	public static void setsecond_no_yes(Context context, int value) { setInt(context, "second_no_yes", value); }
	public static int getshowdate_not(Context context) { return getInt(context, "showdate_not", 0); }
	public static void setshowdate_not(Context context, int value) { setInt(context, "showdate_not", value); }
	public static int getshowday_ofweek_not(Context context) { return getInt(context, "showday_ofweek_not", 0); }
	public static void setshowday_ofweek_not(Context context, int value) { setInt(context, "showday_ofweek_not", value); }
	public static int getbat(Context context) { return getInt(context, "bat", 0); }
	public static void setbat(Context context, int value) { setInt(context, "bat", value); }
	public static int getstyle(Context context) { return getInt(context, "style", 0); }
	public static void setstyle(Context context, int value) { setInt(context, "style", value); }
	public static int getglow(Context context) { return getInt(context, "glow", 0); }
	public static void setglow(Context context, int value) { setInt(context, "glow", value); }
	public static int getneon(Context context) { return getInt(context, "neon", 0); }
	public static void setneon(Context context, int value) { setInt(context, "neon", value); }
	public static int getbackground(Context context) { return getInt(context, "background", 0); }
	public static void setbackground(Context context, int value) { setInt(context, "background", value); }
	/**
	 * Defaults to opaque white. With background 1 the engine keeps only the RGB part and sets
	 * alpha 0x40, so stored red 0xFFFF0000 is painted as 0x40FF0000 over black, which shows as
	 * 0xFF400000.
	 */
	public static int getcolor(Context context) { return getInt(context, "color", 0xFFFFFFFF); }
	public static void setcolor(Context context, int value) { setInt(context, "color", value); }

	public static float getclock_size(Context context) { return getFloat(context, "clock_size", 2.0f); }
	public static void setclock_size(Context context, float value) { setFloat(context, "clock_size", value); }
	/**
	 * Pixel offsets that drawClock passes to canvas.translate: clock_space moves the clock down
	 * and clock_space_hori moves it right.
	 */
	public static float getclock_space(Context context) { return getFloat(context, "clock_space", 0f); }
	public static void setclock_space(Context context, float value) { setFloat(context, "clock_space", value); }
	public static float getclock_space_hori(Context context) { return getFloat(context, "clock_space_hori", 0f); }
	public static void setclock_space_hori(Context context, float value) { setFloat(context, "clock_space_hori", value); }

	/** The wallpaper surface's size, stored by the engine; the display's size until then. */
	public static int getwidth(Context context) {
		// The default is worked out on every call from the current display metrics, and applies
		// only while no width has been stored.
		return getInt(context, "width", context.getResources().getDisplayMetrics().widthPixels);
	}
	/**
	 * Written by the engine before it builds its drawers, so their constructors read the new size.
	 */
	public static void setwidth(Context context, int value) { setInt(context, "width", value); }
	public static int getheight(Context context) {
		return getInt(context, "height", context.getResources().getDisplayMetrics().heightPixels);
	}
	public static void setheight(Context context, int value) { setInt(context, "height", value); }
}
