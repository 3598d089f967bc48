package com.ixrario.app.ui.model.my.production;

import java.util.List;

public class MyProdictionInfo {

    private List<ProducesBean> produces;

    public List<ProducesBean> getProduces() {
        return produces;
    }

    public void setProduces(List<ProducesBean> produces) {
        this.produces = produces;
    }
}
