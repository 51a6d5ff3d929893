/*
 * Exercises the native PNG bindings: writes a one-row gradient image, then loads an image, copies
 * its pixels out and saves them again.
 */
package libpng;

class Test {
    public static void main (String[] args) {
	// This must run before any native call, or that call throws UnsatisfiedLinkError.
	System.loadLibrary ("png-java");
	float[] r = new float[256];
	float[] g = new float[256];
	float[] b = new float[256];
	float[] a = new float[256];
	for (int i=0; i<256; i++) {
	    // Entry i maps to i/256, so 255 gives about 0.996.
	    r[i] = (float) (i/256.0);
	    g[i] = (float) (i/256.0);
	    b[i] = (float) (i/256.0);
	    a[i] = (float) (i/256.0);
	}
	PNG.savePNG ("test.png", 256, 1, r, g, b, a);
	int[] width = new int[1];
	int[] height = new int[1];
	if (!PNG.loadPNG ("threeboxes.png", width, height))
	    throw new Error ("cannot load threeboxes.png");
	// Sized from the width and height that loadPNG filled in.
	float[] r2 = new float[width[0]*height[0]];
	float[] g2 = new float[width[0]*height[0]];
	float[] b2 = new float[width[0]*height[0]];
	float[] a2 = new float[width[0]*height[0]];
	PNG.getLoadData (r2, g2, b2, a2);
	PNG.savePNG ("threeboxes2.png", width[0], height[0], r2, g2, b2, a2);
    }
}
