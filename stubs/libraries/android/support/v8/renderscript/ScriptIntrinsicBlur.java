// Stand-in for the support library's RenderScript ScriptIntrinsicBlur (not served by any
// registry here): a separable Gaussian blur in plain Java, edges clamped.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * Ignores rs and e, while the library throws for elements other than single- or four-channel
     * unsigned 8-bit ones.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /**
     * Any value is kept here, while the library throws for a radius outside 0 (exclusive) to 25;
     * radius 0 here gives a one-tap kernel that copies the pixels.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation out) {
        int w = input.width;
        int h = input.height;
        float[] kernel = kernel(radius);
        int[] tmp = new int[w * h];
        pass(input.pixels, tmp, w, h, kernel, true);
        pass(tmp, out.pixels, w, h, kernel, false);
    }

    // Normalised Gaussian weights for offsets -half..half.
    private static float[] kernel(float r) {
        int half = (int) Math.ceil(r);
        double sigma = 0.4 * r + 0.6;
        float[] k = new float[2 * half + 1];
        double sum = 0;
        for (int i = -half; i <= half; i++) {
            double v = Math.exp(-(i * i) / (2 * sigma * sigma));
            k[i + half] = (float) v;
            sum += v;
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= (float) sum;
        }
        return k;
    }

    // One direction of the blur over all four channels.
    private static void pass(int[] src, int[] dst, int w, int h, float[] k, boolean horizontal) {
        int half = k.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int i = -half; i <= half; i++) {
                    int sx = horizontal ? Math.min(w - 1, Math.max(0, x + i)) : x;
                    int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + i));
                    int p = src[sy * w + sx];
                    float wt = k[i + half];
                    a += wt * ((p >>> 24) & 0xff);
                    r += wt * ((p >> 16) & 0xff);
                    g += wt * ((p >> 8) & 0xff);
                    b += wt * (p & 0xff);
                }
                dst[y * w + x] = (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
    }

    private static int clamp(float v) {
        return Math.min(255, Math.max(0, Math.round(v)));
    }

    /** Nothing native is held by this stand-in, so there is nothing to free. */
    public void destroy() {
    }
}
