package symelin.donctr.tmp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import symelin.EntGeo;
import symelin.IFichierCont;

import commun.UnPoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import jsqlite.Database;
import jsqlite.Stmt;

/**
 * Contour file backed by a SpatiaLite table read through jsqlite: geometries sit in the Geometry
 * column, rows are keyed by PK_UID, and point queries use SRID 32630. No method here fills tabent,
 * the bounds, nbent, nbseg or type; tabent stays empty, so the entity-array methods find no
 * entity.
 */
public class FichierContSql implements IFichierCont {
	
	private static final String TAG = "MainActivityTest";
	
	 /** nomfichier = nom du fichier avec les donnees attributaires */
    protected String nomfichier;
    
    /** nom  = nom de la structure */
    protected String nom;
	
	/** tabent = tableau des entites */
    protected EntGeo[] tabent = new EntGeo[0];
    
    /** maxx minx ... limites de la phrase */
    protected float maxx, minx, maxy, miny;
    
    /** type de geometrie  principale des entites */
    protected char type;
    
    /** nbseg = nombre de segments 
        nbent = nombre d'entites */
    protected int nbseg, nbent, longeur;
    
    /** Objet inputStream: donnees */
    protected InputStream is;

	/**Sqlite database*/
	private SQLiteDatabase database;
	
	/**
	 * Both names are pasted unquoted into SQL text, and GEOMETRY also forms the index table name
	 * idx_<table>_Geometry, so they must match the table schema.
	 */
	private String PK_ID = "PK_UID";
	private String GEOMETRY = "Geometry";
    
	private Database db;
	
