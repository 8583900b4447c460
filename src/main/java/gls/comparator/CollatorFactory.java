/*
 * Builds Collator instances with a French ordering. The main create overload takes a locale's
 * built-in rule text, appends a rule fragment such as NOUVELLES_REGLES and sets a strength, and
 * the shorter overloads fill in LOCALE and COLLATOR_STRENGH. deBase returns the plain French
 * rules, and the no-argument create hands out a MyCollator. The public static fields are read at
 * each call, so changing them affects only collators built afterwards.
 */
package gls.comparator;

import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Locale;

import org.apache.log4j.Logger;

/** Cette classe permet d'obtenir des objets de type Collator afin de comparer
 * deux textes selon le classement Français. Elle gère les accents  et les majuscules ...
 */
public class CollatorFactory
{
  private static Logger cat1 = Logger.getLogger("resura");

  /**
   * Rule fragment that places space, then '-', then the digits 0 to 9 before 'a', and uses resets
   * to make accented and uppercase forms equal to their base letter.
   */
  public static String NOUVELLES_REGLES_BASE = "& ' ' < '-' < 0 < 1 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9 < a & e = é " +
    "= è = ë = ê & a = à  & i = î = ï & u = ù = û = ü & a = A = À & b = B & c = C & d = D & e = E & F = f & h = H & i = I & j = J & k = K & l = L " +
    "& M = m & n = N & o = O & p = P & q = Q & r = R & s = S & t = T & u = U & v = V & w = W & x = X & y = Y & z = Z";
    
    
  public static String NOUVELLES_REGLES =
      "& ' ' < '_' < '-' < 0 < 1 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9 < a = A = à = ä < b = B < c = C < d = D < e = E = é = è = ë = ê = È = É " +
      "< F = f < g = G < h = H < i = I = î = ï < j = J < k = K < l = L < M = m < n = N < o = O < p = P < q = Q < r = R < s = S < t = T <" +
      " u = U  = ù = û = ü < v = V < w = W < x = X < y = Y < z = Z";

  /**
   * PRIMARY strength ignores accent and case differences, so "é" and "E" compare as 0.
   */
  public static int COLLATOR_STRENGH = Collator.PRIMARY;
  public static Locale LOCALE = Locale.FRENCH;

  /**Construit et retourne une instance de Collator avec les nouvelles régles*/
  public static Collator create(Locale locale,int strengh,String nouvellesRegles)
  {
    
     RuleBasedCollator collator1 = (RuleBasedCollator) Collator.getInstance(locale);
     collator1.setStrength(strengh);
     String rules=collator1.getRules(); 
    RuleBasedCollator rbc = null;
    try
    {
      // Appending to the locale's rules lets the new relations override the built-in positions; if
      // the combined text fails to parse, the error is logged and null is returned.
      rbc = new RuleBasedCollator(rules +nouvellesRegles ); 
      rbc.setStrength(strengh);
    }
    catch (ParseException ex)
    {
      cat1.error("",ex);
    }
   
    return rbc;
    
  }
  public static Collator create(Locale locale,String nouvellesRegles)
   {
     return create(locale,CollatorFactory.COLLATOR_STRENGH,nouvellesRegles);
   }

  public static Collator create(String nouvellesRegles)
  {
    return create(CollatorFactory.LOCALE,CollatorFactory.COLLATOR_STRENGH,nouvellesRegles);
  }

  public static Collator create()
  {
    // Unlike the other overloads, this returns a MyCollator, which delegates to that class's
    // single shared collator.
    return new MyCollator();
  }

  public static Collator deBase()
   {
     RuleBasedCollator collator1 = (RuleBasedCollator) Collator.getInstance(Locale.FRENCH);
     String rules=collator1.getRules();
     RuleBasedCollator rbc = null;
     try
     {
       rbc = new RuleBasedCollator(rules );
       rbc.setStrength(CollatorFactory.COLLATOR_STRENGH);
     }
     catch (ParseException ex)
     {
       cat1.error("",ex);
     }

     return rbc;

   }



}
