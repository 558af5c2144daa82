/*
 * Declares the contract for two login paths: email login takes a LoginRequestModel, and social
 * login takes a SignUpRequestModel. Both paths end in a LoginResponseModel, so only the separate
 * listener callbacks and view handlers tell the two results apart. Each interactor call also
 * receives its listener directly.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.LoginRequestModel;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.LoginResponseModel;

public interface LoginContractor {

    interface LoginView {
        void showProgress();
        void hideProgress();
        void handleEmailLogin(LoginResponseModel response);
        void handleSocialLogin(LoginResponseModel response);

    }

    interface LoginPresentor {
        void getEmailLogin(LoginRequestModel requestModel);
        void getSocialLogin(SignUpRequestModel requestModel);
    }

    interface LoginInteractor {
        interface OnFinishListner {
            void OnFinishEmailLogin(LoginResponseModel response);
            void OnFinishSocialLogin(LoginResponseModel response);
        }

        void getEmailLogin(OnFinishListner listener, LoginRequestModel requestModel);
        void getSocialLogin(OnFinishListner listener, SignUpRequestModel requestModel);

    }
}
