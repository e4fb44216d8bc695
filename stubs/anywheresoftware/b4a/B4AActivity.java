// Stand-in for the UI tool's runtime: what every generated activity offers to the runtime (B4AActivity).
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
