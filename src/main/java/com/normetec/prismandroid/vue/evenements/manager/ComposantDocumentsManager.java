/*
 * Shows a documents field as a grid of its attached documents, plus one button per document, and
 * opens a chosen document in an external viewer. Opening writes the document's bytes to a file in
 * the carto directory under the system storage path, then starts an ACTION_VIEW intent on a
 * FileProvider URI with read permission granted. The grid and the buttons both go through
 * openWindowDocument, and each catches the exceptions it lets through and reports them in a toast.
 * The field counts as filled when its value holds at least one document.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Document;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDocuments;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDocuments;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.ComposantDocumentsItemAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ComposantDocumentsManager extends ComposantManager {

    private static final String LOGCAT_TAG = "ComposantDocumentsManager";
    private EditText valeur;
    private ChampDocuments champ;
    private TextView titre;
    private List<Document> documents;
    private List<Button> btDocuments;
    private ComposantDocumentsManager composantDocumentsManager;
    private Context context;

    public ComposantDocumentsManager(ChampDocuments champ, final Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
        super(context, adapter, lectureSeule);
        this.champ = champ;
        this.lectureSeule = lectureSeule;
        // A reference to this instance is kept so that it can be handed to each DocumentsViewer
        // built for a button.
        this.composantDocumentsManager = this;
        this.context = context;

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = li.inflate(R.layout.composantdocument, null);
        titre = view.findViewById(R.id.titre);
        view.setTag(this);

        majLibelleTitre();
        ValeurChampDocuments valeurDocument = (ValeurChampDocuments) champ.getValeurChamp();

        // View d'affichage de la liste des boutons des documents
        btDocuments = new ArrayList();
        LinearLayout llDocuments = view.findViewById(R.id.llayout_documents);

        if (valeurDocument != null) {

            // Ajout d'un bouton par document
            documents = valeurDocument.getValeurs();
            // A missing value list is replaced by an empty one, so the grid adapter still gets a
            // list; no buttons are added in that case.
            if (documents != null) {
                for (Document document : documents) {
                    llDocuments.addView(createDocumentButton(document));
                }
            } else
                documents = new ArrayList<>();
        }

        // définition de l'adaptateur
        ComposantDocumentsItemAdapter documentsItemAdapter = new ComposantDocumentsItemAdapter(context, documents);
        GridView gridView = (GridView) view.findViewById(R.id.layout_documents);
        gridView.setAdapter(documentsItemAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid items are Document objects, and their type is passed on as it is, so any
                // type other than 0 opens as an image here, while the buttons report types other
                // than 0 and 1 as not implemented.
                Object o = gridView.getItemAtPosition(position);
                Document document = (Document) o;

                // Documents whose content is null are not written or opened; only a toast is
                // shown.
                if (document.getContenu() != null) {
                    try {
                        openWindowDocument(document.getType(), document.getContenu(), document.getNom());
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No Application match to Open type", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Document non visible sur l'embarqué", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Each button gets its own DocumentsViewer holding its document, so a click opens that
     * document.
     */
    private Button createDocumentButton(Document document) {
        Button button = new Button(context);
        button.setText(document.getNom());
        button.setOnClickListener(new DocumentsViewer(document, composantDocumentsManager));
        return button;
    }

    @Override
    public Champ getChamp() {
        return champ;
    }

    public void onChoixImage(int position, String valeur) {
    }

    @Override
    protected boolean estRenseigne() {
        ValeurChampDocuments valeurChampDocuments = (ValeurChampDocuments) champ.getValeurChamp();
        // Filled means at least one document in the value list; a null value, a null list or an
        // empty list means not filled.
        return valeurChampDocuments != null && valeurChampDocuments.getValeurs() != null
                && valeurChampDocuments.getValeurs().size() > 0;
    }

    @Override
    public TextView getTitre() {
        return titre;
    }

    /**
     * Ouverture du document (type 0 : pdf, sinon image)
     *
     * @param typeDocument
     * @param contenu
     * @param title
     */
    private void openWindowDocument(int typeDocument, byte[] contenu, String title) {

        try {
            // The file goes in the carto subdirectory of the system storage path and takes the
            // document's name; FileOutputStream overwrites any file already there with that name.
            String repertoirePdf = PrismUtils.getCheminStockageSystem() + File.separator + "carto";
            File repertoire = new File(repertoirePdf);
            File tempPdf = new File(repertoire + "/" + title);
            // The separator added to the canonical directory stops a sibling directory from
            // passing the prefix test: with directory /a/carto, the path /a/carto2/f starts with
            // /a/carto but not with /a/carto/.
            String cheminRepertoire = repertoire.getCanonicalPath();
            // The name must resolve inside the "carto" directory. A name such as "../x" resolves
            // outside it and is refused with an IOException, which shows an error message, so nothing
            // is written or opened.
            if (!tempPdf.getCanonicalPath().startsWith(cheminRepertoire + File.separator)) {
                throw new IOException("Nom de document invalide : " + title);
            }

            // If the carto directory does not exist, this constructor throws
            // FileNotFoundException, which is an IOException, so the error toast appears and no
            // intent is sent.
            FileOutputStream fos = new FileOutputStream(tempPdf);
            try {
                fos.write(contenu);
            } finally {
                fos.close();
            }

            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(context, "com.normetec.prismandroid.provider", tempPdf);
            String type = null;
            if (typeDocument == 0) {
                type = "application/pdf";
            } else {
                type = "image/*";
            }
            intent.setDataAndType(uri, type);
            // The read grant lets the viewer app read the FileProvider URI; FLAG_ACTIVITY_NEW_TASK
            // allows the activity to start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(context, "Erreur de lecture/écriture", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Classe gestion de l'intent suivant le type du document
     */
    class DocumentsViewer implements View.OnClickListener {

        Document document;
        ComposantDocumentsManager champDocumentsComposant;

        DocumentsViewer(Document document, ComposantDocumentsManager champDocumentsComposant) {
            this.document = document;
            this.champDocumentsComposant = champDocumentsComposant;
        }

        @Override
        public void onClick(View view) {
            // For type 0 any Exception is caught, so a missing viewer app also shows the
            // read/write error toast; type 1 reports a missing app separately.
            if (document.getType() == 0) {
                try {
                    openWindowDocument(0, document.getContenu(), document.getNom());
                } catch (Exception e) {
                    Toast.makeText(context, "Erreur de lecture/écriture", Toast.LENGTH_LONG).show();
                }
            }
            else if (document.getType() == 1) {
                try {
                    openWindowDocument(1, document.getContenu(), document.getNom());
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application match to Open type", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(context, "Erreur de lecture/écriture", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Non implémenter encore", Toast.LENGTH_LONG).show();
            }
        }
    }
}
