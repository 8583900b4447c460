package gls.outils.ui.carto;

/**
 * Constantes des outils de cartographie.
 */
public interface ConstantesCarto
{
}
