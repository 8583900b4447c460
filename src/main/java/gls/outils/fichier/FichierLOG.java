/*
 * Writes dated log lines to a daily file, to the console or to both, filtered by a level and a
 * destination that are static and so shared by every FichierLOG. The constructors without a name
 * open the day's file, named from the current date, and reload its earlier content so new lines
 * follow the old ones. The named constructors open the given file in write mode, which empties it.
 * Each write method builds a line such as "INFO <date> # msg" for the file, while the console gets
 * only the bare message; ecrireTrace picks the method from the message's first character.
 */
package gls.outils.fichier;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;


public class FichierLOG extends MonFichier
{
private static final String CHEMIN_LOGS = "logs/";
public static final int TOUTES_TRACES = 3;
public static final int TRACE_ERREUR = 1;
public static final int TRACE_INFO = 2;
public static final int AUCUNE_TRACE = 0;
/**
 * Static, so any constructor that takes a level changes the threshold for all instances: 0
 * silences everything, 1 keeps errors, 2 adds info, and 3 adds debug and log lines.
 */
public static int NIVEAU_TRACES = TOUTES_TRACES;
/**
 * Also static: 0 sends to both file and console, 1 to the console only and 2 to the file only; any
 * other value matches no case, so nothing is written.
 */
public static int TYPE_TRACES = 0;
public static final int TYPE_CONSOLE = 1;
public static final int TYPE_FICHIER = 2;
public static final int TYPE_FICHIER_ET_CONSOLE = 0;
private DateFormat formatDateLog = new SimpleDateFormat("dd/MM/yyyy à HH:mm");
private DateFormat formatDateFichierLog = new SimpleDateFormat("yyyyMMdd");
public FichierLOG()
{
ouvrirDefaut();
}
public FichierLOG(int niveauLOG, int typeLOG)
{
ouvrirDefaut();
NIVEAU_TRACES = niveauLOG;
TYPE_TRACES = typeLOG;
}
public FichierLOG(String nomFichier)
{
super(nomFichier,MonFichier.ECRITURE);
}
public FichierLOG(String nomFichier, int niveauLOG, int typeLOG)
{
super(nomFichier,MonFichier.ECRITURE);
NIVEAU_TRACES = niveauLOG;
TYPE_TRACES = typeLOG;
}
public void ouvrirDefaut()
{
// When Fichier.verifierDossier accepts logs/, the daily file goes there; otherwise it is opened
// relative to the working directory.
if (Fichier.verifierDossier(CHEMIN_LOGS))
	{
	ouvrirEnAjout(CHEMIN_LOGS.concat(getNomFichier()));
	}
else
	ouvrirEnAjout(getNomFichier());
}
/**
 * Ouvre le journal du jour en écriture en gardant ce qu'il contient déjà : l'ouverture en écriture
 * vide le fichier, ses lignes sont donc relues avant puis réécrites en tête.
 */
private void ouvrirEnAjout(String nomFichier)
{
String dejaEcrit = "";
// A file that cannot be read, such as one not yet created, leaves dejaEcrit empty, so the reopened
// file starts blank.
try {dejaEcrit = new String(Files.readAllBytes(Paths.get(nomFichier)), MonFichier.DEFAUT_CHARSET);}
catch (IOException e) { }
ouvrir(nomFichier, MonFichier.ECRITURE);
try {this.ecrire(dejaEcrit);}
catch (Exception e) { }
}
private String getNomFichier()
{
// Gives SERPE_, then an eight-digit year, month and day stamp, then .log, so each calendar day
// gets its own file and a later instance on the same day keeps the earlier lines.
return "SERPE_" + formatDateFichierLog.format(GregorianCalendar.getInstance().getTime()) + ".log";
}
private String getDate()
{
return formatDateLog.format(GregorianCalendar.getInstance().getTime());
}
public void erreur(String msg)
{
ecrireErreur(msg);
}
public void ecrireErreur(String msg)
{
if (NIVEAU_TRACES>AUCUNE_TRACE)
	{
	String trace = "ERREUR "+getDate()+" # "+msg;
	switch (TYPE_TRACES) {
		case FichierLOG.TYPE_FICHIER_ET_CONSOLE :
							System.out.println(msg);
							// Write errors are swallowed, and the line stays in MonFichier's
							// buffered writer until the buffer fills or fermer closes it.
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_FICHIER            :
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_CONSOLE            :
							System.out.println(msg);
							break;
		}
	}
}
public void info(String msg)
{
ecrireInfo(msg);
}
public void ecrireInfo(String msg)
{
if (NIVEAU_TRACES>TRACE_ERREUR)
	{
	String trace = "INFO "+getDate()+" # "+msg;
	switch (TYPE_TRACES) {
		case FichierLOG.TYPE_FICHIER_ET_CONSOLE :
							System.out.println(msg);
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_FICHIER            :
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_CONSOLE            :
							System.out.println(msg);
							break;
		}
	}
}
public void trace(String msg)
{
ecrireTrace(msg);
}
// Le premier caractère du message choisit le niveau de trace
public void ecrireTrace(String msg)
{
if (msg!=null && msg.length()>0)
	switch(msg.charAt(0))
		{
		// The whole message, prefix character included, is passed on unchanged.
		case '#' : ecrireErreur(msg); break;
		case '!' : ecrireInfo(msg); break;
		case '+' : ecrireDebug(msg); break;
		default : ecrireLog(msg); break;
		}
}
public void debug(String msg)
{
ecrireDebug(msg);
}
public void ecrireDebug(String msg)
{
if (NIVEAU_TRACES>TRACE_INFO)
	{
	String trace = "DEBUG "+getDate()+" # "+msg;
	switch (TYPE_TRACES) {
		case FichierLOG.TYPE_FICHIER_ET_CONSOLE :
							System.out.println(msg);
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_FICHIER            :
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_CONSOLE            :
							System.out.println(msg);
							break;
		}
	}
}
public void log(String msg)
{
ecrireLog(msg);
}
public void ecrireLog(String msg)
{
// This uses the same threshold as debug, so plain log lines appear only at level 3.
if (NIVEAU_TRACES>TRACE_INFO)
	{
	String trace = "LOG "+getDate()+" # "+msg;
	switch (TYPE_TRACES) {
		case FichierLOG.TYPE_FICHIER_ET_CONSOLE :
							System.out.println(msg);
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_FICHIER            :
							try {this.ecrire(trace+"\n");}
							catch (Exception e) { }
							break;
		case FichierLOG.TYPE_CONSOLE            :
							System.out.println(msg);
							break;
		}
	}
}
}
