/*
 * Crops a bitmap to a square and masks it into a circle.
 */
package applock.theme.style.files.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapRounder {

    public static Bitmap toRoundedBitmap(final Bitmap bitmap) {
		// 截取宽高中最小的一边为区域边长，如果宽高中有一边小于另一边，那么就是以小的边为边长
		float roundPx;
		Rect src;
		Rect dst;
		Bitmap output;
		RectF rectF;
		Paint paint;
		int color;
		int bitWidth = bitmap.getWidth();
		int bitHeight = bitmap.getHeight();
		final int width;
		final int height;
		float left;
		float top;
		float right;
		float bottom;

		if (bitWidth <= bitHeight) {
			roundPx = bitWidth / 2;
			width = bitWidth;
			height = bitWidth;
			bottom = right = bitWidth;
			// For tall images the square is the top part, rows 0 to bitWidth, not the vertical
			// centre.
			left = top = 0;
		} else {
			roundPx = bitHeight / 2;
			width = bitHeight;
			height = bitHeight;
			// Wide images are cropped at the horizontal centre: a 300 by 200 bitmap uses columns
			// 50 to 250.
			left = (bitWidth - bitHeight) / 2;
			top = 0;
			right = bitWidth - left;
			bottom = bitHeight;
		}

		output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		color = 0xff424242;

		paint = new Paint();
		src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		dst = new Rect(0, 0, width, height);
		rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the bitmap's pixels only where the circle was painted, leaving the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		// The input bitmap is recycled, so callers must not draw or read it after this call.
		bitmap.recycle();
		return output;
	}

}
