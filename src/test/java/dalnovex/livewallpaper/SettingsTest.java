package dalnovex.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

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
	static Dialog tap(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private int choose(Settings settings, int row, int choice, java.util.function.ToIntFunction<Context> setting) {
		tap(settings, row).findViewById(choice).performClick();
		return setting.applyAsInt(context);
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
		Object[][] rows = {
				{ R.id.Style_Layou, "3D Digital Clock", (java.util.function.ToIntFunction<Context>) LovelySame::getstyle },
				{ R.id.Second_Layou, "Show Second Or Not", (java.util.function.ToIntFunction<Context>) LovelySame::getsecond_no_yes },
				{ R.id.Show_date_Or_Not_Layou, "Show Date Or Not", (java.util.function.ToIntFunction<Context>) LovelySame::getshowdate_not },
				{ R.id.Show_day_of_week_layou, "Show Day Of Week Or Not", (java.util.function.ToIntFunction<Context>) LovelySame::getshowday_ofweek_not },
				{ R.id.Show_Twelvw_And_TwentyFour_Hr, "Time Format", (java.util.function.ToIntFunction<Context>) LovelySame::gettime_format },
				{ R.id.Show_Glow_layou, "Clock Glow Effect", (java.util.function.ToIntFunction<Context>) LovelySame::getglow },
				{ R.id.Show_Neon, "Clock Neon Effect", (java.util.function.ToIntFunction<Context>) LovelySame::getneon },
				{ R.id.Show_Bat, "Show Battery Or Not", (java.util.function.ToIntFunction<Context>) LovelySame::getbat } };
		for (Object[] row : rows) {
			@SuppressWarnings("unchecked")
			java.util.function.ToIntFunction<Context> setting = (java.util.function.ToIntFunction<Context>) row[2];
			int id = (Integer) row[0];
			assertEquals(row[1], ((TextView) tap(settings, id).findViewById(R.id.textView1)).getText().toString());
			assertEquals(row[1] + " second choice", 1, choose(settings, id, R.id.textView3, setting));
			assertEquals(row[1] + " first choice", 0, choose(settings, id, R.id.textView2, setting));
		}
	}

	@Test
	public void seekBarsOpenAtAndStoreWhatTheyShow() {
		LovelySame.setclock_size(context, 2.3f);
		LovelySame.setclock_space(context, 200f);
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
		float cx = picker.getWidth() / 2f, cy = picker.getHeight() / 2f, ring = picker.getWidth() * 7 / 16f;
		touch(picker, cx, cy); // the centre disc picks nothing
		assertEquals(Color.BLUE, picker.getColor());
		touch(picker, cx + ring, cy); // 3 o'clock: hue 0
		assertEquals(Color.RED, picker.getColor());
		touch(picker, cx, cy + ring); // 6 o'clock: hue 90
		assertEquals(Color.HSVToColor(new float[] { 90, 1, 1 }), picker.getColor());
		dialog.findViewById(R.id.Cancel).performClick();
		assertEquals(Color.BLUE, LovelySame.getcolor(context));

		dialog = tap(settings, R.id.color_piker_layou);
		picker = dialog.findViewById(R.id.colorPicker);
		touch(picker, cx + ring, cy);
		dialog.findViewById(R.id.button).performClick();
		assertEquals(Color.RED, LovelySame.getcolor(context));
	}

	private static void touch(ColorPicker picker, float x, float y) {
		long now = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void backgroundSwatchesStoreBlackOrClockColour() {
		LovelySame.setcolor(context, Color.GREEN);
		Settings settings = openSettings();
		Dialog dialog = tap(settings, R.id.Show_Back);
		assertEquals(Color.GREEN, ((ColorDrawable) dialog.findViewById(R.id.Clock_Background).getBackground()).getColor());
		dialog.findViewById(R.id.Clock_Background).performClick();
		assertEquals(1, LovelySame.getbackground(context));
		tap(settings, R.id.Show_Back).findViewById(R.id.Black_Background).performClick();
		assertEquals(0, LovelySame.getbackground(context));
	}
}
