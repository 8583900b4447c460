/*
 * Accepts directories and any file whose name ends, ignoring case, with one of the stored
 * extensions. Extensions are plain suffixes: "jpg" accepts "PHOTO.JPG", and an empty list rejects
 * every file that is not a directory.
 */
package outils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Filtre de fichiers selon leur extension ; les repertoires sont toujours
 * acceptes.
 * 
 */
public class MonFiltre implements FileFilter {
    List extensions;

    /**
     * Creation d'un filtre de fichier a partir d'une liste d'extensions
     */
    public MonFiltre(List extensions) {
	this.extensions = extensions;
    }

    /**
     * Copies the Vector into a new ArrayList and casts each element to String.
     */
    public MonFiltre(Vector extensions) {
	this(new ArrayList());
	int size = extensions.size();
	for (int i = 0; i < size; i++) {
	    addExtension((String) extensions.elementAt(i));
	}
    }

    public MonFiltre() {
	this(new ArrayList());
    }

    public void addExtension(String extension) {
	extensions.add(extension);
    }

    @Override
    public boolean accept(File file) {
    	System.out.println("Fichier a accepter: "+file.getPath());
	if (file.isDirectory()) {
	    return true;
	}
	int taille= extensions.size();
	
	for (int i=0;i <taille;i++) {
	    if(file.getName().toLowerCase().endsWith(
		    ((String) extensions.get(i)).toLowerCase())){
		return true;
	    }
	}
	return false;
    }
}
