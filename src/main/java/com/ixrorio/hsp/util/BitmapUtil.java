/*
 * Converts dp to pixels, reads the display size from ResourceUtil.getContext(), and loads,
 * reshapes and rotates bitmaps. Both resizeBitmap overloads follow one scheme. A bounds-only
 * decode measures the image, a power-of-two sample size shrinks it toward the display's longer
 * side, and a second decode uses RGB_565 to halve the memory per pixel. Failures, including
 * OutOfMemoryError, are logged and yield a null bitmap, or for rotation the unrotated input.
 */
package com.ixrorio.hsp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.ixrorio.hsp.ui.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    private BitmapUtil() {
    }

    /**
     * Scales dp by the display density and rounds half up by adding 0.5 and truncating. E.g.
     * density 1.5 and 15 dip give 22.5 + 0.5 = 23.0, so 23 px.
     */
    public static int dipToPx(float dip) {
        DisplayMetrics metrics = ResourceUtil.getContext().getResources().getDisplayMetrics();
        int pixel =(int)(metrics.density * dip + 0.5f);
        return pixel;
    }

    /**
     * get width of display
     */
    public static int getSystemWidth() {
        DisplayMetrics metrics = ResourceUtil.getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        return width;
    }

    /**
     * get height of display
     */
    public static int getSystemHeight() {
        DisplayMetrics metrics = ResourceUtil.getContext().getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        return height;
    }


    /**
     * 이미지를 둥근형태로 변환하여 반환
     */
    public static Drawable getRoundPicture(Bitmap bitmap) {
        // A null bitmap returns null. Otherwise the image is first stretched to a square of its
        // larger side, e.g. 100x60 becomes 100x100, so non-square input is distorted, not cropped.
        Drawable picture = null;
        if (bitmap == null) {
            return picture;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width < height) {
                width = height;
            } else {
                height = width;
            }
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Bitmap output = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Log.d(TAG, "width : " + bitmap.getWidth() + ", height:" + bitmap.getHeight());
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, height);
            final RectF rectF = new RectF(rect);

            // Each corner radius is a tenth of the side, computed in integer arithmetic before it
            // becomes a float; e.g. side 105 gives 10.0. Width and height are equal here, so the
            // two radii match.
            final float roundPx = width / 10;
            final float rounddPx = height / 10;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF424242);
            canvas.drawRoundRect(rectF, roundPx, rounddPx, paint);

            // The canvas starts fully transparent, and the rounded rectangle just drawn acts as a
            // mask. With SRC_IN, the bitmap drawn next keeps only its pixels inside that shape and
            // leaves the corners transparent; the mask colour itself never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(resized, rect, rect, paint);

            picture = new BitmapDrawable(output);
            // Alpha 250 out of 255 leaves the rounded picture slightly translucent.
            picture.setAlpha(250);

            return picture;
        }
    }

    /**
     * Returns null when the file cannot be opened or decoded, or when memory runs out. Each close
     * also sets the stream to null, so the finally block never closes it a second time.
     */
    public static Bitmap resizeBitmap(File file) {
        Bitmap imageBitmap = null;
        FileInputStream in = null;
        try {
            int iMaxWidth = getSystemWidth();
            int iMaxHeight = getSystemHeight();

            in = new FileInputStream(file);

            BitmapFactory.Options ops = new BitmapFactory.Options();
            // inJustDecodeBounds makes this decode fill only outWidth and outHeight and return no
            // pixels. The stream is then used up, so it is closed and the file is opened again for
            // the real decode.
            ops.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, ops);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString(), e);
                }
                in = null;
            }
            int iSampleSize = 1;
            int iMaxSize;
            // The limit is the longer display side, so both image sides are checked against the
            // same bound in either orientation.
            if (iMaxWidth < iMaxHeight) {
                iMaxSize = iMaxHeight;
            } else {
                iMaxSize = iMaxWidth;
            }
            // 화면 최대 크기에 맞는 2의 거듭제곱 inSampleSize 계산
            if ((ops.outHeight > iMaxSize) || (ops.outWidth > iMaxSize)) {
                // The sample size is 2 raised to the rounded log base 2 of the shrink factor, so
                // it is the nearest power of two on a log scale and may not fully fit the screen.
                // E.g. with limit 1920 and image side 4000, 0.48 gives about 1.06, which rounds to
                // 1, so the size is 2 and the result is 2000 px. A side of 8000 gives about 2.06,
                // so the size is 4.
                iSampleSize = (int) Math.pow(2d, (int) Math.round(Math.log(((double) iMaxSize / (double) Math.max(ops.outHeight, ops.outWidth))) / Math.log(0.5d)));
            }
            in = new FileInputStream(file);
            if (in != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = iSampleSize;

                // decode시 사용할 temporary buffer
                options.inTempStorage = new byte[16 * 1024];
                // RGB_565 stores two bytes per pixel instead of four and drops alpha, which halves
                // the memory of the decoded bitmap.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Log.d(TAG, "Resize Image (Scale : " + iSampleSize + ")");

                imageBitmap = BitmapFactory.decodeStream(in, null, options);

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString(), e);
                    }
                    in = null;
                }
            }
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "********************************** OutOfMemoryError");
            // After an OutOfMemoryError a garbage collection is requested and null is returned,
            // with no retry at a larger sample size.
            System.gc();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    Log.e(TAG, e1.toString(), e1);
                }
                in = null;
            }
        } catch (Exception e2) {
            Log.e(TAG, "Error decodeStream", e2);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString(), e);
                }
                in = null;
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString(), e);
                }
                in = null;
            }
        }
        return imageBitmap;
    }

    /**
     * Uses the same sizing as the File overload but reads the stream twice by calling reset(). The
     * stream must therefore be able to return to its start; otherwise the IOException is caught
     * and null is returned. A non-null stream is closed in every case, so the caller gives up
     * ownership of it.
     */
    public static Bitmap resizeBitmap(InputStream is) {
        Bitmap imageBitmap = null;
        if (is != null) {
            try {
                int iMaxWidth = getSystemWidth();
                int iMaxHeight = getSystemHeight();

                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(is, null, ops);

                int iSampleSize = 1;
                int iMaxSize;
                if (iMaxWidth < iMaxHeight) {
                    iMaxSize = iMaxHeight;
                } else {
                    iMaxSize = iMaxWidth;
                }
                // 화면 최대 크기에 맞는 2의 거듭제곱 inSampleSize 계산
                if ((ops.outHeight > iMaxSize) || (ops.outWidth > iMaxSize)) {
                    iSampleSize = (int) Math.pow(2d,
                            (int) Math.round(Math.log(((double) iMaxSize / (double) Math.max(ops.outHeight, ops.outWidth)))
                                    / Math.log(0.5d)));

                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = iSampleSize;

                // decode시 사용할 temporary buffer
                options.inTempStorage = new byte[16 * 1024];
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                is.reset();
                Log.d(TAG, "Resize Image (Scale : " + iSampleSize + ")");

                imageBitmap = BitmapFactory.decodeStream(is, null, options);

            } catch (OutOfMemoryError e) {
                Log.w(TAG, "********************************** OutOfMemoryError");
                System.gc();
            } catch (Exception e2) {
                Log.e(TAG, "Error decodeStream", e2);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString(), e);
                    }
                    is = null;
                }
            }
        } else {
            Log.d(TAG, "resizeBitmap InputStream is null!!!");
        }
        return imageBitmap;
    }

    /**
     * Rotates by angle degrees about the centre, and the result's dimensions can change; e.g. 90
     * degrees turns 200x100 into 100x200. An angle of 0 or a null bitmap returns the input
     * unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (angle == 0 || bitmap == null) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(angle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

        try {
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // When a new bitmap was created, the original is recycled, so callers must use only
            // the returned bitmap. If memory runs out, the original is returned unrotated and can
            // still be used.
            if (bitmap != bmp) {
                bitmap.recycle();
                bitmap = bmp;
            }
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "********************************** OutOfMemoryError");
            System.gc();
        }

        return bitmap;
    }


}
