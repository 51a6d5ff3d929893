#include <jni.h>
#include <png.h>
#include <stdlib.h>

static png_image img;	/* the last load, pixels in buf */
static png_bytep buf;

/* Copies ch to RGBA bytes p if save, else back */
static void move (JNIEnv *env, jfloatArray ch[], int n, png_bytep p, int save) {
    for (int k=0; k<4; k++) {
	jfloat *v = (*env)->GetFloatArrayElements (env, ch[k], 0);
	for (int i=0; i<n; i++)
	    if (save)
		p[i*4+k] = v[i]*255+0.5f;
	    else
		v[i] = p[i*4+k]/255.0f;
	(*env)->ReleaseFloatArrayElements (env, ch[k], v, 0);
    }
}

JNIEXPORT void JNICALL Java_libpng_PNG_savePNG (JNIEnv *env, jclass cls, jstring filename, jint width, jint height, jfloatArray r, jfloatArray g, jfloatArray b, jfloatArray a) {
    jfloatArray ch[] = {r, g, b, a};
    png_image out = {.version = PNG_IMAGE_VERSION, .width = width, .height = height, .format = PNG_FORMAT_RGBA};
    png_bytep p = malloc (PNG_IMAGE_SIZE (out));
    move (env, ch, width*height, p, 1);
    const char *name = (*env)->GetStringUTFChars (env, filename, 0);
    png_image_write_to_file (&out, name, 0, p, 0, 0);
    (*env)->ReleaseStringUTFChars (env, filename, name);
    free (p);
}

JNIEXPORT jboolean JNICALL Java_libpng_PNG_loadPNG (JNIEnv *env, jclass cls, jstring filename, jintArray width, jintArray height) {
    const char *name = (*env)->GetStringUTFChars (env, filename, 0);
    img = (png_image) {.version = PNG_IMAGE_VERSION};
    int ok = png_image_begin_read_from_file (&img, name);
    (*env)->ReleaseStringUTFChars (env, filename, name);
    img.format = PNG_FORMAT_RGBA;
    (*env)->SetIntArrayRegion (env, width, 0, 1, (jint *) &img.width);
    (*env)->SetIntArrayRegion (env, height, 0, 1, (jint *) &img.height);
    return ok && png_image_finish_read (&img, 0, buf = realloc (buf, PNG_IMAGE_SIZE (img)), 0, 0);
}

JNIEXPORT void JNICALL Java_libpng_PNG_getLoadData (JNIEnv *env, jclass cls, jfloatArray r, jfloatArray g, jfloatArray b, jfloatArray a) {
    jfloatArray ch[] = {r, g, b, a};
    move (env, ch, img.width*img.height, buf, 0);
}
