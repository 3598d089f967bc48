/*
 * Declares an empty public class that has no fields, methods or constructors.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

public class PatrolAdapterPlaceholder {
}
