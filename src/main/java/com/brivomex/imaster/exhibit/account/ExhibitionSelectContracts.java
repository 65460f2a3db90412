/*
 * Pairs requests to list exhibitions and log in to one by id with a callback for the list, the
 * login response and their errors.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * 展会选择契约
 */
public class ExhibitionSelectContracts {

    public interface ExhibitionSelectCallback {

        void showExhibitions(SelectExhibitionData data);

        void showExhibitionsError(String message);

        /**
         * Receives the LoginResponse itself, not a BaseResponse wrapper.
         */
        void showExhibitionLoginSuccess(LoginResponse response);

        void showExhibitionLoginError(String message);
    }

    public interface ExhibitionSelectView extends BasePresenter {

        void fetchExhibitions();

        void loginToExhibition(String exhibitionId);
    }
}
