/*
 * Writes each rating change to current_rating in the Widi preferences as Float.toString text,
 * whether or not the user made it; for example, 4 stars is stored as 4.0, which RateNowListener
 * later compares.
 */
package app.rating.ui;

import android.content.Context;

import com.willy.ratingbar.BaseRatingBar;

public final class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener
{
	public final Context context;

	public RatingChangeListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser)
	{
		String ratingText = Float.toString(rating);
		// Read back when the rating is submitted
		context.getSharedPreferences("Widi", Context.MODE_PRIVATE).edit().putString("current_rating", ratingText).apply();
	}
}
