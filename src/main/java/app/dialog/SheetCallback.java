/*
 * Receives either a chosen item string or notice that the sheet closed.
 */
package app.dialog;

public interface SheetCallback {
	void onItemSelected(String selection);
	void dismiss();
}
