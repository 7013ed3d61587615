/*
 * Robolectric tests of the two list screens reached from Settings. Each test opens its list by
 * tapping the Settings row, then checks one row's text against the current time formatted with the
 * expected pattern. It then taps a row and checks that the row's position is stored and the screen
 * finishes.
 */
package dalnovex.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Taps a Settings row and starts the list that it opens. */
	private <T extends Activity> T open(int row, Class<T> list) {
		// The list is launched with the very intent Settings started, so any extras Settings puts
		// on it reach the list.
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(row).performClick();
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(list.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(list, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	@Test
	public void dateListShowsEachPatternAndStoresTheTappedOne() {
		dateselection activity = open(R.id.Datee_Format_Layou, dateselection.class);
		ListView list = activity.findViewById(R.id.List);
		// Twelve date patterns. Row 4 is labelled 5 because the labels count from 1, and its
		// second line repeats the pattern in brackets.
		assertEquals(12, list.getAdapter().getCount());
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("5.  " + now("yyyy-MM-dd"), text(row, R.id.txt));
		assertEquals("  (yyyy-MM-dd)", text(row, R.id.txt1));
		shadowOf(list).performItemClick(4);
		assertEquals(4, LovelySame.getdate_formate(context));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fontListShowsTimeAndStoredDateAndStoresTheTappedFont() {
		// Stored before the list opens, so the font rows show the date in pattern 10, yyyy:MM:dd,
		// while time_format 0 gives a 12-hour time followed by its AM/PM marker.
		LovelySame.setdate_formate(context, 10);
		fontselection activity = open(R.id.Font_Format_Layou, fontselection.class);
		ListView list = activity.findViewById(R.id.List);
		assertEquals(LovelySame.Font.length, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("3.  " + now("hh:mm") + " " + now("a"), text(row, R.id.txt));
		assertEquals("  " + now("yyyy:MM:dd"), text(row, R.id.txt1));

		// Changed after the list is built, yet the fresh getView shows HH:mm, so a row reads the
		// time format when it is created, not when the list opens.
		LovelySame.settime_format(context, 1);
		assertEquals("1.  " + now("HH:mm"), text(list.getAdapter().getView(0, null, list), R.id.txt));
		shadowOf(list).performItemClick(2);
		assertEquals(2, LovelySame.getfont(context));
		assertTrue(activity.isFinishing());
	}
}
