package app.rating.ui;

import android.content.Context;

public final class RatingChangeListener implements c.h.a.b_2.a_2
{
	public final Context context;

	public RatingChangeListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void a(c.h.a.b_2 ratingBar, float rating, boolean fromUser)
	{
		// Stored as Float.toString text, so four stars is "4.0"; RateNowListener compares against
		// that exact text.
		String ratingText = Float.toString(rating);
		// Read back when the rating is submitted
		context.getSharedPreferences("Widi", 0).edit().putString("current_rating", ratingText).apply();
	}
}
