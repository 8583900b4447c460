/*
 * Converts a pair of text files into two binary files: a .mid data file with one separated record
 * per line becomes a .don file, and a .mif file, whose header declares the columns and whose body
 * lists Pline, Region and Point geometries, becomes a .ctr contour file. In the graphical route,
 * goIhm builds the window, the file dialog's OK calls ouvertureFilein to build one form row per
 * column, and the Creation des fichiers button runs controleIHM. In the batch route, goNoIHM or
 * verfierRepertoire walks a directory through convertion, then calls ouvertureFileIn and
 * controle(false) for each .mid. Both routes share state through fields: the four paths,
 * SEPARATOR, nbvar, the per-column widgets, taillevar and nblignemid. controleSaisie,
 * controleFileMid, ecritureFileMid and ecritureFileMif must run in that order, because the writers
 * use the widths and line count that controleFileMid computes.
 */
package outils;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JToolBar;

/** 
 * La classe ImportMidMif permet d'importer des fichiers de donnees de type MID
 * ou de contours de type MIF
 * <br>L'importeur peut fonctionner en mode graphique ou en mode commande
 */

public class ImportMidMif_good {
    /** separateur des champs du fichier MID */
    private char SEPARATOR = ',';
    private boolean conversionLLtoUTM = true;

    // Menu general
    private JFrame f;
    private MenuBar mb;
    private Menu mfile;
    private MenuItem mfileo, mfileq, mfiles, mdiro;
    private JToolBar toolbar;
    private JButton jbFichier, jbRepertoire;
    private FileDialog fd;
    
    private Panel pnord1, pnord2, pnord4, pnord6, pnord5, pnord3, pnord;
    private Panel psud;

    private Panel pcentre, pnord7;

    private ScrollPane pcentres;

    /**
     * One row panel per MIF column, each holding that column's label, name field, comment field
     * and type choice; ouvertureFilein rebuilds them for every opened pair.
     */
    private Panel pcentrei[];

    private Label lbligne, lbnbvar, lbthem, lbvarn[];

    private Label lbnctr, lbtypfic, lbentete;

    private TextField tfligne, tfnbvar, tfthem, tfnctr;

    /**
     * Parallel arrays indexed by column 0..nbvar-1. controleSaisie, controleFileMid and both
     * writers read names, comments and the selected type letter (C, E, D or I) from them, so
     * command mode builds them too, without attaching them to any window.
     */
    private TextField tfcomvar[], tfnomvar[];

    private Choice chtypfic, chtypvar[];

    private Button verif;

    /**
     * Input .mid and .mif paths and output .don and .ctr paths; either the file dialog sets them,
     * or convertion sets them for each file before anything is read or written.
     */
    private String femid, fomid, femif, fomif;

    private Dialog derr;

    private Panel perr;

    private Label lberr;

    private Button okerr;

    /**
     * nbvar comes from the MIF Columns line. nblignemid counts .mid lines and also serves as the
     * current line in error messages. posvar is the column being parsed when a number fails.
     * taillevar holds each column's width as written to the .don: the longest value in characters
     * for C, and 4 for E and D.
     */
    private int nbvar, nblignemid, nblignemif, posvar, taillevar[];
    /**
     * Set only once ouvertureFileIn has read the whole column list; convertion runs the checks and
     * writers for a file only when it is true.
     */
    private boolean mifLu;

    // Menu detaille pour la saisie des noms de fichiers
    private TextField ftmid, ftmif, ftctr, ftdon;
    /**
     * Directory paths typed or chosen in the directory dialog and read by verfierRepertoire.
     */
    private TextField ftRepMidMif, ftRepDonCtr;

    private Label flmid, flmif, fldon, flctr;
    private Label flRepMidMif, flRepDonCtr;

    private Button fbmid, fbmif, fbctr, fbdon;
    private Button fbRepMidMif, fbRepDonCtr;

    /**
     * Both dialog builders assign these fields, as well as the fp panels, so after goIhm they hold
     * the directory dialog's objects. The file dialog keeps its own buttons, each carrying its own
     * listener code, so it still works.
     */
    private Button fbok, fbanul;

    private Panel fpcentre, fpnord, fpsud, fpouest, fpest;

    /**
     * ffichier picks four file paths and fRepertoire picks two directories; both belong to the
     * main frame and are shown modally.
     */
    private Dialog ffichier, fRepertoire;

    /**
     * Separator list of each dialog: index 0 tab, 1 semicolon, 2 comma.
     */
    private List flsep, flsepRep;

    /**
     * Starts only the graphical mode; goNoIHM is a separate entry point that takes a source and a
     * destination directory.
     */
    public static void main (String args[]) throws IOException
    {
        ImportMidMif_good donimport;
        donimport = new ImportMidMif_good();
        donimport.goIhm();
    }
    
    /**
     * Methode pour lancer l'importeur en mode commande
     */
    public void goNoIHM(String[] args) throws IOException{
        // args[0] is the directory holding .mid/.mif pairs and args[1] the output directory; fewer
        // than two arguments throws ArrayIndexOutOfBoundsException.
        String source, destination;
        source = args[0];
        destination = args[1];
        File dirSource, dirDestination;

        dirSource = new File(source);
        dirDestination = new File(destination);
        // The destination is created before the source is checked, so a bad source can still leave
        // an empty destination directory behind.
        if (!dirDestination.exists()) {
            dirDestination.mkdirs();
        }
        // A source that is not a directory ends the whole process with status 1.
        if (!dirSource.isDirectory()){
            System.out.println("Ce n'est pas répertoire "+dirSource.getName());
            System.exit(1);
        }
        
        // controleSaisie and ecritureFileMid read the file type, theme name and contour name from
        // these widgets, so bare ones are built here with no window. Selecting item 0 makes every
        // converted file Statique.
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        chtypfic.select(0); 
        

        // Nom du theme
        
        lbthem = new Label("Nom du thème en un seul mot :");
        tfthem= new TextField(10);
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);
        
        // Only .mid files are listed; convertion finds the matching .mif by swapping the
        // extension.
        Vector extension = new Vector();
        extension.add(".mid");
        
        MonFiltre filtre = new MonFiltre(extension);
        
