/*
 * Validates an XML document against a W3C XML Schema, either by throwing at the first problem or
 * by collecting messages. The validerFichierXML overloads turn string paths into File objects and
 * all end in the File/File variant, which parses the document into a DOM and validates it, so a
 * schema violation leaves as an exception. The validateXML and validateStringXML paths instead run
 * a schema-aware SAX parse whose handler appends each warning, error and fatal error to a list.
 * Schema compilation and file opening happen before their try blocks, so those failures are
 * thrown, not listed.
 */
package gls.outils.fichier.xml;

import gls.outils.GLS;
import gls.outils.fichier.Fichier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public
class XML
{
	public static
	void validerFichierXML()
	throws Exception
	{
		// The first chooser call supplies the instance document and the second the schema,
		// matching the argument order of the File/File overload.
		validerFichierXML ( Fichier.choixFichier ( "xml" ),  Fichier.choixFichier ( "xsd" ) );
	}

	public static
	void validerFichierXML ( final
							 String cheminFichierXML, 
																final File fichierXSD )
	throws Exception
	{
		validerFichierXML ( new File ( cheminFichierXML ),  fichierXSD );
	}

	public static
	void validerFichierXML ( final
							 File fichierXML, 
																final String cheminFichierXSD )
	throws Exception
	{
		validerFichierXML ( fichierXML,  new File ( cheminFichierXSD ) );
	}

	public static
	void validerFichierXML ( final
							 String cheminfichierXML, 
																final String cheminFichierXSD )
	throws Exception
	{
		validerFichierXML ( new File ( cheminfichierXML ),  new File ( cheminFichierXSD ) );
	}

	public static
	void validerFichierXML ( final
							 File fichierXML, 
																final File fichierXSD )
	throws Exception
	{
		// No error handler is set on this Validator, so errors and fatal errors are thrown and
		// warnings produce nothing.
		final SchemaFactory factory = SchemaFactory.newInstance ( XMLConstants.W3C_XML_SCHEMA_NS_URI );
		final javax.xml.validation.Validator validator = factory.newSchema ( fichierXSD ).newValidator();
		final javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		// Namespace awareness keeps each element's namespace URI in the DOM; without it the
		// validator could not match elements to the schema's target namespace.
		dbf.setNamespaceAware ( true );
		// external general entities are not resolved
		dbf.setFeature ( "http://xml.org/sax/features/external-general-entities", false );
		final javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
		// Well-formedness errors surface here as a SAXException from db.parse, before the schema
		// is consulted at all.
		final org.w3c.dom.Document xml = db.parse ( fichierXML );
		validator.validate ( new javax.xml.transform.dom.DOMSource ( xml ) );
	}

	public static
	Vector<String> validateXML()
				throws Exception
	{
		return ( validateXML ( Fichier.choixFichier ( "xml" ),  Fichier.choixFichier ( "xsd" ) ) );
	}

	public static
	Vector<String> validateXML ( final
																String fichierXML, 
																															final String fichierXSD )
				throws Exception
	{
		return ( validateXML ( new File ( fichierXML ),  new File ( fichierXSD ) ) );
	}

