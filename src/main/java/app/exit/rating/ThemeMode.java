/*
 * Defines two theme choices as enum constants: light and dark.
 */
package app.exit.rating;

public enum ThemeMode {
	LIGHT,
	DARK
}
