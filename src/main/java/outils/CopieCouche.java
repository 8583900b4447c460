/*
 * Declares an empty public class with no fields or methods.
 */
package outils;

public class CopieCouche {
}
