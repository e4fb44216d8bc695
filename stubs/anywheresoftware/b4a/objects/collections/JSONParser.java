// Stand-in for the UI tool's JSON library: JSONParser over org.json.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	/** Reads the next value, a JSON array: its items are java.util.Map, java.util.List or plain values. */
	public List NextArray() throws JSONException {
		Object v = next();
		if (!(v instanceof JSONArray))
			throw new JSONException("Expected a JSON array but found: " + v);
		List l = new List();
		l.setObject(toList((JSONArray) v));
		return l;
	}

	/** Reads the next value, a JSON object. */
	public Map NextObject() throws JSONException {
		Object v = next();
		if (!(v instanceof JSONObject))
			throw new JSONException("Expected a JSON object but found: " + v);
		Map m = new Map();
		m.setObject(toMap((JSONObject) v));
		return m;
	}

	private Object next() throws JSONException {
		if (tokener == null)
			throw new RuntimeException("JSONParser should first be initialized.");
		return tokener.nextValue();
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String key = it.next();
			m.put(key, convert(o.get(key)));
		}
		return m;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++)
			l.add(convert(a.get(i)));
		return l;
	}

	private static Object convert(Object v) throws JSONException {
		if (v == null || v == JSONObject.NULL)
			return null;
		if (v instanceof JSONObject)
			return toMap((JSONObject) v);
		if (v instanceof JSONArray)
			return toList((JSONArray) v);
		return v;
	}
}
