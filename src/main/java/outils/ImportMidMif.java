/*
 * Converts a MID attribute file and its MIF geometry file into a binary DON table and a binary CTR
 * contour file. It works one pair at a time through an AWT form, or on every .mid file under a
 * directory tree. A header read (ouvertureFilein for the form, ouvertureFileIn for directory runs)
 * sets nbvar, the per-column name, comment and type widgets, and the declared text widths in
 * taillevarTmp. controle or controleIHM then validates those entries, scans the MID rows to fix
 * column widths and the row count, and writes DON then CTR. All steps share the paths femid,
 * femif, fomid and fomif, the delimiter SEPARATOR and the per-column arrays, so that order is
 * required.
 */
package outils;

import commun.UnPoint;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * conversion MIF/MID en don/ctr.
 */
public class ImportMidMif implements ExportMidMifIHM
{

    /**
     * Main window, and the parent of every dialog built in goIhm. It is only created by goIhm, so
     * it stays null in a command-line run.
     */
    private JFrame f;
    private MenuBar mb;
    private Menu mfile;
    private MenuItem mfileo, mfiles, mfileq, mdiro;
    private JToolBar toolbar;
    private JButton jbFichier, jbRepertoire;
    /**
     * One FileDialog reused by the four recupNomFic* methods. Each call resets its mode and title
     * before showing it, so no call depends on the previous one's settings.
     */
    private FileDialog fd;
    private Panel pnord, psud, pcentre;
    /**
     * Offers "Statique" and "Flux". ecritureFileMid writes the choice into the DON header as 's'
     * or 'f', and controleSaisie adds extra rules when "Flux" is chosen.
     */
    private Choice chtypfic;
    private Label lbligne, lbthem, lbnctr, lbnbvar, lbtypfic, lbentete;
    private TextField tfligne, tfthem, tfnctr, tfnbvar;
    private JTextField jtfZoneUTM;
    /**
     * The widgets from here to tfcomvar are indexed by column (0 to nbvar-1). They are rebuilt on
     * every header read. A directory conversion also fills them, so they hold names, comments and
     * types even when nothing is shown.
     */
    private Label[] lbvarn;
    private Choice[] chtypvar;
    private TextField[] tfnomvar, tfcomvar;
    private ScrollPane pcentres;
    private Panel[] pcentrei;
    /**
     * Delimiter list of the directory dialog. Index 0 is tab, 1 is semicolon and 2 is comma;
     * fermetureFramefRepertoire copies the choice into delimiteurParDefaut, not into SEPARATOR.
     */
    private java.awt.List flsep;
    /**
     * Delimiter list of the single-file dialog, in the same index order as flsep.
     * fermetureFrameffichier copies its choice straight into SEPARATOR.
     */
    private java.awt.List flsepFichier;
    /**
     * fbok and fbanul are assigned in both dialog builders. initChoixRepertoire runs second, so
     * after goIhm these fields refer to the directory dialog's pair. The fp* panels below follow
     * the same rule.
     */
    private Button fbmid, fbmif, fbdon, fbctr, fbok, fbanul;
    private Button fbRepMidMif, fbRepDonCtr;
    private Label flmid, flmif, fldon, flctr;
    private TextField ftmid, ftmif, ftdon, ftctr;
    private TextField ftRepMidMif, ftRepDonCtr;
    private Label flRepMidMif, flRepDonCtr;
    private JCheckBox jckbConversion;
    private Panel fpest, fpouest, fpcentre, fpsud, fpnord;
    private Label lberr;
    private Panel perr;
    private Button okerr;
    private Panel pnord1, pnord2, pnord3, pnord4, pnord5, pnord6, pnord7;
    /**
     * derr is the modal message dialog. Because goIhm is the only place it is created, afficheDerr
     * falls back to standard output when it is null, as in a command-line run.
     */
    private Dialog derr, ffichier, fRepertoire;
    /**
     * Column count read from the MIF "Columns" line. It sizes every per-column array, and each MID
     * row must have at most this many fields.
     */
    private int nbvar;
    private Button verif;
    // pour controle()
    private int[] taillevar;
    /**
     * MID data row count, 1-based while rows are read. controleFileMid's count is the one written
     * into the DON header, and error messages use it to name the failing row.
     */
    private int nblignemid;
    private int nblignemif;
    /**
     * Index of the column being parsed. The NumberFormatException handlers read it to name the
     * column whose value failed to parse, so it must be set before each parse.
     */
    private int posvar;
    /**
     * Declared text widths taken from "Char(n)" column types in the MIF header, 0 for any other
     * type. It is set to null when a header read fails, and convertion then skips that file.
     */
    private int[] taillevarTmp;

    private String femid; // fichier mid
    private String femif; // fichier mif a convertir
    private String fomid; // fichier don a creer
    private String fomif; // fichier ctr a creer

    /**
     * Fallback zone used when the zone field in the directory dialog does not parse as an integer.
     */
    private int ZONE_UTM = 30;

    /**
     * Field delimiter for MID rows, used by controleFileMid and ecritureFileMid, and the only
     * character controleSaisie forbids in comments. It comes from the MIF Delimiter line or the
     * file dialog.
     */
    private char SEPARATOR = '\t';
    /**
     * Starting value of SEPARATOR for every ouvertureFileIn call. ecritureFileMif also uses it to
     * split Region rows, while Pline, Line and Point rows are split on tab.
     */
    private char delimiteurParDefaut = '\t';
    /**
     * Starts true, so a command-line run projects every coordinate into zone 30. The directory
     * dialog replaces it with its checkbox state.
     */
    private boolean conversionLLtoUTM = true;
    // Zone UTM par defaut ou voir l'UI
    private int zoneUTM = 30;
    /**
     * Two or more arguments are read as source and destination directories and converted without a
     * window. Fewer arguments open the form, and any extra arguments are ignored.
     */
    public static void main(String[] args) throws IOException {
        ImportMidMif donimport = new ImportMidMif();
        // avec un répertoire source et un répertoire destination : conversion sans écran
        if (args.length >= 2)
        {
            donimport.goNoIHM(args);
        }
        else
        {
            donimport.goIhm();
        }
    }

    /**
     * Batch entry point: args[0] is the source tree and args[1] the destination, which is created
     * first. Only the type choice and the theme and contour fields are built here, because
     * controleSaisie and the writers read them. The per-column widgets are made by ouvertureFileIn
     * for each file.
     */
    public void goNoIHM(String[] args) throws IOException
    {
        String source = args[0];
        String destination = args[1];

        File dirSource = new File(source);
        File dirDestination = new File(destination);

        if (!dirDestination.exists())
        {
            dirDestination.mkdirs();
        }

        // Test si c'est un repertoire
        if (!dirSource.isDirectory())
        {
            System.out.println("Ce n'est pas répertoire " + dirSource.getName());
            // Exits with status 1, after the destination directory may already have been created.
            System.exit(1);
        }

        // initialisation des composants
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        // Index 0 is "Statique", so every batch file is written as a static ('s') DON file and
        // controleSaisie's Flux rules never apply.
        chtypfic.select(0);
        lbthem = new Label("Nom du thème en un seul mot :");
        tfthem = new TextField(10);
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);

        // The filter is given a one-element extension list, ".mid". Each MID file therefore drives
        // one conversion, and its MIF partner is found by swapping the extension.
        Vector extension = new Vector();
        extension.add(".mid");

        MonFiltre filtre = new MonFiltre(extension);