        // SEPARATOR keeps its initial comma here, because no dialog exists to change it.
        convertion(dirSource, dirDestination, filtre);
    }


    /**
     * Walks one directory level. Each subdirectory is mirrored under dest and converted
     * recursively. Every other entry is treated as a .mid and processed with its .mif sibling
     * through ouvertureFileIn and controle. Everything passes through shared fields, so files are
     * handled strictly one at a time.
     */
    private void convertion(File source, File dest, MonFiltre filtre){
        // Entries come from MonFiltre built with the .mid extension; any subdirectory in the
        // listing is recursed into below.
        File[] listSource = source.listFiles(filtre);

        System.out.println("Source: "+source.getName());
        System.out.println("Nombre de fichiers: "+listSource.length);

        for (int i=0;i<listSource.length;i++){
            if (listSource[i].isDirectory()){
                System.out.println(listSource[i].getPath());
                // Splitting on both kinds of slash gives the last path component: for a/b/commune,
                // the folder dest/commune is created.
                String[] decomposition = listSource[i].getPath().replace('\\', '/').split("/");
                File dirDestination = new File(dest.getPath()+"/"+decomposition[decomposition.length-1]);

                if (!dirDestination.exists()) {
                    dirDestination.mkdirs();
                }

                convertion(listSource[i], dirDestination, filtre);

            }else{
                System.out.println("Conversion en cours....");
                
                String nomFichier;
                String nomFichierComplet;
                
                // Drops the last four characters, the extension: "c:/data/commune.mid" gives the
                // name "commune" and the prefix "c:/data/commune", and the four paths below are
                // derived from them.
                nomFichier = listSource[i].getName().substring(0, listSource[i].getName().length() - 4);
                nomFichierComplet = listSource[i].getPath().substring(0, listSource[i].getPath().length() - 4);


                // Outputs go into dest under the same base name, for example commune.don and
                // commune.ctr next to each other.
                femid = nomFichierComplet+".mid";
                fomid = dest.getPath()+"/"+nomFichier+".don";
                femif = nomFichierComplet+".mif";
                fomif = dest.getPath()+"/"+nomFichier+".ctr";

                // controleSaisie rejects theme names over 15 characters, so a longer base name is
                // cut: "communes_de_france" (18) becomes "communes_de_fra". A name holding a
                // forbidden character such as '-' or '.' still fails that check, and no .don is
                // written for it.
                if (nomFichier.length() > 15) {
                    nomFichier = nomFichier.substring(0, 15);
                }

                // The theme name goes into the .don header and the contour name into the .ctr
                // header; each is padded or cut to 15 characters there.
                tfthem.setText(nomFichier);
                tfnctr.setText(nomFichier);
                
                // Reads the column list without building the window, then, once it is read, runs
                // the checks and writers with no final message.
                ouvertureFileIn();
                
                // false leaves out the final success message; failures still reach afficheDerr,
                // which prints them because no dialog exists.
                if (mifLu)
                    controle(false);
            }
        }
    }
    

    /**
     * Methode pour lancer l'importeur en mode graphique
    */
    public void goIhm() {

        // Menu
        f = new JFrame();

        // Builds the menu bar, toolbar, both path dialogs and the error dialog; the column form is
        // filled later by ouvertureFilein once files are chosen. Menu items and toolbar buttons
        // share listener codes: 'o' opens the file dialog and 'd' the directory dialog.
        mb = new MenuBar();

        mfile = new Menu("Fichier");

        mfileo = new MenuItem("Ouvrir");
        mfileo.addActionListener(new EcouteImportMidMif('o', this));
        
        mdiro = new MenuItem("Ouvrir un répertoire");
        mdiro.addActionListener(new EcouteImportMidMif('d' , this));

        mfileq = new MenuItem("Quitter");
        // 'q' hides and disposes the frame; no explicit process exit is made here.
        mfileq.addActionListener(new EcouteImportMidMif('q', this));

        mfile.add(mfileo);
        mfile.add(mdiro);
        mfile.add(mfileq);

        mb.add(mfile);
        
        toolbar = new JToolBar();
        
        jbFichier = new JButton("Fichier");
        jbFichier.addActionListener(new EcouteImportMidMif('o', this));
        
        jbRepertoire = new JButton("Repertoire");
        jbRepertoire.addActionListener(new EcouteImportMidMif('d' , this));
        
        toolbar.add(jbFichier);
        toolbar.add(jbRepertoire);
        
        // One FileDialog is shared by the four recupNomFic methods; each sets its own mode and
        // title before showing it.
        fd = new FileDialog(f);
        // Panels

        pnord = new Panel();
        // Eight rows are reserved. At first only the toolbar is added; ouvertureFilein later
        // clears this panel and fills five rows with the information panels.
        pnord.setLayout(new GridLayout(8, 1));
        pnord.add(toolbar);
        f.getContentPane().add("North", pnord);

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


        // Prise en compte des differents fichiers et repertoires
        initChoixFichierDonCtr();
        // Both dialogs are built before the main frame is shown, but they appear only through the
        // menu or toolbar.
        initChoixRepertoire();
        
        // Panels

        // Contenu premiere ligne

        lbligne = new Label("Contenu de la première ligne :");
        // Read-only display fields that ouvertureFilein fills.
        tfligne = new TextField(50);
        tfligne.setEditable(false);

        // Nombre de variables
        lbnbvar = new Label("Nombre de variables trouvées :");
        tfnbvar = new TextField(3);
        tfnbvar.setEditable(false);

        // Nom du theme
        lbthem = new Label("Nom du thème en un seul mot :");
        tfthem = new TextField(10);
        
        
        // Code 'k' has no case in actionPerformed, and the text and item handlers are empty, so
        // these listeners trigger nothing.
        tfthem.addTextListener(new EcouteImportMidMif('k', this));
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);
        
        tfnctr.addTextListener(new EcouteImportMidMif('k', this));
        
        // Type du fichier don
        lbtypfic = new Label("Type du fichier :");
        // Holds Statique or Flux. Flux makes ecritureFileMid write 'f' in the .don header, and
        // controleSaisie then requires at least two columns, with column 2 of type C.
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        chtypfic.addItemListener(new EcouteImportMidMif('k', this));

       

        // Titre des variables (nom, comentaire, type

        lbentete =
            new Label("                               Nom Var"
                + "                        Commentaire"
                + "                                            Type");
        lbentete.setForeground(Color.blue);

        // Bas

        psud = new Panel();
        psud.setLayout(new FlowLayout(FlowLayout.RIGHT));
        f.getContentPane().add("South", psud);

        // Added to the bottom panel only once a MIF is opened; its code 'v' runs controleIHM.
        verif = new Button("Creation des fichiers");
        verif.addActionListener(new EcouteImportMidMif('v', this));

        // Centre

        pcentre = new Panel();
        // The ScrollPane lets a MIF with many columns show every row.
        pcentres = new ScrollPane();
        pcentres.add(pcentre);
        f.getContentPane().add("Center", pcentres);

        // Dialogue d'erreur

        derr = new Dialog(f, "Erreur", true);
        // Modal: afficheDerr blocks in setVisible until OK, code 'e', hides the dialog again.
        perr = new Panel();
        lberr = new Label("   ", Label.CENTER);
        lberr.setBackground(Color.lightGray);
        okerr = new Button("OK");
        okerr.addActionListener(new EcouteImportMidMif('e', this));

        derr.add("Center", lberr);
        derr.add("South", perr);
        perr.add(okerr);

        // An AWT menu bar set on the Swing frame; pack() replaces this size when a MIF is opened.
        f.setMenuBar(mb);
        f.setSize(500, 500);

        f.setVisible(true);

    }
    
    /**
     * Methode pour spécifier ( Dans le menu) les fichiers .ctr et .don
     */
    private void initChoixFichierDonCtr(){
        // Dialog for one conversion: the MID and MIF inputs, the DON and CTR outputs and the MID
        // field separator. Its OK calls fermetureFrameffichier(true), which reads the MIF column
        // list and fills the main form.
        ffichier = new Dialog(f);

        // Three visible rows with tab selected, matching index 0 in fermetureFrameffichier.
        flsep = new List(3);
        flsep.add("Tabulation");
        flsep.add("Point virgule");
        flsep.add("Virgule");
        flsep.select(0);
        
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

        // Border layout: the separator list at the top, labels west, text fields in the centre,
        // browse buttons east, and Annuler and OK south. Each grid has four rows, one per path.
        fpcentre = new Panel();
        fpouest = new Panel();
        fpest = new Panel();
        fpsud = new Panel();
        fpnord = new Panel();

        // Layouts
        fpouest.setLayout(new GridLayout(4, 1));
        fpcentre.setLayout(new GridLayout(4, 1));
        fpest.setLayout(new GridLayout(4, 1));

        // Cosntruction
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
        fpnord.add(flsep);

        ffichier.add("North", fpnord);
        ffichier.add("West", fpouest);
        ffichier.add("Center", fpcentre);
        ffichier.add("East", fpest);
        ffichier.add("South", fpsud);
    }
    
    
    /**
     * Methode pour spécifier (Dans le menu) les répertoires qui contiennent les fichiers .mid et .mif ainsi que celui qui contiendra les fichiers.don et .ctr
     */
    private void initChoixRepertoire()
    {
        // Dialog for batch conversion of a directory tree. Its OK, code '7', runs
        // verfierRepertoire with the two directory paths and this dialog's own separator list.
        fRepertoire = new Dialog(f);

        flsepRep = new List(3);
        flsepRep.add("Tabulation");
        flsepRep.add("Point virgule");
        flsepRep.add("Virgule");
        flsepRep.select(0);
       
        fbRepMidMif = new Button("Ouvrir répertoire");
        fbRepMidMif.addActionListener(new EcouteImportMidMif('r', this));

        fbRepDonCtr = new Button("Sauvegarder répertoire");
        fbRepDonCtr.addActionListener(new EcouteImportMidMif('s', this));

        // These reassign the fields set by initChoixFichierDonCtr; the earlier buttons stay in the
        // file dialog with their listeners.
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

        // Layouts
        fpouest.setLayout(new GridLayout(4, 1));
        // Four-row grids hold only two rows of content here.
        fpcentre.setLayout(new GridLayout(4, 1));
        fpest.setLayout(new GridLayout(4, 1));

        // Cosntruction
        fpouest.add(flRepMidMif);
        fpcentre.add(ftRepMidMif);
        fpest.add(fbRepMidMif);

        fpouest.add(flRepDonCtr);
        fpcentre.add(ftRepDonCtr);
        fpest.add(fbRepDonCtr);

        fpsud.add(fbanul);
        fpsud.add(fbok);

        fpnord.add(new Label("Separteur champs fichier MID : "));
        fpnord.add(flsepRep);
                
        fRepertoire.add("North", fpnord);
        fRepertoire.add("West", fpouest);
        fRepertoire.add("Center", fpcentre);
        fRepertoire.add("East", fpest);
        fRepertoire.add("South", fpsud);
    }

    
    /**
     * Methode lors d'un achoix
     */
    public void recupNomFicMif()
    {
        // A LOAD FileDialog blocks until it is closed; getFile() is null after a cancel, so
        // cancelling leaves the text field unchanged.
        fd.setMode(FileDialog.LOAD);
        fd.setTitle("Fichier MIF");
        fd.setVisible(true);
        if (fd.getFile() != null)
            ftmif.setText(fd.getDirectory() + fd.getFile());
    }
