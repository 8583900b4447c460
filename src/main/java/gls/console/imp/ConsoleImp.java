package gls.console.imp;

import gls.console.Console;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;

public class ConsoleImp extends JTextPane implements Console
{
  /**
   * Step, in points, that increaseSize adds and decreaseSize subtracts.
   */
  public static int INCREMENT = 2;
  private Hashtable actions;

  /** Le style actuelle avec laquelle le texte est affiché */
  private SimpleAttributeSet style=new SimpleAttributeSet();
  private SimpleAttributeSet hrefStyle=new SimpleAttributeSet();
  private boolean hadEverBeenFixed=false;
  private boolean smileyEnabled =true;
  private boolean keyWordEnabled=false;
  private int matchIndex=0;
  /** Permet d'accéder au document du text pane */
  private Document doc;
  /** La position de l'insertion du caractère */
  private int currentPosition;

  /**
   * Starts at 12 to match the size the constructor puts in style.
   */
  private int fontSize=12;

  /**
   *Crée un panneau de message RTF non éditable
   */
  public ConsoleImp()
  {
    StyleConstants.setFontSize(style, 12);
    StyleConstants.setFontFamily(style, "Verdana");
    this.setContentType("text/rtf");
    this.setEditorKit(new RTFEditorKit());
    this.setEditable(false);

    // Read after setEditorKit because installing a kit replaces the pane's document; a reference
    // taken earlier would point at the discarded document.
    doc=this.getDocument();

    currentPosition = doc.getLength();
  }

   /**Ajoute en fin du message un message avec le style courant (non editable)*/

  public void append(String msg,boolean bold)
  {
    append(msg, Color.black, bold, false);
  }

  public void append(String msg,boolean bold, boolean ajoutEnTete)
  {
    append(msg, Color.black, bold, ajoutEnTete);
  }

  /** Ajoute un texte sur fond blanc */
  public void append(String msg, Color color, boolean isBold,boolean ajoutEnTete)
  {
    append(msg, color, Color.white,isBold,ajoutEnTete);
  }
  /** Ajoute en fin de message, normal */
  public void append(String msg, Color color,boolean isBold)
  {
    append(msg, color, Color.white,isBold,false);
  }

  public void append(String msg,Color color, Color bgColor, boolean isBold)
  {
    append(msg, color, bgColor,isBold,false);
  }

  /**
   *Ajoute un texte coloré à la fin ou en tête du document
   */
  public void append(String msg,Color color, Color bgColor, boolean isBold,boolean ajoutEnTete)
  {
      // The shared style is changed in place, so these settings also apply to later inserts that
      // reuse it, such as the empty insert in remove.
      StyleConstants.setForeground(style, color);
      StyleConstants.setBackground(style, bgColor);
      StyleConstants.setBold(style, isBold);
      try
      {
        int len;

        // Prepending inserts at offset 0; otherwise the text goes at the current length, for
        // example offset 20 in a 20-character document.
        if(ajoutEnTete) len=0; else len=doc.getLength();

        currentPosition=len;

         doc.insertString(len ,msg ,style);
          setEditable(true);
         setEditable(false);
         doc.insertString(doc.getLength(),"", style);


      }
      catch(Exception e)
      {
         System.err.println("Failed to append msg" +" [" +e.getMessage() +"]");
      }
      fixMe();
  }
  
  public void remove(int taille)
  {
      int len;

        len=doc.getLength();

        currentPosition=len;
         try
      {
         // Deletes the last taille characters: in a 30-character document, remove(10) deletes
         // offsets 20 to 29.
         doc.remove(len-taille ,taille);
          setEditable(true);
         setEditable(false);
         doc.insertString(doc.getLength(),"", style);


      }
      catch(Exception e)
      {
         System.err.println("Failed to remove" +" [" +e.getMessage() +"]");
      }
      fixMe();
  }

  public void setSmileyEnabled(boolean flag)
  {
    this.smileyEnabled=flag;
  }
  
  public void setFontFamily(String family)
  {

    StyleConstants.setFontFamily(style, family);
    StyleConstants.setFontFamily(hrefStyle, family);
  }

  public void setFontSize(int size)
  {
    this.fontSize=size;
    if(style!=null && hrefStyle!=null)
    {
      StyleConstants.setFontSize(style, size);
      StyleConstants.setFontSize(hrefStyle, this.fontSize);
      
    }
  }

  /** Augmente la taille du texte */
  public void increaseSize()
  {
    // Only the style for later text changes; with INCREMENT at 2, a size of 12 becomes 14.
    fontSize+=INCREMENT;
    selectAll();
    StyleConstants.setFontSize(style,fontSize);
    StyleConstants.setFontSize(hrefStyle,fontSize);
  }

  /** Diminue la taille du TEXT*/
  public void decreaseSize()
  {
    // No lower bound is checked, so repeated calls give 12, 10, 8 and onward.
    fontSize-=INCREMENT;
    StyleConstants.setFontSize(style,fontSize);
        StyleConstants.setFontSize(hrefStyle,fontSize);
    selectAll();

  }
  /**Fixe la vue pour éviter de voir la demi-ligne toujours en bas*/

  public void fixMe()
  {
  // Moving the caret to the end makes an enclosing scroll pane show the newest text.
  this.setCaretPosition(doc.getLength());

  // A FAIRE : il faudrait mettre en cache la taille
  // au premier affichage
  if (!hadEverBeenFixed)
  {
    Dimension d = this.getSize();
    this.setSize((int) d.getHeight(), (int)d.getWidth());
    hadEverBeenFixed = true;
  }
 }

  public void afficherMessage(String message)
  {
    append(message+"\n",true,false);
  }

  public void afficherMessageErreur(String message)
  {
    // Errors are shown in bold red on yellow; information messages use bold yellow on blue, and
    // plain messages use bold black on white.
    append(message + "\n", Color.red,Color.yellow, true,false);
  }

  public void afficherMessageInformation(String message)
  {
    append(message + "\n",Color.yellow,Color.blue, true,false);
    
  }
  public static void main(String []args)
  {
    JFrame f=new JFrame("test");
    f.setSize(100, 100);
    ConsoleImp c=new ConsoleImp();
    c.scrollRectToVisible(new Rectangle(10,10));
    JScrollPane scroll=new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scroll.getViewport().add(c);
    f.getContentPane().add(scroll);
    f.setVisible(true);
    
    c.append("Erreur\n",Color.red,Color.yellow, true,true);
        
    c.append("Top\n",false);
    c.append("Top\n",true);
     c.append("Erreur\n",Color.red,Color.yellow, true,true);
        
    c.append("Top\n",false);
    c.append("Top\n",true);
     c.append("Erreur\n",Color.red,Color.yellow, true,true);
    c.append("Top\n",false);
    c.append("Tirelipinpomsurlechiwawa\n",true);
    
    // Removes the final newline and the last nine letters of the line just appended.
    c.remove(10);
    
  }

}
