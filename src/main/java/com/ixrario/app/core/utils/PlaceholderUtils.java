/*
 * Declares an empty class with no members.
 */
package com.ixrario.app.core.utils;

public class PlaceholderUtils {
}
