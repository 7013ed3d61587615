/*
 * Draws the same text clock layout as Canva_DT, but gives every string an outer blur glow instead
 * of a chosen stroke or fill style. Each draw rereads font, color, size and options through
 * LovelySame and positions the time, AM/PM marker, seconds, battery percentage, day and date
 * relative to the width and height passed in. Sizes derive from mWidth and mHeight, which are
 * captured at construction. The battery receiver is registered lazily by draw and unregistered by
 * release.
 */
package dalnovex.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Canva_DT_Blur_Effect {
	Paint paint;
	int mHeight, mWidth;
	Context appContext;
	Float scale;
	int orientation, batteryLevel;
	boolean batteryRegistered;
	String dateFormats[] = { "d MMM yyyy", "MMM d yyyy", "yyyy MMM d", "dd-MM-yyyy", "yyyy-MM-dd", "dd-yyyy-MM", "d-MMM-yyyy", "MMM-d-yyyy", "yyyy-MMM-d", "dd:MM:yyyy", "yyyy:MM:dd", "dd:yyyy:MM" };
	String dayFormats[] = { "EEE", "EEEE" };

	// BroadcastReceiver that receives battery level updates.
	private BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

			// Converts the raw level to a percentage, for example 50 of 100 gives 50.
			batteryLevel = (int) ((float) level / scale * 100.0f);
		}
	};

	public Canva_DT_Blur_Effect(Context application) {
		appContext = application;
		paint = new Paint();
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		mWidth = LovelySame.getwidth(appContext);
		mHeight = LovelySame.getheight(appContext);
	}

	public void draw(Canvas canvas, int height, int width) {
		
		// The typeface is reloaded from assets on every frame, so font changes take effect
		// immediately.
		Typeface type = Typeface.createFromAsset(appContext.getAssets(), "fonts/" + LovelySame.Font[LovelySame.getfont(appContext)]);
		paint.setTypeface(type);

		// Same scale as the stroked clock, for example 1920 / (1080 / 1.3) ≈ 2.311 at clock size
		// 1, giving time text about 467 high.
		scale = (float) (mHeight / (mWidth / (1.3d * LovelySame.getclock_size(appContext))));
		// The paint style is never set here, so text keeps the Paint default FILL and the glow
		// comes only from the mask filter.
		paint.setColor(LovelySame.getcolor(appContext));
		orientation = this.getScreenOrientation(width, height);
		canvas.save();

		// Moves the layout left by width / (7 * scale) and up by height / 4, undone by the final
		// restore.
		canvas.translate(-(width / (7 * scale)), -(height / 4));
		canvas.save();

		if (LovelySame.gettime_format(appContext) == 0) {
			paint.setTextSize(mWidth / scale);
			// The mask filter stays on the paint after each drawText, so later strings reuse the
			// last radius set; battery, day and date get 7 unless the 24-hour clock is drawn
			// without seconds, when they keep 14.
			paint.setMaskFilter(new BlurMaskFilter(14f, Blur.OUTER));
			if (orientation == 0) {
				canvas.drawText(formatNow("hh:mm"), width / 2, (height / 2), paint);
			} else {
				canvas.drawText(formatNow("hh:mm"), (width / 2), (height / 2), paint);
			}

			paint.setTextSize(mWidth / (4 * scale));
			// The half-radius glow matches the quarter-size text of the AM/PM marker and the
			// seconds.
			paint.setMaskFilter(new BlurMaskFilter(7f, Blur.OUTER));
			if (orientation == 0) {
				canvas.drawText(formatNow("a"), (float) ((width / 2) + ((width) / (0.65 * scale))), ((height / 2) - (width / (2 * scale))), paint);
			} else {
				canvas.drawText(formatNow("a"), (float) ((width / 2) + ((width) / (1.1 * scale))), (float) ((height / 2) - ((width) / (3.5 * scale))), paint);
			}

		} else {
			paint.setTextSize(mWidth / scale);
			paint.setMaskFilter(new BlurMaskFilter(14f, Blur.OUTER));
			if (orientation == 0) {
				canvas.drawText(formatNow("HH:mm"), width / 2, (height / 2), paint);
			} else {
				canvas.drawText(formatNow("HH:mm"), (width / 2), (height / 2), paint);
			}

		}

		// Seconds share the AM/PM x offset but sit on the time's baseline.
		if (LovelySame.getsecond_no_yes(appContext) == 0) {
			paint.setTextSize(mWidth / (4 * scale));
			paint.setMaskFilter(new BlurMaskFilter(7f, Blur.OUTER));
			if (orientation == 0) {
				canvas.drawText(formatNow("ss"), (float) ((width / 2) + ((width) / (0.65 * scale))), (height / 2), paint);
			} else {
				canvas.drawText(formatNow("ss"), (float) ((width / 2) + ((width) / (1.1 * scale))), (height / 2), paint);
			}

		}
		if (LovelySame.getbat(appContext) == 0) {
			paint.setTextSize(mWidth / (4 * scale));
			// Registers on the first draw that shows the battery, until release. The text shows the
			// last broadcast value, and it is 0 until one arrives.
			if (!batteryRegistered) {
				IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				appContext.registerReceiver(broadcastreceiver, batteryFilter);
				batteryRegistered = true;
			}

			canvas.drawText(batteryLevel + "%", (width / 2) + (width / (1 * scale)), (height / 2) - (width / (1 * scale)), paint);
		}
		// Pops the inner save and leaves the translate in place for the day and date.
		canvas.restore();

		if (LovelySame.getshowday_ofweek_not(appContext) == 0) {
			// With the battery shown, the day shifts left so that it shares the upper row without
			// overlapping it.
			if (LovelySame.getbat(appContext) == 0) {
				paint.setTextSize(mWidth / (3 * scale));
				if (orientation == 0) {
					canvas.drawText(formatNow(dayFormats[1]), (float) ((width / 2) - ((width) / (3.5 * scale))), (height / 2) - (width / (1 * scale)), paint);
				} else {
					canvas.drawText(formatNow(dayFormats[1]), (float) ((width / 2) - ((width) / (3.5 * scale))), (float) ((height / 2) - ((width) / (1.8 * scale))), paint);
				}

			} else {
				paint.setTextSize(mWidth / (3 * scale));
				if (orientation == 0) {
					canvas.drawText(formatNow(dayFormats[1]), (width / 2), (height / 2) - (width / (1 * scale)), paint);
				} else {
					canvas.drawText(formatNow(dayFormats[1]), (width / 2), (float) ((height / 2) - ((width) / (1.8 * scale))), paint);
				}

			}
		}
		if (LovelySame.getshowdate_not(appContext) == 0) {
			paint.setTextSize(mWidth / (3 * scale));

			if (orientation == 0) {
				// The date goes below the time at an offset that depends on orientation.
				canvas.drawText(formatNow(dateFormats[LovelySame.getdate_formate(appContext)]), (width / 2), (height / 2) + (width / (2 * scale)), paint);
			} else {
				canvas.drawText(formatNow(dateFormats[LovelySame.getdate_formate(appContext)]), (width / 2), (float) ((height / 2) + ((width) / (3.5 * scale))), paint);
			}

		}

		canvas.restore();
	}

	private String formatNow(String format) {
		// A new formatter on each call formats the current time with the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		return sdf.format(cal.getTime());
	}

	/** Stops the battery updates that draw registered. */
	public void release() {
		if (batteryRegistered) {
			appContext.unregisterReceiver(broadcastreceiver);
			batteryRegistered = false;
		}
	}

	public int getScreenOrientation(int width, int height) {
		// Any surface that is not strictly taller than it is wide counts as orientation 1.
		return width < height ? 0 : 1;
	}
}
