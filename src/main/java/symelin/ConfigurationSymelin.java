package symelin;

/**
 * ConfigurationSymelin est une classe de configuration globale des modules de
 * symelin
 */
public class ConfigurationSymelin {

    // Variables static de configuration
    public static boolean DESSIN_FACON_SERPE = false;
}
