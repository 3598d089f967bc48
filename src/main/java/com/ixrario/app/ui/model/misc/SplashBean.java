package com.ixrario.app.ui.model.misc;

import java.io.Serializable;

public class SplashBean implements Serializable {

    // The payload nests this object; no caller reads its members.
}
