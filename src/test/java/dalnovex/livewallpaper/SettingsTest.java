/*
 * Robolectric tests of the Settings screen. Each test opens a fresh screen and drives a row, seek
 * bar or pop-up as a user would. It then reads the result back through LovelySame, which uses the
 * same preferences file through the same application context. Dialog rows are reached through tap,
 * which lets the main looper run before it fetches the newest dialog.
 */
package dalnovex.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.ToIntFunction;

import digitalclocklivewallpaper.livewallpaper.clocklivewallpaper.colorpiker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Settings openSettings() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	/** Taps a row and returns the dialog that it opens. */
	private static Dialog tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the work queued on the main looper, so that a dialog shown from it exists before it
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Opens a yes/no row's pop-up and checks that its two choices store 1 and 0 in the setting. */
	private void yesNo(Settings settings, int row, String title, ToIntFunction<Context> setting) {
		Dialog dialog = tap(settings, row);
		assertEquals(title, ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
		// In every yes/no pop-up textView3 stores 1 and textView2 stores 0. The row is tapped
		// again for the second choice, and the title is the assertion message, so a failure names
		// the row.
		dialog.findViewById(R.id.textView3).performClick();
		assertEquals(title, 1, setting.applyAsInt(context));
		tap(settings, row).findViewById(R.id.textView2).performClick();
		assertEquals(title, 0, setting.applyAsInt(context));
	}

	@Test
	public void mainActivityOpensSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Settings_Button).performClick();
		assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachYesNoRowStoresItsOwnSetting() {
		Settings settings = openSettings();
		// Each row is paired with its pop-up title and the getter for its own key, so a row wired
		// to the wrong key fails here.
		yesNo(settings, R.id.Style_Layou, "3D Digital Clock", LovelySame::getstyle);
		yesNo(settings, R.id.Second_Layou, "Show Second Or Not", LovelySame::getsecond_no_yes);
		yesNo(settings, R.id.Show_date_Or_Not_Layou, "Show Date Or Not", LovelySame::getshowdate_not);
		yesNo(settings, R.id.Show_day_of_week_layou, "Show Day Of Week Or Not", LovelySame::getshowday_ofweek_not);
		yesNo(settings, R.id.Show_Twelvw_And_TwentyFour_Hr, "Time Format", LovelySame::gettime_format);
		yesNo(settings, R.id.Show_Glow_layou, "Clock Glow Effect", LovelySame::getglow);
		yesNo(settings, R.id.Show_Neon, "Clock Neon Effect", LovelySame::getneon);
		yesNo(settings, R.id.Show_Bat, "Show Battery Or Not", LovelySame::getbat);
	}

	@Test
	public void seekBarsOpenAtAndStoreWhatTheyShow() {
		// Stored before the screen opens, because the bars take their start position from the
		// settings. Size 2.3 shows as progress 8 and progress 25 stores 4.0, which fits 1.5 plus
		// 0.1 per step; the spacing bars map progress to pixels one to one.
		LovelySame.setclock_size(context, 2.3f);
		LovelySame.setclock_space(context, 200f);
		LovelySame.setclock_space_hori(context, 120f);
		Settings settings = openSettings();
		SeekBar size = settings.findViewById(R.id.Clock_Size_SeekBar);
		assertEquals(8, size.getProgress());
		drag(size, 8);
		assertEquals(2.3f, LovelySame.getclock_size(context), 0.001f);
		drag(size, 25);
		assertEquals(4.0f, LovelySame.getclock_size(context), 0.001f);

		SeekBar vertical = settings.findViewById(R.id.Clock_Space_SeekBar);
		drag(vertical, 200);
		assertEquals(200f, LovelySame.getclock_space(context), 0f);
		SeekBar horizontal = settings.findViewById(R.id.Clock_Space_SeekBar_Horizontal);
		drag(horizontal, 120);
		assertEquals(120f, LovelySame.getclock_space_hori(context), 0f);
	}

	/** A touch on the thumb that leaves it at the given progress (where it was, or moved there). */
	private static void drag(SeekBar bar, int progress) {
		// The value is read back only after onStopTrackingTouch, so these checks pass whether the
		// screen stores on each change or on release. A drag that keeps the same progress shows
		// that the stored value survives a touch that moves nothing.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		listener.onStopTrackingTouch(bar);
	}

	@Test
	public void colorPickerStoresTheTouchedHueOnOkOnly() {
		LovelySame.setcolor(context, Color.BLUE);
		Settings settings = openSettings();
		Dialog dialog = tap(settings, R.id.color_piker_layou);
		ColorPicker picker = dialog.findViewById(R.id.colorPicker);
		assertEquals(Color.BLUE, picker.getColor());
		// ring lies at 7/8 of the picker's outer radius, midway across the hue band that spans 3/4
		// of the radius to the full radius; width*7/16 equals that only while width is the
		// picker's smaller side.
		float cx = picker.getWidth() / 2f, cy = picker.getHeight() / 2f, ring = picker.getWidth() * 7 / 16f;
		touch(picker, cx, cy); // the centre disc picks nothing
		assertEquals(Color.BLUE, picker.getColor());
		touch(picker, cx + ring, cy); // 3 o'clock: hue 0
		assertEquals(Color.RED, picker.getColor());
		// Screen y grows downward, so straight below the centre atan2 gives +90 degrees, which is
		// hue 90.
		touch(picker, cx, cy + ring); // 6 o'clock: hue 90
		assertEquals(Color.HSVToColor(new float[] { 90, 1, 1 }), picker.getColor());
		// Cancel leaves the stored blue untouched; only the OK button, R.id.button, writes the
		// picked colour.
		dialog.findViewById(R.id.Cancel).performClick();
		assertEquals(Color.BLUE, LovelySame.getcolor(context));

		dialog = tap(settings, R.id.color_piker_layou);
		picker = dialog.findViewById(R.id.colorPicker);
		touch(picker, cx + ring, cy);
		dialog.findViewById(R.id.button).performClick();
		assertEquals(Color.RED, LovelySame.getcolor(context));
	}

	private static void touch(ColorPicker picker, float x, float y) {
		// A single ACTION_DOWN is enough, because onTouchEvent picks the hue for any action inside
		// the ring.
		long now = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void backgroundSwatchesStoreBlackOrClockColour() {
		LovelySame.setcolor(context, Color.GREEN);
		Settings settings = openSettings();
		Dialog dialog = tap(settings, R.id.Show_Back);
		// The clock-colour swatch is painted in the stored clock colour. Tapping it stores 1, and
		// the black swatch stores 0.
		assertEquals(Color.GREEN, ((ColorDrawable) dialog.findViewById(R.id.Clock_Background).getBackground()).getColor());
		dialog.findViewById(R.id.Clock_Background).performClick();
		assertEquals(1, LovelySame.getbackground(context));
		tap(settings, R.id.Show_Back).findViewById(R.id.Black_Background).performClick();
		assertEquals(0, LovelySame.getbackground(context));
	}
}
