/*
 * Values a WMS request is built from: bounding box corners, SRS, pixel size, image format, request
 * method and extra query variables.
 */
package gls.wms;

public interface RequestParameter {

	public float getBoundingX1();

	public float getBoundingX2();

	public float getBoundingY1();

	public float getBoundingY2();

	public String getSRS();

	public int getPixelWidth();

	public int getPixelHeight();

	public String getImageFormat();

	public String getRequestMethod();
	public void setRequestMethod(String method);

	public void setVariable(String variable, String value);
	
	public String getVariables();
	
	public void submitDone();

}
