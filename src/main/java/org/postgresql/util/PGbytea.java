package org.postgresql.util;

import java.sql.SQLException;

// Conversion entre le format bytea echappe de PostgreSQL et des tableaux de bytes
public class PGbytea {

   /**
    * Inputs longer than this get a first pass that computes the exact decoded length, so no buffer
    * the size of the whole input is allocated and then copied. Shorter inputs use a buffer as long
    * as the input, which is never too small.
    */
   private static final int MAX_3_BUFF_SIZE = 2097152;

/**
* Converti une chaine au format bytea echappe de PostgreSQL en
* binaire stocké dans un byte[]. Supporte le format Escape.
*
* @param s chaine a decoder
* @return le tableau de bytes resultants
*/
   public static byte[] toBytes(byte[] s) throws SQLException {
      if (s == null) return null;
      int slength = s.length;
      int correctSize=slength;
      byte[] buf;
      if(slength > MAX_3_BUFF_SIZE){
        // pour les grandes chaines, on calcule la taille exacte avant d'allouer
        for (int i=0;i<slength;i++) {
            byte current = s[i];
            if ( current == '\\')
            {
                byte next = s[++i];
                if (next == '\\')
                    correctSize--;
                else
                    correctSize -= 3;
            }
        }
        buf = new byte[correctSize];
      }
      else
      {
      buf = new byte[slength];
      }
      int bufpos = 0;
      int thebyte;
      byte nextbyte;
      byte secondbyte;

      for (int i = 0; i < slength; i++)
      {
            nextbyte = s[i];
            if ( (char)nextbyte == '\\')
            {
                secondbyte = s[++i];
                if ( (char)secondbyte == '\\')
                {
                    //escaped \
                    buf[bufpos++] = (byte)'\\';
                }
                else
                {
                    // sequence octale \nnn
                    thebyte = (secondbyte - '0') * 64 + (s[++i] - '0') * 8 + (s[++i] - '0');
                    if (thebyte > 127)
                        thebyte -= 256;
                    buf[bufpos++] = (byte)thebyte;
                }
            }
            else
            {
                //non escaped
                buf[bufpos++] = nextbyte;
            }
        }// for

        // This only matches when the size was exact: a large input, or a short input with no
        // escapes. Otherwise the result is trimmed to the bytes actually written.
        if (bufpos == correctSize)
          return buf;
        byte[] l_return = new byte[bufpos];
        System.arraycopy(buf, 0, l_return, 0, bufpos);
        return l_return;
    }  // toBytes( byte[] )

    /**
     * Converti un tableau de bytes au format bytea echappe de PostgreSQL.
     *
     * C'est fondamentalement le contraire de toBytes( byte[] ).
     * byte = 32 a 126 peut etre ecrit comme un caractere, sauf le
     * backslash qui est double.
     * byte < 32 ou > 126 les caracteres doivent etre echappes
     * en octal \\000 a \\377
     *
     * @param p_buf Le tableau de byte a convertir
     * @return valeur PGbytea
     */
    public static String toPGString(byte[] p_buf) throws SQLException
    {
        if (p_buf == null)
            return null;
        // Twice the input length is only a starting capacity; escaped bytes take four characters,
        // and the buffer grows as needed.
        StringBuffer l_strbuf = new StringBuffer(2 * p_buf.length);
        for (int i = 0; i < p_buf.length; i++)
        {
            int l_int = (int)p_buf[i];
            // Java bytes are signed, so -1 is read as 255 here.
            if (l_int < 0)
                l_int = 256 + l_int;
            // Byte 255 is written as "\\377" and byte 10 as "\\012": one backslash followed by
            // three octal digits, high digit first.
            if (l_int < 32 || l_int > 126)
            {
                l_strbuf.append("\\");
                l_strbuf.append((char)(((l_int >> 6) & 0x3) + '0'));
                l_strbuf.append((char)(((l_int >> 3) & 0x7) + '0'));
                l_strbuf.append((char)(((l_int)      & 0x7) + '0'));
            }
            else
            {
                if (p_buf[i] == (byte)'\\')
                    l_strbuf.append("\\\\");
                else
                    l_strbuf.append((char)p_buf[i]);
            }
        }
        return l_strbuf.toString();
    }  // toPGString( byte [] ) throws SQLException

}
