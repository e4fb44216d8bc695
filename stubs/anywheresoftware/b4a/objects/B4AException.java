// Stand-in for the UI tool's runtime: the wrapper of the last exception that a module caught (LastException).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	/** The message of the exception (its text when it has no message); "" when there is none. */
	public String getMessage() {
		Exception e = getObjectOrNull();
		if (e == null)
			return "";
		Throwable t = e;
		while (t.getMessage() == null && t.getCause() != null)
			t = t.getCause();
		return t.getMessage() != null ? t.getMessage() : t.toString();
	}

	public void Initialize(String message) {
		setObject(new Exception(message));
	}
}
