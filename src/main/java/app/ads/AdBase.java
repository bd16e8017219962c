/*
 * Empty abstract base type that AdManager extends; it declares no members.
 */
package app.ads;

public abstract class AdBase {
}
