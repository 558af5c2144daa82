/*
 * Handles two login paths that share one progress indicator. Email login takes a LoginRequestModel
 * and social login takes a SignUpRequestModel. Each get method shows progress and calls the
 * interactor with this presenter as the listener. Both callbacks receive a LoginResponseModel,
 * hide progress, and pass the result to a view handler specific to that path, so the view can tell
 * which login finished.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.LoginContractor.LoginInteractor;
import com.soldario.ApanNews.api_directory.contractor.LoginContractor.LoginPresentor;
import com.soldario.ApanNews.api_directory.contractor.LoginContractor.LoginView;
import com.soldario.ApanNews.models.requestModel.LoginRequestModel;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.LoginResponseModel;

public class LoginPresentorImpl implements LoginPresentor,LoginInteractor.OnFinishListner {

    LoginInteractor interactor;
    LoginView view;

    public LoginPresentorImpl(LoginInteractor interactor,LoginView view)
    {
        this.interactor=interactor;
        this.view=view;

    }


    @Override
    public void OnFinishEmailLogin(LoginResponseModel loginResponseModelList) {
        view.hideProgress();
        view.handleEmailLogin(loginResponseModelList);
    }

    @Override
    public void OnFinishSocialLogin(LoginResponseModel loginResponseModelList) {
        view.hideProgress();
        view.handleSocialLogin(loginResponseModelList);
    }

    @Override
    public void getEmailLogin(LoginRequestModel loginRequestModel) {
        view.showProgress();
        interactor.getEmailLogin(this,loginRequestModel);
    }

    /**
     * Social login is sent with the sign-up request model rather than with LoginRequestModel.
     */
    @Override
    public void getSocialLogin(SignUpRequestModel socialLoginRequestModel) {
        view.showProgress();
        interactor.getSocialLogin(this,socialLoginRequestModel);
    }
}
