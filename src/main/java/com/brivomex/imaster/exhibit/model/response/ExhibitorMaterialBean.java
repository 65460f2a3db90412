/*
 * Describes one downloadable file attached to an exhibitor by its name, type and address. The
 * class has getters only, so the three strings are null unless they are set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展商资料文件
 */
public class ExhibitorMaterialBean {
    /**
     * 资料名称
     */
    private String dataName;
    /**
     * 资料类型
     */
    private String dataType;
    /**
     * 资料地址
     */
    private String dataUrl;

    public String getDataName() {
        return dataName;
    }

    /**
     * Returns the type as a plain string; the class itself does not check or map the value.
     */
    public String getDataType() {
        return dataType;
    }

    public String getDataUrl() {
        return dataUrl;
    }
}
