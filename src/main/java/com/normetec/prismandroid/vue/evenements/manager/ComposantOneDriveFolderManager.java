/*
 * Lets the user browse a OneDrive folder tree in a three-column grid and open files from it. The
 * constructor splits the field's stored value into a drive id and a folder id, loads the cached
 * root and shows that folder. addFolder fills the grid with an optional parent entry, then
 * subfolders, then files, and sizes the grid to the row count. Tapping a folder or parent calls
 * addFolder again, and tapping a file downloads it on a new thread and then opens it in an
 * external viewer. Errors are printed or logged rather than thrown.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampOneDrive;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampOneDrive;
import com.normetec.prismandroid.service.onedrive.OneDriveUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.ComposantOneDriveItemAdapter;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFile;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveItem;

import gls.outils.GLS;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

public class ComposantOneDriveFolderManager extends ComposantManager {

	private String TAG = "ComposantOneDriveFolderManager";

	private ChampOneDrive champ;

	private TextView titre;

	PrismOneDriveFolder root;

	private GridLayout grid;


	public ComposantOneDriveFolderManager(ChampOneDrive champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adap) {

		super(context, adap, lectureSeule);
		this.champ = champ;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantonedrive, null);

		titre = (TextView) view.findViewById(R.id.titre);

		view.setTag(this);

		majLibelleTitre();

		try {

			// Any failure here, including a value of another type, is printed and leaves the grid
			// unset.
			ValeurChampOneDrive vc = (ValeurChampOneDrive) champ.getValeurChamp();
			root = OneDriveUtils.getInstance().getRoot(false);

			// Index 0 holds the drive id and index 1 the folder id, in the order updateGrid takes
			// them.
			String[] valeurs = OneDriveUtils.splitValueFrom(vc.getValeur());

			updateGrid(valeurs[0], valeurs[1]);// init

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	private int getHauteur() {
		int hauteur = 0;
		if (champ.getHauteur() == 2 || champ.getHauteur() == 3) {
			hauteur = ConfigurationUI.instanceOf().getHauteurComposant() * champ.getHauteur();
		} else if (champ.getHauteur() >= 20) {
			hauteur = champ.getHauteur();
		} else {
			hauteur = ConfigurationUI.instanceOf().getHauteurComposant() * 2;
		}
		return hauteur;
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		return !GLS.estVide(champ.getValeur());
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

	private void updateGrid(String driveId, String folderId) {
		try {
			// An empty folder id stands for the root itself; any other id is searched for inside
			// the root's tree.
			if ("".equals(folderId)) {
				addFolder(root);
			} else {
				addFolder(OneDriveUtils.rechercheFolder(root, folderId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void addFolder(PrismOneDriveFolder folder) {

		// An expire of zero makes the code fetch the folder again before showing it. The fetched
		// copy takes over the known parent id, so the parent entry can still be found. If the
		// fetch fails, the cached folder is shown.
		if (folder.getExpire() == 0) {
			// on appelle le serveur pour remettre à jour le folder

			try {
				PrismOneDriveFolder folderTmp = OneDriveUtils.getInstance().getFolder(folder.getDriveId(), folder.getFolderId(), 1, false);
				folderTmp.setParentId(folder.getParentId());
				folder = folderTmp;

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
		// Insertion order is display order: parent first, then subfolders, then files. Entries are
		// keyed by id, so a later entry with the same key replaces an earlier one. Because the
		// parent entry is skipped for the folder matching the stored value, browsing cannot climb
		// above the chosen folder.
		LinkedHashMap<String, PrismOneDriveItem> items = new LinkedHashMap<>();

		// s'il n'est pas le root et si ce n'est pas le dossier choisi
		if (!"".equals(folder.getFolderId()) && (champ.getValeur() == null || (!champ.getValeur().equals(OneDriveUtils.convertValueFrom(folder.getDriveId(), folder.getFolderId()))))) {

			// on verifie si on peut retourner sur son parent
			PrismOneDriveItem folderParent = OneDriveUtils.rechercheFolder(root, folder.getParentId());

			// A parent missing from the cached tree is only logged, and the grid then shows no way
			// back up.
			if (folderParent == null) {
				Log.d(TAG, "PARENT NULL : " + folder.getDriveId() + " " + folder.getFolderId() + " " + folder.getFolderName());
			} else {
				// Retyping the parent object makes the click handler treat it as a back entry.
				folderParent.setType(folder.TYPE_PARENT);
				items.put(folder.getParentId(), folderParent);// on affiche le parent

			}

		}

		// sous dossier
		for (PrismOneDriveFolder folderTmp : folder.getFoldersMap().values()) {

			// Subfolders are marked as folders, so a tap opens them instead of downloading.
			folderTmp.setType(folder.TYPE_FOLDER);
		}

		items.putAll(folder.getFoldersMap());
		items.putAll(folder.getFilesMap());

		ComposantOneDriveItemAdapter oneDriveItemAdapter = new ComposantOneDriveItemAdapter(context, items);
		final GridView gridView = (GridView) view.findViewById(R.id.layout_documents);
		gridView.setAdapter(oneDriveItemAdapter);

		// Height
		ViewGroup.LayoutParams params = gridView.getLayoutParams();

		// Rows are the item count divided by three, rounded up, and the grid is then sized at 190
		// pixels per row. For example, 7 items give 2 + 1 = 3 rows and a height of 570.
		if (items.size() % 3 == 0) {
			params.height = items.size() / 3;
		} else {
			params.height = (items.size() / 3) + 1;
		}

		// Calcul de la hauteur de la liste
		View listItem = oneDriveItemAdapter.getView(0, null, gridView);

		listItem.measure(0, 0);
		params.height *= 190;

		gridView.setLayoutParams(params);

		// The listener is set again on each call, replacing the one bound to the previous folder's
		// items.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Object object = gridView.getItemAtPosition(position);
				PrismOneDriveItem item = (PrismOneDriveItem) object;

				// Parents and folders both reload the grid in place through addFolder. Files are
				// downloaded off the UI thread because download opens a network stream.
				if (item.getType() == item.TYPE_PARENT) {
					PrismOneDriveFolder folder = (PrismOneDriveFolder) item;
					folder.setType(folder.TYPE_PARENT);
					addFolder(folder);
				} else if (item.getType() == item.TYPE_FOLDER) {
					PrismOneDriveFolder folder = (PrismOneDriveFolder) item;
					addFolder(folder);
				} else {
					final PrismOneDriveFile file = (PrismOneDriveFile) item;

					new Thread(new Runnable() {

						@Override
						public void run() {
							download(file);

						}
					}).start();

				}

			}
		});

	}

	/**
	 * Copies the file into the download folder in 1024-byte chunks, then asks the system for a
	 * viewer through a FileProvider URI. It runs on the worker thread that the click handler
	 * starts.
	 */
	public void download(PrismOneDriveFile file) {

		/* First, get download url */
		try {
			URL url = new URL(file.getDownloadUrl());
			File fichier = fichierTelechargement(file.getFileName());

			/* Get the connection */
			try (InputStream inputStream = url.openStream();
					DataInputStream dis = new DataInputStream(inputStream);
					FileOutputStream fos = new FileOutputStream(fichier)) {

				byte[] buffer = new byte[1024];

				int length;

				// read returns -1 at the end of the stream, which ends the loop.
				while ((length = dis.read(buffer)) > 0) {
					fos.write(buffer, 0, length);
				}
			}

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = FileProvider.getUriForFile(context, "com.normetec.prismandroid.provider",
					fichier);
			String type;
			// DOC falls through to the default, so those files and any unknown type open as
			// text/plain.
			switch (OneDriveUtils.getInstance().determinerTypeFichier(file)) {
			case "PDF":
				type = "application/pdf";
				break;
			case "IMAGE":
				type = "image/*";
				break;
			case "DOC":

			default:
				type = "text/plain";
				break;
			}

			intent.setDataAndType(uri, type);
			// NEW_TASK is needed when starting an activity from a context that is not an activity;
			// the read grant lets the viewer open the provider URI.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);


		} catch (MalformedURLException mue) {
			Log.e("SYNC download", "malformed url error", mue);
		} catch (IOException ioe) {
			Log.e("SYNC download", "io error", ioe);
		} catch (SecurityException se) {
			Log.e("SYNC download", "security error", se);
		} catch (ActivityNotFoundException anfe) {
			Log.e("SYNC download", "no viewer", anfe);
		}

	}

	/**
	 * Resolves the name inside the download folder of external storage and refuses any name whose
	 * canonical path leaves it. The trailing separator on the base stops a sibling such as
	 * download2 from matching the prefix. For example, "../x" resolves outside the folder and
	 * throws.
	 */
	private File fichierTelechargement(String nom) throws IOException {
		File dossier = new File(Environment.getExternalStorageDirectory(), "download");
		File fichier = new File(dossier, nom);
		String base = dossier.getCanonicalPath() + File.separator;
		if (!fichier.getCanonicalPath().startsWith(base)) {
			throw new IOException("Nom de fichier invalide : " + nom);
		}
		return fichier;
	}


}
