/*
 * An empty public class with no fields or methods.
 */
package gls.datex2.situation.headerinformation;

public class HeaderInformationFactory {




}
