// Stand-in for the UI tool's GPS library: LocationWrapper, a wrapper around android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public void Initialize() {
		setObject(new Location("b4a"));
	}

	public void Initialize2(String latitude, String longitude) {
		Initialize();
		getObject().setLatitude(Location.convert(latitude));
		getObject().setLongitude(Location.convert(longitude));
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public void setLatitude(double value) {
		getObject().setLatitude(value);
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public void setLongitude(double value) {
		getObject().setLongitude(value);
	}

	public double getAltitude() {
		return getObject().getAltitude();
	}

	public float getAccuracy() {
		return getObject().getAccuracy();
	}

	public float getSpeed() {
		return getObject().getSpeed();
	}

	public float getBearing() {
		return getObject().getBearing();
	}

	public long getTime() {
		return getObject().getTime();
	}

	/** The distance to another location, in meters. */
	public float DistanceTo(Location other) {
		return getObject().distanceTo(other);
	}
}
