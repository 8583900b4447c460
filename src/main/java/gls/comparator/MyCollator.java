/*
 * Provides a Collator whose ordering comes from one static RuleBasedCollator, built when the class
 * loads from the FRANCE rules plus NOUVELLES_REGLES. Instances delegate compare, getCollationKey
 * and hashCode to it, turning spaces into '_' first. The static helpers sort through a TreeMap,
 * either by GLS.getInt values or by plain String order, and drop entries whose keys coincide.
 */
package gls.comparator;

import gls.outils.GLS;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

/** Collator personnalisé */
public class MyCollator extends Collator implements Serializable
{
  /**
   * Ranks space, then '.', then '_' equal to '-', then the digits, then the letters, with case and
   * accented variants equal to the base letter.
   */
  public static String NOUVELLES_REGLES =
     "& ' ' < '.' < '_' = '-' < 0 < 1 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9 < a = A = à = ä " +
      "= â = À = Â = À = Æ < b = B < c = C = Ç < d = D < e = E = é = è = ê = ë = È = É = Ê = Ë < F = f < g = G < h = H < i = I = î = ï < j = J < k = K < l = L < M = m < n = N < o = O < p = P < q = Q < r = R < s = S < t = T <" +
      " u = U  = ù = û = ü = Ú = Û = Ù < v = V < w = W < x = X < y = ÿ = Y = Ý < z = Z";

  public static int COLLATOR_STRENGH = Collator.PRIMARY;
  public static Locale LOCALE = Locale.FRENCH;
  /**Construit et retourne une instance de Collator avec les nouvelles régles*/
  public static Collator create()
   {
     RuleBasedCollator collator1 = (RuleBasedCollator) Collator.getInstance(Locale.FRANCE);
     collator1.setStrength(COLLATOR_STRENGH);
     String rules=collator1.getRules();
      RuleBasedCollator rbc = null;
     try
     {
       rbc = new RuleBasedCollator(rules+NOUVELLES_REGLES);

        rbc.setStrength(COLLATOR_STRENGH);

     }
     catch (ParseException ex)
     {
       ex.printStackTrace();
     }
     return rbc;

   }
   /**
    * Built once at class load, after the static fields above are initialized; later changes to
    * NOUVELLES_REGLES or COLLATOR_STRENGH do not reach this shared instance.
    */
   static private Collator collator=create();

  public int hashCode()
  {
    return collator.hashCode();
  }

 
  public int compare(String source, String target)
  {
    // A null sorts before any string; two nulls are equal.
    if(source==null||target==null)
      return source==target ? 0 : (source==null ? -1 : 1);
    // Spaces become '_', which the rules rank equal to '-', so "jean pierre" and "jean-pierre"
    // compare as 0.
    source=source.replace(' ', '_');
    target=target.replace(' ','_'); 
    return collator.compare(
                                    source, 
                                    target
                                    );
  }
  
  public CollationKey getCollationKey(String source)
  {
    // Built with the same space replacement that compare applies.
    if(source!=null)
      source=source.replace(' ', '_');
    return collator.getCollationKey(source);
    
  }
  public static String[] sortInteger(String []array)
  {
    // Keyed by GLS.getInt of each element, so elements that give the same integer collapse to one
    // entry; the output is rebuilt from the sorted keys with GLS.getString, not from the original
    // strings.
    TreeMap map2=new TreeMap();
    for(String elt: array) 
    {      
      map2.put(new Integer(GLS.getInt(elt)),elt);
    }
    
     Iterator it=map2.keySet().iterator();
     String []eltTrie=new String[map2.keySet().size()];
     int i=0;
     while(it.hasNext())
     {
       eltTrie[i++]=GLS.getString((Integer) it.next());  
        
     }
     return eltTrie;
  }
  public static Vector<String> sortInteger(Vector<String> array)
  {
    TreeMap map2=new TreeMap();
    for(String elt: array) 
    {      
      map2.put(new Integer(GLS.getInt(elt)),elt);
    }
    
     Iterator it=map2.keySet().iterator();
     Vector<String> eltTrie=new Vector<String>();
     
     while(it.hasNext())
     {
       eltTrie.add(GLS.getString((Integer) it.next()));  
        
     }
     return eltTrie;
  }
  public static Vector<String> sortIntegerPositif(Vector<String> array)
  {
    TreeMap map2=new TreeMap();
      
    for(String elt: array) 
    {    
      int i=GLS.getInt(elt);
      // Keeps only keys of 0 and above, so elements whose GLS.getInt is negative are left out of
      // the output.
      if(i>-1) 
      map2.put(new Integer(i),elt);
    }
    
     Iterator it=map2.keySet().iterator();
     Vector<String> eltTrie=new Vector<String>();
     
     while(it.hasNext())
     {
       eltTrie.add(GLS.getString((Integer) it.next()));  
        
     }
     return eltTrie;
  }
  public static String[] sort(String []array)
  {
     // The TreeMap has no comparator, so this sorts by String natural order rather than by the
     // collator, and duplicate strings appear once.
     TreeMap map2=new TreeMap();
     for(String elt: array) 
     {      
       map2.put(elt,elt);  
     }
    
     Iterator it=map2.keySet().iterator();
     String []eltTrie=new String[map2.keySet().size()];
     int i=0;
     while(it.hasNext())
     {
       eltTrie[i++]=(String) it.next();  
        
     }
     return eltTrie;
  }
  public static Vector sort(Vector array)
  {
     TreeMap map2=new TreeMap();
     for(Object elt: array) 
     {      
       map2.put(elt.toString(),elt);  
     }
    
     // Keys are the elements' toString text, so the result holds the original objects in that text
     // order; of two elements with equal text, only the one put last is kept.
     Iterator it=map2.values().iterator();//values et pas keyset.
     Vector eltTrie=new Vector(map2.keySet().size());
     
     while(it.hasNext())
     {
       eltTrie.add(it.next());  
        
     }
     return eltTrie;
  }
}
