// Stand-in for the UI tool's runtime: regular expressions (Regex) over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** Splits the text around the pattern; trailing empty parts are dropped. */
	public static String[] Split(String pattern, String text) {
		String[] parts = Pattern.compile(pattern).split(text);
		if (parts.length == 1 && parts[0].length() == 0 && text.length() == 0)
			return new String[0];
		return parts;
	}

	public static boolean IsMatch(String pattern, String text) {
		return Pattern.compile(pattern).matcher(text).matches();
	}

	public static String Replace(String pattern, String text, String template) {
		return Pattern.compile(pattern).matcher(text).replaceAll(template);
	}
}
