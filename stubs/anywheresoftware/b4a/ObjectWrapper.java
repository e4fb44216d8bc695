// Stand-in for the UI tool's runtime: a wrapper around a native object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();

	void setObject(T object);
}