	private boolean enPointille;
	
    		
	/**
	 * If opening fails, the error is only logged and the object is still built; later queries then
	 * fail inside their own catch blocks and yield empty or -1 results.
	 */
	public FichierContSql(Context ctx, File sqliteDataBae, String nomTable) {
		this.nomfichier = nomTable;
		this.nom = nomTable;
		// Ouverture de la base en lecture/ecriture, creee si elle n'existe pas
		try {
			db = new Database();
			db.open(sqliteDataBae.toString(), 6);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "",e);
		}
	}
	
	
	/**
	 * Two independent statements: the SRID for table class2 is set first, then every geometry of
	 * this table is transformed to 32630. A failure of the first does not stop the second.
	 */
	private void initialisationUtm30N(){
		
		String queryGen = "update geometry_columns set srid=32630 where f_table_name = 'class2'";
		try {
			db.exec(queryGen, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String query = "UPDATE "+nom+" SET  "+GEOMETRY+"= transform("+GEOMETRY+" , 32630)";
		try {
			db.exec(query, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the SpatiaLite spatial index that addQueryIndex and getEntiteBBox read as
	 * idx_<table>_Geometry.
	 */
	private void initialisationIndexSpatial(String nomTable){

		String queryGen = "SELECT CreateSpatialIndex('"+nomTable+"', 'geometry');";
		
		try {
			db.exec(queryGen, null);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	  /** Renvoie le nom du fichier
	     */
		@Override
		public String getNomFichier() { return nomfichier; }
		
		/** Renvoie le nom de la phrase
	     */
		@Override
		public String getNom() { return nom; }
		
		/** Renvoie le nombre d'entites
	     */
		@Override
		public int getNbent() { return nbent; }
		
		/** Renvoie le nombre de segments
	     */
		@Override
		public int getNbseg() { return nbseg; }
		
		/** Renvoie le type des entites
	     */
		@Override
		public char getType() { return type; }
		
		/** Renvoie l'entite numero i
	     */
		@Override
		public EntGeo getEnt (int i) { 
			// No bounds check: i outside tabent throws ArrayIndexOutOfBoundsException, unlike
			// setEntVisible, which ignores it.
			return tabent[i]; 
		}
		
		/** Renvoie les abscisses de l'entite i
	     */
		@Override
		public float[] getX (int i) { 
			return (getEnt(i)).getX(); 
		}
		
		/** Renvoie les ordonnees de l'entite i
	     */
		@Override
		public float[] getY (int i) { 
			return (getEnt(i)).getY(); 
		}
				
		/** Renvoie x max de la phrase
	     */
		@Override
		public float getMaxx() { return maxx; }
		
		/** Renvoie x min de la phrase
	     */
		@Override
		public float getMinx() { return minx; } 
			
		/** Renvoie y max de la phrase
	     */
		@Override
		public float getMaxy() { return maxy; }
		
		/** Renvoie y min de la phrase
	     */
		@Override
		public float getMiny() { return miny; } 
		
		/**
	     * permet d'avoir acces a l'amplitude de la boite englobante de la phrase de la couche
	     * 
	     * @return double de l'amplitude en largeur
	     */
		@Override
		public final float getAmpliL(){
			// For example, minx 100 and maxx 350 give 250.
			return maxx - minx;
		} 
		
		/**
	     * permet d'avoir acces a l'amplitude de la boite englobante de la phrase de la couche
	     * 
	     * @return double de l'amplitude en hauteur
	     */
		@Override
		public final float getAmpliH(){
			return maxy - miny;
		} 
		
		/**
		 * execute la requete testant si le point (x,y) est a l'interieur de l'entite numero nument
		 * @param nument numero de l'entite
		 * @param x abscisse du point
		 * @param y ordonnee du point
		 * @param marge non utilise
		 * @return 0 si le point est dans l'entité nument, -1 sinon
		 */
		@Override
		public double estDedans (int nument, float x, float y, double marge) {
			// Matches only the row with PK_UID nument whose geometry contains the point, also
			// filtered by the spatial-index box.
			String query =  "SELECT * FROM " +nom
		            +"  WHERE "+PK_ID+" = "+nument
		            + " AND ST_Contains("+GEOMETRY+", GeomFromText('POINT("+x+" "+y+")',"+32630+")) "
		            + addQueryIndex(x,y);
			Stmt stmt = null;
			double resultat = -1.0;
			try {
				stmt = db.prepare(query);
		        while (stmt.step()) {
		    		    String colonne1 = stmt.column_string(0);
		    		    String colonne2 = stmt.column_string(1);
		    		    resultat = 0;
		        }
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				fermer(stmt);
			}
			return resultat;
		}
			
			/**
			 * rend une entite de la couche (celle qui contient le point)
			 * @param x abscisse du point
			 * @param y ordonnee du point
			 * @param marge marge autour du point definissant une region d'acceptation de selection (en metres)
			 * @return
			 */
			@Override
			public int getNumEntXY (float x, float y, double marge) {
				// The point matches when it lies inside the geometry buffered by marge. If several
				// rows match, the last one stepped wins; -1 when none match or the query fails.
				String query="SELECT "+PK_ID+", * FROM "+nom
				+" "+" WHERE ST_CONTAINS(ST_BUFFER("+GEOMETRY+","+marge+"), GeomFromText('POINT("+x+" "+y+")',"+32630+")) "
				+ addQueryIndex(x,y);
				int id =-1;
				Stmt stmt = null;
				try {
					stmt = db.prepare(query);
			        while (stmt.step()) {
			        	int colonne1 = stmt.column_int(0);
			    		id = colonne1;
			        }
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					fermer(stmt);
				}

				return id;
			}
			/**
			 * rend une entite de la couche (celle qui contient le point) + la distance au point
			 * @param x abscisse du point
			 * @param y ordonnee du point
			 * @param marge marge autour du point definissant une region d'acceptation de selection (en metres)
			 * @return
			 */
			@Override
			public Object[] getNumEntXYAndDistance(float x, float y, double marge){
				// Returns the nearest id with its distance; with no match the id is -1 and the
				// distance Float.MAX_VALUE, as FichierCont does.
				Object[] res = getAllNumEntXYAndDistance( x, y, marge);
				Vector<Integer> ids = (Vector<Integer>)res[0];
				Vector<Double> distances = (Vector<Double>)res[1];
				int k = -1;
				for (int i = 0; i < distances.size(); i++){
					if (k < 0 || distances.get(i) < distances.get(k)) k = i;
				}
				Object[] resultat = {k < 0 ? -1 : ids.get(k), k < 0 ? (double) Float.MAX_VALUE : distances.get(k) };
				return resultat;
			}
			/**
			 * rend toutes les entites de la couche (celle qui contient le point) + distance des points
			 * @param x abscisse du point
			 * @param y ordonnee du point
			 * @param marge marge autour du point definissant une region d'acceptation de selection (en metres)
			 * @return
			 */
			@Override
			public Object[] getAllNumEntXYAndDistance (float x, float y, double marge) {
				// Distance is measured to the unbuffered geometry, so it is 0 when the point is
				// inside and at most about marge otherwise.
				String query="SELECT "+PK_ID+", st_distance("+GEOMETRY+", GeomFromText('POINT("+x+" "+y+")',"+32630+"))  FROM "+nom
						+" "+" WHERE ST_CONTAINS(ST_BUFFER("+GEOMETRY+","+marge+"), GeomFromText('POINT("+x+" "+y+")',"+32630+")) "
						+ addQueryIndex(x,y);
				int id;
				double distance;
				// Parallel Vectors: index k in both describes the same row. Both stay empty on no
				// match or on a query error.
				Vector<Integer> resultatId = new Vector<Integer>();
				Vector<Double> resultatDistance = new Vector<Double>();
				Stmt stmt = null;
				try {
					stmt = db.prepare(query);
			        while (stmt.step()) {
			        	 id = stmt.column_int(0);
			    		 distance = stmt.column_double(1);
			    		 resultatId.add(id);
			    		 resultatDistance.add(distance);
			        }
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					fermer(stmt);
				}
				Object[] resultat = {resultatId, resultatDistance};
				return resultat;
			}
			
			/**
			 * rend toutes les entites de la couche (celle qui contient le point)
			 * @param x abscisse du point
			 * @param y ordonnee du point
			 * @param marge marge autour du point definissant une region d'acceptation de selection (en metres)
			 * @return
			 */
			@Override
			public int[] getAllNumEntXYPlusProche(float x, float y, double marge) {
				Object[] res = getAllNumEntXYAndDistance( x, y, marge);
				// Ids are sorted by increasing distance to the point.
				int[] resultat = new int[((Vector<Integer>)res[0]).size()];
				double[] dist = new double[resultat.length];
				for (int i = 0; i <resultat.length; i++){
					resultat[i] = ((Vector<Integer>)res[0]).get(i);
					dist[i] = ((Vector<Double>)res[1]).get(i);
				}
				for (int i = 1; i < resultat.length; i++){
					int id = resultat[i]; double d = dist[i]; int j = i - 1;
					while (j >= 0 && dist[j] > d){ resultat[j+1] = resultat[j]; dist[j+1] = dist[j]; j--; }
					resultat[j+1] = id; dist[j+1] = d;
				}
				return resultat;
			}
			
			/**
			 * rend toutes les entites de la couche (celle qui contient le point)
			 * @param x abscisse du point
			 * @param y ordonnee du point
			 * @param marge marge autour du point definissant une region d'acceptation de selection (en metres)
			 * @return
			 */
			@Override
			public int[] getAllNumEntXY (float x, float y, double marge) {
				// Same filter as getAllNumEntXYAndDistance without the distance; returns an empty
				// array on no match or error.
				String query="SELECT "+PK_ID+" FROM "+nom
						+" "+" WHERE ST_CONTAINS(ST_BUFFER("+GEOMETRY+","+marge+"), GeomFromText('POINT("+x+" "+y+")',"+32630+")) "
						+ addQueryIndex(x,y);
				int id;
				Vector<Integer> resultatId = new Vector<Integer>();
				Stmt stmt = null;
				try {
					stmt = db.prepare(query);
			        while (stmt.step()) {
			        	 id = stmt.column_int(0);
			    		 resultatId.add(id);
			        }
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					fermer(stmt);
				}
				int[] resultat = new int[resultatId.size()];
				for (int i = 0; i <resultat.length; i++){
					resultat[i] = resultatId.get(i);
				}
				return resultat;
			}

			
			@Override
			public int[] getAllNumEntXY(float[] x, float[] y, double marge) {
				return null;
			}

			@SuppressWarnings("rawtypes")
			@Override
			public Vector getAllNumEntXY(Vector vx, Vector vy, double marge) {
				float[] x =new float[vx.size()];
				float[] y =new float[vy.size()];
				for (int i = 0; i < x.length; i++){
					x[i] = ((Number)vx.get(i)).floatValue();
					y[i] = ((Number)vy.get(i)).floatValue();
				}
				int[] res = getAllNumEntXY(x, y, marge);
				Vector v = new Vector();
				// la surcharge float[] n'est pas implementee et rend null
				if (res != null) for( int num : res){
					v.add(num);
				}
				return v;
			}
			@Override
			public int[] getAllNumEntXY(UnPoint myp, int marge) {
				// The int marge is widened to double for the query.
				return getAllNumEntXY(myp.x,myp.y,marge);
			}

			@Override
			public void creerStructure(String nfic, String ncont,char typ,int lg) {
				
			}

			@Override  
			public void ajouteEntite(String noment, int nuent, float[] tbx, float[] tby){
				StringBuffer line = new StringBuffer("GEOMFROMTEXT('LINESTRING(");
		  	    for ( int i =0 ; i < tbx.length ; i++){
		  	    	line.append((i==0 ? "" :",")+tbx[i]+" "+tby[i]);
		  	    }
		  	    line.append(")', 32630)");
				String query = "INSERT OR REPLACE INTO "+nom+" ("+PK_ID+", "+GEOMETRY+") values ("+nuent+" , "+line+")";
				Stmt stmt = null;
				try {
					stmt = db.prepare(query);
					stmt.step();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					fermer(stmt);
				}
				
			}

			@Override  
			public void modifieEntite(int nuent, float[] tbx, float[] tby){
				StringBuffer line = new StringBuffer("GEOMFROMTEXT('LINESTRING(");
		  	    for ( int i =0 ; i < tbx.length ; i++){
		  	    	line.append((i==0 ? "" :",")+tbx[i]+" "+tby[i]);
		  	    }
		  	    line.append(")', 32630)");
				String query = "UPDATE "+nom+" SET "+GEOMETRY+"=  "+line+" WHERE "+PK_ID+" = "+nuent;
				
				Stmt stmt = null;
				try {
					stmt = db.prepare(query);
					stmt.step();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					fermer(stmt);
				}
				
			}

			@Override  
			public void supprimeEntite(int num){
				 String query = "DELETE FROM "+nom
				            +"  WHERE "+PK_ID+" = "+num;
					Stmt stmt = null;
					try {
						stmt = db.prepare(query);
						stmt.step();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						fermer(stmt);
					}
				
			}
			
			@Override
			public void enregistreFichier(String nomEntite){
				throw new Error("Not implemented");
			}
			
			  /** Tableau des entites
		     */
			@Override
			public EntGeo[] getTabEnt() { return tabent; }
			@Override
			public void setEntVisible(int num, boolean etat) {
		        // An out-of-range num is silently ignored.
		        if ((num < tabent.length) && (num >= 0))
		        	tabent[num].setEntVisible(etat);
			}


			@Override
			public boolean isEntVisible(int num) {
				return ((num < tabent.length) && (num >= 0)) && (tabent[num].isEntVisible(num));
			}
			
			
			 
		  /** Renvoie les entites portant le numero donne
		     */
		   @Override
		   public EntGeo[] getEntitesNumeros(int numero) {
		    // Null slots are skipped; the result may be empty but is never null, and it holds
		    // every entity sharing the number.
		    Vector v = new Vector();
		    for ( int i= 0 ; i<tabent.length ; i++){
		        if ( tabent[i]!=null && tabent[i].getNum()==numero )
		        	v.add(tabent[i]);
		    }
		    int  side = v.size();
		    EntGeo[] ent =  new EntGeo[side];
		    for ( int i=0 ; i<side ; i++){
		    	ent[i]=(EntGeo)v.get(i);
		    }
		    return ent;
		   }

			@Override
			public EntGeo[] getEntitesNumeros(EntGeo[] tent, int numero) {
				Vector v = new Vector();
			    for ( int i= 0 ; i<tent.length ; i++){
			        if ( tent[i]!=null && tent[i].getNum()==numero )
			        	v.add(tent[i]);
			    }
			    int  side = v.size();
			    EntGeo[] ent =  new EntGeo[side];
			    for ( int i=0 ; i<side ; i++){
			    	ent[i]=(EntGeo)v.get(i);
			    }
			    return ent;
			}
			/**
		     * remet tous les EntGeo a zero
		     */
		    @Override
		    public void liberationEntGeo() {
		        // Keeps the array length and only nulls the slots; later per-index calls such as
		        // isEntSelectionne or setEntSelectionne on a cleared slot throw
		        // NullPointerException.
		        for ( int i=0 ; i<tabent.length; i++) {
		        	tabent[i]=null;  
		        }
		    }
		    
		    /** 
		     * reinitialise les couches apres modification
		     */
		    protected void reinitialisation() {
		        // The null check lets this run after liberationEntGeo.
		        for ( int i= 0 ; i<this.tabent.length ; i++){
		            if (tabent[i]!=null) {
		            	tabent[i].reinitialisation();
		            }
		        }
		    }
		    
		    /** 
		     * reinitialise les selections de la couche
		     */
		    protected void reinitialisationSelection(){
		        for ( int i= 0 ; i<this.tabent.length ; i++){
		            if (tabent[i]!=null) {
		            	tabent[i].setEntSelectionne(false);
		            }
		        }
		    }
		    
		
		    
		    /**
		     * retourne l'etat de selection d'une entite
		     * 
		     * @param num
		     * @return boolean
		     */
		    @Override
		    public boolean isEntSelectionne(int num){
		            return ((num < tabent.length) && (num >= 0)) && (tabent[num].isEntSelectionne());
		    }
		
		
		
		   /**
		     * selectionne une entite
		     * 
		     * @param numentite
		     * @param etat
		     */
		    @Override
		    public void setEntSelectionne(int numentite, boolean etat){
		        if (((numentite < tabent.length) && (numentite >= 0)))
		        	tabent[numentite].setEntSelectionne(etat);
		    }
		
		
		   /**
		     * Envoie le parametre v dans CoucheSelectionnée de toutes les entités de la couche
		     * 
		     */
		    @Override
		    public void setCoucheSelectionnee(boolean v){
		        for (int j=0; j<tabent.length; j++) {
		            	// Requires every slot to be non-null; a slot cleared by liberationEntGeo
		            	// raises NullPointerException here.
		            	tabent[j].setCoucheSelectionnee(v);
		        }
		    }

			
			/** Non implemente
		     */
			@Override
			public void toFile(String nomfichier) throws IOException {
				throw new Error("Not implemented");
			}

			@Override
			public void setEnPoitille(boolean enPointille) {
				this.enPointille=enPointille;
				
			}
			/**
			 * Keeps rows whose index bounding box, widened by 200 units of SRID 32630 on each
			 * side, contains the point. For example, a box with xmin 1000 and xmax 1500 accepts x
			 * from 800 to 1700. A row whose box is more than 200 from the point is dropped even
			 * when marge is larger.
			 */
			private String addQueryIndex(double x , double y){
				return " AND rowid in (SELECT pkid FROM idx_"+nom+"_"+GEOMETRY
				+" "+" WHERE xmin-200 <= X(GeomFromText('POINT("+x+" "+y+")',"+32630+"))"
				+" AND ymin-200 <= Y(GeomFromText('POINT("+x+" "+y+")',"+32630+"))"
				+" AND xmax+200 >= X(GeomFromText('POINT("+x+" "+y+")',"+32630+"))"
				+" AND ymax+200 >= Y(GeomFromText('POINT("+x+" "+y+")',"+32630+"))"+")";
			}
			
			private void fermer(Stmt stmt){
				if (stmt != null) {
					try {
						stmt.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			private String getPolygon2(double xmin,double ymin , double xmax, double ymax){
				return "transform("+ "GeomFromText('POLYGON(("+xmin+" "+ymin+","+xmin+" "+ymax+","+xmax+" "+ymax+","+xmax+" "+ymin+","+xmin+" "+ymin +"))', "+4326 +")"+", "+32630+")";
			}
			/**
			 * Bounds are taken as SRID 4326 coordinates and transformed to 32630 so they can be
			 * compared with the index boxes.
			 */
			private  String getPolygon(double xmin,double ymin , double xmax, double ymax){
				return "transform("+"setsrid"+ "(BuildMBR("+xmin+","+ymin+","+xmax+","+ymax+")"+","+4326 +")"+", "+32630+")";
			}
			
		    /**
		     * Returns only entities whose index box lies strictly inside the requested box; boxes
		     * touching or crossing an edge are left out. Geometries are simplified with tolerance
		     * 200 and returned in SRID 4326, one list of [x, y] pairs per entity. On a query
		     * error, the rows read so far are returned.
		     */
		    public List<List<double[]>> getEntiteBBox(double minx , double miny , double maxx , double maxy ){
		    	String query = "select AsText(transform(simplify(geometry, 200),4326)) from "+nom +" where " ;
		    	String where3 =" rowid in (SELECT pkid FROM idx_"+nom+"_Geometry"
		    			+"  "+"WHERE  xmin > MbrMinX("+getPolygon(minx, miny,  maxx,  maxy)+") AND ymin > MbrMinY("+getPolygon(minx, miny,  maxx,  maxy)+")"
		    			+" AND  xmax < MbrMaxX("+getPolygon(minx, miny,  maxx,  maxy)+") AND ymax < MbrMaxY("+getPolygon(minx, miny,  maxx,  maxy)+"))";
		    	
		    	String query2 = query +where3;
		    	List<List<double[]>> coordonnees = new Vector<List<double[]>>();
		    	
		    	long debut = GregorianCalendar.getInstance().getTimeInMillis();
		    	
		    	Stmt stmt = null;
		    	try {
		    		Log.d(TAG," SQL : "+query2);
					stmt = db.prepare(query2);
					long debstmt = GregorianCalendar.getInstance().getTimeInMillis();
			        while (stmt.step()) {
			        	long debwhile = GregorianCalendar.getInstance().getTimeInMillis();
			    		Log.d(TAG, "tps SQL : "+( debwhile - debstmt)+"ms");
			    		String colonne1 = stmt.column_string(0);
			    		// Expects LINESTRING text with ", " separators. For example, "LINESTRING(1
			    		// 2, 3 4)" becomes "1 2, 3 4" and then the points "1 2" and "3 4".
			    		String[] points = colonne1.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "").split(", ");
			        	Vector<double[]> coordsEntite = new Vector<double[]>();
			        	for (String point : points  ){
			        		
							String[] ligneAsteroide  =  point.split(" ");
							
							double[] coords = new double[2];
							// A piece that does not split into exactly two numbers is skipped, so
							// an entity may end up with fewer points or none.
							if(ligneAsteroide.length == 2){
								coords[0] = Double.parseDouble(ligneAsteroide[0]);
								coords[1] = Double.parseDouble(ligneAsteroide[1]);
								coordsEntite.add(coords);
							}
				        }
			        	coordonnees.add(coordsEntite);
			    		
			    		long debwhilefor = GregorianCalendar.getInstance().getTimeInMillis();
			        	Log.d(TAG, "Tps traitement: "+ (debwhilefor - debwhile)+"ms");
			        	// Reset after each row, so the next logged SQL time covers only the wait
			        	// for that one step.
			        	debstmt =  GregorianCalendar.getInstance().getTimeInMillis();
			        	
			        }
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					fermer(stmt);
				}

				 long fin = GregorianCalendar.getInstance().getTimeInMillis();
		    	 Log.d(TAG, "tps SQL : "+( fin - debut) +"ms");
			return coordonnees;
		    }
}
