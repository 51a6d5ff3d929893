/*
 * Native bindings that write a PNG from separate float channel arrays, and read one back in two
 * calls.
 */
package libpng;

public class PNG {
    public static native void savePNG (String filename, int width, int height, float[] r, float[] g, float[] b, float[] a);
    public static native boolean loadPNG (String filename, int[] width, int[] height);
	public static native void getLoadData (float[] r, float[] g, float[] b, float[] a);
}
