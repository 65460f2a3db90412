/*
 * Pairs the presenter and view roles for the material list: the view receives either the loaded
 * beans or an error message.
 */
package com.brivomex.imaster.exhibit.im.mvp;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.ExhibitorMaterialBean;

import java.util.List;

public class MaterialContract {

    public interface IMaterialPresenter extends Startable {

    }

    public interface IMaterialView {

        void showMaterials(List<ExhibitorMaterialBean> beans);

        void showError(String errorMsg);
    }
}
