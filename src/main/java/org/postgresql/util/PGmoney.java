package org.postgresql.util;

import java.io.Serializable;
import java.sql.SQLException;

public class PGmoney extends PGobject implements Serializable,Cloneable
{
    /**
    * valeur Double stockee pour representer la valeur d une PGmoney
    */
    public double val;

    /**
    * @param value of field
    */
    public PGmoney(double value) {
        this();
        this.val = value;
    }

    public PGmoney(String value) throws SQLException {
        this();
        setValue(value);
    }

    public PGmoney() {
        setType("money");
    }

    @Override
    public void setValue(String s) throws SQLException {
        try {
            boolean negatif = false;
            String s1;
            // A leading '(' marks a negative amount, for example "($1,234.50)" gives -1234.5. An
            // empty string fails on charAt, and a null one fails on the call itself; neither is
            // turned into a PSQLException.
            if (s.charAt(0) == '(')
                negatif = true;
            else if (s.charAt(0) == '-') {
                negatif = true;
                s = s.substring(1);
            }
            // substring(1) drops the leading character, such as '$', from what removePara returns.
            s1 = PGtokenizer.removePara(s).substring(1);
            //supprime les virgules
            for (int i = s1.indexOf(','); i != -1; i = s1.indexOf(','))
                s1 = s1.substring(0, i) + s1.substring(i + 1);
            val = Double.valueOf(s1);
            if (negatif)
                val = -val;
        } catch (NumberFormatException e) {
            throw new PSQLException(GT.tr("Conversion of money failed."),
                PSQLState.NUMERIC_CONSTANT_OUT_OF_RANGE, e);
        }
    }

    /**
     * @param obj Object a comparer
     * @return true si l'object est egal a cet object
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PGmoney)
        {
            PGmoney p = (PGmoney)obj;
            // Plain double comparison: NaN never equals itself, and 0.0 equals -0.0.
            return val == p.val;
        }
        return false;
    }

    @Override
    public Object clone()
    {
        // Goes through the no-arg constructor, so the copy also gets type "money".
        return new PGmoney(val);
    }

    /**
    * Creer une chaine de nombre representant cette
    * PGmoney.
    *
    * @return number in Money format
    */
    @Override
    public String getValue() {
    // -12.5 gives "-$12.5". Large values print with an exponent, as Double's toString does.
    if (val < 0)
        return "-$" + -val;
    return "$" + val;
    }
}
