/*
 * Holds a latitude, a longitude and an error code as plain public fields.
 */
package org.galvono.jlog;

public class LatLonData {
	public double latitude;
	public double longitude;
	public int errorCode;
}
