/*
 * Static bitmap helpers: decode a file or resource, scale or round a bitmap, size an ImageView,
 * save or delete an image file, and render a QR code. For QR output, createQRImage passes UTF-8
 * bytes to the nested QrCode encoder, which returns a grid of dark modules that createQRImage
 * paints pixel by pixel. The encoder picks the smallest fitting version and appends Reed-Solomon
 * check bytes. It draws the fixed patterns before the data so that placement can skip their cells.
 * The only shared state is QrCode's lookup tables, built once when that class loads.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: load, scale, round, save, and draw QR codes.
 */
public class ImageTools {

	/** Writes the bitmap to path, as PNG for a ".png" name and JPEG otherwise. */
	public static void BitmapToFile(Bitmap bitmap, String path) {
		File file = new File(path);
		// getParentFile is dereferenced, so path must name a parent directory; mkdirs creates any
		// missing folders and has no effect when they already exist.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The format is chosen by a case-sensitive suffix, so "a.PNG" is written as JPEG;
			// quality 100 matters only for JPEG.
			bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			// IO errors are printed and swallowed, so the caller is not told whether the write
			// succeeded.
			e.printStackTrace();
		}
	}

	public static void deletePhotoAtPathAndName(String path, String name) {
		File file = new File(path, name);
		// Only a regular file is deleted; a directory or a missing name is left alone.
		if (file.isFile()) {
			file.delete();
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
		// width and height, or createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before draw, because draw paints into whatever bounds the drawable
		// currently has.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Sizes the image view for columns images across the screen less marginDp (total horizontal
	 * margin), keeping the image's width to height ratio, and returns it.
	 */
	public static ImageView getAdjustBoundsImageView(Context context, ImageView imageView, int marginDp, int columns,
			int imageWidth, int imageHeight) {
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Example: a 1080 px screen, 20 dp margin at density 3 (60 px) and 3 columns give (1080 -
		// 60) / 3 = 340 px.
		params.width = (DisplayUtil.getScreenMetrics(context).x - MyUtil.dip2px(context, marginDp)) / columns;
		// Integer division keeps the ratio approximately; a 400 x 300 image at width 340 gets
		// height 255. imageWidth must be non-zero.
		params.height = params.width * imageHeight / imageWidth;
		imageView.setLayoutParams(params);
		return imageView;
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// The rounded rectangle is drawn first as a mask; SRC_IN then keeps the source pixels only
		// where that mask is opaque, so the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Decodes the file at most as wide as the screen; with adjustOrientation the picture is
	 * turned upright as its EXIF orientation says.
	 */
	public static Bitmap loadBitmap(String path, Activity activity, boolean adjustOrientation) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(path, options);
		int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
		options.inSampleSize = 1;
		// inSampleSize doubles while the halved width still reaches the screen width. For outWidth
		// 4000 on a 1080 px screen: 4000 / 2 = 2000 gives 2, then 4000 / 4 = 1000 stops, so the
		// decode is 2000 wide.
		while (options.outWidth / (options.inSampleSize * 2) >= screenWidth) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// An undecodable file yields null here, and null is returned without reading EXIF.
		if (bitmap == null || !adjustOrientation) {
			return bitmap;
		}
		int degrees = 0;
		try {
			// Only the three pure rotations are handled; mirrored orientations and a missing tag
			// leave degrees at 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			}
		} catch (IOException e) {
			// An unreadable EXIF block leaves the bitmap unrotated.
			e.printStackTrace();
		}
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// For 90 and 270 degrees the result's width and height are swapped; filter true smooths
		// the resampled pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap readFile2Bitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel instead of four and has no alpha, so transparent parts
		// of the resource are not kept.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		// Null and already-recycled bitmaps are skipped, so a second call does nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/** Scales the bitmap down to the screen width, keeping its ratio; a narrower one is kept. */
	public static Bitmap zoomBitmap(Bitmap bitmap, Activity activity) {
		int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
		if (bitmap.getWidth() <= screenWidth) {
			return bitmap;
		}
		// Example: a 2160 x 1440 bitmap on a 1080 px screen becomes 1080 x 720.
		return Bitmap.createScaledBitmap(bitmap, screenWidth, bitmap.getHeight() * screenWidth / bitmap.getWidth(), true);
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// Scales to exactly width by height, so the ratio changes unless the caller keeps it.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap createQRImage(Context context, String text) {
		return createQRImage(context, text, 4);
	}

	/**
	 * A 200dp QR code of the text's UTF-8 bytes with a quiet zone of margin modules, or null when
	 * the text is longer than 106 bytes (versions 1 to 5, error correction level L, mask 0).
	 */
	public static Bitmap createQRImage(Context context, String text, int margin) {
		boolean[][] qr = QrCode.encode(text.getBytes(java.nio.charset.Charset.forName("UTF-8")));
		if (qr == null) {
			return null;
		}
		int modules = qr.length + 2 * margin;
		// Example: version 1 (21 modules) with margin 4 gives 29 modules; 200 dp at density 3 is
		// 600 px, so scale is 20 and side 580. Integer scale keeps the bitmap at or under 200 dp.
		int scale = Math.max(1, MyUtil.dip2px(context, 200) / modules);
		int side = modules * scale;
		int[] pixels = new int[side * side];
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				int mx = x / scale - margin, my = y / scale - margin;
				// Cells outside the grid, in the quiet zone, are painted white.
				boolean dark = mx >= 0 && my >= 0 && mx < qr.length && my < qr.length && qr[my][mx];
				pixels[y * side + x] = dark ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
	}

	/** QR code model 2 encoder (ISO/IEC 18004) for byte mode, versions 1 to 5, level L, mask 0. */
	private static class QrCode {
		/**
		 * Both tables are indexed by version minus one: the number of data bytes and the number of
		 * check bytes appended after them.
		 */
		private static final int[] DATA_CODEWORDS = { 19, 34, 55, 80, 108 };
		private static final int[] EC_CODEWORDS = { 7, 10, 15, 20, 26 };
		/**
		 * EXP is twice as long so that multiply can index LOG[a] + LOG[b], at most 508, without
		 * reducing modulo 255.
		 */
		private static final int[] EXP = new int[512];
		private static final int[] LOG = new int[256];

		static {
			int x = 1;
			for (int i = 0; i < 255; i++) {
				EXP[i] = EXP[i + 255] = x;
				LOG[x] = i;
				// Doubles x in GF(256); when the shift sets bit 8, XOR with 0x11D clears it again.
				x = (x << 1) ^ ((x >> 7) * 0x11D);
			}
		}

		/**
		 * dark holds module colours; function marks cells owned by fixed patterns, which data
		 * placement must skip.
		 */
		private boolean[][] dark, function;
		private final int size;

		private QrCode(int size) {
			this.size = size;
			dark = new boolean[size][size];
			function = new boolean[size][size];
		}

		static boolean[][] encode(byte[] data) {
			int v = 0;
			// The 2 bytes held back hold the 4-bit mode, 8-bit length and 4-bit terminator. For 20
			// bytes, 20 > 17 moves v to 1 and 20 <= 32 stops there: version 2, 25 modules.
			while (v < 5 && data.length > DATA_CODEWORDS[v] - 2) {
				v++;
			}
			if (v == 5) {
				return null;
			}
			int dataLen = DATA_CODEWORDS[v], ecLen = EC_CODEWORDS[v];
			byte[] codewords = new byte[dataLen + ecLen];
			// Mode indicator 4, then a one-byte count; the array starts zeroed because putBits ORs
			// bits in.
			int bit = putBits(codewords, 0, 4, 4);
			bit = putBits(codewords, bit, data.length, 8);
			for (byte b : data) {
				bit = putBits(codewords, bit, b & 0xFF, 8);
			}
			// Skips the 4 terminator bits and rounds up to a whole byte; pad bytes alternate 0xEC
			// and 0x11. With 20 bytes, bit ends at 172, so bytes 22 to 33 are padding.
			for (int i = (bit + 4 + 7) / 8, pad = 0xEC; i < dataLen; i++, pad ^= 0xEC ^ 0x11) {
				codewords[i] = (byte) pad;
			}
			byte[] ec = reedSolomon(codewords, dataLen, ecLen);
			System.arraycopy(ec, 0, codewords, dataLen, ecLen);
			QrCode qr = new QrCode(21 + 4 * v);
			// Must come before drawCodewords, which skips the cells marked here.
			qr.drawFunctionPatterns(v);
			qr.drawCodewords(codewords);
			return qr.dark;
		}

		private static int putBits(byte[] buf, int bit, int value, int length) {
			for (int i = length - 1; i >= 0; i--, bit++) {
				// Most significant bit first; bits are ORed in, so the target bits must still be
				// zero.
				buf[bit >>> 3] |= ((value >>> i) & 1) << (7 - (bit & 7));
			}
			return bit;
		}

		private static int multiply(int a, int b) {
			return a == 0 || b == 0 ? 0 : EXP[LOG[a] + LOG[b]];
		}

		private static byte[] reedSolomon(byte[] codewords, int dataLen, int ecLen) {
			int[] divisor = new int[ecLen];
			divisor[ecLen - 1] = 1;
			// Builds the generator as the product of (x - 2^i) for i below ecLen, highest
			// coefficient first, with the leading 1 left implicit.
			for (int i = 0, root = 1; i < ecLen; i++, root = multiply(root, 2)) {
				for (int j = 0; j < ecLen; j++) {
					divisor[j] = multiply(divisor[j], root) ^ (j + 1 < ecLen ? divisor[j + 1] : 0);
				}
			}
			int[] rem = new int[ecLen];
			for (int i = 0; i < dataLen; i++) {
				// Long division: each data byte plus the leading remainder term is the factor; the
				// remainder shifts one term and factor times the generator is XORed in.
				int factor = (codewords[i] & 0xFF) ^ rem[0];
				System.arraycopy(rem, 1, rem, 0, ecLen - 1);
				rem[ecLen - 1] = 0;
				for (int j = 0; j < ecLen; j++) {
					rem[j] ^= multiply(divisor[j], factor);
				}
			}
			byte[] result = new byte[ecLen];
			for (int i = 0; i < ecLen; i++) {
				result[i] = (byte) rem[i];
			}
			return result;
		}

		private void set(int x, int y, boolean isDark) {
			dark[y][x] = isDark;
			function[y][x] = true;
		}

		private void drawFunctionPatterns(int v) {
			for (int i = 0; i < size; i++) {
				set(6, i, i % 2 == 0);
				set(i, 6, i % 2 == 0);
			}
			int[][] finders = { { 3, 3 }, { size - 4, 3 }, { 3, size - 4 } };
			for (int[] c : finders) {
				for (int dy = -4; dy <= 4; dy++) {
					for (int dx = -4; dx <= 4; dx++) {
						// Chebyshev distance from the finder centre: rings 2 and 4 are light,
						// giving the square, its ring and the separator, clipped at the edges.
						int x = c[0] + dx, y = c[1] + dy, dist = Math.max(Math.abs(dx), Math.abs(dy));
						if (x >= 0 && x < size && y >= 0 && y < size) {
							set(x, y, dist != 2 && dist != 4);
						}
					}
				}
			}
			// Versions 2 to 5 have one alignment pattern, centred 7 modules in from the bottom and
			// right edges.
			if (v > 0) {
				for (int dy = -2; dy <= 2; dy++) {
					for (int dx = -2; dx <= 2; dx++) {
						set(size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
					}
				}
			}
			// Format information: level L (01) with mask 0, BCH-coded and masked.
			int rem = 1 << 3;
			for (int i = 0; i < 10; i++) {
				// Each step shifts one bit and XORs in the generator when bit 10 is set.
				rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
			}
			int bits = ((1 << 3) << 10 | rem) ^ 0x5412;
			// The 15 bits go once around the top-left finder, skipping row and column 6, and again
			// split between the top-right and bottom-left finders.
			for (int i = 0; i <= 5; i++) {
				set(8, i, ((bits >>> i) & 1) != 0);
			}
			set(8, 7, ((bits >>> 6) & 1) != 0);
			set(8, 8, ((bits >>> 7) & 1) != 0);
			set(7, 8, ((bits >>> 8) & 1) != 0);
			for (int i = 9; i < 15; i++) {
				set(14 - i, 8, ((bits >>> i) & 1) != 0);
			}
			for (int i = 0; i < 8; i++) {
				set(size - 1 - i, 8, ((bits >>> i) & 1) != 0);
			}
			for (int i = 8; i < 15; i++) {
				set(8, size - 15 + i, ((bits >>> i) & 1) != 0);
			}
			set(8, size - 8, true);
		}

		/** Places the codewords in the zigzag order and applies mask 0. */
		private void drawCodewords(byte[] codewords) {
			int i = 0;
			// Strips two columns wide run leftward; column 6 holds vertical timing, so the strip
			// there moves to columns 5 and 4.
			for (int right = size - 1; right >= 1; right -= 2) {
				if (right == 6) {
					right = 5;
				}
				for (int vert = 0; vert < size; vert++) {
					for (int j = 0; j < 2; j++) {
						int x = right - j;
						// Strips alternate direction: at size 21, the strip at 20 runs up from the
						// bottom and the strip at 18 runs down.
						int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
						if (!function[y][x]) {
							// Cells left after the last codeword bit stay light before masking.
							if (i < codewords.length * 8) {
								dark[y][x] = ((codewords[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
								i++;
							}
							// Mask 0 flips every data cell whose x + y is even; function cells are
							// never masked.
							dark[y][x] ^= (x + y) % 2 == 0;
						}
					}
				}
			}
		}
	}
}
