package face.effect;

/**
 * Stand-in for a face-tracking effect engine (no registry serves one): it keeps the effect the
 * renderer chose and counts the frames it is handed, passing each frame on as it is.
 */
public class FaceEffectEngine {
    public String effect = "none";
    public long frames;

    public void setEffect(String effect) {
        this.effect = effect;
    }

    /** Returns the texture that holds the frame with the effect drawn. */
    public int processFrame(int texture, int width, int height) {
        frames++;
        return texture;
    }
}
