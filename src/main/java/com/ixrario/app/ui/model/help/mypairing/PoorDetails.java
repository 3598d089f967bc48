/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class PoorDetails implements Serializable{
}
