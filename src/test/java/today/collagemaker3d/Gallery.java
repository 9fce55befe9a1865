/*
 * Serves a fake image library to the app under test. install writes count solid-colour PNGs to
 * temp files and registers this class as the "media" provider. Each returned Uri ends in its
 * file's index. query lists every file as a row, and openFile maps a Uri's id back to that index
 * in the shared static list. A test must therefore call install before the app queries or opens
 * images, and each call replaces the earlier files.
 */
package today.collagemaker3d;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The host's part in the tests: a MediaStore provider ("media") holding real image files, the
 * first ones in folder "Camera", the last one in "Downloads".
 */
public class Gallery extends ContentProvider {

	/**
	 * Shared by query and openFile. A file's index here is both its row id and the id at the end
	 * of its Uri.
	 */
	static final ArrayList<File> files = new ArrayList<>();

	/** Installs count photos (solid colours, 80x60) and returns their content Uris. */
	static ArrayList<Uri> install(int count) throws Exception {
		files.clear();
		ArrayList<Uri> uris = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
			// Each photo gets its own colour: i = 0 gives 0x204080, and i = 1 gives 0x408100.
			for (int x = 0; x < 80; x++) for (int y = 0; y < 60; y++) image.setRGB(x, y, 0x204080 * (i + 1));
			File file = File.createTempFile("photo", ".png");
			ImageIO.write(image, "png", file);
			files.add(file);
			uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i));
		}
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		Robolectric.buildContentProvider(Gallery.class).create(info);
		return uris;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < files.size(); i++) {
			// With three files, rows 0 and 1 fall in Camera and row 2 in Downloads. The selection,
			// args and order are ignored, so every query returns all rows.
			String folder = i < files.size() - 1 ? "Camera" : "Downloads";
			Object[] row = new Object[projection.length];
			// The _ID column gets the index, and every other requested column gets the folder
			// name, whatever that column is.
			for (int c = 0; c < row.length; c++) row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? i : folder;
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// An id past the end of the list throws IndexOutOfBoundsException, not
		// FileNotFoundException.
		return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override public boolean onCreate() { return true; }
	@Override public String getType(Uri uri) { return "image/png"; }
	@Override public Uri insert(Uri uri, ContentValues values) { return null; }
	@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
	@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
