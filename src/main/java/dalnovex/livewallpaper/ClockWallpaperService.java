package dalnovex.livewallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: draws the clock with Canva_DT and Canva_DT_Blur_Effect once a second while
 * it is visible, with the background, offsets and effects stored by Settings.
 */
public class ClockWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawer = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private SurfaceHolder holder;
		private boolean visible;
		Canva_DT canva;
		Canva_DT_Blur_Effect canvaBlur;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			// A new size builds new drawers, so the old pair is released first; otherwise each
			// size change would add another pair of battery registrations.
			releaseDrawers();
			// The drawers read the stored size in their constructors.
			LovelySame.setwidth(ClockWallpaperService.this, width);
			LovelySame.setheight(ClockWallpaperService.this, height);
			canva = new Canva_DT(ClockWallpaperService.this);
			canvaBlur = new Canva_DT_Blur_Effect(ClockWallpaperService.this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(drawer);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawer);
			this.holder = null;
			releaseDrawers();
		}

		/** Ends the battery updates of the drawers before they are replaced or the surface goes. */
		private void releaseDrawers() {
			// Both drawers are created and released together, so checking one covers the pair.
			// Both are null until the first surface change.
			if (canva != null) {
				canva.release();
				canvaBlur.release();
			}
		}

		void drawFrame() {
			// Drops any pending frame, so that drawing early, as on becoming visible, never leaves
			// two runnables queued.
			handler.removeCallbacks(drawer);
			// holder is null once the surface is destroyed, and then no frame is drawn.
			Canvas canvas = holder == null ? null : holder.lockCanvas();
			if (canvas != null) {
				try {
					drawClock(canvas);
				} finally {
					// Posts even when drawing throws, so the surface is not left locked.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Hiding and onSurfaceDestroyed both clear visible, which ends the once-a-second loop.
			if (visible) {
				handler.postDelayed(drawer, 1000);
			}
		}

		private void drawClock(Canvas canvas) {
			ClockWallpaperService context = ClockWallpaperService.this;
			int width = canvas.getWidth(), height = canvas.getHeight();
			canvas.drawColor(Color.BLACK);
			// Example: colour 0xFFFF0000 becomes 0x40FF0000, which over the black gives
			// 0xFF400000.
			if (LovelySame.getbackground(context) == 1) {
				// A dark shade of the clock colour, so that the clock stays readable on it.
				canvas.drawColor((LovelySame.getcolor(context) & 0x00FFFFFF) | 0x40000000);
			}
			canvas.translate(LovelySame.getclock_space_hori(context), LovelySame.getclock_space(context));
			// neon 0 draws the glow under the sharp clock. neon 1 with glow 0 draws the glow only.
			// Both at 1 draw the sharp clock only. The blur is drawn first so that the clock lies
			// over it.
			if (LovelySame.getneon(context) == 0) {
				canvaBlur.draw(canvas, height, width);
				canva.draw(canvas, height, width);
			} else if (LovelySame.getglow(context) == 0) {
				canvaBlur.draw(canvas, height, width);
			} else {
				canva.draw(canvas, height, width);
			}
		}
	}
}
