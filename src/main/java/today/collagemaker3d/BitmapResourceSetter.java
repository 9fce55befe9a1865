/*
 * Lets a caller apply a drawable resource, given by its id, to what an implementation shows.
 */
package today.collagemaker3d;

public interface BitmapResourceSetter {
	void setResourceBitmap(int resourceId);
}
