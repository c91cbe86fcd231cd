/*
 * Loads a bitmap from a source string via AppHelper and stores AppHelper.computeHash's result for
 * it in hash, passing the sizes array along; both methods return this, so a call can be chained
 * straight to reading hash or sizes.
 */
package app.imaging.hash;

import android.content.Context;
import android.graphics.Bitmap;

import app.AppHelper;

public class ImageHasher
{

	public int[] sizes = new int[2];
	public int hash;

	public ImageHasher hashImage(Context context, String source)
	{
		Bitmap bitmap = AppHelper.loadBitmap(context, source);

		return hashBitmap(bitmap);
	}

	public ImageHasher hashBitmap(Bitmap bitmap)
	{
		hash = AppHelper.computeHash(bitmap, sizes);
		return this;
	}

}
