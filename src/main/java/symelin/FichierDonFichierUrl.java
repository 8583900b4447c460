/*
 * Builds a data file description from the stream a URL opens and reopens the URL for each later
 * read; constructor failures are logged, not thrown.
 */
package symelin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FichierDonFichierUrl extends FichierDonFichier  
{
  protected URL fichierUrl;

  public FichierDonFichierUrl(URL url) throws ExceptAtlas
  {
    try {
      
      fichierUrl=url;
      is=fichierUrl.openStream();
      construit(is);
    }
    catch(ExceptAtlas e) { logger.error(e); }
    catch(IOException e)  { logger.error(e); }
  }

  @Override
  protected InputStream getInputStream()
    throws IOException {
    return fichierUrl.openStream();
  }

}
