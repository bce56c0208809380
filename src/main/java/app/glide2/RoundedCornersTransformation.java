/*
 * A Glide bitmap transformation that center-crops the source to the output's aspect ratio, then
 * draws it through a rounded-rectangle path with a separate radius for each corner. The crop is
 * cut from the middle of the source at source resolution, with no scaling. The radii are converted
 * from output pixels to crop pixels. The output bitmap comes from Glide's bitmap pool when one is
 * available. The disk cache key includes all four radii, so any change in a radius gives a
 * separate cached result.
 */
package app.glide2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * 支持4个角的裁切，或者只有2个上角的裁切
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

  public float topLeftRadius;
  public float bottomLeftRadius;
  public float topRightRadius;
  public float bottomRightRadius;

  /**
   * Fetched once from the Glide instance in the constructor and reused for every transform call.
   */
  public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;


  public RoundedCornersTransformation(Context context, float topLeftRadius,float bottomLeftRadius,
      float topRightRadius, float bottomRightRadius) {
    bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    this.topLeftRadius = topLeftRadius;
    this.bottomLeftRadius = bottomLeftRadius;
    this.topRightRadius = topRightRadius;
    this.bottomRightRadius = bottomRightRadius;
  }

  @NonNull
  @Override
  public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {

    final Bitmap bitmap = resource.get();

    // center crop
    int width, height;

    float aspectW = 0, aspectH = 0;
    // For landscape output, start from the full bitmap width and derive the height; if that
    // exceeds the bitmap, use the full height and derive the width. Example: a 1000x800 bitmap for
    // a 200x100 output gives height 1000*100/200 = 500. A 1000x400 bitmap instead pins height 400
    // and gets width 800.
    if (outWidth > outHeight) {
      aspectW = outHeight;
      aspectH = outWidth;
      width = bitmap.getWidth();
      height = (int) (width * (aspectW / aspectH));
      if (height > bitmap.getHeight()) {
        height = bitmap.getHeight();
        width = (int) (height * (aspectH / aspectW));
      }
    } else if (outWidth < outHeight) {
      aspectW = outWidth;
      aspectH = outHeight;
      height = bitmap.getHeight();
      width = (int) (height * (aspectW / aspectH));
      if (width > bitmap.getWidth()) {
        width = bitmap.getWidth();
        height = (int) (width * (aspectH / aspectW));
      }
    } else {
      // A square output takes the shorter bitmap side as both sides.
      width = height = Math.min(bitmap.getWidth(), bitmap.getHeight());
    }
    // Radii are given in output pixels and scaled to crop pixels. Radius 20 with outHeight 100 and
    // crop height 500 becomes 100. The stored fields keep their output-pixel values.
    float scaledTopLeft = topLeftRadius * (float) height/(float) outHeight;
    float scaledBottomLeft = bottomLeftRadius * (float) height/(float) outHeight;
    float scaledTopRight = topRightRadius * (float) height/(float) outHeight;
    float scaledBottomRight = bottomRightRadius * (float) height/(float) outHeight;


    // A pooled bitmap is reused when possible. If the pool gives null, a new bitmap of the same
    // size and config is created.
    final Bitmap toTransform = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
    Bitmap result = toTransform;
    if (result == null) {
      result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);

    Paint paint = new Paint();

    BitmapShader shader =
        new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // These offsets center the crop. With the 1000x800 source and 1000x500 crop above, dy is 150,
    // so the shader samples source rows 150 to 649.
    int dx = (bitmap.getWidth() - width) / 2;
    int dy = (bitmap.getHeight() - height) / 2;
    if (dx != 0 || dy != 0) {
      Matrix matrix = new Matrix();
      matrix.setTranslate(-dx, -dy);
      shader.setLocalMatrix(matrix);
    }

    paint.setShader(shader);
    paint.setAntiAlias(true);

    // The rectangle covers the whole output. Only pixels inside the rounded path are drawn.
    RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

    // Holds an x and y radius per corner, clockwise from top-left: top-left, top-right,
    // bottom-right, bottom-left. Each corner is a circular arc because x equals y.
    float[] radius = new float[8];
    radius[0] = radius[1] = scaledTopLeft;
    radius[2] = radius[3] = scaledTopRight;
    radius[4] = radius[5] = scaledBottomRight;
    radius[6] = radius[7] = scaledBottomLeft;

    Path path = new Path();
    path.addRoundRect(rectF, radius, Path.Direction.CW);
    canvas.drawPath(path, paint);

    // The bitmap is wrapped so Glide can return it to the same pool when the resource is released.
    return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
  }

  /**
   * Adds the class name and the four radii to the digest.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Radii 8,8,0,0 and 8,0,8,0 give different strings, so different corner layouts never share a
    // cache entry. The order here is top-left, bottom-left, top-right, bottom-right.
    messageDigest.update((getClass().getName() + topLeftRadius + "," + bottomLeftRadius + ","
        + topRightRadius + "," + bottomRightRadius).getBytes(CHARSET));
  }
}
