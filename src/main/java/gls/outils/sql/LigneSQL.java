/*
 * A row held as a GLSHashMap tied to a TableSQL, whose field names it reports as its own.
 */
package gls.outils.sql;

import gls.outils.GLSHashMap;

public class LigneSQL extends GLSHashMap {

    private static SQL sql = SQL.instanceOf();

    private TableSQL table;

    public LigneSQL(TableSQL table) {
        this.table = table;
    }

    public String[] getChamps() {
        return table.getChamps();
    }

}
