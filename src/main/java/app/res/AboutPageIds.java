/*
 * Holds one int id for an about page, written in decimal.
 */
package app.res;

public final class AboutPageIds {
	public static final int oui_about_page = 2131689497;
}
