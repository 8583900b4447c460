// Remplaçant de androidx.core.content.FileProvider (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : un ContentProvider du framework qui partage des fichiers de l'application sous des
// adresses content://autorité/racine/chemin. Les racines viennent du fichier XML nommé par la
// méta-donnée android.support.FILE_PROVIDER_PATHS du <provider> du manifeste (éléments
// files-path, cache-path, external-path, external-files-path, avec name et path).
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Maps files under the roots declared in the provider's paths XML to content URIs and back,
 * re-reading that XML on each lookup. It serves the files through openFile and a name-and-size
 * query, while insert, update and delete all throw.
 */
public class FileProvider extends ContentProvider {

	private static final String META_DONNEE_CHEMINS = "android.support.FILE_PROVIDER_PATHS";

	/** Adresse content:// du fichier, sous la racine déclarée qui le contient. */
	public static Uri getUriForFile(Context context, String authority, File file) {
		String chemin;
		try {
			chemin = file.getCanonicalPath();
		} catch (IOException e) {
			throw new IllegalArgumentException("chemin illisible : " + file, e);
		}
		Map.Entry<String, File> meilleure = null;
		for (Map.Entry<String, File> racine : racines(context, authority).entrySet()) {
			String base = racine.getValue().getPath();
			if ((chemin.equals(base) || chemin.startsWith(base.endsWith("/") ? base : base + "/"))
					&& (meilleure == null || base.length() > meilleure.getValue().getPath().length())) {
				meilleure = racine;
			}
		}
		if (meilleure == null) {
			throw new IllegalArgumentException("aucune racine de " + authority + " ne contient " + chemin);
		}
		String relatif = chemin.substring(meilleure.getValue().getPath().length());
		if (relatif.startsWith("/")) {
			relatif = relatif.substring(1);
		}
		return new Uri.Builder().scheme("content").authority(authority).appendPath(meilleure.getKey())
				.appendEncodedPath(Uri.encode(relatif, "/")).build();
	}

	/** Racines déclarées pour cette autorité, par nom, en chemins canoniques. */
	private static Map<String, File> racines(Context context, String authority) {
		ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
		if (info == null || info.metaData == null || info.metaData.getInt(META_DONNEE_CHEMINS) == 0) {
			throw new IllegalArgumentException("fournisseur " + authority + " sans fichier de chemins");
		}
		Map<String, File> racines = new LinkedHashMap<>();
		try (XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt(META_DONNEE_CHEMINS))) {
			for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				File base = base(context, xml.getName());
				if (base != null) {
					String path = xml.getAttributeValue(null, "path");
					racines.put(xml.getAttributeValue(null, "name"),
							(path == null ? base : new File(base, path)).getCanonicalFile());
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("fichier de chemins de " + authority + " illisible", e);
		}
		return racines;
	}

	/**
	 * Only four element names map to a directory. external-cache-path and external-media-path
	 * return null and are skipped in this stub, unlike AndroidX, which maps them to the external
	 * cache and media directories.
	 */
	private static File base(Context context, String element) {
		switch (element) {
		case "files-path":
			return context.getFilesDir();
		case "cache-path":
			return context.getCacheDir();
		case "external-path":
			return Environment.getExternalStorageDirectory();
		case "external-files-path":
			return context.getExternalFilesDir(null);
		default:
			return null;
		}
	}

	/** Fichier désigné par une adresse de ce fournisseur, s'il est sous sa racine. */
	private File fichier(Uri uri) throws FileNotFoundException {
		List<String> segments = uri.getPathSegments();
		File racine = segments.isEmpty() ? null : racines(getContext(), uri.getAuthority()).get(segments.get(0));
		try {
			if (racine != null) {
				File fichier = new File(racine, TextUtils.join("/", segments.subList(1, segments.size()))).getCanonicalFile();
				if (fichier.getPath().startsWith(racine.getPath() + "/")) {
					return fichier;
				}
			}
		} catch (IOException e) {
			// chemin illisible : traité comme absent
		}
		throw new FileNotFoundException(uri.toString());
	}

	/**
	 * Nothing here overrides attachInfo, so an exported provider or one without
	 * grantUriPermissions is accepted. AndroidX throws a SecurityException in either case.
	 */
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fichier(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
		return type != null ? type : "application/octet-stream";
	}

	/** Nom et taille du fichier, ce que lisent les applications qui l'ouvrent. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File fichier;
		try {
			fichier = fichier(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		// The projection argument is ignored and both columns are always returned, unlike
		// AndroidX, which returns only the requested columns.
		MatrixCursor curseur = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		curseur.addRow(new Object[] { fichier.getName(), fichier.length() });
		return curseur;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("fichiers partagés en lecture seule");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("fichiers partagés en lecture seule");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deleting throws in this stub, unlike AndroidX, whose delete removes the shared file and
		// returns 1 or 0.
		throw new UnsupportedOperationException("fichiers partagés en lecture seule");
	}
}
