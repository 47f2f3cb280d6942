/*
 * Declares an empty final class with no fields or methods.
 */
package galsavio.galaxy_s6_live_wallpaper;

public final class EmptyMarker {
}
