/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

public class TownDescribeBean {
}
