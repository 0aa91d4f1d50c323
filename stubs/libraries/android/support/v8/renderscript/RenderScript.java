// Stand-in for the support library's RenderScript (not served by any registry here):
// a plain context holder; the blur itself runs in Java.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        // Ignores context and sets up no native context, unlike the library's create.
        return new RenderScript();
    }

    /** Nothing native is held by this stand-in, so there is nothing to free. */
    public void destroy() {
    }
}