        // Cas generale si l'utilisateur entre un repertoire source
        // et un repertoire de destination
        convertion(dirSource, dirDestination, filtre);
    }

    /**
     * Conversion recursive des repertoires et sous repertoires
     * 
     * @param source
     * @param dest
     * @param filtre
     */
    private void convertion(File source, File dest, MonFiltre filtre)
    {

        File[] listSource;
        String[] decomposition;
        String nomFichier;
        File dirDestination;

        // Each directory in the filtered list gets a matching subdirectory under dest, followed by
        // a recursive call. Every other entry is handled as a MID file whose outputs go directly
        // into dest.
        listSource = source.listFiles(filtre);

        for (int i = 0; i < listSource.length; i++)
        {
            if (listSource[i].isDirectory())
            {
                System.out.println(listSource[i].getPath());
                // Backslashes are normalised to slashes so the last path component can be taken on
                // any platform. Example: source entry "in\\zone\\nord" gives "nord", so the
                // subtree is mirrored as dest/nord.
                decomposition = listSource[i].getPath().replace('\\', '/').split("/");
                dirDestination = new File(dest.getPath() + "/" + decomposition[decomposition.length - 1]);

                if (!dirDestination.exists())
                {
                    dirDestination.mkdirs();
                }

                convertion(listSource[i], dirDestination, filtre);
            }
            else
            {
                System.out.println("Conversion en cours....");
                // Removes the last four characters, the ".mid" suffix, so "routes.mid" gives stem
                // "routes". The MIF input must then be "routes.mif" beside it, and the outputs are
                // dest/routes.don and dest/routes.ctr.
                nomFichier = listSource[i].getName().substring(0, listSource[i].getName().length() - 4);
                String nomFichierComplet = listSource[i].getPath().substring(0, listSource[i].getPath().length() - 4);
                femid = nomFichierComplet + ".mid";
                fomid = dest.getPath() + "/" + nomFichier + ".don";
                femif = nomFichierComplet + ".mif";
                fomif = dest.getPath() + "/" + nomFichier + ".ctr";

                // Limitation de la taille du nom du theme et du
                // contour
                if (nomFichier.length() > 15)
                {
                    nomFichier = nomFichier.substring(0, 15);
                }

                // Theme and contour names both come from the file stem, because no form is shown
                // for them in a directory run.
                tfthem.setText(nomFichier);
                tfnctr.setText(nomFichier);

                // ouvertureFileIn sets taillevarTmp to null on any failure, so this test skips
                // that file and continues with the next. controle(false) runs the checks and both
                // writers without the final success message.
                ouvertureFileIn();
                if (taillevarTmp != null)
                {
                    controle(false);
                }

            }

        }

    }

    /**
     * Builds the main window, its menu and toolbar, both dialogs and the modal message box. Every
     * control gets an EcouteImportMidMif listener holding a one-character code and this instance.
     * The per-column form in pcentre stays empty until ouvertureFilein reads a MIF header.
     */
    public void goIhm()
    {
        f = new JFrame();

        f.addWindowListener(new WindowAdapter()
        {
            @Override
			public void windowClosing(WindowEvent e)
            {
                // Closing the main window ends the whole process.
                System.exit(0);
            }
        });


        mb = new MenuBar();
        mfile = new Menu("Fichier");
        mfileo = new MenuItem("Ouvrir");
        mfileo.addActionListener(new EcouteImportMidMif('o', this));
        mdiro = new MenuItem("Ouvrir un répertoire");
        mdiro.addActionListener(new EcouteImportMidMif('d', this));
        mfileq = new MenuItem("Quitter");
        mfileq.addActionListener(new EcouteImportMidMif('q', this));
        mfile.add(mfileo);
        mfile.add(mdiro);
        mfile.add(mfileq);
        mb.add(mfile);


        toolbar = new JToolBar();
        jbFichier = new JButton("Fichier");
        jbFichier.addActionListener(new EcouteImportMidMif('o', this));
        jbRepertoire = new JButton("Conversion");
        jbRepertoire.addActionListener(new EcouteImportMidMif('d', this));
        f.getContentPane().add(jbRepertoire);

        fd = new FileDialog(f);

        pnord = new Panel();
        pnord.setLayout(new GridLayout(8, 1));
        pnord.add(toolbar);

        pnord1 = new Panel();
        pnord1.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord2 = new Panel();
        pnord2.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord3 = new Panel();
        pnord3.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord4 = new Panel();
        pnord4.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord5 = new Panel();
        pnord5.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord6 = new Panel();
        pnord6.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord7 = new Panel();
        pnord7.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Both dialogs are built here, before the fields below. Both builders assign fbok, fbanul
        // and the fp* panels, so the directory dialog's instances are the ones left in those
        // fields.
        this.initChoixFichierDonCtr();
        this.initChoixRepertoire();

        lbligne = new Label("Contenu de la première ligne :");
        tfligne = new TextField(50);
        tfligne.setEditable(false);
        lbnbvar = new Label("Nombre de variables trouvées :");
        tfnbvar = new TextField(3);
        tfnbvar.setEditable(false);
        lbthem = new Label("Nom du thème en un seul mot :");
        tfthem = new TextField(10);
        tfthem.addTextListener(new EcouteImportMidMif('k', this));
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);
        tfnctr.addTextListener(new EcouteImportMidMif('k', this));
        lbtypfic = new Label("Type du fichier :");
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        chtypfic.addItemListener(new EcouteImportMidMif('k', this));
        // The spaces in this label line its headings up above the name, comment and type columns
        // of each variable row.
        lbentete = new Label("                               Nom Var                        Commentaire                                            Type");
        lbentete.setForeground(Color.blue);
        psud = new Panel();
        psud.setLayout(new FlowLayout(FlowLayout.RIGHT));
        verif = new Button("Creation des fichiers");
        verif.addActionListener(new EcouteImportMidMif('v', this));

        pcentre = new Panel();
        pcentres = new ScrollPane();
        pcentres.add(pcentre);

        // panel pour afficher message d'erreur
        derr = new Dialog(f, "Erreur", true);
        perr = new Panel();
        lberr = new Label("   ", Label.CENTER);
        lberr.setBackground(Color.lightGray);
        okerr = new Button("OK");
        okerr.addActionListener(new EcouteImportMidMif('e', this));
        derr.add("Center", lberr);
        derr.add("South", perr);
        perr.add(okerr);

        f.addWindowListener(new ImportMifMidWindowListener());

        f.setSize(100, 100);
        f.setVisible(true);

    }

    /**
     * Builds the single-file dialog: a delimiter list on top, then rows of label, path field and
     * browse button for MID, MIF, DON and CTR, with Annuler and OK below. fermetureFrameffichier
     * reads its fields.
     */
    private void initChoixFichierDonCtr()
    {
        ffichier = new Dialog(f);

        flsepFichier = new java.awt.List(3);
        flsepFichier.add("Tabulation");
        flsepFichier.add("Point virgule");
        flsepFichier.add("Virgule");
        flsepFichier.select(0);
        fbmid = new Button("Ouvrir fichier MID");
        fbmid.addActionListener(new EcouteImportMidMif('1', this));
        fbmif = new Button("Ouvrir fichier MIF");
        fbmif.addActionListener(new EcouteImportMidMif('2', this));
        fbdon = new Button("Sauvegarder fichier DON");
        fbdon.addActionListener(new EcouteImportMidMif('3', this));
        fbctr = new Button("Sauvegarder fichier CTR");
        fbctr.addActionListener(new EcouteImportMidMif('4', this));
        fbok = new Button("OK");
        fbok.addActionListener(new EcouteImportMidMif('5', this));
        fbanul = new Button("Annuler");
        fbanul.addActionListener(new EcouteImportMidMif('6', this));
        ftmid = new TextField(50);
        ftmif = new TextField(50);
        ftdon = new TextField(50);
        ftctr = new TextField(50);
        flmid = new Label("Fichier MID : ");
        flmif = new Label("Fichier MIF : ");
        fldon = new Label("Fichier DON : ");
        flctr = new Label("Fichier CTR : ");
        fpcentre = new Panel();
        fpouest = new Panel();
        fpest = new Panel();
        fpsud = new Panel();
        fpnord = new Panel();
        // The three 4×1 grids are filled in the same order, so row i holds the label, path field
        // and button for the same file.
        fpouest.setLayout(new GridLayout(4, 1));
        fpcentre.setLayout(new GridLayout(4, 1));
        fpest.setLayout(new GridLayout(4, 1));
        fpouest.add(flmid);
        fpcentre.add(ftmid);
        fpest.add(fbmid);
        fpouest.add(flmif);
        fpcentre.add(ftmif);
        fpest.add(fbmif);
        fpouest.add(fldon);
        fpcentre.add(ftdon);
        fpest.add(fbdon);
        fpouest.add(flctr);
        fpcentre.add(ftctr);
        fpest.add(fbctr);
        fpsud.add(fbanul);
        fpsud.add(fbok);
        fpnord.add(new Label("Separteur champs fichier MID : "));
        fpnord.add(flsepFichier);
        ffichier.add("North", fpnord);
        ffichier.add("West", fpouest);
        ffichier.add("Center", fpcentre);
        ffichier.add("East", fpest);
        ffichier.add("South", fpsud);

    }

    /**
     * Builds the directory dialog: delimiter list, UTM checkbox (unchecked by default) and zone
     * field starting at "30", then source and destination rows. None of these settings apply until
     * fermetureFramefRepertoire(false) copies them into delimiteurParDefaut, conversionLLtoUTM and
     * zoneUTM.
     */
    private void initChoixRepertoire()
    {
        fRepertoire = new Dialog(f);

        flsep = new java.awt.List(3);
        flsep.add("Tabulation");
        flsep.add("Point virgule");
        flsep.add("Virgule");
        flsep.select(0);
        jckbConversion = new JCheckBox("Conversion en UTM");
        jtfZoneUTM = new JTextField("30");
        fbRepMidMif = new Button("Ouvrir répertoire");
        fbRepMidMif.addActionListener(new EcouteImportMidMif('r', this));
        fbRepDonCtr = new Button("Sauvegarder répertoire");
        fbRepDonCtr.addActionListener(new EcouteImportMidMif('s', this));
        fbok = new Button("OK");
        fbok.addActionListener(new EcouteImportMidMif('7', this));
        fbanul = new Button("Annuler");
        fbanul.addActionListener(new EcouteImportMidMif('8', this));
        ftRepMidMif = new TextField(50);
        ftRepDonCtr = new TextField(50);
        flRepMidMif = new Label("Répertoire MID/MIF : ");
        flRepDonCtr = new Label("Répertoire DON/CTR : ");
        fpcentre = new Panel();
        fpouest = new Panel();
        fpest = new Panel();
        fpsud = new Panel();
        fpnord = new Panel();
        fpouest.setLayout(new GridLayout(4, 1));
        fpcentre.setLayout(new GridLayout(4, 1));
        fpest.setLayout(new GridLayout(4, 1));
        fpouest.add(flRepMidMif);
        fpcentre.add(ftRepMidMif);
        fpest.add(fbRepMidMif);
        fpouest.add(flRepDonCtr);
        fpcentre.add(ftRepDonCtr);
        fpest.add(fbRepDonCtr);
        fpsud.add(fbanul);
        fpsud.add(fbok);
        fpnord.add(new Label("Separteur champs fichier MID : "));
        fpnord.add(flsep);
        fpnord.add(jckbConversion);
        fpnord.add(new JLabel("     Zone UTM:"));
        fpnord.add(jtfZoneUTM);
        fRepertoire.add("North", fpnord);
        fRepertoire.add("West", fpouest);
        fRepertoire.add("Center", fpcentre);
        fRepertoire.add("East", fpest);
        fRepertoire.add("South", fpsud);

    }

    /**
     * Opens the shared FileDialog in load mode for the MIF path. getFile returns null on cancel,
     * so a cancelled pick leaves the field unchanged. The three sibling methods work the same way
     * for MID, CTR and DON.
     */
    public void recupNomFicMif()
    {
        fd.setMode(FileDialog.LOAD);
        fd.setTitle("Fichier MIF");
        fd.setVisible(true);

        if (fd.getFile() != null)
        {
            ftmif.setText(fd.getDirectory() + fd.getFile());
        }

    }

    public void recupNomFicMid()
    {
        fd.setMode(FileDialog.LOAD);
        fd.setTitle("Fichier MID");
        fd.setVisible(true);
        if (fd.getFile() != null)
        {
            ftmid.setText(fd.getDirectory() + fd.getFile());
        }
    }

    public void recupNomFicCtr()
    {
        fd.setMode(FileDialog.SAVE);
        fd.setTitle("Fichier CTR");
        fd.setVisible(true);

        if (fd.getFile() != null)
        {
            ftctr.setText(fd.getDirectory() + fd.getFile());
        }

    }

    /**
     * Opens a fresh directory-only chooser over the main window and writes the chosen path into
     * the given field. Cancelling leaves the field unchanged. The title argument is not used.
     */
    public void recupRepertoire(String title, TextField texte)
    {
        JFileChooser fc = new JFileChooser();

        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.showOpenDialog(f);
        if (fc.getSelectedFile() != null)
        {
            texte.setText(fc.getSelectedFile().getPath());
        }
    }

    public void recupNomFicDon()
    {
        fd.setMode(FileDialog.SAVE);
        fd.setTitle("Fichier DON");
        fd.setVisible(true);

        if (fd.getFile() != null)
        {
            ftdon.setText(fd.getDirectory() + fd.getFile());
        }
    }

    /**
     * Form version of the header read. It reads MIF lines until one starts with exactly "Columns"
     * (case-sensitive), takes nbvar from the next token, then rebuilds the north, south and centre
     * panels with one row per column. Every error, including a missing Columns line, is reported
     * through afficheDerr.
     */
    public void ouvertureFilein()
    {
        String ligmif; // derniere chaine lu dans le fichier mif
        String lignef = new String();
        StringTokenizer lignes;
        String token;

        try
        {
            BufferedReader mif = new BufferedReader(new FileReader(femif), 60000);
            do
            {
                // on a besoin du nb de champs declare en columns
                ligmif = mif.readLine();
                // If the file ends before a Columns line, readLine returns null and building the
                // tokenizer throws. That exception lands in the generic Exception handler below.
                lignes = new StringTokenizer(ligmif, " ");
            }
            while (lignes.nextToken().compareTo("Columns") != 0);
            nbvar = Integer.parseInt(lignes.nextToken());

            pnord.removeAll();
            psud.removeAll();
            pcentre.removeAll();
            pnord.add(pnord1);
            pnord.add(pnord2);
            pnord.add(pnord3);
            pnord.add(pnord4);
            pnord.add(pnord5);
            pnord1.add("Left", lbligne);
            pnord1.add("Left", tfligne);
            pnord2.add("Left", lbnbvar);
            pnord2.add("Left", tfnbvar);
            pnord3.add("Left", lbthem);
            pnord3.add("Left", tfthem);
            pnord3.add("Left", lbnctr);
            pnord3.add("Left", tfnctr);
            pnord4.add("Left", lbtypfic);
            pnord4.add("Left", chtypfic);
            pnord5.add("Left", lbentete);
            psud.add("Rigth", verif);

            tfnbvar.setText(String.valueOf(nbvar));
            tfligne.setText(lignef.substring(0));
            pcentre.setLayout(new GridLayout(nbvar, 1));

            lbvarn = new Label[nbvar]; // nom de la variable
            pcentrei = new Panel[nbvar];
            tfnomvar = new TextField[nbvar];
            tfcomvar = new TextField[nbvar];
            chtypvar = new Choice[nbvar];
            // taillevarTmp stays all zeros on this path, so text column widths come only from the
            // longest MID value found by controleFileMid.
            taillevarTmp = new int[nbvar];

            for (int i = 0; i < nbvar; i++)
            {
                pcentrei[i] = new Panel();
                pcentrei[i].setLayout(new FlowLayout(FlowLayout.LEFT));
                pcentre.add(pcentrei[i]);
                lbvarn[i] = new Label("Variable " + String.valueOf(i + 1) + " : ");
                lbvarn[i].setForeground(Color.blue);
                tfnomvar[i] = new TextField(8);
                tfnomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                tfcomvar[i] = new TextField(50);
                tfcomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                chtypvar[i] = new Choice();
                // Column 1 offers only "C", because ecritureFileMif takes the first MID field of
                // each row as the text entity code. Every other column may be C, E, D or I.
                chtypvar[i].addItem("C");
                if (i > 0)
                {
                    chtypvar[i].addItem("E");
                    chtypvar[i].addItem("D");
                    chtypvar[i].addItem("I");
                }
                pcentrei[i].add(lbvarn[i]);
                pcentrei[i].add(tfnomvar[i]);
                pcentrei[i].add(tfcomvar[i]);
                pcentrei[i].add(chtypvar[i]);

                // extraction du nom de la MIF
                lignes = new StringTokenizer(mif.readLine(), " \t");
                lignes.hasMoreTokens();
                token = lignes.nextToken(); // on a le nom complet
                tfcomvar[i].setText(token);
                // The comment starts as the first token of the column's MIF line and the name as
                // "v" plus its 1-based position. Example: third line "Nom Char(30)" gives comment
                // "Nom" and name "v3".
                tfnomvar[i].setText("v" + String.valueOf(i + 1));
            }
            mif.close();
            f.pack();
            f.setVisible(true);

        }
        catch (EOFException e)
        {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e)
        {
            afficheDerr('E', "Erreur d'entrée/sortie sur le fichier " + femid + ",  message systeme : " + e.getMessage());
        }
        catch (Exception e)
        {
            afficheDerr('E', "Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : " + e.getMessage());
        }
    }

    /**
     * Ouverture du fichier de saisie sans affichage.
     * 
     */
    public void ouvertureFileIn()
    {

        // Batch version of the header read. It also looks for a Delimiter line and records Char(n)
        // widths in taillevarTmp, and it builds the widgets without showing them.
        String ligmif; // derniere chaine lu dans le fichier mif
        String lignef = new String();
        StringTokenizer lignes;
        String token;
        BufferedReader mif = null;

        try
        {
            // Resetting to the default for every file stops one file's Delimiter from carrying
            // over to the next.
            SEPARATOR = delimiteurParDefaut;
            mif = new BufferedReader(new FileReader(femif), 60000);
            // The first line is skipped; the loop below then checks at most the next four for a
            // case-insensitive "Delimiter" keyword. The value must be exactly three characters, a
            // quoted single character: token "\";\"" gives charAt(1) = ';'. Any other length
            // leaves the default.
            mif.readLine(); // premiere ligne ignoree
            // Recherche du DELIMITER dans les 4 lignes suivantes
            for (int i = 0; i < 4; i++)
            {
                ligmif = mif.readLine();
                lignes = new StringTokenizer(ligmif, " ");
                if (lignes.nextToken().compareToIgnoreCase("DELIMITER") == 0)
                {
                    String delimiteur = lignes.nextToken();
                    // Verification si le delimiteur est entre guillement
                    if (delimiteur.length() == 3) // On considere qu'il n'y a qu'un seul caractere
                    {
                        SEPARATOR = delimiteur.charAt(1);
                        System.out.println("Separateur trouvé: " + SEPARATOR);
                        break;
                    }
                }
            }

            do
            {
                // on a besoin du nb de champs declare en columns
                ligmif = mif.readLine();
                System.out.print(ligmif);
                lignes = new StringTokenizer(ligmif, " ");
            }
            while (lignes.nextToken().toLowerCase().compareTo("columns") != 0);
            nbvar = Integer.parseInt(lignes.nextToken());
            System.out.println("NbVar: " + nbvar);

            lbvarn = new Label[nbvar]; // nom de la variable
            tfnomvar = new TextField[nbvar];
            tfcomvar = new TextField[nbvar];
            chtypvar = new Choice[nbvar];
            // A fresh array is zero-filled, so every column that is not declared Char(n) keeps
            // width 0.
            taillevarTmp = new int[nbvar];

            for (int i = 0; i < nbvar; i++)
            {
                lbvarn[i] = new Label("Variable " + String.valueOf(i + 1) + " : ");
                lbvarn[i].setForeground(Color.blue);
                tfnomvar[i] = new TextField(8);
                tfnomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                tfcomvar[i] = new TextField(50);
                tfcomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                chtypvar[i] = new Choice();
                chtypvar[i].addItem("C");
                if (i > 0)
                {
                    chtypvar[i].addItem("E");
                    chtypvar[i].addItem("D");
                    chtypvar[i].addItem("I");
                }

                // extraction du nom de la MIF
                String l = mif.readLine();
                lignes = new StringTokenizer(l, " \t");
                lignes.hasMoreTokens();
                token = lignes.nextToken(); // on a le nom complet
                tfcomvar[i].setText(token);

                tfnomvar[i].setText("v" + String.valueOf(i + 1));

                if (lignes.hasMoreElements())
                {
                    String type = lignes.nextToken();

                    type = type.toLowerCase();
                    // On ne traite que les champs de type caractere
                    // taillevar == 0 f(type == char)
                    if (type.indexOf("char") != -1)
                    {
                        // StringTokenizer treats " char()" as a set of single delimiter
                        // characters, not as a word. Example: "char(30)" leaves only "30", so the
                        // width becomes 30. A type written as "Char (30)" splits into a second
                        // token "char", nothing remains, and the width stays 0.
                        StringTokenizer r = new StringTokenizer(type.toLowerCase(), " char()");
                        if (r.hasMoreElements())
                        {
                            String m = r.nextToken();
                            taillevarTmp[i] = Integer.valueOf(m);
                            System.out.println(taillevarTmp[i]);
                        }
                    }
                }
            }
            mif.close();
        }
        catch (EOFException e)
        {
            // Nulling taillevarTmp in each handler is the signal convertion uses to skip controle
            // for this file.
            taillevarTmp = null;
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e)
        {
            taillevarTmp = null;
            e.printStackTrace();
        }
        catch (Exception e)
        {
            taillevarTmp = null;
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path, so the reader is closed even when parsing stops early. fermer
            // ignores a second close after the one above.
            fermer(mif);
        }
    }

    /**
     * Runs the validation and writing steps in this fixed order. controleFileMid sets taillevar
     * and nblignemid, which ecritureFileMid writes into the DON header. ecritureFileMid and
     * ecritureFileMif report their own errors and do not rethrow, so only the first two steps can
     * stop the sequence here. Pass false to suppress the final notice, as batch runs do.
     */
    public void controle(boolean affichage)
    {
        try
        {
            controleSaisie();
            controleFileMid();
            ecritureFileMid();
            ecritureFileMif();
            if (affichage)
            {
                afficheDerr('A', "Fin du traitement, fichier Ok");
            }
        }
        catch (EOFException e)
        {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e)
        {
            afficheDerr('E', "Erreur d'entrée/sortie sur le fichier " + femid + ",  message systeme : " + e.getMessage());
        }
        catch (ExcepImportMidMif e)
        {
            afficheDerr('E', e.toString());
        }
        catch (NumberFormatException e)
        {
            // posvar and nblignemid still hold the failing column index and 1-based row from
            // controleFileMid. Example: a bad integer in the third column of row 12 gives "La
            // variable 3 de la ligne 12".
            afficheDerr('E', "La variable " + String.valueOf(posvar + 1) + " de la ligne " + String.valueOf(nblignemid) + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            afficheDerr('E', "Erreur dans la fonction controle de la classe importdon, message systeme: " + e.getMessage());
        }
    }

    /**
     * Same sequence as controle, followed by console dumps of both output files through lireMid
     * and lireMif. The success notice is shown last, and any error while showing it is ignored.
     */
    public void controleIHM()
    {
        try
        {
            controleSaisie();
            controleFileMid();
            ecritureFileMid();
            ecritureFileMif();
            lireMid();
            lireMif();
            try
            {
                afficheDerr('A', "Fin du traitement, fichier Ok");
            }
            catch (Exception ex)
            {

            }
        }
        catch (EOFException e)
        {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e)
        {
            afficheDerr('E', "Erreur d'entrée/sortie sur le fichier " + femid + ",  message systeme : " + e.getMessage());
        }
        catch (ExcepImportMidMif e)
        {
            afficheDerr('E', e.toString());
        }
        catch (NumberFormatException e)
        {
            afficheDerr('E', "La variable " + String.valueOf(posvar + 1) + " de la ligne " + String.valueOf(nblignemid) + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            afficheDerr('E', "Erreur dans la fonction controle de la classe importdon,message systeme: " + e.getMessage());
        }
    }

    /**
     * Checks the entries and throws on the first rule broken. The theme must be 1–15 characters
     * with none of tbCarInt1. Flux needs at least two columns, with column 2 typed C. Each name
     * must be 1–8 characters with none of tbCarInt1. Each comment must be 1–50 characters without
     * SEPARATOR. Names must be unique.
     */
    public void controleSaisie() throws ExcepImportMidMif, Exception
    {

        char[] tbCarInt1 = { ',', ';', '.', '-', ' ', ':', '?', '!', '/', '(', ')', '{', '}', '*', '=', '+' };
        char[] tbCarInt2 = { this.SEPARATOR };

        if (tfthem.getText().length() == 0)
        {
            throw new ExcepImportMidMif("Nom du thème non saisi");
        }
        else
        {
            if (tfthem.getText().length() > 15)
            {
                throw new ExcepImportMidMif("Le nom du thème est supérieur à " + String.valueOf(15) + " caractères");
            }
            else
            {
                for (int i = 0; i < tfthem.getText().length(); i++)
                {
                    for (int j = 0; j < tbCarInt1.length; j++)
                    {
                        if (tfthem.getText().charAt(i) == tbCarInt1[j])
                        {
                            throw new ExcepImportMidMif("Nom du thème : les caractères , ; , . - ? ! :)( { } + * = et espace sont interdits");
                        }
                    }
                }
            }

        }
        // Testing the column count first means chtypvar[1] is read only when the file has at least
        // two columns.
        if (chtypfic.getSelectedItem().compareTo("Flux") == 0 && nbvar < 2)
        {
            throw new ExcepImportMidMif("Le fichier ne peut pas être de type Flux");
        }
        else
        {
            if (chtypfic.getSelectedItem().compareTo("Flux") == 0 && chtypvar[1].getSelectedItem().charAt(0) != 'C')
            {
                throw new ExcepImportMidMif("Le fichier est de type Flux, la variable 2 doit être de type caractère");
            }
            else
            {

                for (int i = 0; i < nbvar; i++)
                {
                    if (tfnomvar[i].getText().length() == 0)
                    {
                        throw new ExcepImportMidMif("Nom de la variable " + String.valueOf(i + 1) + " non saisi");
                    }
                    else
                    {
                        if (tfnomvar[i].getText().length() > 8)
                        {
                            // The limits of 8 for names and 50 for comments are the fixed field
                            // widths ecritureFileMid writes for each column descriptor, so a
                            // longer value would be cut.
                            throw new ExcepImportMidMif("Le nom de la variable " + String.valueOf(i + 1) + " est supérieur à " + String.valueOf(8)
                                    + " caractères");
                        }
                        else
                        {
                            for (int j = 0; j < tfnomvar[i].getText().length(); j++)
                            {
                                for (int k = 0; k < tbCarInt1.length; k++)
                                {
                                    if (tfnomvar[i].getText().charAt(j) == tbCarInt1[k])
                                    {
                                        throw new ExcepImportMidMif("Nom de la variable " + String.valueOf(i + 1)
                                                + "  : les caractères , ; , . - ? ! :)( { } + * = et espace sont interdits");
                                    }
                                }
                            }
                        }
                    }
                    if (tfcomvar[i].getText().length() == 0)
                    {
                        throw new ExcepImportMidMif("Commentaire de la variable " + String.valueOf(i + 1) + " non saisi");
                    }
                    else
                    {
                        if (tfcomvar[i].getText().length() > 50)
                        {
                            throw new ExcepImportMidMif("Le commentaire de la variable " + String.valueOf(i + 1) + " est supérieur à "
                                    + String.valueOf(50) + " caractères");
                        }
                        else
                        {
                            for (int j = 0; j < tfcomvar[i].getText().length(); j++)
                            {
                                // tbCarInt2 holds only SEPARATOR, so a comment may contain any
                                // character except the MID delimiter.
                                for (int k = 0; k < tbCarInt2.length; k++)
                                {
                                    if (tfcomvar[i].getText().charAt(j) == tbCarInt2[k])
                                    {
                                        throw new ExcepImportMidMif("Commentaire de la variable " + String.valueOf(i + 1) + "{"
                                                + tfcomvar[i].getText() + "}  : les caractères , ; . : + * = "
                                                + " sont interdits");
                                    }
                                }
                            }
                        }
                    }
                    // Each name is compared exactly with every later one. Names v1, v2, v1 are
                    // reported as variable 1, the first of the duplicate pair.
                    for (int j = i + 1; j < nbvar; j++)
                    {
                        if (tfnomvar[i].getText().compareTo(tfnomvar[j].getText()) == 0)
                        {
                            throw new ExcepImportMidMif("Nom de la variable " + String.valueOf(i + 1) + " non unique");
                        }
                    }
                }
            }
        }
    }

    /**
     * First pass over the MID file. It fixes each column's output width in taillevar, counts rows
     * in nblignemid, rejects rows with more than nbvar fields, and checks that E and D values
     * parse. Failures propagate to the caller with posvar and nblignemid pointing at the bad
     * value.
     */
    public void controleFileMid() throws IOException, ExcepImportMidMif, NumberFormatException, Exception
    {

        String chaine;
        String lignef = new String();
        int c, j, v;
        int[] tabpos = new int[nbvar + 1];

        taillevar = new int[nbvar];
        for (int i = 0; i < nbvar; i++)
        {
            switch (chtypvar[i].getSelectedItem().charAt(0))
            {
                case 'D':
                    taillevar[i] = 4;
                    break;
                case 'E':
                    taillevar[i] = 4;
                    break;
                case 'C':
                    taillevar[i] = (taillevarTmp[i] != 0 ? taillevarTmp[i] : 0);
                    break;
            }
        }
        BufferedReader in = new BufferedReader(new FileReader(femid), 60000);
        try
        {
            lignef = in.readLine();

            nblignemid = 0;
            while (lignef != null)
            {
                nblignemid++;
                j = 1;
                // tabpos[k] is where field k starts. The sentinel tabpos[nbvar] = length + 1 lets
                // the last field end at the line end. Example: "A\t12\t3.5" with nbvar 3 has tabs
                // at 1 and 4, giving tabpos {0,2,5,9} and fields "A", "12", "3.5".
                tabpos[0] = 0;
                tabpos[nbvar] = lignef.length() + 1;
                for (c = 0; c < lignef.length(); c++)
                {
                    if (lignef.charAt(c) == SEPARATOR)
                    {
                        // Reaching a separator when j already equals nbvar means the row has at
                        // least one field too many. Example: with nbvar 3, a third tab throws on
                        // that row.
                        if (j == nbvar)
                        {
                            throw new ExcepImportMidMif("La ligne " + String.valueOf(nblignemid) + " comporte plus de " + String.valueOf(nbvar)
                                    + " variable(s)");
                        }
                        else
                        {
                            tabpos[j] = c + 1;
                            j++;
                        }
                    }
                }
                for (v = 0; v < nbvar; v++)
                {
                    chaine = lignef.substring(tabpos[v], (tabpos[v + 1] - 1));
                    posvar = v;
                    switch (chtypvar[v].getSelectedItem().charAt(0))
                    {
                        case 'C':
                            // A C width only grows, to the longest raw value seen. Surrounding
                            // quotes are counted here but stripped when writing. Example: declared
                            // Char(5) with value "\"Paris\"" (7 characters) gives width 7, and the
                            // stored "Paris" is padded with two spaces.
                            if (taillevar[v] < chaine.length())
                            {
                                taillevar[v] = chaine.length();
                            }
                            break;
                        case 'E':
                            if (chaine != "")
                            {
                                // The parse result is discarded; only a NumberFormatException
                                // matters, and it reaches controle with posvar set.
                                Integer.parseInt(chaine);
                            }
                            break;
                        case 'D':
                            if (chaine != "")
                            {
                                Float.parseFloat(chaine);
                            }
                            break;
                    }
                }
                lignef = in.readLine();
            }
            System.out.println("fin de controle mid");
        }
        finally
        {
            // Closes the reader on every path, including when a row is rejected.
            in.close();
        }
    }

    /**
     * Writes the DON file with DataOutputStream, where every char takes two bytes. The header
     * holds "atlasdon", a 15-character theme, 'f' or 's', and ints nbvar and row count: 56 bytes.
     * Each column descriptor holds an 8-character name, a 50-character comment, a type char and an
     * int width: 122 bytes. Three columns give 422 bytes before the first row.
     */
    public void ecritureFileMid()
    {
        String chaine;
        String lignef = new String();
        int i, j, k;
        int[] tabpos = new int[nbvar + 1];
        BufferedReader in = null;
        DataOutputStream out = null;

        try
        {
            in = new BufferedReader(new FileReader(femid), 60000);
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fomid), 600000));
            out.writeChars("atlasdon");

            for (i = 0; i < 15; i++)
            {
                if (i < tfthem.getText().length())
                {
                    out.writeChar(tfthem.getText().charAt(i));
                }
                else
                {
                    out.writeChar(' ');
                }
            }
            if (chtypfic.getSelectedItem().compareTo("Flux") == 0)
            {
                out.writeChar('f');
            }
            else
            {
                out.writeChar('s');
            }
            out.writeInt(nbvar);
            // The row count written here is controleFileMid's. This method resets and recounts
            // only afterwards, so controleFileMid must run first.
            out.writeInt(nblignemid);

            posvar = 0;
            for (i = 0; i < nbvar; i++)
            {
                for (j = 0; j < 8; j++)
                {
                    if (j < tfnomvar[i].getText().length())
                    {
                        out.writeChar(tfnomvar[i].getText().charAt(j));
                    }
                    else
                    {
                        out.writeChar(' ');
                    }
                }
                for (j = 0; j < 50; j++)
                {
                    if (j < tfcomvar[i].getText().length())
                    {
                        out.writeChar(tfcomvar[i].getText().charAt(j));
                    }
                    else
                    {
                        out.writeChar(' ');
                    }
                }
                out.writeChar(chtypvar[i].getSelectedItem().charAt(0));
                // Records the width the rows below use. A zero taillevar falls back to the
                // declared width.
                out.writeInt((taillevar[i] == 0 ? taillevarTmp[i] : taillevar[i]));
                System.out.println("taillevar: " + taillevar[i]);
            }
            lignef = in.readLine();
            nblignemid = 0;
            while (lignef != null)
            {
                nblignemid++;
                k = 1;
                tabpos[0] = 0;
                tabpos[nbvar] = lignef.length() + 1;

                // Same field-start scheme as controleFileMid, without the overflow check, because
                // that pass already rejected rows with too many fields.
                for (i = 0; i < lignef.length(); i++)
                {
                    if (lignef.charAt(i) == SEPARATOR)
                    {
                        tabpos[k] = i + 1;
                        k++;
                    }
                }
                for (i = 0; i < nbvar; i++)
                {
                    posvar = i;
                    chaine = lignef.substring(tabpos[i], (tabpos[i + 1] - 1));
                    // One pair of surrounding double quotes is removed before writing. Example:
                    // "\"Paris\"" becomes "Paris".
                    if (!chaine.equals("") && chaine.charAt(0) == '"' && chaine.charAt(chaine.length() - 1) == '"')
                    {
                        chaine = chaine.substring(1, chaine.length() - 1);
                    }

                    switch (chtypvar[i].getSelectedItem().charAt(0))
                    {
                        case 'C':
                            for (j = 0; j < taillevar[i]; j++)
                            {
                                if (j < chaine.length())
                                {
                                    out.writeChar(chaine.charAt(j));
                                }
                                else
                                {
                                    out.writeChar(' ');
                                }
                            }
                            break;
                        case 'E':
                            out.writeInt(Integer.parseInt(chaine));
                            break;
                        case 'D':
                            out.writeFloat(Float.parseFloat(chaine));
                            break;
                    }
                }
                lignef = in.readLine();
            }
            in.close();
            out.close();
        }
        catch (EOFException e)
        {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e)
        {
            afficheDerr('E', "Erreur d'entrée/sortie sur le fichier " + femid + ",  message systeme : " + e.getMessage());
        }
        catch (NumberFormatException e)
        {
            afficheDerr('E', "La variable " + String.valueOf(posvar + 1) + " de la ligne " + String.valueOf(nblignemid) + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e)
        {
            afficheDerr('E', "Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : " + e.getMessage());
        }
        finally
        {
            fermer(in);
            fermer(out);
        }
    }

    /**
     * Writes the CTR file in two passes. Records go out after a space placeholder of header size;
     * then the file is reopened and the real header is written over the start. Each record holds
     * taillevar[0] code characters, an int object number, an int point count, then that many x,y
     * float pairs.
     */
    public void ecritureFileMif()
    { // ecriture du fichier CTR
        StringTokenizer stmif, stmid;
        String ligmif; // derniere chaine lue dans le fichier mif
        String ligmid;
        RandomAccessFile inout;
        String codgeo; // code geo dans le fichier mif
        String codent = ""; // code entite dans le fichier mid
        int nbpoint;
        float x1, y1, x2, y2;
        int nbregion;
        int numero = 0;
        // Starts at -1 so the first geometry object is numbered 0.
        int num = -1; // numero enregistrement dans le fichier ctr
        int nbpointplus = 0; // nombre de points maxi rencontres pour un enreg
        char typcont = ' '; // type contour l=ligne, s=surface, p=point
        String chaine;
        int i, k, l, j;
        float mx, mi, my, mz;
        // Each bound starts at the opposite extreme, so the first point sets all four. With no
        // geometry, the header keeps -MAX_VALUE and MAX_VALUE.
        mx = -Float.MAX_VALUE;
        mi = Float.MAX_VALUE;
        my = -Float.MAX_VALUE;
        mz = Float.MAX_VALUE;
        BufferedReader mif = null;
        BufferedReader mid = null;
        DataOutputStream out = null;

        try
        {
            mif = new BufferedReader(new FileReader(femif), 60000);
            mid = new BufferedReader(new FileReader(femid), 60000);
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fomif), 600000));

            // pour ignorer l'entete du fichier mif
            for (i = 0; i < (7 + nbvar); i++)
            {
                // Skips a fixed 7 lines plus one line per column before the first geometry line. A
                // MIF header of another length shifts every line read below.
                mif.readLine();
            }
            ligmif = mif.readLine();

            // 38 chars take 76 bytes, the header size: "atlasctr" plus a 15-character name plus
            // the type char make 24 chars (48 bytes), three ints add 12 and four floats add 16.
            // The final overwrite fills exactly this space.
            for (k = 0; k < 38; k++)
            {
                out.writeChar(' ');
            }

            // From here taillevar[0] is 0. The code-padding loops below write no characters, and
            // the header records a code width of 0, which lireMif reads back.
            taillevar[0] = 0; // de codent

            while (ligmif != null)
            {
                // codgeo = line, region, point, pline, etc...
                if (ligmif != null)
                {
                    stmif = new StringTokenizer(ligmif, " ");
                }
                else
                {
                    break;
                }
                if (stmif.hasMoreTokens())
                {
                    codgeo = stmif.nextToken();
                }
                else
                {
                    // ligne vide
                    ligmif = mif.readLine();
                    // Blank lines are skipped without consuming a MID row.
                    continue;
                }

                // ==============Line Pline==============================
                if (codgeo.equalsIgnoreCase("Pline") || codgeo.equalsIgnoreCase("line"))
                {
                    typcont = 'l';
                    num++;
                    numero++;
                    // Every Pline, Line, Region or Point object consumes the next MID row, so
                    // objects and rows must match one-to-one, in the same order.
                    ligmid = mid.readLine(); // on prend la ligne suivante du
                    // mid pour le code entite
                    stmid = new StringTokenizer(ligmid, "\t");
                    codent = stmid.nextToken();
                    if (codgeo.equalsIgnoreCase("Pline"))
                    {
                        for (j = 0; j < taillevar[0]; j++)
                        {
                            if (j < codent.length())
                            {
                                out.writeChar(codent.charAt(j));
                            }
                            else
                            {
                                out.writeChar(' ');
                            }
                        }
                        out.writeInt(num);
                        // "Pline 3" means the next three lines each hold one "x y" pair. The
                        // largest count seen becomes the header's maximum points per record.
                        nbpoint = Integer.parseInt(stmif.nextToken()); // On prend le nombre de points
                        if (nbpoint > nbpointplus)
                        {
                            nbpointplus = nbpoint;
                        }
                        out.writeInt(nbpoint);

                        // parcours npbpoint points
                        for (j = 0; j < nbpoint; j++)
                        {
                            ligmif = mif.readLine();
                            stmif = new StringTokenizer(ligmif, " ");
                            x1 = Float.parseFloat(stmif.nextToken()) * 1.0f;
                            y1 = Float.parseFloat(stmif.nextToken()) * 1.0f;

                            // Points are projected before the bounds are updated, so the header's
                            // extents use the same units as the stored coordinates.
                            if (conversionLLtoUTM)
                            {
                                UnPoint p = new UnPoint(x1, y1).toUTM(zoneUTM);
                                x1 = p.x;
                                y1 = p.y;
                            }

                            out.writeFloat(x1);
                            out.writeFloat(y1);
                            if (x1 > mx)
                            {
                                mx = x1;
                            }
                            if (x1 < mi)
                            {
                                mi = x1;
                            }
                            if (y1 > my)
                            {
                                my = y1;
                            }
                            if (y1 < mz)
                            {
                                mz = y1;
                            }
                        }
                    }
                    else
                    {
                        // Line
                        for (j = 0; j < taillevar[0]; j++)
                        {
                            if (j < codent.length())
                            {
                                out.writeChar(codent.charAt(j));
                            }
                            else
                            {
                                out.writeChar(' ');
                            }
                        }
                        out.writeInt(num);
                        // A Line holds both endpoints on its own line, "Line x1 y1 x2 y2", and is
                        // stored as a two-point record.
                        nbpoint = 2;
                        out.writeInt(nbpoint);

                        x1 = Float.parseFloat(stmif.nextToken()) * 1.0f;
                        y1 = Float.parseFloat(stmif.nextToken()) * 1.0f;
                        x2 = Float.parseFloat(stmif.nextToken()) * 1.0f;
                        y2 = Float.parseFloat(stmif.nextToken()) * 1.0f;

                        if (conversionLLtoUTM)
                        {
                            // Transofmration du premier point
                            UnPoint p = new UnPoint(x1, y1).toUTM(zoneUTM);
                            x1 = p.x;
                            y1 = p.y;
                            // Transformation du second point
                            p = new UnPoint(x2, y2).toUTM(zoneUTM);
                            x2 = p.x;
                            y2 = p.y;
                        }

                        out.writeFloat(x1);
                        out.writeFloat(y1);
                        if (x1 > mx)
                        {
                            mx = x1;
                        }
                        if (x1 < mi)
                        {
                            mi = x1;
                        }
                        if (y1 > my)
                        {
                            my = y1;
                        }
                        if (y1 < mz)
                        {
                            mz = y1;
                        }
                        out.writeFloat(x2);
                        out.writeFloat(y2);
                        if (x2 > mx)
                        {
                            mx = x2;
                        }
                        if (x2 < mi)
                        {
                            mi = x2;
                        }
                        if (y2 > my)
                        {
                            my = y2;
                        }
                        if (y2 < mz)
                        {
                            mz = y2;
                        }
                    } // else LINE
                }

                // ==============Region==============================
                if (codgeo.equalsIgnoreCase("Region"))
                {
                    typcont = 's';
                    // "Region n" introduces n polygons. Each polygon starts with its own
                    // point-count line and is written as a separate record, all sharing the same
                    // object number. The entity code gets "_" plus that number, and the row is
                    // split on delimiteurParDefaut rather than tab.
                    nbregion = Integer.parseInt(stmif.nextToken());
                    num++;
                    ligmid = mid.readLine(); // on prend la ligne suivante du
                    // mid pour le code entite
                    chaine = delimiteurParDefaut + "";
                    stmid = new StringTokenizer(ligmid, chaine);
                    codent = stmid.nextToken() + "_" + num;

                    if (nbregion != 1)
                    {
                        System.out.println("Plusieurs regions: " + nbregion + "," + codent);
                    }

                    for (l = 0; l < nbregion; l++)
                    {
                        for (j = 0; j < taillevar[0]; j++)
                        {
                            if (j < codent.length())
                            {
                                out.writeChar(codent.charAt(j));
                            }
                            else
                            {
                                out.writeChar(' ');
                            }
                        }
                        out.writeInt(num);
                        ligmif = mif.readLine();
                        chaine = ligmif.replace(' ', '0');
                        // Spaces are replaced by '0' before parsing, so a leading-space count such
                        // as "  5" becomes "005" and parses as 5.
                        nbpoint = Integer.parseInt(chaine); // nb de points de la
                        // region
                        if (nbpoint > nbpointplus)
                        {
                            nbpointplus = nbpoint;
                        }

                        out.writeInt(nbpoint);
                        // parcours nbpoint points
                        for (j = 0; j < nbpoint; j++)
                        {
                            ligmif = mif.readLine();
                            stmif = new StringTokenizer(ligmif, " ");
                            x1 = Float.parseFloat(stmif.nextToken()) * 1.0f;
                            y1 = Float.parseFloat(stmif.nextToken()) * 1.0f;

                            if (conversionLLtoUTM)
                            {
                                UnPoint p = new UnPoint(x1, y1).toUTM(zoneUTM);
                                x1 = p.x;
                                y1 = p.y;
                            }

                            out.writeFloat(x1);
                            out.writeFloat(y1);
                            if (x1 > mx)
                            {
                                mx = x1;
                            }
                            if (x1 < mi)
                            {
                                mi = x1;
                            }
                            if (y1 > my)
                            {
                                my = y1;
                            }
                            if (y1 < mz)
                            {
                                mz = y1;
                            }
                        }
                    }
                    // numero counts written records, not objects: a "Region 3" adds 3, so the
                    // header's record count matches what lireMif reads.
                    numero = numero + nbregion;
                }

                // ==============Point==============================
                if (codgeo.equalsIgnoreCase("Point"))
                {
                    // A Point's coordinates are on the same line, "Point x y", and it becomes a
                    // one-point record.
                    typcont = 'p';
                    num++;
                    numero++;
                    ligmid = mid.readLine(); // on prend la ligne suivante du mid
                    // pour le code entite
                    stmid = new StringTokenizer(ligmid, "\t");
                    codent = stmid.nextToken();
                    for (j = 0; j < taillevar[0]; j++)
                    {
                        if (j < codent.length())
                        {
                            out.writeChar(codent.charAt(j));
                        }
                        else
                        {
                            out.writeChar(' ');
                        }
                    }
                    out.writeInt(num);
                    nbpoint = 1;
                    if (nbpoint > nbpointplus)
                    {
                        nbpointplus = nbpoint;
                    }
                    out.writeInt(nbpoint);
                    // parcours nbpoint points
                    for (j = 0; j < nbpoint; j++)
                    {
                        x1 = Float.parseFloat(stmif.nextToken()) * 1.0f;
                        y1 = Float.parseFloat(stmif.nextToken()) * 1.0f;

                        if (conversionLLtoUTM)
                        {
                            UnPoint p = new UnPoint(x1, y1).toUTM(zoneUTM);
                            x1 = p.x;
                            y1 = p.y;
                        }

                        out.writeFloat(x1);
                        out.writeFloat(y1);
                        if (x1 > mx)
                        {
                            mx = x1;
                        }
                        if (x1 < mi)
                        {
                            mi = x1;
                        }
                        if (y1 > my)
                        {
                            my = y1;
                        }
                        if (y1 < mz)
                        {
                            mz = y1;
                        }
                    }
                }
                ligmif = mif.readLine();
            } // end of while

            // The streams are closed before the RandomAccessFile opens, so all buffered records
            // are on disk first. Opening in "rw" mode does not truncate, so the header replaces
            // only the 76 placeholder bytes.
            mif.close();
            mid.close();
            out.close();

            // Creation du header du Fichier CTR
            // creation du fichier
            inout = new RandomAccessFile(fomif, "rw");

            inout.writeChars("atlasctr");

            for (i = 0; i < 15; i++)
            {
                if (i < tfnctr.getText().length())
                {
                    inout.writeChar(tfnctr.getText().charAt(i));
                }
                else
                {
                    inout.writeChar(' ');
                }
            }
            // typcont holds the type of the last object processed: 'l', 's' or 'p', or a space if
            // none was found.
            inout.writeChar(typcont);
            inout.writeInt(taillevar[0]);
            inout.writeInt(numero);
            inout.writeInt(nbpointplus);
            inout.writeFloat(mx);
            inout.writeFloat(mi);
            inout.writeFloat(my);
            inout.writeFloat(mz);
            inout.close();
            // fin creation Header
        }
        catch (Exception e)
        {
            // On any failure the streams are closed and the header is never written, so the file
            // keeps its space placeholder.
            fermer(mif);
            fermer(mid);
            fermer(out);
            e.printStackTrace();
            afficheDerr('E', "Erreur dans la fonction controle de la classe ImportMifMid," + "message systeme: " + e.getMessage());
        }

    }

    /**
     * Prints the DON file for checking. Rows are read using the current chtypvar and the C widths
     * stored in the file, so it must follow the run that wrote it.
     */
    public void lireMid()
    {
        int nbligne = 0;
        int posvar = 0;
        String lignef = new String();
        int i, j, k;
        int nbvar;

        try
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(fomid), 600000));
            // pour imprimer
            for (j = 0; j < 8; j++)
            {
                // Reads fields in the same order and sizes that ecritureFileMid writes them.
                System.out.print(in.readChar());
            }
            System.out.println();

            for (j = 0; j < 15; j++)
            {
                System.out.print(in.readChar());
            }
            System.out.println();
            System.out.print(in.readChar());

            System.out.println();
            nbvar = in.readInt();
            int[] tailles = new int[nbvar];
            System.out.println(String.valueOf(nbvar));
            nbligne = in.readInt();
            System.out.println(String.valueOf(nbligne));
            System.out.println();
            for (i = 0; i < nbvar; i++)
            {
                for (j = 0; j < 8; j++)
                {
                    System.out.print(in.readChar());
                }
                System.out.println();
                for (j = 0; j < 50; j++)
                {
                    System.out.print(in.readChar());
                }
                System.out.println();
                System.out.println(in.readChar());
                System.out.println();
                // Text rows are read with the widths stored in the descriptors, not the current
                // taillevar.
                tailles[i] = in.readInt();
                System.out.println(tailles[i]);
                System.out.println();
            }
            for (i = 0; i < nbligne; i++)
            {
                System.out.println("*****");
                for (j = 0; j < nbvar; j++)
                {
                    switch (chtypvar[j].getSelectedItem().charAt(0))
                    {
                        case 'C':
                            System.out.println(" ");
                            for (k = 0; k < tailles[j]; k++)
                            {
                                System.out.print(in.readChar());
                            }
                            break;
                        case 'E':
                            System.out.println(in.readInt());
                            break;
                        case 'D':
                            System.out.println(in.readFloat());
                            break;
                        case 'I':
                            System.out.println(" ");
                            for (k = 0; k < taillevar[j]; k++)
                            {
                                System.out.print(in.readChar());
                            }
                            break;
                    }
                }
            }
            try
            {
                // Shown before the stream is closed, and any failure while showing it is ignored.
                afficheDerr('A', "Fin du traitement");
            }
            catch (Exception ex)
            {

            }

            in.close();
        }
        catch (EOFException e)
        {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e)
        {
            afficheDerr('E', "Erreur d'entrée/sortie sur le fichier " + femid + ",  message systeme : " + e.getMessage());
        }
        catch (NumberFormatException e)
        {
            afficheDerr('E', "La variable " + String.valueOf(posvar + 1) + " de la ligne " + String.valueOf(nbligne) + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            afficheDerr('E', "Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : " + e.getMessage());
        }
    }

    /**
     * Dumps the CTR file to the console. It reads the 76-byte header, then nbent records, each
     * with tvar code characters, a number, a point count and that many x,y pairs, matching the
     * layout ecritureFileMif writes.
     */
    public void lireMif()
    {
        int i, j;
        int tvar, nbent, nseg;

        try
        {

            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(fomif), 600000));
            System.out.print("type de fichier ");
            for (j = 1; j <= 8; j++)
            {
                System.out.print(in.readChar());
            }
            System.out.println(" ");
            System.out.print("nom du contour ");
            for (j = 1; j <= 15; j++)
            {
                System.out.print(in.readChar());
            }
            System.out.println(" ");
            System.out.println("type " + in.readChar());
            tvar = in.readInt();
            System.out.println("taillevar " + tvar);
            // nbent is the header's record count, so a multi-polygon Region is read as several
            // records.
            nbent = in.readInt();
            System.out.println("nbent " + nbent);
            System.out.println("nbseg " + in.readInt());
            System.out.println("maxx " + in.readFloat());
            System.out.println("minx " + in.readFloat());
            System.out.println("maxy " + in.readFloat());
            System.out.println("miny " + in.readFloat());

            for (j = 1; j <= nbent; j++)
            {
                System.out.println(" ");
                for (i = 0; i < tvar; i++)
                {
                    System.out.print(in.readChar());
                }
                System.out.print(" numseg = " + in.readInt());
                nseg = in.readInt();
                System.out.print(" nbdep = " + nseg + " points = ");
                for (i = 0; i < nseg; i++)
                {
                    System.out.print(" " + in.readFloat());
                    System.out.print(" " + in.readFloat());
                }
            }
            in.close();
        }
        catch (EOFException e)
        {
            afficheDerr('E', "Fichier " + fomif + " vide ou incomplet");
        }
        catch (IOException e)
        {
            afficheDerr('E', "Erreur d'entrée/sortie sur le fichier " + fomif + ",  message systeme : " + e.getMessage());
        }
        catch (NumberFormatException e)
        {
            afficheDerr('E', "Le champ 2,3 ou 4 de la ligne  n'est pas de type entier");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            afficheDerr('E', "Erreur dans la fonction controle de la classe ImportCont," + "message systeme: " + e.getMessage());
        }
    }

    /**
     * With no dialog, as in a command-line run, the message goes to standard output. Otherwise
     * mode 'A' titles the box "Message", 'E' titles it "Erreur", and any other mode keeps the last
     * title. The dialog is modal, so the caller waits until it is hidden.
     */
    public void afficheDerr(char mode, String mess)
    {
        if (derr == null)
        {
            System.out.println(mess);
            return;
        }
        switch (mode)
        {
            case 'A':
                derr.setTitle("Message");
                break;
            case 'E':
                derr.setTitle("Erreur");
                break;
        }
        lberr.setText(mess);
        derr.pack();
        derr.setVisible(true);
    }

    /**
     * Accepts null and ignores close failures, so cleanup in catch or finally blocks cannot
     * replace the error already being handled.
     */
    private static void fermer(Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Clears the four path fields before each showing. The dialog is made modal, so this call
     * returns only once the dialog is hidden.
     */
    public void afficheFrameffichier()
    {
        ftmid.setText("");
        ftmif.setText("");
        ftctr.setText("");
        ftdon.setText("");
        ffichier.pack();
        ffichier.setModal(true);
        ffichier.setVisible(true);
    }

    /**
     * Clears the single-file path fields; the two directory fields keep their previous values.
     * This call blocks like the file dialog does, because the dialog is modal.
     */
    public void afficheFramefRepertoire()
    {
        ftmid.setText("");
        ftmif.setText("");
        ftctr.setText("");
        ftdon.setText("");
        fRepertoire.pack();
        fRepertoire.setModal(true);
        fRepertoire.setVisible(true);
    }

    public void fermetureDerr()
    {
        derr.setVisible(false);
    }

    /**
     * Hides and releases the main window.
     */
    public void fermetureFramef()
    {
        f.setVisible(false);
        f.dispose();
    }

    /**
     * true means OK. The paths are accepted only if all four fields are non-empty: compareTo("")
     * returns the text length, so "a" gives 1 and an empty field gives 0. Otherwise the dialog
     * stays open. The delimiter is applied before ouvertureFilein reads the header.
     */
    public void fermetureFrameffichier(boolean st)
    {
        if (st)
        {
            if (ftmid.getText().compareTo("") > 0 && ftmif.getText().compareTo("") > 0 && ftctr.getText().compareTo("") > 0
                    && ftdon.getText().compareTo("") > 0)
            {
                femid = ftmid.getText();
                femif = ftmif.getText();
                fomif = ftctr.getText();
                fomid = ftdon.getText();
                // Same order as the directory dialog's list: 0 is tab, 1 is semicolon and 2 is
                // comma.
                if (flsepFichier.getSelectedIndex() == 0)
                {
                    SEPARATOR = '\t';
                }
                if (flsepFichier.getSelectedIndex() == 1)
                {
                    SEPARATOR = ';';
                }
                if (flsepFichier.getSelectedIndex() == 2)
                {
                    SEPARATOR = ',';
                }
                ouvertureFilein();
                ffichier.setVisible(false);
            }
        }
        else
        {
            ffichier.setVisible(false);
        }
    }

    /**
     * true copies the single-file fields into the paths and reads the header. false applies the
     * delimiter, UTM flag and zone, then hides the dialog. Example: zone text "abc" fails to parse
     * and falls back to ZONE_UTM, 30.
     */
    public void fermetureFramefRepertoire(boolean st)
    {
        if (st)
        {
            if (ftmid.getText().compareTo("") > 0 && ftmif.getText().compareTo("") > 0 && ftctr.getText().compareTo("") > 0
                    && ftdon.getText().compareTo("") > 0)
            {
                femid = ftmid.getText();
                femif = ftmif.getText();
                fomif = ftctr.getText();
                fomid = ftdon.getText();

                ouvertureFilein();
                fRepertoire.setVisible(false);
            }
        }
        else
        {

            if (flsep.getSelectedIndex() == 0)
            {
                delimiteurParDefaut = '\t';
            }
            if (flsep.getSelectedIndex() == 1)
            {
                delimiteurParDefaut = ';';
            }
            if (flsep.getSelectedIndex() == 2)
            {
                delimiteurParDefaut = ',';
            }

            this.conversionLLtoUTM = jckbConversion.isSelected();
            System.out.println("delimiteurParDefaut: " + delimiteurParDefaut);
            System.out.println("Conversion: " + this.conversionLLtoUTM);
            try
            {
                this.zoneUTM = Integer.valueOf(jtfZoneUTM.getText());
            }
            catch (Exception e)
            {
                this.zoneUTM = ZONE_UTM;
            }

            fRepertoire.setVisible(false);
        }
    }

    /**
     * Runs a whole directory conversion from the dialog and announces its end through afficheDerr.
     */
    public void verfierRepertoire()
    {

        // Applies the dialog's delimiter, UTM flag and zone first, so convertion uses them.
        this.fermetureFramefRepertoire(false);

        String source = ftRepMidMif.getText();
        String destination = ftRepDonCtr.getText();

        File dirSource = new File(source);
        File dirDestination = new File(destination);

        if (!dirDestination.exists())
        {
            // The destination is created before the source is checked, so it may exist even when
            // the source is rejected.
            dirDestination.mkdirs();
        }

        // Test si c'est un repertoire
        if (!dirSource.isDirectory())
        {
            System.out.println("Ce n'est pas répertoire " + dirSource.getName());
            this.afficheDerr('E', "Ce n'est pas répertoire " + dirSource.getName());
            return;
        }

        // initialisation des composants
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        chtypfic.select(0);
        lbthem = new Label("Nom du thème en un seul mot :");
        // New theme and contour fields replace the form's ones, so the names convertion sets here
        // are the ones controleSaisie and the writers read.
        tfthem = new TextField(10);
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);

        Vector extension = new Vector();
        extension.add(".mid");

        MonFiltre filtre = new MonFiltre(extension);
        System.out.println("Conversion");
        convertion(dirSource, dirDestination, filtre);
        this.afficheDerr('A', "Conversion terminée");
        System.out.println("Conversion terminee");

    }

    /**
     * Returns the source-directory field, for a caller that fills it, for example through
     * recupRepertoire. getTextFieldRepDonCtr does the same for the destination.
     */
    public TextField getTextFieldRepMidMif()
    {
        return ftRepMidMif;
    }

    public TextField getTextFieldRepDonCtr()
    {
        return ftRepDonCtr;
    }
}
