package digitalclocklivewallpaper.livewallpaper.clocklivewallpaper.colorpiker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue ring around a disc in the current colour. A touch on the ring picks the hue under the
 * finger at full saturation and value.
 */
public class ColorPicker extends View {
	/**
	 * Red is at both ends, so the sweep wraps from 360 back to 0 degrees without a seam.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED };
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.WHITE;

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	private float outerRadius() {
		// The smaller side is used, so that the ring fits in a view that is not square.
		return Math.min(getWidth(), getHeight()) / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = outerRadius();
		// The gradient's angle 0 is at 3 o'clock and grows clockwise, as the hue does in onTouchEvent.
		ringPaint.setShader(new SweepGradient(cx, cy, HUES, null));
		// A stroke of radius / 4 centred at 7/8 radius covers 3/4 to 1 radius, the band that
		// onTouchEvent accepts. With radius 100 that is 75 to 100.
		ringPaint.setStrokeWidth(radius / 4);
		canvas.drawCircle(cx, cy, radius * 7 / 8, ringPaint);
		discPaint.setColor(color);
		canvas.drawCircle(cx, cy, radius / 2, discPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		double distance = Math.hypot(dx, dy);
		float radius = outerRadius();
		// Touches on the disc, in the gap or outside the ring are not consumed and keep the
		// colour.
		if (distance < radius * 3 / 4 || distance > radius) {
			return false;
		}
		// atan2 gives -180..180 degrees, and adding 360 and taking the remainder maps that to
		// 0..360. Screen y grows downward, so 6 o'clock is 90.
		float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
		setColor(Color.HSVToColor(new float[] { hue, 1f, 1f }));
		return true;
	}
}
