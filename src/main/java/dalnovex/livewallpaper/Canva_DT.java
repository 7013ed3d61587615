/*
 * Draws a text clock onto a canvas supplied by the caller: the time, then optionally an AM/PM
 * marker, seconds, battery percentage, full day name and date. Each part is drawn only when the
 * matching LovelySame getter returns 0. Every draw call rereads font, color, size and option
 * values, so changes appear on the next frame. Text sizes come from mWidth and mHeight, which are
 * captured once in the constructor, while positions come from the width and height passed to draw.
 * The battery receiver is registered by draw, and release must be called to unregister it.
 */
package dalnovex.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Canva_DT {
	Paint paint;
	int mHeight, mWidth;
	Context appContext;
	Float scale;
	int orientation, batteryLevel;
	boolean batteryRegistered;
	/**
	 * Indexed by getdate_formate, so that value must stay within these 12 patterns; draw reads
	 * only dayFormats[1], the full day name.
	 */
	String dateFormats[] = { "d MMM yyyy", "MMM d yyyy", "yyyy MMM d", "dd-MM-yyyy", "yyyy-MM-dd", "dd-yyyy-MM", "d-MMM-yyyy", "MMM-d-yyyy", "yyyy-MMM-d", "dd:MM:yyyy", "yyyy:MM:dd", "dd:yyyy:MM" };
	String dayFormats[] = { "EEE", "EEEE" };

	// BroadcastReceiver that receives battery level updates.
	private BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

			// Converts the raw level to a percentage, for example level 50 with scale 100 gives
			// 0.5 * 100 = 50.
			batteryLevel = (int) ((float) level / scale * 100.0f);
		}
	};

	public Canva_DT(Context application) {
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
		// A new Typeface is loaded from assets on every frame, which lets a font change take
		// effect without rebuilding this object.
		Typeface type = Typeface.createFromAsset(appContext.getAssets(), "fonts/" + LovelySame.Font[LovelySame.getfont(appContext)]);
		paint.setTypeface(type);

		// For example, mHeight 1920, mWidth 1080 and clock size 1 give 1920 / (1080 / 1.3) ≈
		// 2.311, so the time text is 1080 / 2.311 ≈ 467 and the quarter-size text is about 117.
		scale = (float) (mHeight / (mWidth / (1.3d * LovelySame.getclock_size(appContext))));
		if (LovelySame.getstyle(appContext) == 0) {
			paint.setStyle(Style.STROKE);
			paint.setStrokeJoin(Join.ROUND);
			paint.setStrokeCap(Cap.ROUND);
			// Only the stroke style uses this width, for example 2.311 / 5 ≈ 0.46.
			paint.setStrokeWidth(scale / 5);
		} else {
			paint.setStyle(Style.FILL);

		}
		paint.setColor(LovelySame.getcolor(appContext));
		orientation = this.getScreenOrientation(width, height);
		canvas.save();

		// Shifts every drawing left by width / (7 * scale) and up by a quarter of the height
		// (integer division); with the sizes above that is about 67 left and 480 up.
		canvas.translate(-(width / (7 * scale)), -(height / 4));
		canvas.save();

		// A value of 0 selects the 12-hour clock, with a smaller AM/PM marker above and to the
		// right of the time.
		if (LovelySame.gettime_format(appContext) == 0) {
			paint.setTextSize(mWidth / scale);
			if (orientation == 0) {
				canvas.drawText(formatNow("hh:mm"), width / 2, (height / 2), paint);
			} else {
				canvas.drawText(formatNow("hh:mm"), (width / 2), (height / 2), paint);
			}

			paint.setTextSize(mWidth / (4 * scale));
			if (orientation == 0) {
				canvas.drawText(formatNow("a"), (float) ((width / 2) + ((width) / (0.65 * scale))), ((height / 2) - (width / (2 * scale))), paint);
			} else {
				canvas.drawText(formatNow("a"), (float) ((width / 2) + ((width) / (1.1 * scale))), (float) ((height / 2) - ((width) / (3.5 * scale))), paint);
			}

		} else {
			paint.setTextSize(mWidth / scale);
			if (orientation == 0) {
				canvas.drawText(formatNow("HH:mm"), width / 2, (height / 2), paint);
			} else {
				canvas.drawText(formatNow("HH:mm"), (width / 2), (height / 2), paint);
			}

		}

		// Seconds share the AM/PM x offset but sit on the time's baseline, so the two stack on the
		// right.
		if (LovelySame.getsecond_no_yes(appContext) == 0) {
			paint.setTextSize(mWidth / (4 * scale));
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
		// Returns to the translated state saved just after the translate; the outer save is still
		// pending.
		canvas.restore();

		if (LovelySame.getshowday_ofweek_not(appContext) == 0) {
			// The day name moves left by width / (3.5 * scale) when the battery is shown, because
			// in portrait both texts use the row height / 2 - width / scale.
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
				// The date sits below the time, width / (2 * scale) lower in portrait and width /
				// (3.5 * scale) lower in landscape.
				canvas.drawText(formatNow(dateFormats[LovelySame.getdate_formate(appContext)]), (width / 2), (height / 2) + (width / (2 * scale)), paint);
			} else {
				canvas.drawText(formatNow(dateFormats[LovelySame.getdate_formate(appContext)]), (width / 2), (float) ((height / 2) + ((width) / (3.5 * scale))), paint);
			}

		}

		// Undoes the translate, so the caller gets its canvas back in the state it passed in.
		canvas.restore();
	}

	/**
	 * Formats the current moment with a new formatter on each call, so each drawn field reads the
	 * clock separately.
	 */
	private String formatNow(String format) {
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
		// Returns 0 (portrait) only when width is strictly less than height, so a square surface
		// counts as 1.
		return width < height ? 0 : 1;
	}
}