	/**
	 * Reports problems as a list of prefixed strings rather than throwing them; an empty list
	 * means the parser reported nothing.
	 */
	public static
	Vector<String> validateXML ( File fichierXML, 
																final File fichierXSD )
				throws Exception
	{
		final Vector<String> errorsList = new Vector();
		// A missing or unreadable file throws here, outside any try, so the caller gets the
		// exception instead of a list entry.
		FileInputStream is = new FileInputStream ( fichierXML );
		byte[] attBody = new byte[is.available()];
		is.read ( attBody );
		is.close();
		// ISO-8859-1 maps each byte to one char and back, so the bytes handed to the parser equal
		// the bytes read, and the parser still works out the document's own encoding from them.
		String msg = new String ( attBody, "ISO-8859-1" );
		InputStream IS = null;
		try
		{
			IS = new ByteArrayInputStream ( msg.getBytes ( "ISO-8859-1" ) );
		}
		catch ( UnsupportedEncodingException e1 )
		{
			e1.printStackTrace();
		}
		final javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		dbf.setIgnoringComments ( true );
		dbf.setNamespaceAware ( true );
		dbf.setValidating ( true );
		javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
		factory.setNamespaceAware ( true );
		// setValidating(false) only switches off DTD validation; attaching the compiled schema on
		// the next line is what makes the parse check the XSD. A schema that fails to compile
		// throws from newSchema before anything is collected.
		factory.setValidating ( false );
		factory.setSchema ( SchemaFactory.newInstance ( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema ( fichierXSD ) );
		// external general entities are not resolved
		try
		{
			// If the parser rejects this feature, the failure is only printed and parsing
			// continues with the parser's default entity handling.
			factory.setFeature ( "http://xml.org/sax/features/external-general-entities", false );
		}
		catch ( Exception eFeature )
		{
			eFeature.printStackTrace();
		}
		// saxParser stays null if construction fails; the parse call then throws, and the last
		// catch turns that into an "# EXCEPTION # " entry.
		javax.xml.parsers.SAXParser saxParser = null;
		try
		{
			saxParser = factory.newSAXParser();
		}
		catch ( javax.xml.parsers.ParserConfigurationException e1 )
		{
			e1.printStackTrace();
		}
		catch ( org.xml.sax.SAXException e1 )
		{
			e1.printStackTrace();
		}
		try
		{
			// Each handler method appends one line prefixed by its severity and returns normally,
			// so parsing continues past errors and warnings; two schema violations, for example,
			// give two "# ERROR # " lines.
			saxParser.parse ( IS, new DefaultHandler()
			{
				@Override
				public void fatalError ( SAXParseException e )
				{
					errorsList.add ( "# FATAL ERROR # " + e.getMessage() );
				}

				@Override
				public void error ( SAXParseException e )
				{
					errorsList.add ( "# ERROR # " + e.getMessage() );
				}

				@Override
				public void warning ( SAXParseException e )
				{
					errorsList.add ( "# WARNING # " + e.getMessage() );
				}
			} );
		}
		catch ( IOException ioe )
		{
			errorsList.add ( "# IOE EXCEPTION # " + ioe.getMessage() );
		}
		catch ( org.xml.sax.SAXException saxe )
		{
			errorsList.add ( "# SAX EXCEPTION # " + saxe.getMessage() );
		}
		catch ( Exception e )
		{
			errorsList.add ( "# EXCEPTION # " + e.getMessage() );
		}
		return ( errorsList );
	}

	/**
	 * Same collecting validation as validateXML, but the XML comes from a string that is encoded
	 * as UTF-8 bytes before parsing, and more entity and DTD loading features are switched off.
	 */
	public static
	Vector<String> validateStringXML ( String msg, 
																final File fichierXSD )
				throws Exception
	{
		final Vector<String> errorsList = new Vector();
		InputStream IS = null;
		try
		{
			IS = new ByteArrayInputStream ( msg.getBytes ( "UTF-8" ) );
		}
		catch ( UnsupportedEncodingException e1 )
		{
			e1.printStackTrace();
		}
		final javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		dbf.setIgnoringComments ( true );
		dbf.setNamespaceAware ( true );
		dbf.setValidating ( true );
		javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
		factory.setNamespaceAware ( true );
		factory.setValidating ( false );
		factory.setSchema ( SchemaFactory.newInstance ( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema ( fichierXSD ) );
		// external general and parameter entities and external DTDs are not resolved
		try
		{
			// The three features share one try, so if the parser rejects one of them, those after
			// it are not set; the exception is printed and parsing goes on.
			factory.setFeature ( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature ( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setFeature ( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		}
		catch ( Exception eFeature )
		{
			eFeature.printStackTrace();
		}
		javax.xml.parsers.SAXParser saxParser = null;
		try
		{
			saxParser = factory.newSAXParser();
		}
		catch ( javax.xml.parsers.ParserConfigurationException e1 )
		{
			e1.printStackTrace();
		}
		catch ( org.xml.sax.SAXException e1 )
		{
			e1.printStackTrace();
		}
		try
		{
			saxParser.parse ( IS, new DefaultHandler()
			{
				@Override
				public void fatalError ( SAXParseException e )
				{
					errorsList.add ( "# FATAL ERROR # " + e.getMessage() );
				}

				@Override
				public void error ( SAXParseException e )
				{
					errorsList.add ( "# ERROR # " + e.getMessage() );
				}

				@Override
				public void warning ( SAXParseException e )
				{
					errorsList.add ( "# WARNING # " + e.getMessage() );
				}
			} );
		}
		catch ( IOException ioe )
		{
			errorsList.add ( "# IOE EXCEPTION # " + ioe.getMessage() );
		}
		catch ( org.xml.sax.SAXException saxe )
		{
			errorsList.add ( "# SAX EXCEPTION # " + saxe.getMessage() );
		}
		catch ( Exception e )
		{
			errorsList.add ( "# EXCEPTION # " + e.getMessage() );
		}
		return ( errorsList );
	}

	public static
	void main ( String ...strings )
	{
		try
		{
			// Prints the collected messages through GLS.getString with a newline argument; a
			// thrown validation setup failure goes to the catch below instead.
			System.out.println ( GLS.getString ( validateXML(), "\n" ) );
		}
		catch ( Exception eValidate )
		{
			System.err.println ( "ERREUR VALIDATION " + eValidate.getMessage() );
			eValidate.printStackTrace();
		}
	}
}
