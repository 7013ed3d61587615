/*
 * Renders the live wallpaper engine into a 540x960 bitmap with Robolectric's native graphics, so
 * the pixel checks see real drawing. showEngine takes the engine through the host's order of
 * callbacks: surface created, then changed, then visible. The proxy holder counts each lockCanvas
 * as a frame. The tests then change settings and call drawFrame directly, or advance the main
 * looper to run the one-second redraws, and count pixels by colour.
 */
package dalnovex.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
	private int frames;
	/** A surface over the bitmap, as the host hands it to the engine's callbacks. */
	private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
				// Only lockCanvas does anything; every other SurfaceHolder call,
				// unlockCanvasAndPost included, returns null.
				if (method.getName().equals("lockCanvas")) {
					frames++;
					return new Canvas(bitmap);
				}
				return null;
			});

	private ClockWallpaperService.ClockEngine showEngine() {
		ClockWallpaperService.ClockEngine engine = (ClockWallpaperService.ClockEngine) Robolectric
				.setupService(ClockWallpaperService.class).onCreateEngine();
		engine.onSurfaceCreated(holder);
		// The size passed here is what the engine stores for its drawers, and it matches the
		// bitmap the canvas draws on.
		engine.onSurfaceChanged(holder, 0, bitmap.getWidth(), bitmap.getHeight());
		// Becoming visible draws the first frame at once and schedules the next one for a second
		// later.
		engine.onVisibilityChanged(true);
		return engine;
	}

	private int count(IntPredicate pixel) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				n += pixel.test(bitmap.getPixel(x, y)) ? 1 : 0;
			}
		}
		return n;
	}

	private int count(int color) {
		return count(pixel -> pixel == color);
	}

	private int lit() {
		// Anything other than opaque black counts as lit, including glow pixels and a tinted
		// background.
		return count(pixel -> pixel != Color.BLACK);
	}

	/** The leftmost column and the top row that anything is drawn in. */
	private int[] litCorner() {
		// Both slots stay at MAX_VALUE when nothing is drawn.
		int[] corner = { Integer.MAX_VALUE, Integer.MAX_VALUE };
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != Color.BLACK) {
					corner[0] = Math.min(corner[0], x);
					corner[1] = Math.min(corner[1], y);
				}
			}
		}
		return corner;
	}

	@Test
	public void defaultFrameDrawsTheClockColourOnBlack() throws Exception {
		showEngine();
		// Only the frame drawn on becoming visible; the one-second repost has not run, because the
		// looper was not advanced.
		assertEquals(1, frames);
		// Saves the frame as a PNG under target/ for a person to look at; no assertion reads it.
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// With the default offsets of 0 and background 0 the corner stays black, and the default
		// colour, white, appears in the clock.
		assertEquals(Color.BLACK, bitmap.getPixel(0, 0));
		assertTrue(count(Color.WHITE) > 0);
	}

	@Test
	public void effectsOffsetsAndBackgroundEachChangeTheFrame() {
		LovelySame.setstyle(context, 1); // filled text: the plain clock has solid pixels
		LovelySame.setcolor(context, Color.RED);
		ClockWallpaperService.ClockEngine engine = showEngine();
		// Neon 0 draws the blurred copy and then the sharp clock, so pure red pixels exist and the
		// halo makes lit pixels more than twice the red ones. Neon 1 with glow 0 draws only the
		// blur, which leaves no pure red, and glow 1 draws only the sharp clock.
		assertTrue("neon: the clock and its glow", count(Color.RED) > 0 && lit() > 2 * count(Color.RED));
		LovelySame.setneon(context, 1);
		engine.drawFrame();
		assertTrue("glow alone", count(Color.RED) == 0 && lit() > 0);
		LovelySame.setglow(context, 1);
		engine.drawFrame();
		assertTrue("plain clock", count(Color.RED) > 0 && lit() < 2 * count(Color.RED));

		int[] corner = litCorner();
		LovelySame.setclock_space_hori(context, 100);
		LovelySame.setclock_space(context, 50);
		engine.drawFrame();
		int[] moved = litCorner();
		// Offsets go through canvas.translate, so the drawing moves exactly 100 pixels right and
		// 50 down.
		assertEquals(corner[0] + 100, moved[0]);
		assertEquals(corner[1] + 50, moved[1]);

		LovelySame.setbackground(context, 1);
		engine.drawFrame();
		// Red 0xFFFF0000 becomes 0x40FF0000; at alpha 0x40 over black the red channel ends at
		// 0x40, giving 0xFF400000.
		assertEquals(0xFF400000, bitmap.getPixel(0, 0));
	}

	@Test
	public void framesFollowEachSecondOnlyWhileVisible() {
		ClockWallpaperService.ClockEngine engine = showEngine();
		// One second of looper time runs the posted redraw once, giving the second frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, frames);
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(2, frames);
		// Becoming visible draws frame three at once. Destroying the surface then clears visible
		// and drops both the pending redraw and the holder, so no further frame is locked.
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(holder);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(3, frames);
	}

	@Test
	public void batteryBroadcastSetsTheLevelShown() {
		ClockWallpaperService.ClockEngine engine = showEngine();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Each drawer registers once, not once a frame, and lets go when the surface goes.
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(80, engine.canva.batteryLevel);
		engine.onSurfaceDestroyed(holder);
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}

	@Test
	public void setWallpaperOpensTheChooserForThisService() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Set_Wallpaper_Button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(ClockWallpaperService.class.getName(), service.getClassName());
		// The host finds the service through the manifest, and its settings screen through the meta-data.
		ResolveInfo host = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		assertEquals(service.getClassName(), host.serviceInfo.name);
		assertEquals(Settings.class.getName(), new WallpaperInfo(context, host).getSettingsActivity());
	}
}
