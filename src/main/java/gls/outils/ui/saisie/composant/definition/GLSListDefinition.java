/*
 * Holds a raw Vector of list items and an optional ListCellRenderer; either one may be null. Every
 * constructor passes its missing argument as null to the two-argument constructor.
 */
package gls.outils.ui.saisie.composant.definition;

import java.util.Vector;

import javax.swing.ListCellRenderer;

public class GLSListDefinition
{
	/**
	 * A raw Vector, so no element type is checked on set or get.
	 */
	private Vector vector;
	private ListCellRenderer listCellRenderer;
	
	public GLSListDefinition() 
	{
		this(null, null);
	}
	public GLSListDefinition(Vector vector)
	{
		this(vector, null);
	}
	public GLSListDefinition(ListCellRenderer listCellRenderer)
	{
		this(null, listCellRenderer);
	}
	public GLSListDefinition(Vector vector, ListCellRenderer listCellRenderer)
	{
		super();
		this.vector = vector;
		this.listCellRenderer = listCellRenderer;
	}
	public Vector getVector() {
		return vector;
	}
	public void setVector(Vector vector) {
		this.vector = vector;
	}
	public ListCellRenderer getListCellRenderer() {
		return listCellRenderer;
	}
	public void setListCellRenderer(ListCellRenderer listCellRenderer) {
		this.listCellRenderer = listCellRenderer;
	}
	
	
}
