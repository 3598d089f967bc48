package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

/**
 * It has no fields. NotesBean uses the other ImageBean, com.ixrario.app.ui.model.ImageBean.
 */
public class ImageBean implements Serializable{
}
