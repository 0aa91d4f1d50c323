// Stand-in for the support library's RenderScript Element (not served by any registry here):
// only the four-8-bit-channel element is needed.
package android.support.v8.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        // Ignores rs and returns a new empty object each call, unlike the library, which caches
        // one element per context.
        return new Element();
    }
}
