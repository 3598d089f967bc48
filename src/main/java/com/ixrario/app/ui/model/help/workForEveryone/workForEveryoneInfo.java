package com.ixrario.app.ui.model.help.workForEveryone;

import java.util.List;

public class workForEveryoneInfo {

    private List<ExposuresBean> exposures;

    public List<ExposuresBean> getExposures() {
        return exposures;
    }

    public void setExposures(List<ExposuresBean> exposures) {
        this.exposures = exposures;
    }
}
