/*
 * Holds an int value paired with a flag that starts false.
 */
package app.imaging.hash;

public class HashResult
{
	public int value = 0;
	public boolean valid = false;
}
