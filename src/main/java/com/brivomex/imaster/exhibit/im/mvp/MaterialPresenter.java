/*
 * Fetches the exhibitor's material list from the server and hands the outcome to the view. A
 * successful response reaches showMaterials, while both failure callbacks end in showError.
 * Nothing is requested until loadMaterials is called, and start does no work.
 */
package com.brivomex.imaster.exhibit.im.mvp;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorMaterailRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorMaterialBean;

import java.util.List;

public class MaterialPresenter implements MaterialContract.IMaterialPresenter {
    private final MaterialContract.IMaterialView view;

    public MaterialPresenter(MaterialContract.IMaterialView view) {
        this.view = view;
    }

    public void loadMaterials(String id) {
        ExhibitorMaterailRequest materialRequest = ExhibitorMaterailRequest.getInstance(id);
        BaseNewRequest request = new BaseNewRequest(materialRequest);
        // The callback takes the element class plus true, the same form this code uses for every
        // list-valued response.
        request.post(new EFDataCallback<List<ExhibitorMaterialBean>>(ExhibitorMaterialBean.class, true) {
            @Override
            public void onDataSuccess(List<ExhibitorMaterialBean> data) {
                handleMaterials(data);

            }

            @Override
            public void onFailed(String errorMsg) {
                view.showError(errorMsg);
            }

            public void handleMaterials(List<ExhibitorMaterialBean> materials) {
                view.showMaterials(materials);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                // The parent's handling runs first, then the view gets the same showError it would
                // get for an ordinary failure.
                super.onDevFailed(errorMsg);
                view.showError(errorMsg);
            }
        });
    }

    @Override
    public void start() {

    }
}
