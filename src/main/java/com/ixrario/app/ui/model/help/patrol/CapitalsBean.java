package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class CapitalsBean implements Serializable {

    // The payload nests this object; no caller reads its members.
}