/**
 * Methode lors d'un achoix
 */
    public void recupNomFicMid()
    {
        fd.setMode(FileDialog.LOAD);
        fd.setTitle("Fichier MID");
        fd.setVisible(true);
        if (fd.getFile() != null)
            ftmid.setText(fd.getDirectory() + fd.getFile());
    }

    /**
     * Methode lors d'un achoix
     */
    public void recupNomFicCtr()
    {
        // SAVE mode: the chosen file need not exist yet, since it is written only when the checks
        // run.
        fd.setMode(FileDialog.SAVE);
        fd.setTitle("Fichier CTR");
        fd.setVisible(true);
        if (fd.getFile() != null)
            ftctr.setText(fd.getDirectory() + fd.getFile());
    }
    
    /**
     * Fills the given field with a directory picked in a new chooser.
     */
    public void recupRepertoire(String title, TextField texte) 
    {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // Demander à l'utilisateur de choisir un répertoire
        fc.showOpenDialog(f);

        // Récupérer le répertoire sélectionné
        File selectedFolder = fc.getSelectedFile();
        // Only a non-null selection overwrites the field, so cancelling keeps the previous path.
        if (selectedFolder != null)
            texte.setText(selectedFolder.getPath());
    }

    /**
     * Methode lors d'un achoix
     */
    public void recupNomFicDon()
    {
        fd.setMode(FileDialog.SAVE);
        fd.setTitle("Fichier DON");
        fd.setVisible(true);
        if (fd.getFile() != null)
            ftdon.setText(fd.getDirectory() + fd.getFile());
    }
    /**
     * Methode pour importer les variables d'un fichier MIF et construire l'affichage
     */
    public void ouvertureFilein() {

        // Reads the .mif column list and rebuilds the main frame's panels from scratch, one row
        // per column, so opening another pair replaces the previous form. Errors are reported
        // through afficheDerr.
        String lignef = new String();
        BufferedReader mif = null;

        try {

            mif =
                new BufferedReader(new FileReader(this.femif), 60000);
            // Lecture entete fichier MIF
            mif.readLine();
            mif.readLine();
            mif.readLine();
            mif.readLine();

            // The fifth line must hold "Columns N"; the four lines before it are skipped unread.
            String ligmif = mif.readLine();

            StringTokenizer lignes = new StringTokenizer(ligmif, " ");
            // A wrong first word is only printed. The next token is still parsed as the count, and
            // a non-number there ends in the generic error message.
            if (lignes.nextToken().compareTo("Columns") != 0) {
                System.out.print("pas de Columns");
            }

            // For "Columns 3", nbvar is 3, giving three rows and three entries in each parallel
            // array.
            nbvar = Integer.parseInt(lignes.nextToken());

            // This also removes the toolbar, so after this only the menu can open files.
            pnord.removeAll();
            psud.removeAll();
            pcentre.removeAll();

            // repositionnement en pnord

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
            // ajout en psud
            psud.add("Rigth", verif);

            // fenetre

            tfnbvar.setText(String.valueOf(nbvar));
            tfligne.setText(lignef.substring(0));

            // Debut de construction des colonnes
            pcentre.setLayout(new GridLayout(nbvar, 1));

            // New arrays replace those from an earlier file; the old widgets leave with pcentre's
            // previous content.
            pcentrei = new Panel[nbvar];
            lbvarn = new Label[nbvar];
            tfnomvar = new TextField[nbvar];
            tfcomvar = new TextField[nbvar];
            chtypvar = new Choice[nbvar];

            for (int i = 0; i < nbvar; i++) {
                pcentrei[i] = new Panel();
                pcentrei[i].setLayout(new FlowLayout(FlowLayout.LEFT));
                pcentre.add(pcentrei[i]);

                lbvarn[i] = new Label("Variable " + String.valueOf(i + 1)
                        + " : ");
                lbvarn[i].setForeground(Color.blue);
                tfnomvar[i] = new TextField(8);
                tfnomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                tfcomvar[i] = new TextField(50);
                tfcomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                // Column 1 can only be C; other columns can be C, E (read as int), D (read as
                // float) or I. A new Choice selects its first item, so every column starts as C.
                chtypvar[i] = new Choice();
                chtypvar[i].addItem("C");
                if (i > 0) {
                    chtypvar[i].addItem("E");
                    chtypvar[i].addItem("D");
                    chtypvar[i].addItem("I");
                }

                pcentrei[i].add(lbvarn[i]);
                pcentrei[i].add(tfnomvar[i]);
                pcentrei[i].add(tfcomvar[i]);
                pcentrei[i].add(chtypvar[i]);

                // Separation de ligne : le premier champ sert de commentaire

                lignes = new StringTokenizer(mif.readLine(),SEPARATOR + "");
                // The column line is split on the MID separator, and its first token becomes the
                // default comment. A token never contains the delimiter, so this default passes
                // the separator check in controleSaisie.
                String token = lignes.nextToken();
                tfcomvar[i].setText(token);
                // Default names v1, v2, ... stay within the eight-character limit.
                tfnomvar[i].setText("v" + String.valueOf(i + 1));
            }

            mif.close();

            // pack() resizes the frame to the new rows, and setVisible shows it again.
            f.pack();
            f.setVisible(true);
        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (java.io.IOException e) {
            afficheDerr(
                'E',
                "Erreur d'entrée/sortie sur le fichier "
                    + femid
                    + ",  message systeme : "
                    + e.getMessage());
        }
        catch (Exception e) {
            afficheDerr(
                'E',
                "Erreur dans la fonction ouvertureFilein de la classe importdon , "
                    + " message systeme : "
                    + e.getMessage());
        }
        finally {
            // Closes the reader on the paths that threw before the normal close.
            try {
                if (mif != null)
                    mif.close();
            }
            catch (IOException e) {
            }
        }

    }

    /**
     * Methode pour importer les variables d'un fichier MIF sans affichage
     */
    public void ouvertureFileIn() {
        // Same header parse as ouvertureFilein, but it builds only the parallel widget arrays, not
        // panels, for command and directory mode. mifLu is cleared first, so a failure on one file
        // keeps convertion from running the writers with the previous file's columns.
        mifLu = false;
        BufferedReader mif = null;

        try {

            mif =
                new BufferedReader(new FileReader(this.femif), 60000);
            // Lecture entete fichier MIF
            mif.readLine();
            mif.readLine();
            mif.readLine();
            mif.readLine();

            String ligmif = mif.readLine();

            StringTokenizer lignes = new StringTokenizer(ligmif, " ");
            if (lignes.nextToken().compareTo("Columns") != 0) {
                System.out.print("pas de Columns");
            }

            nbvar = Integer.parseInt(lignes.nextToken());
            
            lbvarn = new Label[nbvar];
            tfnomvar = new TextField[nbvar];
            tfcomvar = new TextField[nbvar];
            chtypvar = new Choice[nbvar];

            for (int i = 0; i < nbvar; i++) {   

                lbvarn[i] = new Label("Variable " + String.valueOf(i + 1) + " : ");
                lbvarn[i].setForeground(Color.blue);
                tfnomvar[i] = new TextField(8);
                tfnomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                tfcomvar[i] = new TextField(50);
                tfcomvar[i].addTextListener(new EcouteImportMidMif('q', this));
                chtypvar[i] = new Choice();
                chtypvar[i].addItem("C");
                if (i > 0) {
                    chtypvar[i].addItem("E");
                    chtypvar[i].addItem("D");
                    chtypvar[i].addItem("I");
                }

                lignes = new StringTokenizer(mif.readLine(), SEPARATOR + "");
                String token = lignes.nextToken();
                tfcomvar[i].setText(token);
                tfnomvar[i].setText("v" + String.valueOf(i + 1));
            }
            mif.close();
            mifLu = true;
        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (IOException e) {
            // I/O and other errors are only printed with a stack trace, not sent to afficheDerr.
            // mifLu stays false, so convertion skips this file.
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (mif != null)
                    mif.close();
            }
            catch (IOException e) {
            }
        }

    }

    /**
     * Methode qui effectue les differents controles
     */
    public void controle(boolean affichage) {

        // A check failure in controleSaisie or controleFileMid throws before either output file is
        // opened. controleFileMid must come before the writers, because it sets nblignemid and the
        // C widths in taillevar that they write.
        try {
            // Controle 1 : controles sur la saisie
            controleSaisie();

            // Controle 2 : controles type body (longueur ligne = ?)
            controleFileMid();

            // Controle 3 : import
            ecritureFileMid();
            // ecritureFileMid reports its own errors, except a bad number, which it rethrows, so
            // this step runs after any other failure of the .don file.
            ecritureFileMif();
            
            // affichage

            if(affichage){
                afficheDerr('A', "Fin du traitement, fichier Ok");
            }

        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (java.io.IOException e) {
            afficheDerr(
                'E',
                "Erreur d'entrée/sortie sur le fichier "
                    + femid
                    + ",  message systeme : "
                    + e.getMessage());
        }
        catch (ExcepImportMidMif e) {
            // ExcepImportMidMif carries its text only in toString().
            afficheDerr('E', e.toString());
        }
        catch (NumberFormatException e) {
            afficheDerr(
                'E',
                "La variable "
                    + String.valueOf(posvar + 1)
                    + " de la ligne "
                    + String.valueOf(nblignemid)
                    + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e) {
            e.printStackTrace();
            afficheDerr(
                'E',
                "Erreur dans la fonction controle de la classe importdon,"
                    + "message systeme: "
                    + e.getMessage());
        }
    }



    /**
     * Methode qui effectue les differents controles
     */
    public void controleIHM() {

        // Same sequence as controle, followed by lireMid and lireMif, which dump both written
        // files to standard output; the final message is always requested.
        try {
            // Controle 1 : controles sur la saisie
            controleSaisie();

            // Controle 2 : controles type body (longueur ligne = ?)
            controleFileMid();

            // Controle 3 : import
            ecritureFileMid();
            ecritureFileMif();
            // lireMid shows its own "Fin du traitement" message first, so the user confirms two
            // dialogs in a row.
            lireMid();
            lireMif();

            // affichage

            try {
                afficheDerr('A', "Fin du traitement, fichier Ok");
            }
            catch (Exception e) {
            }

        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (java.io.IOException e) {
            afficheDerr(
                'E',
                "Erreur d'entrée/sortie sur le fichier "
                    + femid
                    + ",  message systeme : "
                    + e.getMessage());
        }
        catch (ExcepImportMidMif e) {
            afficheDerr('E', e.toString());
        }
        catch (NumberFormatException e) {
            afficheDerr(
                'E',
                "La variable "
                    + String.valueOf(posvar + 1)
                    + " de la ligne "
                    + String.valueOf(nblignemid)
                    + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e) {
            e.printStackTrace();
            afficheDerr(
                'E',
                "Erreur dans la fonction controle de la classe importdon,"
                    + "message systeme: "
                    + e.getMessage());
        }
    }


    /**
     * Controle 1
     */

    public void controleSaisie() throws ExcepImportMidMif, Exception {

        // Characters refused in theme and variable names: punctuation, operators and the space, so
        // each name stays one word in its fixed-width field.
        char [] tbCarInt1 = {
            ',' , ';' , '.' , '-' , ' ' , ':' ,
            '?' , '!' , '/' , '(' , ')' , '{' ,
            '}' , '*' , '='  ,'+'     
        };
        // Only the current MID separator is refused in comments.
        char [] tbCarInt2 = {
                    SEPARATOR }; // caracteres interdits pour les commentaires des variables

        // Existence et taille du nom du theme

        if (tfthem.getText().length() == 0) {
            // The theme must have 1 to 15 characters, the width of its field in the .don header.
            throw new ExcepImportMidMif("Nom du thème non saisi");
        }
        if (tfthem.getText().length() > 15) {
            throw new ExcepImportMidMif(
                "Le nom du thème est supérieur à "
                    + String.valueOf(15)
                    + " caractères");
        }
        for (int i = 0; i < tfthem.getText().length(); i++) {
            for (int j = 0; j < tbCarInt1.length; j++)
                if (tfthem.getText().charAt(i) == tbCarInt1[j]) {
                    throw new ExcepImportMidMif("Nom du thème : les caractères , ; , . - ? ! :)( { } + * = "
                        + "et espace sont interdits");
                }
        }
        // Interdiction du type Flux si une seule variable

        if (chtypfic.getSelectedItem().compareTo("Flux") == 0
            && nbvar < 2) {

            // Flux needs at least two columns; a one-column file must stay Statique.
            throw new ExcepImportMidMif(
                "Le fichier ne peut pas être de type Flux");
        }

        // Interdiction du non char en 2ieme variable en cas de flux

        if (chtypfic.getSelectedItem().compareTo("Flux") == 0
            && chtypvar[1].getSelectedItem().charAt(0) != 'C') {

            // chtypvar[1] exists here, because the previous check guaranteed nbvar >= 2 for Flux.
            throw new ExcepImportMidMif(
                "Le fichier est de type Flux, la variable 2 doit être de type caractère");
        }

        // Existence et taille du nom de chaque variable et de son commentaire

        for (int i = 0; i < nbvar; i++) {

            // Names must have 1 to 8 characters, the width of the name field that ecritureFileMid
            // writes for each column.
            if (tfnomvar[i].getText().length() == 0) {
                throw new ExcepImportMidMif(
                    "Nom de la variable " + String.valueOf(i + 1) + " non saisi");
            }
            if (tfnomvar[i].getText().length() > 8) {
                throw new ExcepImportMidMif(
                    "Le nom de la variable "
                        + String.valueOf(i + 1)
                        + " est supérieur à "
                        + String.valueOf(8)
                        + " caractères");
            }
            for (int j = 0; j < tfnomvar[i].getText().length(); j++) {
                for (int k = 0; k < tbCarInt1.length; k++)
                    if (tfnomvar[i].getText().charAt(j) == tbCarInt1[k]) {
                        throw new ExcepImportMidMif("Nom de la variable "
                            + String.valueOf(i + 1)
                            + "  : les caractères , ; , . - ? ! :)( { } + * = "
                            + "et espace sont interdits");
                    }

            }
            // Comments must have 1 to 50 characters, the width of the comment field.
            if (tfcomvar[i].getText().length() == 0) {
                throw new ExcepImportMidMif(
                    "Commentaire de la variable "
                        + String.valueOf(i + 1)
                        + " non saisi");
            }
            if (tfcomvar[i].getText().length() > 50) {
                throw new ExcepImportMidMif(
                    "Le commentaire de la variable "
                        + String.valueOf(i + 1)
                        + " est supérieur à "
                        + String.valueOf(50)
                        + " caractères");
            }
            for (int j = 0; j < tfcomvar[i].getText().length(); j++) {
                for (int k = 0; k < tbCarInt2.length; k++)
                    if (tfcomvar[i].getText().charAt(j) == tbCarInt2[k]) {
                        throw new ExcepImportMidMif("Commentaire de la variable "
                            + String.valueOf(i + 1)
                            + "{"
                            + tfcomvar[i].getText()
                            + "}"
                            + "  : les caractères , ; . : + * = "
                            + " sont interdits");
                    }
            }

            // Each name is compared with every later one, so the lower index is reported: names
            // v1, x, v1 report variable 1.
            for (int j = i + 1; j < nbvar; j++) {
                if (tfnomvar[i].getText().compareTo(tfnomvar[j].getText())
                    == 0) {
                    throw new ExcepImportMidMif(
                        "Nom de la variable "
                            + String.valueOf(i + 1)
                            + " non unique");
                }
            }
        }

    }

    /**
     * Controle 2
     */
    public void controleFileMid() throws java.io.IOException,
        ExcepImportMidMif,
        NumberFormatException,
        Exception {

        // Reads the whole .mid once to check that every line has exactly nbvar fields, that E
        // fields parse as int and D fields as float, and to find the longest value of each C
        // column. It leaves nblignemid as the line count and taillevar filled, and ecritureFileMid
        // writes both into the .don header.
        String ligne = new String();			 
        int[] tabpos;
        tabpos = new int[nbvar + 1];

        taillevar = new int[nbvar];

        for (int i = 0; i < nbvar; i++) {
            switch (chtypvar[i].getSelectedItem().charAt(0)) {
                case 'C' :
                    taillevar[i] = 0;
                    break;
                case 'E' :
                    taillevar[i] = 4;
                    break;
                case 'D' :
                    taillevar[i] = 4;
                    break;
            }

        }

        // Opened before the try, so the finally always has a reader to close. A missing file
        // throws FileNotFoundException, an IOException, to the caller.
        BufferedReader in =
            new BufferedReader(new FileReader(this.femid), 60000);
        try {

        ligne = in.readLine();
        
        nblignemid = 0;
        // An empty .mid leaves nblignemid at 0, and the loop never runs.
        boolean fin = null == ligne;
            
        while (!fin) {
            // Counted from 1, so messages give the line number as seen in the file.
            nblignemid++;
            int j, utile=1;
            String chaine;
            // tabpos[k] is where field k starts. The sentinel tabpos[nbvar] = length + 1 lets the
            // last field end at the end of the line, just as the others end before a separator.
            tabpos[0] = 0;
            tabpos[nbvar] = ligne.length() + 1;
            for (j = 0; j < ligne.length(); j++) {

                if (ligne.charAt(j) == SEPARATOR) {
                    // utile counts the fields found so far; reaching nbvar before another
                    // separator means one field too many, and it is rejected before tabpos[nbvar]
                    // could be overwritten.
                    if (utile == nbvar)
                        throw new ExcepImportMidMif(
                            "La ligne "
                                + String.valueOf(nblignemid)
                                + " comporte plus de "
                                + String.valueOf(nbvar)
                                + " variable(s)");
                            
                    // Example with ',' and nbvar 3: in "ab,12,3.5" the separators are at 2 and 5,
                    // so tabpos becomes {0, 3, 6, 10}.
                    tabpos[utile] = j + 1;
                    utile++;
                }
                
            }
            // utile ends as the number of separators plus 1, so too few fields are rejected here.
            if (utile < nbvar)
                throw new ExcepImportMidMif(
                    "La ligne "
                        + String.valueOf(nblignemid)
                        + " comporte moins de "
                        + String.valueOf(nbvar)
                        + " variable(s)");
            for (j = 0; j < nbvar; j++) {
                // posvar is stored in the field so that controle's NumberFormatException handler
                // can name the column.
                posvar = j;
                // Ending at the next start minus 1 excludes the separator: with tabpos {0, 3, 6,
                // 10}, the fields are "ab", "12" and "3.5".
                chaine = ligne.substring(tabpos[j], tabpos[j + 1] - 1);
                switch (chtypvar[j].getSelectedItem().charAt(0)) {
                    case 'C' :
                        // Quotes are still part of the value here, so a quoted C value counts its
                        // two quote characters in the width.
                        if (taillevar[j] < chaine.length()) {
                            taillevar[j] = chaine.length();
                        }
                        break;

                    case 'D' :
                        if (chaine != "") {
                            // Parsed only to validate; the value is discarded and parsed again
                            // when writing.
                            Float.parseFloat(chaine);
                        }
                        break;

                    case 'E' :
                        if (chaine != "") {
                            Integer.parseInt(chaine);
                        }
                        break;
                }
            }
            ligne = in.readLine();
            fin = null == ligne;
        }
        System.out.println("fin de controle mid");
        }
        finally {
            in.close();
        }

    }

    /**
     * Ecriture  fichier .DON
     */
    public void ecritureFileMid() {

        // Writes the .don file: a fixed header, one 122-byte description per column, then one
        // binary record per .mid line. Characters are written with writeChar(s), two bytes each.
        // Field counts are not checked here; this relies on controleFileMid having already
        // rejected bad lines. I/O and other errors are shown directly, while a
        // NumberFormatException is rethrown to the caller.
        String ligne = new String();

        String chaine;

        int tabpos[];

        tabpos = new int[nbvar + 1];

        BufferedReader in = null;
        DataOutputStream out = null;
        try {
            in =
                new BufferedReader(new FileReader(this.femid), 60000);

            out =
                new DataOutputStream(
                    new BufferedOutputStream(
                        new FileOutputStream(this.fomid),
                        600000));

            // En tete : Type de fichier, nom du theme, statique ou flux ?, nb var, nb enreg

            out.writeChars("atlasdon");

            // The header holds 8 characters of file type, then the theme padded with spaces or cut
            // to 15 characters, then 'f' or 's'; with the two ints below it totals 56 bytes.
            for (int i = 0; i < 15; i++) {
                if (i < tfthem.getText().length())
                    out.writeChar(tfthem.getText().charAt(i));
                else
                    out.writeChar(' ');
            }

            if (chtypfic.getSelectedItem().compareTo("Flux") == 0)
                out.writeChar('f');
            else
                out.writeChar('s');

            out.writeInt(nbvar);

            // The line count from controleFileMid; the loop below recounts the same file and
            // reaches the same number.
            out.writeInt(nblignemid);

            // En-tete variables

            posvar = 0;
            // For each column: the name in 8 characters, the comment in 50, the type letter and
            // the width, 122 bytes in all, so three columns take 366 bytes.
            for (int i = 0; i < nbvar; i++) {
                for (int j = 0; j < 8; j++) {
                    if (j < tfnomvar[i].getText().length()) {
                        out.writeChar(tfnomvar[i].getText().charAt(j));
                    }
                    else {
                        out.writeChar(' ');
                    }
                }
                for (int j = 0; j < 50; j++) {
                    if (j < tfcomvar[i].getText().length()) {
                        out.writeChar(tfcomvar[i].getText().charAt(j));
                    } else {
                        out.writeChar(' ');
                    }
                }
                out.writeChar(chtypvar[i].getSelectedItem().charAt(0));
                out.writeInt(taillevar[i]);
            }
            
            ligne = in.readLine();
            nblignemid = 0;
            boolean fin = null == ligne;
            while (!fin) {
                int utile = 1;
                nblignemid++;
                tabpos[0] = 0;
                tabpos[nbvar] = ligne.length() + 1;
                for (int j = 0; j < ligne.length(); j++) {
                    if (ligne.charAt(j) == SEPARATOR) {
                        tabpos[utile] = j + 1;
                        utile++;
                    }
                }
                
                for (int j = 0; j < nbvar; j++) {
					
                    posvar = j;
                    chaine = ligne.substring(tabpos[j], tabpos[j + 1] - 1);
                    
                    // Suppression des guillemets entourant la valeur
                    if (!chaine.equals("") && (chaine.charAt(0) == '\"') && chaine.charAt(chaine.length()-1)== '\"'){
                        // A value wrapped in double quotes loses them. The width from
                        // controleFileMid counted the quotes, so if a quoted Paris (7 characters)
                        // is the longest value, Paris is written followed by two spaces.
                        chaine = chaine.substring(1, chaine.length()-1);
                    }
                    switch (chtypvar[j].getSelectedItem().charAt(0)) {
                        case 'C' :
                           
                            // C values are padded with spaces to the column width, so every record
                            // in the file has the same length.
                            for (int i = 0; i < taillevar[j]; i++) {
                                if (i < chaine.length()) {
                                    out.writeChar(chaine.charAt(i));
                                } else
                                    out.writeChar(' ');
                            }
                            break;
                        case 'D' :
                            
                            // D becomes a 4-byte float and E a 4-byte int, matching their width of
                            // 4 in the header.
                            out.writeFloat(Float.parseFloat(chaine));
                            break;
                        case 'E' :
                            
                            out.writeInt(Integer.parseInt(chaine));
                            break;
                    }
                    
                }
                ligne = in.readLine();
                fin = null == ligne;
            }
            in.close();
            out.close();
        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (java.io.IOException e) {
            afficheDerr(
                'E',
                "Erreur d'entrée/sortie sur le fichier "
                    + femid
                    + ",  message systeme : "
                    + e.getMessage());
        }
        catch (NumberFormatException e) {
            // Rethrown so that controle can report the column and line held in posvar and
            // nblignemid; the finally still closes both streams.
            throw e;
        }
        catch (Exception e) {
            afficheDerr(
                'E',
                "Erreur dans la fonction ouvertureFilein de la classe importdon , "
                    + " message systeme : "
                    + e.getMessage());
        }
        finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            }
            catch (IOException e) {
            }
        }

    }

    /**
     * Ecriture  fichier .CTR
     */
    public void ecritureFileMif() {

        // Writes the .ctr file. It starts with a 76-byte placeholder, then writes one entry for
        // each Pline, each Region polygon and each Point in the .mif body: the object number, a
        // point count and the x,y float pairs. One .mid line is read per object. Finally it
        // reopens the file and overwrites the placeholder with the real header.
        String ligmif, stringtramif, stgeo, stvarmid;

        // The bounds start inverted so that the first point sets all four; with no geometry they
        // stay at plus or minus Float.MAX_VALUE.
        float maxx = -Float
            .MAX_VALUE, minx = Float.MAX_VALUE, maxy = -Float
            .MAX_VALUE, miny = Float.MAX_VALUE, x, y;

        // Ends as the letter of the last geometry read: 'l' for Pline, 's' for Region, 'p' for
        // Point; it stays ' ' when there is none.
        char typcont = ' ';

        BufferedReader mif = null, mid = null;
        DataOutputStream out = null;
        RandomAccessFile inout = null;
        try {
            mif =
                new BufferedReader(new FileReader(this.femif), 60000);
            mid =
                new BufferedReader(new FileReader(this.femid), 60000);
            out =
                new DataOutputStream(
                    new BufferedOutputStream(
                        new FileOutputStream(this.fomif),
                        600000));

            //  Entete noms de colonnes

            for (int i = 0; i < this.nbvar + 7; i++) {
                // Skips the four lines before Columns, the Columns line, the nbvar column lines
                // and two more; with nbvar 3 that is 10 lines, and the 11th is the first one
                // examined.
                mif.readLine();
            }
            ligmif = mif.readLine();

            // En-tete contours, reecrit a la fin du traitement
            
            for(int i=0; i<38; i++){
                // 38 characters are 76 bytes, exactly the final header: 8 + 15 + 1 characters (48
                // bytes), three ints (12) and four floats (16).
                out.writeChar(' ');
            }

            // As in ImportMidMif, the .ctr carries no entity code (width 0); lireMid takes the .don
            // widths from the .don itself.
            taillevar[0] = 0;
                     
            // num numbers the objects from 0; maxpte keeps the largest point count; nbent_tot
            // counts the entries written, which lireMif uses to know how many to read.
            int num = -1, maxpte = 0, nbent, nbseg, nbent_tot = 0;
            StringTokenizer stmid, stmif;
            String codgeo, codent;
            boolean finmif = null == ligmif;
            	
            maxx = -Float.MAX_VALUE;
            minx = Float.MAX_VALUE;
		
            while (!finmif) {

                stmif = new StringTokenizer(ligmif, " ");
                // Empty lines and lines that do not start with one of the three keywords are
                // passed over.
                if (stmif.hasMoreTokens()) {
                    codgeo = stmif.nextToken();
                    // CODGEO = PLINE  
                    if (codgeo.equalsIgnoreCase("Pline")) {
                        typcont = 'l';
                        num++;
                        nbent_tot++;
                        // Reading one .mid line per object keeps both files in step. A .mid with
                        // fewer lines than objects makes the tokenizer fail on null, which ends in
                        // the catch below.
                        String ligneLu = mid.readLine();
                        stmid = new StringTokenizer(ligneLu,"\t");
                        codent = stmid.nextToken();
                        
                        for (int j = 0; j < taillevar[0]; j++) {
                            if (j < codent.length())
                                out.writeChar(codent.charAt(j));
                            else
                                out.writeChar(' ');

                        }
                        out.writeInt(num);

                        // "Pline 4" means four following lines of "x y".
                        nbseg = Integer.parseInt(stmif.nextToken());
                        
                        if (nbseg > maxpte) {
                            maxpte = nbseg;
                        }
                        out.writeInt(nbseg);
                        
                        for (int i = 0; i < nbseg; i++) {
                            stgeo = mif.readLine();
                            stmif = new StringTokenizer(stgeo, " ");
                            x = Float.parseFloat(stmif.nextToken()) * 1.0f;
                            y = Float.parseFloat(stmif.nextToken()) * 1.0f;

                            out.writeFloat(x);
                            out.writeFloat(y);

                            if (x > maxx)
                                maxx = x;
                            if (x < minx)
                                minx = x;
                            if (y > maxy)
                                maxy = y;
                            if (y < miny)
                                miny = y;
                            
                        }
                     }
                        
                    // CODGEO = REGION  	

                    if (codgeo.equalsIgnoreCase("Region")) {
                        typcont = 's';

                        // "Region 2" announces two polygons, each starting with a line that holds
                        // its point count.
                        nbent = Integer.parseInt(stmif.nextToken());

                        // On ne lit qu'une seule ligne du MID par region
                        
                        stvarmid = mid.readLine();
                        stmid = new StringTokenizer(stvarmid, "\t");
                        codent = stmid.nextToken();

                        // All polygons of one region share one number and one .mid line, but each
                        // is written as its own entry, so nbent_tot grows by nbent.
                        num++;
                        
                        // Pour chaque polygone de la region : code, numero et points
                        
                        for(int j=0; j<nbent; j++){
                
                            for (int i = 0; i < taillevar[0]; i++) {
                                if (i < codent.length())
                                    out.writeChar(codent.charAt(i));
                                else
                                    out.writeChar(' ');
                            }
                            out.writeInt(num);

                                
                            stringtramif = mif.readLine();
                            // Spaces become zeros so that an indented count parses: "  5" becomes
                            // "005", which is 5.
                            stringtramif = stringtramif.replace(' ', '0');
                            nbseg = Integer.parseInt(stringtramif);
                            
                            if (nbseg > maxpte)
                                maxpte = nbseg ;
                            
                            out.writeInt(nbseg);
                                
                            for (int k = 0; k < nbseg; k++) {							
                                stmif = new StringTokenizer(mif.readLine(), " ");
                                x = Float.parseFloat(stmif.nextToken()) * 1.0f;
                                y = Float.parseFloat(stmif.nextToken()) * 1.0f;

                                out.writeFloat(x);
                                out.writeFloat(y);

                                if (x > maxx)
                                    maxx = x;
                                if (x < minx)
                                    minx = x;
                                if (y > maxy)
                                    maxy = y;
                                if (y < miny)
                                    miny = y;
                               
                            }                      
                        }
                        nbent_tot += nbent;
                    }

                    // CODGEO = POINT   

                    if (codgeo.equalsIgnoreCase("Point")) {
                        // A Point line such as "Point 3.5 44.2" carries its single point itself,
                        // so one .mid line is read and one entry with a count of 1 is written.
                        typcont = 'p';

                        num++;
                        nbent_tot++;
                        
                        stvarmid = mid.readLine();
                        stmid = new StringTokenizer(stvarmid, "\t");
                        codent = stmid.nextToken();

                        for (int i = 0; i < taillevar[0]; i++) {
                            if (i < codent.length())
                                out.writeChar(codent.charAt(i));
                            else
                                out.writeChar(' ');
                        }
                        out.writeInt(num);
                        // ECRITURE NB SEGMENTS
                        nbseg = 1;
           
                        if (nbseg > maxpte)
                            maxpte = nbseg;
                        out.writeInt(nbseg);

                        // ECRITURE POINT (X Y)
                        x = Float.parseFloat(stmif.nextToken()) * 1.0f;
                        y = Float.parseFloat(stmif.nextToken()) * 1.0f;

                        out.writeFloat(x);
                        out.writeFloat(y);

                        if (x > maxx)
                            maxx = x;
                        if (x < minx)
                            minx = x;
                        if (y > maxy)
                            maxy = y;
                        if (y < miny)
                            miny = y;
                    }                  
                }
                ligmif = mif.readLine();
                finmif = null == ligmif;
            }
            
            // The streams are closed before reopening, so the buffered body is flushed and the
            // header write lands at the start of the complete file.
            mif.close();
            mid.close();
            out.close();
            // RandomAccessFile in rw mode writes from the start without truncating, replacing only
            // the 76 placeholder bytes.
            inout = new RandomAccessFile(fomif, "rw");
            inout.writeChars("atlasctr");
            // The contour name is padded or cut to 15 characters; controleSaisie does not check
            // it.
            for (int i = 0; i < 15; i++) {
                if (i < tfnctr.getText().length())
                    inout.writeChar(tfnctr.getText().charAt(i));
                else
                    inout.writeChar(' ');
            }
            inout.writeChar(typcont);

            // lireMif reads this back as tvar, the number of code characters before each entry's
            // number.
            inout.writeInt(taillevar[0]);

            inout.writeInt(nbent_tot);

            inout.writeInt(maxpte);

            // The order is maxx, minx, maxy, miny, and lireMif reads them back in the same order.
            inout.writeFloat(maxx);
            inout.writeFloat(minx);
            inout.writeFloat(maxy);
            inout.writeFloat(miny);
            inout.close();
        }
        catch (Exception e) {
            // A failure before the end leaves the .ctr with its blank header.
            e.printStackTrace();
            afficheDerr(
                'E',
                "Erreur dans la fonction controle de la classe ImportMifMid,"
                    + "message systeme: "
                    + e.getMessage());
        }
        finally {
            try {
                if (mif != null)
                    mif.close();
                if (mid != null)
                    mid.close();
                if (out != null)
                    out.close();
                if (inout != null)
                    inout.close();
            }
            catch (IOException e) {
            }
        }
    }

    /**
     * Lecture debug fichier .MID
     */

    public void lireMid() {

        // Reads the .don back and prints the header, the column descriptions and the records to
        // standard output, in the order ecritureFileMid wrote them.
        int i, j, k, nbvmid;
        int nbligne = 0;
        // This local posvar shadows the field and stays 0, so a NumberFormatException message here
        // always names variable 1.
        int posvar = 0;
        int[] tailles;

        try {

            DataInputStream in =
                new DataInputStream(
                    new BufferedInputStream(
                        new FileInputStream(this.fomid),
                        600000));
            //En tete

            for (j = 0; j < 8; j++)
                System.out.print(in.readChar());
            System.out.println();
            for (j = 0; j < 15; j++)
                System.out.print(in.readChar());
            System.out.println();
            System.out.print(in.readChar());
            System.out.println();
            // The column count and line count read from the header size the loops below.
            nbvmid = in.readInt();
            tailles = new int[nbvmid];
            System.out.println(String.valueOf(nbvmid));
            nbligne = in.readInt();
            System.out.println(String.valueOf(nbligne));
            System.out.println();
            
            for (i = 0; i < nbvmid; i++) {
                for (j = 0; j < 8; j++) {
                    System.out.print(in.readChar());
                }
                System.out.println();
                for (j = 0; j < 50; j++) {
                    System.out.print(in.readChar());
                }
                System.out.println();
				
                System.out.println(in.readChar());
				
                System.out.println();
                // Widths come from the file, so C values are read at the length they were written
                // with.
                tailles[i] = in.readInt();
                System.out.println(tailles[i]);
                System.out.println();
            }
            // The record loop relies on chtypvar still holding the types used when writing; the C
            // widths are those stored in the .don.
            for (i = 0; i < nbligne; i++) {
                System.out.println("*****");
                for (j = 0; j < nbvmid; j++) {
                    switch (chtypvar[j].getSelectedItem().charAt(0)) {
                        case 'C' :
                            System.out.println(" ");
                            for (k = 0; k < tailles[j]; k++)
                                System.out.print(in.readChar());
                            break;
                        case 'I' :
                            System.out.println(" ");
                            for (k = 0; k < taillevar[j]; k++)
                                System.out.print(in.readChar());
                            break;
                        case 'D' :
                            // D and E values are read as a 4-byte float and int, matching what
                            // ecritureFileMid wrote.
                            System.out.println(in.readFloat());
                            break;
                        case 'E' :
                            System.out.println(in.readInt());
                            break;
                    }
                }
            }
            try {
                afficheDerr('A', "Fin du traitement");
            }
            catch (Exception e) {
            }
            in.close();
        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + femid + " vide ou incomplet");
        }
        catch (java.io.IOException e) {
            afficheDerr(
                'E',
                "Erreur d'entrée/sortie sur le fichier "
                    + femid
                    + ",  message systeme : "
                    + e.getMessage());
        }
        catch (NumberFormatException e) {
            afficheDerr(
                'E',
                "La variable "
                    + String.valueOf(posvar + 1)
                    + " de la ligne "
                    + String.valueOf(nbligne)
                    + " n'est pa de type "
                    + chtypvar[posvar].getSelectedItem());
        }
        catch (Exception e) {
            e.printStackTrace();
            afficheDerr(
                'E',
                "Erreur dans la fonction ouvertureFilein de la classe importdon , "
                    + " message systeme : "
                    + e.getMessage());
        }

    }

    /**
     * Lecture debug fichier .CTR
     */

    public void lireMif() {

        // Reads the .ctr back and prints its header and every entry; nbent from the header sets
        // how many entries are read, and tvar how many code characters begin each one.
        int j, nbent, tvar, nbseg;

        try {

            DataInputStream in =
                new DataInputStream(
                    new BufferedInputStream(
                        new FileInputStream(this.fomif),
                        600000));
            //En tete

            System.out.print("type de fichier ");
            for (j = 1; j <= 8; j++)
                System.out.print(in.readChar());
            System.out.println(" ");
            System.out.print("nom du contour ");
            for (j = 1; j <= 15; j++)
                System.out.print(in.readChar());
            System.out.println(" ");
            System.out.println("type " + in.readChar());
            tvar = in.readInt();
            System.out.println("taillevar " + tvar);
            nbent = in.readInt();
            System.out.println("nbent " + nbent);

            // The third int is the largest point count, printed under the label nbseg.
            System.out.println("nbseg " + in.readInt());
            System.out.println("maxx " + in.readFloat());
            System.out.println("minx " + in.readFloat());
            System.out.println("maxy " + in.readFloat());
            System.out.println("miny " + in.readFloat());

            for (j = 1; j <= nbent; j++) {
                System.out.println(" ");
                for (int i = 0; i < tvar; i++)
                    System.out.print(in.readChar());
                System.out.print(" numseg = " + in.readInt());
                nbseg = in.readInt();
                System.out.print(" nbdep = " + nbseg + " points = ");
                for (int i = 0; i < nbseg; i++) {
                    System.out.print(" " + in.readFloat());
                    System.out.print(" " + in.readFloat());
                }
            }

            in.close();
        }
        catch (EOFException e) {
            afficheDerr('E', "Fichier " + fomif + " vide ou incomplet");
        }
        catch (java.io.IOException e) {
            afficheDerr(
                'E',
                "Erreur d'entrée/sortie sur le fichier "
                    + fomif
                    + ",  message systeme : "
                    + e.getMessage());
        }
        catch (NumberFormatException e) {
            afficheDerr(
                'E',
                "Le champ 2,3 ou 4 de la ligne "
                    + " n'est pas de type entier");
        }
        catch (Exception e) {
            e.printStackTrace();
            afficheDerr(
                'E',
                "Erreur dans la fonction controle de la classe ImportCont,"
                    + "message systeme: "
                    + e.getMessage());
        }

    }

    /**
     * Affichage des controles
     */
    public void afficheDerr(char mode, String mess) {
        // Without a window, as in command mode, the message goes to standard output.
        if (derr == null) {
            System.out.println(mess);
            return;
        }
        // Only 'A' and 'E' change the title; any other mode keeps the previous one.
        switch (mode) {
            case 'A' :
                derr.setTitle("Message");
                break;
            case 'E' :
                derr.setTitle("Erreur");
                break;
        }
        lberr.setText(mess);
        derr.pack();
        // Modal, so this returns only after OK hides the dialog.
        derr.setVisible(true);
    }

    /**
     * Affichage du menu detaille pour la saisie des noms de fichiers
     */
    public void afficheFrameffichier() {
        // The fields are cleared each time the dialog opens, so every conversion starts from four
        // empty paths.
        ftmid.setText("");
        ftmif.setText("");
        ftctr.setText("");
        ftdon.setText("");
        ffichier.pack();
        ffichier.setModal(true);
        ffichier.setVisible(true);
    }

    /**
     * Affichage du menu detaille pour la saisie des repertoires
     */
    public void afficheFramefRepertoire() {
        // Clears the four file fields; the two directory fields keep their last values.
        ftmid.setText("");
        ftmif.setText("");
        ftctr.setText("");
        ftdon.setText("");
        fRepertoire.pack();
        fRepertoire.setModal(true);
        fRepertoire.setVisible(true);
    }

    /**
     * Fermeture du cadre erreur
     */

    public void fermetureDerr() {
        derr.setVisible(false);
    }

    /**
     * Fermeture de la frame f
     */

    public void fermetureFramef() {
        // Hides and disposes the main frame, which also releases the dialogs it owns.
        f.setVisible(false);
        f.dispose();
    }

    /**
     * Fermeture du menu detaille pour la saisie des noms de fichiers
     */
    public void fermetureFrameffichier(boolean st) {
        if (st) {
            // compareTo("") > 0 holds for any non-empty text, so OK does nothing, and shows no
            // message, until all four paths are filled.
            if (ftmid.getText().compareTo("") > 0
                && ftmif.getText().compareTo("") > 0
                && ftctr.getText().compareTo("") > 0
                && ftdon.getText().compareTo("") > 0) {
                femid = ftmid.getText();
                femif = ftmif.getText();
                fomif = ftctr.getText();
                fomid = ftdon.getText();
                
                // Index 0 is tab, 1 semicolon, 2 comma; with no selection the index is -1 and the
                // previous separator stays.
                if (flsep.getSelectedIndex() == 0)
                    SEPARATOR = '\t';
                if (flsep.getSelectedIndex() == 1)
                    SEPARATOR = ';';
                if (flsep.getSelectedIndex() == 2)
                    SEPARATOR = ',';
 
                // The form is built while the dialog is still open; afficheFrameffichier's
                // setVisible returns only after the hide below.
                ouvertureFilein();
                ffichier.setVisible(false);
            }
        }
        else {
            ffichier.setVisible(false);
        }
    }

    /**
     * Fermeture du menu detaille pour la saisie des repertoires
     */
    public void fermetureFramefRepertoire(boolean st) {
        if (st) {
            if (ftmid.getText().compareTo("") > 0
                    && ftmif.getText().compareTo("") > 0
                    && ftctr.getText().compareTo("") > 0
                    && ftdon.getText().compareTo("") > 0) {
                femid = ftmid.getText();
                femif = ftmif.getText();
                fomif = ftctr.getText();
                fomid = ftdon.getText();

                // Reads the file dialog's fields and separator list, not the directory ones.
                if (flsep.getSelectedIndex() == 0)
                    SEPARATOR = '\t';
                if (flsep.getSelectedIndex() == 1)
                    SEPARATOR = ';';
                if (flsep.getSelectedIndex() == 2)
                    SEPARATOR = ',';
   
                ouvertureFilein();
                fRepertoire.setVisible(false);
            }
        } else {
            fRepertoire.setVisible(false);
        }
    }


    /* ---------------------------------------------------------------------------------------------------- */
    /* --------------------------------------- VERIFICATION REPERTOIRE -------------------------------------- */
    /* ---------------------------------------------------------------------------------------------------- */

    /**
    * Conversion de tous les fichiers .mid/.mif du repertoire source vers le repertoire destination
    */
    public void verfierRepertoire() {
        // Hides the directory dialog and converts every .mid under the chosen source into the
        // destination, as goNoIHM does, but with this dialog's separator.
        fermetureFramefRepertoire(false);
        // le séparateur choisi dans ce dialogue : tabulation, point virgule ou virgule
        SEPARATOR = "\t;,".charAt(flsepRep.getSelectedIndex());

        String source, destination;
        source = ftRepMidMif.getText();
        destination = ftRepDonCtr.getText();
        
        File dirSource, dirDestination;

        dirSource = new File(source);
        dirDestination = new File(destination);
        if (!dirDestination.exists()) {
            dirDestination.mkdirs();
        }
        // As in command mode, a source that is not a directory ends the process with status 1,
        // closing the window too.
        if (!dirSource.isDirectory()){
            System.out.println("Ce n'est pas répertoire "+dirSource.getName());
            System.exit(1);
        }
        
        // New, unattached widgets replace the main frame's file type, theme and contour fields, so
        // batch files are always Statique and named after their file, whatever the form shows.
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        chtypfic.select(0); 
        

        // Nom du theme
        
        lbthem = new Label("Nom du thème en un seul mot :");
        tfthem= new TextField(10);
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);
        
        Vector extension = new Vector();
        extension.add(".mid");
        
        MonFiltre filtre = new MonFiltre(extension);
        
        System.out.println("Conversion");
        convertion(dirSource, dirDestination, filtre);
        System.out.println("Conversion terminee");
    }

    /**
    * Retourne le textfield contenant le chemin d'acces du repertoire des fichiers .mid et .mif
    */
    public TextField getTextFieldRepMidMif(){
        return ftRepMidMif;
    }

    /**
    * Retourne le textfield contenant le chemin d'acces au répertoire des fichiers .don et .ctr
    */
    public TextField getTextFieldRepDonCtr(){
        return ftRepDonCtr;
    }
    

    /* ---------------------------------------------------------------------------------------------------- */
    /* ------------------------------ CLASSE D'EXCEPTION ---------------------------------------------------- */
    /* ---------------------------------------------------------------------------------------------------- */

    class ExcepImportMidMif extends Exception {

        /**
         * The text is kept here rather than passed to Exception, so getMessage() returns null and
         * the handlers use toString().
         */
        String mess_excep;
        public ExcepImportMidMif(String m) {
            mess_excep = m;
        }
        public String toString() {
            return mess_excep;
        }
    }

    /* ---------------------------------------------------------------------------------------------------- */
    /* -------------------------------- CLASSE D'ECOUTEUR --------------------------------------------------- */
    /* ---------------------------------------------------------------------------------------------------- */

    class EcouteImportMidMif implements ActionListener, TextListener, ItemListener {
        /**
         * One listener per widget; code selects the action in actionPerformed, and the same code
         * gives the same action wherever it is attached.
         */
        private ImportMidMif_good importDon;
        private char code;

        public EcouteImportMidMif(char c, ImportMidMif_good ipdo) {
            importDon = ipdo;
            code = c;
        }

        public void actionPerformed(ActionEvent e) {
            // Codes with no case here, such as 'k', do nothing.
            switch (code) {
                // Menu
                case 'o' :
                    importDon.afficheFrameffichier();
                    break;
                case 'd' :
                    importDon.afficheFramefRepertoire();
                    break;
                case 'q' :
                    importDon.fermetureFramef();
                    break;
                case 'e' :
                    importDon.fermetureDerr();
                    break;
                // Menu detaille 
                case 'r' : // Recuperer le répertoire des fichiers Mid/Mif
                    // The target field comes from the owner's getters, so the chosen directory
                    // goes into the directory dialog.
                    importDon.recupRepertoire("Répertoire contenant les fichiers Mid/Mif", importDon.getTextFieldRepMidMif());
                    break;
                case 's' : // Recuperer le répertoire des fichiers Don/Ctr
                    importDon.recupRepertoire("Répertoire contenant les fichiers Don/Ctr",importDon.getTextFieldRepDonCtr());
                    break;
                case '1' :
                    importDon.recupNomFicMid();
                    break;
                case '2' :
                    importDon.recupNomFicMif();
                    break;
                case '3' :
                    importDon.recupNomFicDon();
                    break;
                case '4' :
                    importDon.recupNomFicCtr();
                    break;
                case '5' :
                    importDon.fermetureFrameffichier(true);
                    break;
                // OK in the directory dialog starts the batch conversion directly, while '8' only
                // hides the dialog.
                case '7' :
                    importDon.verfierRepertoire();
                    break;
                case '8' :
                    importDon.fermetureFramefRepertoire(false);
                    break;
                case '6' :
                    importDon.fermetureFrameffichier(false);
                    break;
                // 'v' comes from the main frame's Creation des fichiers button.
                case 'v' :
                    importDon.controleIHM();
                    break;
            }
        }
        /**
         * Empty: text and item changes never trigger an action, including on the variable fields
         * whose listeners use code 'q'.
         */
        public void textValueChanged(TextEvent e) {
        
        }
        public void itemStateChanged(ItemEvent e) {
        	
        }
    }

}
